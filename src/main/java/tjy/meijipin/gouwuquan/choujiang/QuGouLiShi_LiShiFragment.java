/*
 * Shows past draw issues as a paged pull-to-refresh list. KKRefreshLayout asks for a page index,
 * and the reply fills PageControl with the server's current page and rows. initListViews then
 * rebuilds the adapter from every row PageControl holds. Each row opens the detail screen for its
 * issue.
 */
package tjy.meijipin.gouwuquan.choujiang;

import android.view.View;

import java.util.List;

import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class QuGouLiShi_LiShiFragment extends ParentFragment {
    KKSimpleRecycleView recycler_view;
    KKRefreshLayout KK_refresh;
    PageControl<QuGouMsgData.DataBean.ContentBean.ActiveDetailBean>pageControl=new PageControl<>();

    @Override
    public void initData() {
        titleTool.setTitle("历史期数");
        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(final int pageIndex) {
                Data_active_historys.load(pageIndex,pageControl.getPageSize(),new HttpUiCallBack<Data_active_historys>() {
                    @Override
                    public void onSuccess(Data_active_historys data) {
                        // The refresh is stopped before the reply is checked. A failed page
                        // therefore still ends the refresh state, and the list is redrawn from the
                        // pages already held.
                        KK_refresh.stopRefresh(pageControl);
                        if(data.isDataOkAndToast()){
                            pageControl.setCurrPageNum(data.data.currPage,data.data.resultList);
                        }
                        initListViews();
                    }
                });
            }
        });
    }
    public void initListViews(){
        // This list reference is captured once per rebuild, and the adapter reads rows from it by
        // position.
        final List<QuGouMsgData.DataBean.ContentBean.ActiveDetailBean> allDatas = pageControl.getAllDatas();
        recycler_view.setData(allDatas,R.layout.gouwuquan_qugou_item_lishi,new KKSimpleRecycleView.KKRecycleAdapter(){

            @Override
            public void initData(int position, int type, View itemView) {
                super.initData(position,type,itemView);
                QuGouMsgData.DataBean.ContentBean.ActiveDetailBean bean=allDatas.get(position);
                setTextView(itemView,R.id.tv_qugou_lishi_qishu,bean.issue+"期");
                setTextView(itemView,R.id.tv_qugou_lishi_state,bean.getStateStr());
                setTextView(itemView,R.id.tv_qugou_lishi_jiangjin,"奖池"+Common.getPrice2RMB(bean.poolBonus));

                // The detail fragment for this row's issue is created each time the row is bound.
                bindFragmentBtn(itemView.findViewById(R.id.tv_qugou_item_chakan),
                        QuGouLiShi_ShangYiQiWithTitleFragment.byData(bean));
            }
        });
    }
    @Override
    public int initContentViewId() {
        return R.layout.qugou_lishi_with_title;
    }

    @Override
    public void initListener() {

    }

}
