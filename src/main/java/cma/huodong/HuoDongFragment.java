/*
 * Shows the current lucky-draw issue. loadData fetches lucky/index, and on a good response
 * initViews fills the title, progress, lottery number and description, then initList binds the
 * goods and prize grids and initZhongJiangParent sets up the winners section. The radio group
 * switches that section between all winners and the user's own, and each switch rebuilds it
 * through initZhongJiang from the same LuckyInfoBean. Pull-to-refresh repeats the whole load; the
 * title button opens past issues, and the more link opens the full winners record.
 */
package cma.huodong;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import cma.huodong.Data_lucky_index.DataBean.LuckyInfoBean;
import cma.huodong.Data_lucky_index.DataBean.LuckyInfoBean.PrizesBean;
import cma.huodong.Data_lucky_index.DataBean.LuckyInfoBean.WinnersBean;
import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shouye.ShouYeChildFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentFragment;

import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.recycleview.RecycleViewTool;

public class HuoDongFragment extends ParentFragment {

    /**
     * None of these views is assigned in this class; they are used from initViews onward without
     * null checks.
     */
    TextView tv_huodong_jindu;
    TextView tv_huodong_choujiang_cishu;
    ProgressBar progress_huodong_jindu;
    KKSimpleRecycleView recycleView_huodong_jiangpin;
    RadioGroup rg_zhongjiang;
    RadioButton rb_zhongjiang_suoyou;
    RadioButton rb_zhongjiang_wode;
    KKSimpleRecycleView recycleView_zhongjiang;
    View tv_zhongjiang_gengduo;
    TextView tv_zhanwei_kaijiang;

