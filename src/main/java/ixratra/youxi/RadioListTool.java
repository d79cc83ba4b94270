/*
 * Drives a ranking list that is switched by radio buttons. Each button's tag is sent as queryType
 * to Data_game_api_index_ranks, and the reply fills the recycler list and the own-rank view
 * vg_paihang_my. The first setup and every tab change go through refreshLayout.autoRefresh, whose
 * listener calls loadData, so refreshing and loading stay tied together. init must run before
 * loadData, because it wires the views and the listener.
 */
package ixratra.youxi;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import tjy.zhugechao.R;

import utils.kkutils.AppTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.common.ViewTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.recycleview.RecycleViewTool;

public class RadioListTool {

    View parent;
    KKSimpleRecycleView recycleView;
    KKRefreshLayout refreshLayout;
    RadioGroup rg_youxi_paihang;
    View vg_paihang_my;

    public void init(View fragParent) {
        parent = fragParent;
        // refreshLayout and rg_youxi_paihang are used just below without being assigned in this
        // class. init therefore relies on this call to fill them from fragParent.
        ViewTool.initViews(fragParent, this, null);
        // Load-more is off because the ranks request sends no page number. Each refresh replaces
        // the whole list.
        refreshLayout.setEnableLoadMore(false);
        rg_youxi_paihang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Going through autoRefresh sends the load via the OnRefreshListener below, so
                // loadData runs while the layout is refreshing.
                refreshLayout.autoRefresh();
                int childCount = group.getChildCount();
                // Only the checked button gets farm_rank_icon as the fourth drawable argument.
                // Every other button has that slot set to 0.
                for (int i = 0; i < childCount; i++) {
                    RadioButton childAt = (RadioButton) group.getChildAt(i);
                    if (childAt.isChecked()) {
                        UiTool.setCompoundDrawables(AppTool.currActivity, childAt, 0, 0, 0, R.drawable.farm_rank_icon);
                    } else {
                        UiTool.setCompoundDrawables(AppTool.currActivity, childAt, 0, 0, 0, 0);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // The listener is set before this first autoRefresh, so the initial refresh reaches
        // loadData for whichever tab starts checked.
        refreshLayout.autoRefresh();
    }

    public void loadData() {
        for (int i = 0; i < rg_youxi_paihang.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rg_youxi_paihang.getChildAt(i);
            // Only the first checked button sends a request, and break ends the loop there. If no
            // button is checked, no request is made.
            if (radioButton.isChecked()) {
                Object queryType = radioButton.getTag();
                Data_game_api_index_ranks.load(queryType, new HttpUiCallBack<Data_game_api_index_ranks>() {
                    @Override
                    public void onSuccess(Data_game_api_index_ranks response) {
                        // The refresh is stopped before the data check, so it also ends when
                        // isDataOkAndToast rejects the reply.
                        refreshLayout.stopRefresh(null);
                        if (response.isDataOkAndToast()) {
                            initList(queryType, response.data.memberRanks);
                            initItem(vg_paihang_my, response.data.rank, queryType);
                        }
                    }
                });
                break;
            }
        }
    }

    public void initList(final Object queryType, final List<Data_game_api_index_ranks.DataBean.MemberRanksBean> memberRanks) {
        // Scrolling to the top first makes a newly switched tab start at its first rank instead of
        // the old scroll position.
        recycleView.scrollToPosition(0);
        recycleView.setData(memberRanks, R.layout.youxi_dialog_child_paihang_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View itemView, KKSimpleRecycleView.WzViewHolder wzViewHolder) {
                super.initData(position, viewType, itemView, wzViewHolder);
                RecycleViewTool.initLastLine(recycleView, itemView, position, R.id.v_paihang_line);
                Data_game_api_index_ranks.DataBean.MemberRanksBean memberRanksBean = memberRanks.get(position);
                initItem(itemView, memberRanksBean, queryType);
            }
        });
    }

    public void initItem(View itemView, Data_game_api_index_ranks.DataBean.MemberRanksBean memberRanksBean, Object queryType) {

    }
}
