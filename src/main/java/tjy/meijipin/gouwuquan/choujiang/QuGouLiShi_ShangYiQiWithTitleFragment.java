/*
 * Shows the orders of one draw issue under a title such as "第N期". The issue's detail bean comes
 * from the arguments that byData sets. The pull-refresh layout then pages that issue's orders
 * through Data_active_detail.load, passing the issue number, the page index and pageControl's page
 * size. After each response the shared static initListView rebuilds the recycler from
 * pageControl's accumulated rows. It maps positions to three layouts: a summary header, the
 * top-three prize rows, and ordinary order rows. A placeholder item at index 0 keeps the header's
 * position in step with the data list.
 */
package tjy.meijipin.gouwuquan.choujiang;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import tjy.meijipin.denglu.Data_login;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class QuGouLiShi_ShangYiQiWithTitleFragment extends ParentFragment {


    /**
     * Collects the order pages as they load; getAllDatas supplies the list that initListView
     * binds.
     */
    PageControl<Data_active_detail.DataBean.OrdersBean.QuGouOrderBean> pageControl = new PageControl<>();
    KKSimpleRecycleView recycler_view;
    KKRefreshLayout KK_refresh;
    /**
     * Read from the arguments in initData and replaced by the server's active block when a
     * response carries one; the header row reads its issue, poolBonus and sum.
     */
    QuGouMsgData.DataBean.ContentBean.ActiveDetailBean activeDetailBean;

    @Override
    public int initContentViewId() {
        return R.layout.qugou_lishi_with_title;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

        // Uses the key that byData writes, with the current field as the default; the title on the
        // next line reads issue from the result.
        activeDetailBean = (QuGouMsgData.DataBean.ContentBean.ActiveDetailBean) getArgument("activeDetailBean", activeDetailBean);
        titleTool.setTitle("第" + activeDetailBean.issue + "期");

        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int pageIndex) {
                Data_active_detail.load(activeDetailBean.issue, pageIndex, pageControl.getPageSize(), new HttpUiCallBack<Data_active_detail>() {
                    @Override
                    public void onSuccess(Data_active_detail data_active_detail) {
                        // The refresh indicator is stopped before the result is checked, so it
                        // also stops when the server reports an error.
                        KK_refresh.stopRefresh(pageControl);
                        if (data_active_detail.isDataOkAndToast()) {
                            if (data_active_detail.data.active != null) {
                                activeDetailBean = data_active_detail.data.active;
                            }
                            // Stores this page's rows under the page number the server returned,
                            // so later pages add to getAllDatas.
                            pageControl.setCurrPageNum(data_active_detail.data.orders.currPage, data_active_detail.data.orders.resultList);
                        }
                        // Runs whether or not the response was ok, redrawing from the pages kept
                        // so far; ended and showTitle are both true here.
                        initListView(true, true, recycler_view, activeDetailBean, pageControl.getAllDatas());
                    }
                });
            }
        });

    }

    public static void initListView(boolean ended, boolean showTitle, KKSimpleRecycleView recycler_view,
                                    QuGouMsgData.DataBean.ContentBean.ActiveDetailBean activeDetailBean,
                                    final List<Data_active_detail.DataBean.OrdersBean.QuGouOrderBean> allDatas) {

        int contentBeginPosition = 0;

        if (showTitle) {
            // The empty bean stands in for the header row; contentBeginPosition becomes 1, so the
            // prize checks below compare against positions 1, 2 and 3.
            allDatas.add(0, new Data_active_detail.DataBean.OrdersBean.QuGouOrderBean());    //插入一个空值 为了计算position
            contentBeginPosition = 1;
        }

        final int finalContentBeginPosition = contentBeginPosition;

        // Each layout id doubles as its view type, because getItemViewType returns these ids and
        // setData receives the array in both roles.
        final int[] types = new int[]{R.layout.gouwuquan_qugou_item_tongji,
                R.layout.gouwuquan_qugou_item_dajiang,
                R.layout.gouwuquan_qugou_qishu_item};

        recycler_view.setData(allDatas, types, types, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int layoutResId, View view) {
                super.initData(position, layoutResId, view);
                // At position 0 with showTitle this is the placeholder; the phone and time setters
                // at the end of initData still run for it.
                Data_active_detail.DataBean.OrdersBean.QuGouOrderBean quGouOrderBean = allDatas.get(position);

                if (layoutResId == R.layout.gouwuquan_qugou_item_tongji) {
                    UiTool.setTextView(view, R.id.tv_qugou_lishi_top_qishu, activeDetailBean.issue + "期");
                    UiTool.setTextView(view, R.id.tv_qugou_lishi_top_jine, "奖池" + Common.getPrice2RMB(activeDetailBean.poolBonus));
                    UiTool.setTextView(view, R.id.tv_qugou_lishi_top_chishu, "投注" + activeDetailBean.sum + "次");
                }

                if (layoutResId == R.layout.gouwuquan_qugou_item_dajiang) {

                    // For example, with showTitle positions 1, 2 and 3 get crowns 1, 2 and 3;
                    // without a title (ended) positions 0, 1 and 2 get them.
                    if (position == finalContentBeginPosition) {                                             //第1名大奖
                        view.findViewById(R.id.vg_qugou_dajiang).setBackgroundResource(R.drawable.drawable_qugou_item_dajiang_1);
                        ParentFragment.loadImage(view, R.id.imgv_qugou_dajiang, R.drawable.qugo_crown01);
                    } else if (position == finalContentBeginPosition + 1) {                                    //第2名大奖
                        view.findViewById(R.id.vg_qugou_dajiang).setBackgroundResource(R.drawable.drawable_qugou_item_dajiang_2);
                        ParentFragment.loadImage(view, R.id.imgv_qugou_dajiang, R.drawable.qugo_crown02);
                    } else if (position == finalContentBeginPosition + 2) {                                    //第3名大奖
                        view.findViewById(R.id.vg_qugou_dajiang).setBackgroundResource(R.drawable.drawable_qugou_item_dajiang_3);
                        ParentFragment.loadImage(view, R.id.imgv_qugou_dajiang, R.drawable.qugo_crown03);
                    }

                    UiTool.setTextView(view, R.id.tv_qugou_dingdan_chishu, "TA该期投入" + quGouOrderBean.sum + "次");
                    UiTool.setTextView(view, R.id.tv_qugou_dingdan_jiangjin, Common.getPrice2RMB(Double.valueOf(quGouOrderBean.bonus)));
                }

                if (layoutResId == R.layout.gouwuquan_qugou_qishu_item) {
                    // A row whose phone matches the logged-in user's is highlighted; otherwise
                    // resource 0 clears any highlight a recycled view still carries.
                    String phoneSelf = Data_login.getLoginBaseInfo().phone;
                    if (quGouOrderBean.phone.equals(phoneSelf)) {
                        view.findViewById(R.id.vg_qugou_dingdan_item).setBackgroundResource(R.drawable.drawable_qugou_item);
                    } else {
                        view.findViewById(R.id.vg_qugou_dingdan_item).setBackgroundResource(0);
                    }
                    TextView tv_jiangjin = view.findViewById(R.id.tv_qugou_dingdan_jiangjin);
                    // The colour is reset on every bind because the red set in the "+1张" case
                    // could remain on a recycled view.
                    UiTool.setTextColor(tv_jiangjin, R.color.tv_h2);
                    String tiShi;
                    // Three outcomes: a positive bonus shows its amount, otherwise an ended issue
                    // shows that coupons were issued, otherwise an ongoing one shows "+1张" in red.
                    if (quGouOrderBean.bonus > 0) {
                        tiShi = "奖金" + Common.getPrice2RMB(quGouOrderBean.bonus);
                    } else {
                        if (ended) {
                            tiShi = "提货券已发放";
                        } else {
                            UiTool.setTextColor(tv_jiangjin, R.color.hongse);
                            tiShi = "+1张";
                        }
                    }
                    UiTool.setTextView(tv_jiangjin, tiShi);
                }

                UiTool.setTextView(view, R.id.tv_qugou_dingdan_phone, Common.getPhone(quGouOrderBean.phone));
                UiTool.setTextView(view, R.id.tv_qugou_dingdan_time, quGouOrderBean.time);
            }

            @Override
            public int getItemViewType(int position) {
                // With a title, position 0 is the header, 1–3 are prize rows and 4 onward are
                // orders, whatever ended is. Without a title, an ended issue has prize rows 0–2
                // and an ongoing one has only order rows.
                if (showTitle) {
                    if (position == 0) {
                        return types[0];
                    } else if (position < 4) {
                        return types[1];
                    } else {
                        return types[2];
                    }
                } else {
                    if (ended) {
                        if (position < 3) {
                            return types[1];
                        } else {
                            return types[2];
                        }

                    } else {
                        return types[2];
                    }
                }
            }

        });
    }


    /**
     * 通过对象 返回fragment
     */
    public static ParentFragment byData(QuGouMsgData.DataBean.ContentBean.ActiveDetailBean activeDetailBean) {
        // Stores the bean under the key that initData reads back with getArgument.
        Bundle bundle = new Bundle();
        bundle.putSerializable("activeDetailBean", activeDetailBean);
        ParentFragment fragment = new QuGouLiShi_ShangYiQiWithTitleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


}
