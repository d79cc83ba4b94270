/*
 * Shows a user's lottery results grouped by issue. initData sets the title and status bar and
 * calls loadData, which fetches Data_personal_luckyresult, writes bonusTotal into the header and
 * passes the nested luckyResult list to initListView. initListView makes one outer row per inner
 * list, taking the issue and order serial from that list's first entry, and fills a nested list
 * through initChouJiangItemList. Both list builders are static and take the view to fill as a
 * parameter, and initListView can also take a Dialog that its empty-state button dismisses.
 */
package tjy.meijipin.geren.choujiang;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tjy.meijipin.geren.dingdan.WoDeDingDanXiangQingFragment;
import tjy.meijipin.shangpin.baokuan.Data_lucky_luckydata;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;

public class ChouJiangGuanLiFragment extends ParentFragment {

    @Override
    public int initContentViewId() {
        return R.layout.choujiangguanli;
    }

    KKRefreshLayout KK_refresh;
    /**
     * Neither view field is assigned in this class, so recycler_view must already be bound by the
     * time loadData's callback runs.
     */
    KKSimpleRecycleView recycler_view;

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        titleTool.setTitle("抽奖管理");
        Common.setStatusBarAlpha(getActivity());
        loadData();
    }

    public void loadData() {
        Data_personal_luckyresult.load(new HttpUiCallBack<Data_personal_luckyresult>() {
            @Override
            public void onSuccess(Data_personal_luckyresult data) {
                // When isDataOkAndToast returns false, neither the total nor the list is touched,
                // so the screen keeps whatever it showed before.
                if (data.isDataOkAndToast()) {
                    setTextView(parent, R.id.tv_choujiang_jine_all, Common.getPrice2RMB(data.data.bonusTotal));
                    List<List<Data_lucky_luckydata.DataBean.ZhongJiangBean>> luckyResult = data.data.luckyResult;
                    // Passing a null dialog here means the empty-state button in initEmptyData
                    // gets no listener.
                    initListView(recycler_view, luckyResult, null);

                }
            }
        });

    }

    /**
     * The outer position indexes luckyResult, and each inner list is one issue's group of entries.
     * Every inner list must be non-empty, because the row reads its first entry.
     */
    public static void initListView(KKSimpleRecycleView recycler_view, List<List<Data_lucky_luckydata.DataBean.ZhongJiangBean>> luckyResult, Dialog dialog) {
        // Sets the spacing between the outer rows, not between the entries nested inside them.
        recycler_view.setDividerNormal(10);
        recycler_view.setData(luckyResult, R.layout.choujiangguanli_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int position2, View inflate) {
                super.initData(position, position2, inflate);
                // This looks up the nested list inside the inflated row and shadows the method
                // parameter of the same name.
                KKSimpleRecycleView recycler_view = inflate.findViewById(R.id.recycler_view);
                List<Data_lucky_luckydata.DataBean.ZhongJiangBean> zhongJiangBean = luckyResult.get(position);
                // The first entry stands for the whole group: the issue number and the order
                // opened on tap both come from it. An empty inner list would throw
                // IndexOutOfBoundsException here.
                final Data_lucky_luckydata.DataBean.ZhongJiangBean itemBean = zhongJiangBean.get(0);

                UiTool.setTextView(inflate, R.id.tv_choujiang_qishu, "第" + itemBean.issue + "期");
                initChouJiangItemList(recycler_view, zhongJiangBean);
                inflate.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View view) {
                        // Opens the order detail for the group's orderSerial.
                        WoDeDingDanXiangQingFragment.byData(itemBean.orderSerial).go();
                    }
                });
            }

            @Override
            public void initEmptyData(int position, int position2, View inflate) {
                super.initEmptyData(position, position2, inflate);
                // The button is only wired when a dialog was supplied, and the null check on the
                // view covers an empty layout that has no such button.
                if (dialog != null) {
                    View btn_go_goumai_choujiang = inflate.findViewById(R.id.btn_go_goumai_choujiang);
                    if (btn_go_goumai_choujiang != null) {
                        btn_go_goumai_choujiang.setOnClickListener(new KKViewOnclickListener() {
                            @Override
                            public void onClickKK(View view) {
                                dialog.dismiss();
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * Fills one row per ZhongJiangBean. The row's text and colour depend first on state, then on
     * bonusGrade.
     */
    public static void initChouJiangItemList(KKSimpleRecycleView recycler_view, List<Data_lucky_luckydata.DataBean.ZhongJiangBean> zhongJiangBeans) {

        // The colours are parsed once per call and captured by the adapter, so binding rows does
        // not parse them again.
        final int huang = Color.parseColor("#F29435");
        final int hong = Color.parseColor("#E2231A");
        final int hei = Color.parseColor("#333333");

        recycler_view.setData(zhongJiangBeans, R.layout.choujiangguanli_item_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int position2, View inflate) {
                super.initData(position, position2, inflate);
                final Data_lucky_luckydata.DataBean.ZhongJiangBean itemBean = zhongJiangBeans.get(position);
                UiTool.setTextView(inflate, R.id.tv_choujiang_haoma, itemBean.serial);
                UiTool.setTextView(inflate, R.id.tv_choujiang_dengji, itemBean.bonusGradeName);
                // The amount set here is always overwritten below: it is cleared when state is 0
                // and set again otherwise.
                UiTool.setTextView(inflate, R.id.tv_choujiang_jine, Common.getPrice2RMB(itemBean.bonusAmount));
                TextView tv_choujiang_dengji = inflate.findViewById(R.id.tv_choujiang_dengji);
                TextView tv_choujiang_jine = inflate.findViewById(R.id.tv_choujiang_jine);
                // State 0 means not yet drawn: the grade cell shows waiting text in huang and the
                // amount is blanked. For example, state 0 with bonusAmount "5" shows no amount.
                if (itemBean.state == 0) {
                    tv_choujiang_dengji.setTextColor(huang);
                    UiTool.setTextView(tv_choujiang_dengji, "等待抽奖");
                    UiTool.setTextView(tv_choujiang_jine, "");
                } else {
                    UiTool.setTextView(tv_choujiang_jine, Common.getPrice2RMB(itemBean.bonusAmount));
                    // bonusGrade 0 colours both cells hong, and any other grade uses hei.
                    if (itemBean.bonusGrade == 0) {
                        tv_choujiang_dengji.setTextColor(hong);
                        tv_choujiang_jine.setTextColor(hong);
                    } else {
                        tv_choujiang_dengji.setTextColor(hei);
                        tv_choujiang_jine.setTextColor(hei);
                    }
                    // Replaces the bonusGradeName text set above with getBounGradeStr, but only
                    // for entries whose state is not 0.
                    UiTool.setTextView(tv_choujiang_dengji, itemBean.getBounGradeStr());
                }
            }
        });
    }

}