    @Override
    public void initData() {
        titleTool.setTitle("活动");
        titleTool.setTitleRightTv("往期活动", new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                new HuoDongWangQiFragment().go();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // lucky/index takes no page parameters, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        loadData();
    }

    public void loadData() {
        Data_lucky_index.load(new HttpUiCallBack<Data_lucky_index>() {
            @Override
            public void onSuccess(Data_lucky_index data) {
                // Refresh is stopped before the result check, so the spinner ends even when the
                // response is not accepted.
                refreshLayout.stopRefresh(null);
                // Views are rebuilt only for a good response; otherwise the earlier content stays.
                if (data.isDataOkAndToast()) initViews(data);
            }
        });
    }

    public void initViews(Data_lucky_index data) {
        // For issue 12 the title reads 第12期活动, replacing 活动 set in initData.
        titleTool.setTitle("第"+data.data.luckyInfo.issue+"期活动");

        // The cast truncates: progress 0.999 gives 99, so the bar reaches 100 only when progress
        // is 1.0 or more.
        int progress = (int) (data.data.luckyInfo.progress * 100);
        setTextView(tv_huodong_jindu, progress + "%");
        progress_huodong_jindu.setProgress(progress);

        setTextView(tv_huodong_choujiang_cishu, data.data.luckyInfo.lotteryNumber);

        setTextView(parent, R.id.tv_huodong_desc, data.data.luckyInfo.desc);

        initList(data);
        initZhongJiangParent(data.data.luckyInfo);

    }


    public void initZhongJiangParent(final LuckyInfoBean luckyInfo) {
        // The listener ignores its arguments and reads rb_zhongjiang_wode, choosing myWinners when
        // it is checked and winners otherwise.
        final OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_zhongjiang_wode.isChecked()) {
                    initZhongJiang(true, luckyInfo, luckyInfo.myWinners);
                } else {
                    initZhongJiang(false, luckyInfo, luckyInfo.winners);
                }
            }
        };
        rg_zhongjiang.setOnCheckedChangeListener(onCheckedChangeListener);
        // Called directly once so the section is filled for the current checked state without
        // waiting for a change; null and 0 work because the arguments are unused.
        onCheckedChangeListener.onCheckedChanged(null, 0);
    }


    public void initZhongJiang(final boolean isMy, final LuckyInfoBean luckyInfoBean, final List<WinnersBean> myWinners) {
        // All three parts are hidden first, so each call, including one from a radio switch,
        // starts with nothing shown and reveals only what applies.
        tv_zhongjiang_gengduo.setVisibility(View.GONE);
        tv_zhanwei_kaijiang.setVisibility(View.GONE);
        View parentView = UiTool.getParentView(recycleView_zhongjiang);
        parentView.setVisibility(View.GONE);

        // With an empty list the placeholder is shown and the list stays hidden: before the draw
        // ends (state not 2) it reads 暂未开奖; after it ends, the user's own tab reads 很遗憾本期您未中奖, and
        // the all-winners tab keeps the text the placeholder already had.
        if (CollectionsTool.isEmptyList(myWinners)) { //如果中奖为空
            if (luckyInfoBean.state != 2) {//如果活动未结束
                UiTool.setTextView(tv_zhanwei_kaijiang, "暂未开奖");
                UiTool.setCompoundDrawables(getActivity(), tv_zhanwei_kaijiang, 0, R.drawable.draw_img01, 0, 0);
            } else {//如果活动已结束
                if (CollectionsTool.isEmptyList(myWinners) && isMy) {//如果中奖为空的话
                    UiTool.setTextView(tv_zhanwei_kaijiang, "很遗憾本期您未中奖");
                    UiTool.setCompoundDrawables(getActivity(), tv_zhanwei_kaijiang, 0, R.drawable.draw_img02, 0, 0);
                }
            }
            tv_zhanwei_kaijiang.setVisibility(View.VISIBLE);
            return;
        } else {//如果中奖不为空
            // With a non-empty list the placeholder text is set but never made visible, so the
            // list is shown whether or not the draw has ended.
            if (luckyInfoBean.state != 2) {//如果活动未结束
                UiTool.setTextView(tv_zhanwei_kaijiang, "暂未开奖");
                UiTool.setCompoundDrawables(getActivity(), tv_zhanwei_kaijiang, 0, R.drawable.draw_img01, 0, 0);
            } else {//如果活动已结束
                if (CollectionsTool.isEmptyList(myWinners)) {//如果中奖为空的话
                    if (isMy) {
                        UiTool.setTextView(tv_zhanwei_kaijiang, "很遗憾本期您未中奖");
                        UiTool.setCompoundDrawables(getActivity(), tv_zhanwei_kaijiang, 0, R.drawable.draw_img02, 0, 0);
                    }
                    tv_zhanwei_kaijiang.setVisibility(View.VISIBLE);
                    return;
                }

            }
        }
        parentView.setVisibility(View.VISIBLE);
        recycleView_zhongjiang.setData(myWinners, R.layout.shangpin_huodong_zhongjiang_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(final int position, int itemViewType, View view, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(position, itemViewType, view, holder);
                WinnersBean winnersBean = myWinners.get(position);
                // A new HuoDongWangQiJiLuFragment is created only for its initItem; passing
                // position 0 gives every row that method's white, even-position background.
                new HuoDongWangQiJiLuFragment().initItem(0, view, winnersBean);
            }
        });
        // Three or more entries show the more link, which opens the full record for the same issue
        // and the same all-or-mine choice; with 2 entries it stays hidden.
        if (CollectionsTool.NotEmptyList(myWinners) && myWinners.size() >= 3) {
            tv_zhongjiang_gengduo.setVisibility(View.VISIBLE);
            tv_zhongjiang_gengduo.setOnClickListener(new KKViewOnclickListener() {
                @Override
                public void onClickKK(View view) {
                    HuoDongWangQiJiLuFragment.byData(isMy, luckyInfoBean.issue).go();
                }
            });
        } else {
            tv_zhongjiang_gengduo.setVisibility(View.GONE);
        }
    }

    public void initList(final Data_lucky_index data) {
        // recycleView is the inherited list; here it carries the activity's goods and is set up
        // and bound with ShouYeChildFragment's goods helpers.
        ShouYeChildFragment.initShangPinRecycle(recycleView, 0);
        final List<Data_goods_details.DataBean.GoodsBean> goodses = data.data.luckyInfo.goodses;
        recycleView.setData(goodses, R.layout.shouye_shangpin_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int itemViewType, View view, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(position, itemViewType, view, holder);
                ShouYeChildFragment.initShangPinItem(position, view, goodses.get(position));
            }
        });

        // Prizes use a two-column grid, and when an item's width is computed, the prize image gets
        // that width.
        RecycleViewTool.initRecycleViewGrid(recycleView_huodong_jiangpin, 2, 0, 10,
                new RecycleViewTool.OnItemSizeChange() {
                    @Override
                    public void onItemSizeChange(RecyclerView parent, int pos, View view, int itemWith) {
                        UiTool.setWH(view.findViewById(R.id.imgv_shangpin), itemWith, -2);
                    }
                }, null);

        final List<PrizesBean> prizes = data.data.luckyInfo.prizes;
        recycleView_huodong_jiangpin.setData(prizes, R.layout.shangpin_huodong_zhongjiang_shangpin_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int itemViewType, View view, KKSimpleRecycleView.WzViewHolder holder) {
                super.initData(position, itemViewType, view, holder);
                PrizesBean prizesBean = prizes.get(position);
                loadImage(view, R.id.imgv_jiangpin, prizesBean.image);
                setTextView(view, R.id.tv_jiangpin_name, prizesBean.name);
                // Shows the grade with its winner count: 一等奖 with quantity 3 gives 一等奖(3名).
                setTextView(view, R.id.tv_jiangpin_dengji, prizesBean.prizeGradeName + "(" + prizesBean.quantity + "名)");
            }
        });

    }


    @Override
    public int initContentViewId() {
        return R.layout.shangpin_huodong;
    }
}
