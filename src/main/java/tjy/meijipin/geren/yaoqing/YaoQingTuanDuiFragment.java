/*
 * Provides ParentListFragment with what it needs to page through the user's team: the load call,
 * extractors for the current page number and rows, the row layout and the row binder. Each row
 * shows the member's phone, avatar, grade icon, register time and a nested count list built by
 * YaoQingFragment.initYaoQingRenShu. onDataLoad fills the header with the breakdown and total from
 * recommendTotal.
 */
package tjy.meijipin.geren.yaoqing;

import android.view.View;

import java.util.List;

import tjy.meijipin.geren.GeRenFragment;
import tjy.zhugechao.R;

import dortaro.parent.ParentListFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.ui.KKSimpleRecycleView;

public class YaoQingTuanDuiFragment extends ParentListFragment<Data_personal_recommend_team_list, Data_personal_recommend_team_list.DataBean.PagingListBean.ResultListBean> {
    /**
     * Header recycler holding the breakdown from recommendTotal.
     */
    KKSimpleRecycleView recycleView_yaoqing_wode_renshu;

    @Override
    public int initContentViewId() {
        return R.layout.yaoqing_tuandui;
    }

    @Override
    public void loadData(int pn) {
        // getCallBack hands the response back to the parent class, which reads it through the two
        // extractors below.
        Data_personal_recommend_team_list.load(pn, pageControl.getPageSize(), getCallBack());
    }

    @Override
    public int getPageCurrPage(Data_personal_recommend_team_list msg) {
        return msg.data.pagingList.currPage;
    }

    @Override
    public List<Data_personal_recommend_team_list.DataBean.PagingListBean.ResultListBean> getPageListData(Data_personal_recommend_team_list msg) {
        return msg.data.pagingList.resultList;
    }

    @Override
    public int getListItemLayout() {
        return R.layout.yaoqing_tuandui_item;
    }

    @Override
    public void initItem(int position, View vg_item, Data_personal_recommend_team_list.DataBean.PagingListBean.ResultListBean item) {
        // This line uses UiTool's static setTextView, while the other text lines use the inherited
        // helper.
        UiTool.setTextView(vg_item, R.id.tv_geren_name, item.phone);
        loadImage(vg_item, R.id.imgv_geren_touxiang, item.headImg);
        GeRenFragment.setDengJi(vg_item, R.id.imgv_huiyuan_dengji, item.grade);
        setTextView(vg_item, R.id.tv_yaoqing_time, item.registerTime);
        KKSimpleRecycleView recycleView_yaoqing_tuandui_child_renshu = vg_item.findViewById(R.id.recycleView_yaoqing_tuandui_child_renshu);
        // Each row gets its own nested count list, built from that row's item.
        YaoQingFragment.initYaoQingRenShu(recycleView_yaoqing_tuandui_child_renshu, item);
    }

    @Override
    public void onDataLoad(Data_personal_recommend_team_list data) {
        // The header total is recommendTotal.total as text, so 12 becomes "12".
        YaoQingFragment.initYaoQingRenShu(recycleView_yaoqing_wode_renshu, data.data.recommendTotal);
        setTextView(parent, R.id.tv_wodeyaoqing, data.data.recommendTotal.total + "");
    }

    @Override
    public void initData() {
        // The parent's initData runs before the title is set.
        super.initData();
        titleTool.setTitle("我的团队");
        titleTool.hideLine();
    }
}
