/*
 * Shows the daily statistics screen: initData sets the title and starts loadData. Its success
 * callback first fills the summary text views from today's record and then binds the list of past
 * days. Each row shows a date and that day's total, and tapping a row opens ShouYiMingXiFragment
 * for that day's record. The summary and the list are filled only when isDataOkAndToast() returns
 * true.
 */
package tjy.meijipin.geren.shouyi;

import android.view.View;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;

public class MeiRiShouYiFragment extends ParentFragment {
    /**
     * 每日热度
     */
    KKSimpleRecycleView recycler_view;

    @Override
    public void initData() {
        titleTool.setTitle("每日热度");
        Common.setStatusBarAlpha(getActivity());
        loadData();
    }

    public void loadData() {
        Data_personal_everydaystat.load(new HttpUiCallBack<Data_personal_everydaystat>() {
            @Override
            public void onSuccess(Data_personal_everydaystat dataPersonalEverydaystat) {
                // A rejected reply changes nothing on screen, so the summary and the list keep
                // their earlier contents.
                if (dataPersonalEverydaystat.isDataOkAndToast()) {
                    initViews(dataPersonalEverydaystat.data.todayStat);
                    initList(dataPersonalEverydaystat.data.statList);
                }
            }
        });
    }

    /**
     * Every amount goes through Common.getPrice2C. The welfare field feeds the view with the
     * xinren id, which matches the 新人福利 row on the detail screen.
     */
    public void initViews(final Data_personal_everydaystat.DataBean.TodayStatBean todayStat) {
        setTextView(parent, R.id.tv_shouyi_total, Common.getPrice2C(todayStat.total));
        setTextView(parent, R.id.tv_shouyi_trade, Common.getPrice2C(todayStat.tradeProfit));
        setTextView(parent, R.id.tv_shouyi_share, Common.getPrice2C(todayStat.share));
        setTextView(parent, R.id.tv_shouyi_tutor, Common.getPrice2C(todayStat.tutor));
        setTextView(parent, R.id.tv_shouyi_plus, Common.getPrice2C(todayStat.plus));
        setTextView(parent, R.id.tv_shouyi_same, Common.getPrice2C(todayStat.same));
        setTextView(parent, R.id.tv_shouyi_xinren, Common.getPrice2C(todayStat.welfare));
    }

    public void initList(final List<Data_personal_everydaystat.DataBean.TodayStatBean> statList) {
        recycler_view.setData(statList, R.layout.meirishouyi_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int allCount, View itemView) {
                super.initData(position, allCount, itemView);
                // The adapter reads rows from the statList captured when initList ran, so position
                // indexes that same list.
                final Data_personal_everydaystat.DataBean.TodayStatBean bean = statList.get(position);
                setTextView(itemView, R.id.tv_shouyi_date, bean.date);
                setTextView(itemView, R.id.tv_shouyi_money, Common.getPrice2C(bean.total));

                // The listener is set again on every bind, so a recycled row view always opens the
                // record for its current position, not the one it showed before.
                itemView.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View view) {
                        ShouYiMingXiFragment.byData(bean).go();
                    }
                });
            }
        });
    }

    @Override
    public int initContentViewId() {
        return R.layout.meirishouyi;
    }

    @Override
    public void initListener() {

    }
}
