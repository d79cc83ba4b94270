/*
 * Shows the user's coupon purchase orders as a pull-to-refresh, paged list and lets open orders be
 * revoked. The refresh layout asks for a page, Data_coupon_couponorder fetches it, PageControl
 * accumulates the rows, and initList rebinds the adapter with every row loaded so far. Each row
 * lists serial, face value, quantity, filled quantity and time, colours its state label, and
 * offers a revoke button for states 0 and 1. Confirming that button calls
 * Data_coupon_cancelcouponorder and, on an accepted reply, triggers a new refresh.
 */
package tjy.meijipin.gouwuquan.gouwuquan;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tjy.meijipin.gouwuquan.MingXiItem;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.dialog.DialogTool;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class GouWuQuanDingDanListFragment extends ParentFragment {
    /**
     * Not assigned in this class; initData dereferences both, so they must be populated before it
     * runs.
     */
    KKRefreshLayout KK_refresh; KKSimpleRecycleView recycler_view;

    /**
     * Supplies the page size sent with each request and accumulates the rows of every page
     * received.
     */
    PageControl<Data_coupon_couponorder.DataBean.ResultListBean> pageControl = new PageControl<>();
    @Override
    public void initData() {
        titleTool.hideTitle(false);
        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int page) {
                // 获取购买购物券订单
                Data_coupon_couponorder.load(page, pageControl.getPageSize(), new HttpUiCallBack<Data_coupon_couponorder> (){
                    @Override
                    public void onSuccess(Data_coupon_couponorder data) {
                        // The refresh is stopped before the data check, so a reply rejected by
                        // isDataOkAndToast still ends the refresh.
                        KK_refresh.stopRefresh(pageControl);
                        if(data.isDataOkAndToast()){
                            // The server's currPage goes in together with that page's rows, and
                            // getAllDatas then returns the accumulated list, which is handed to
                            // initList in full.
                            pageControl.setCurrPageNum(data.data.currPage,data.data.resultList);
                            initList(pageControl.getAllDatas());
                        }
                    }
                });
            }
        });
    }

    /**
     * Called for every loaded page; it sets the adapter again with the whole list instead of
     * appending, and binds each row by position into the record item layout.
     */
    public void initList(final List<Data_coupon_couponorder.DataBean.ResultListBean> allDatas) {
        recycler_view.setDividerNormal(10);
        recycler_view.setData(allDatas, R.layout.gouwuquan_jilu_list_item, new KKSimpleRecycleView.KKRecycleAdapter(){
            @Override
            public void initData(int position, int itemType, View item) {
                super.initData(position, itemType, item);

                View normal = item.findViewById(R.id.vg_gouwuquan_control);
                // The same item layout is used by the transfer and detail lists, which never touch
                // this group; order rows make it visible.
                normal.setVisibility(View.VISIBLE);

                final Data_coupon_couponorder.DataBean.ResultListBean bean = allDatas.get(position);
                List<MingXiItem> items = new ArrayList<>();
                MingXiItem.addItem(items,"订单号",bean.serial,0);
                MingXiItem.addItem(items,"面值",Common.getPrice2RMB(bean.couponFacevalue),0);
                MingXiItem.addItem(items,"购买数量",bean.couponCount+" 张",0);
                // Filled quantity is derived as couponCount minus couponRemain, e.g. 10 bought
                // with 4 remaining shows 6张, drawn in the index_hongse colour.
                MingXiItem.addItem(items,"已成交数量",(bean.couponCount-bean.couponRemain)+"张",R.color.index_hongse);
                MingXiItem.addItem(items,"订单时间",bean.time,0);

                MingXiItem.addItems(item,items);

                TextView textView = (TextView) item.findViewById(R.id.tv_gouwuquan_order_state);
                setTextView(textView,bean.stateName);
                // States 0 and -1 get the same colour, while 1 and 2 each get their own; any other
                // state leaves the current text colour unchanged.
                if( bean.state==0 ){
                    textView.setTextColor(Color.parseColor("#999999"));
                }
                if( bean.state==1 ){
                    textView.setTextColor(Color.parseColor("#E6671A"));
                }
                if( bean.state==2 ){
                    textView.setTextColor(Color.parseColor("#71B247"));
                }
                if( bean.state==-1 ){
                    textView.setTextColor(Color.parseColor("#999999"));
                }

                //撤销按钮
                View chexiao = item.findViewById(R.id.btn_gouwuquan_order_chexiao);
                // Only states 0 and 1 can be revoked; visibility is set in both branches so a row
                // never depends on what a reused view last showed.
                if(  bean.state==0 || bean.state==1 ){
                    chexiao.setVisibility(View.VISIBLE);
                }else{
                    chexiao.setVisibility(View.GONE);
                }
                // The listener captures this row's final bean, so the revoke always targets the
                // serial of the row that was tapped.
                chexiao.setOnClickListener(new KKViewOnclickListener() {
                    @Override
                    public void onClickKK(View v) {

                        //撤销按钮
                        DialogTool.initNormalQueDingDialog(
                                "",
                                "是否撤销此订单?",
                                "撤销",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The waiting dialog is hidden in onSuccess before the
                                        // result check, so it closes whether or not the server
                                        // accepts the revocation.
                                        showWaitingDialog("");

                                        // 取消购买购物券订单
                                        Data_coupon_cancelcouponorder.load(bean.serial,new HttpUiCallBack<Data_coupon_cancelcouponorder>(){
                                            @Override
                                            public void onSuccess(Data_coupon_cancelcouponorder data) {
                                                hideWaitingDialog();
                                                // Only an accepted reply shows the toast and calls
                                                // autoRefresh, which fetches the list again through
                                                // the same loadPageData path.
                                                if(data.isDataOkAndToast()){
                                                    CommonTool.showToast("撤销成功");
                                                    // 刷新
                                                    KK_refresh.autoRefresh();
                                                }
                                            }
                                        });
                                    }
                                },
                                "取消"
                        ).show();
                    }
                });
            }
        });
    }


    @Override
    public int initContentViewId() {
        return R.layout.gouwuquan_jilu_list;
    }

    @Override
    public void initListener() {

    }
}
