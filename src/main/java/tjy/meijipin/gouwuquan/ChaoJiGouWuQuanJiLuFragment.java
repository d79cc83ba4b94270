/*
 * Shows a paged list of the user's super shopping coupons and renders each one with
 * state-dependent text, colours and action buttons. initData binds the refresh layout to
 * Data_coupon_supercoupon page requests. Each successful page is merged into pageControl, and the
 * whole accumulated list is passed to the static initList together with a Runnable that triggers
 * autoRefresh. initList draws each row, calling initNumber for the face value and serial digit
 * images and setBtn for the action buttons. Every action that succeeds runs the Runnable it was
 * given, so the list reloads after a decompose, sell or cancel.
 */
package tjy.meijipin.gouwuquan;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import tjy.meijipin.zhifu.ZhiFuCommon;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.AppTool;
import utils.kkutils.common.CollectionsTool;
import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.dialog.DialogTool;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;

public class ChaoJiGouWuQuanJiLuFragment extends ParentFragment {

    KKSimpleRecycleView recycler_view;
    KKRefreshLayout KK_refresh;
    /**
     * Accumulates all pages loaded so far; getAllDatas is the combined list handed to initList,
     * and getPageSize fixes how many rows each request asks for.
     */
    PageControl<Data_coupon_index.DataBean.SuperCouponsBean> pageControl = new PageControl<>();


    @Override
    public int initContentViewId() {
        return R.layout.gouwuquan_chaoji_jilu;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        titleTool.setTitle("超级购物券明细");
        // The refresh layout calls loadPageData with the page to fetch, and the server's answer is
        // fed back into the same pageControl so later calls know which pages exist.
        KK_refresh.bindLoadDataAndRefresh(pageControl, new KKRefreshLayout.LoadListDataInterface() {
            @Override
            public void loadPageData(int pageIndex) {
                Data_coupon_supercoupon.load(pageIndex, pageControl.getPageSize(), new HttpUiCallBack<Data_coupon_supercoupon>() {
                    @Override
                    public void onSuccess(Data_coupon_supercoupon data) {
                        // Stopped before the result check so the refresh indicator ends even when
                        // the server reports an error.
                        KK_refresh.stopRefresh(pageControl);
                        if (data.isDataOkAndToast()) {
                            // Uses the page number the server returns rather than the requested
                            // pageIndex to place resultList.
                            pageControl.setCurrPageNum(data.data.currPage, data.data.resultList);
                            // Rebinds the full accumulated list, not just the new page, so rows
                            // from earlier pages stay in place.
                            initList(
                                    recycler_view,
                                    pageControl.getAllDatas(),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            KK_refresh.autoRefresh();
                                        }
                                    });
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示超级购物券列表，列表为空时显示一条空项
     *
     * @param recycler_view 列表控件
     * @param allList       购物券数据
     * @param refhreshRun   操作成功后的刷新回调
     */
    public static void initList(KKSimpleRecycleView recycler_view, List<Data_coupon_index.DataBean.SuperCouponsBean> allList
            , Runnable refhreshRun) {
        // For an empty list, one blank bean is added to the caller's own list; its serial is null,
        // so the adapter shows the "none" hint row instead of a coupon.
        if (CollectionsTool.isEmptyList(allList)) {
            allList.add(new Data_coupon_index.DataBean.SuperCouponsBean());
        }
        recycler_view.setDividerNormal(13);
        recycler_view.setData(allList, R.layout.gouwuquan_chaoji_quan_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int pos, int viewType, View v) {
                super.initData(pos, viewType, v);
                // Captured by the click handlers below, so each button acts on the coupon of its
                // own row.
                Data_coupon_index.DataBean.SuperCouponsBean bean = allList.get(pos);
                // 没有编号时显示空提示
                if (StringTool.isEmpty(bean.serial)) {
                    v.findViewById(R.id.tv_chaojiquan_wu).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.vg_chaojiquan_item).setVisibility(View.GONE);
                } else {
                    v.findViewById(R.id.tv_chaojiquan_wu).setVisibility(View.GONE);
                    v.findViewById(R.id.vg_chaojiquan_item).setVisibility(View.VISIBLE);
                }

                // 时间
                UiTool.setTextView(v, R.id.tv_chaojiquan_time, bean.time);
                // 状态
                TextView tv_chaojiquan_state = v.findViewById(R.id.tv_chaojiquan_state);
                UiTool.setTextView(tv_chaojiquan_state, bean.stateName);
                // States 3 and 4 share one colour; every other state, including the default -1 of
                // the blank bean, gets the second colour.
                if (bean.state == 3 || bean.state == 4) {
                    tv_chaojiquan_state.setTextColor(Color.parseColor("#906D1D"));
                } else {
                    tv_chaojiquan_state.setTextColor(Color.parseColor("#D64F47"));
                }
                // 数字
                initNumber((ViewGroup) v, bean);
                // 分解按钮
                TextView btn_fenjie_chaojiquan = v.findViewById(R.id.btn_fenjie_chaojiquan);
                TextView btn_chushou_chaojiquan = v.findViewById(R.id.btn_chushou_chaojiquan);
                // Both buttons are hidden first so that only the state branches below can show
                // them; a row view set up earlier for another coupon would otherwise keep its
                // buttons and listeners.
                btn_fenjie_chaojiquan.setVisibility(View.GONE);
                btn_chushou_chaojiquan.setVisibility(View.GONE);

                // Only state 0 shows a countdown; all other states clear the text so a reused row
                // does not keep an old countdown.
                if (bean.state == 0) {
                    UiTool.setTextView(v, R.id.tv_chaojiquan_daojishi, "倒计时 " + bean.countdownTime);
                } else {
                    UiTool.setTextView(v, R.id.tv_chaojiquan_daojishi, "");
                }

                // State 1 shows both the decompose and sell buttons; the dialogs and requests for
                // each are handled in ZhiFuCommon, which receives the same refresh callback.
                if (bean.state == 1) {
                    setBtn(btn_fenjie_chaojiquan, "分解", new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            ZhiFuCommon.showFenJie(bean, refhreshRun);
                        }
                    });
                    setBtn(btn_chushou_chaojiquan, "出售", new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            ZhiFuCommon.showChuShouGouWuQuanZhiFu(bean, refhreshRun);
                        }
                    });
                }
                // State 2 reuses the right-hand button as a cancel action, and the request is sent
                // only after the confirmation dialog is accepted.
                if (bean.state == 2) {
                    // 挂卖中
                    setBtn(btn_chushou_chaojiquan, "撤销", new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            DialogTool.initNormalQueDingDialog("", "是否撤销挂单?", "确认撤销", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The waiting dialog is hidden in onSuccess whatever
                                            // the result, but the list refreshes only when the
                                            // server accepts the cancel.
                                            ParentActivity.showWaitingDialogStac("");
                                            Data_coupon_cancel.load(bean.serial, new HttpUiCallBack<Data_coupon_cancel>() {
                                                @Override
                                                public void onSuccess(Data_coupon_cancel data) {
                                                    ParentActivity.hideWaitingDialogStac();
                                                    if (data.isDataOkAndToast()) {
                                                        CommonTool.showToast("撤销成功");
                                                        // refhreshRun may be null, and then the cancel
                                                        // succeeds without a reload.
                                                        if (refhreshRun != null) {
                                                            refhreshRun.run();
                                                        }
                                                    }
                                                }
                                            });

                                        }
                                    }, "点错了")
                                    .show();
                        }
                    });
                }

            }
        });
    }

    /**
     * Sets the label, shows the button and replaces any earlier listener; in initList this is the
     * only way either button becomes visible.
     */
    public static void setBtn(TextView btn, String txt, KKViewOnclickListener onClickKK) {
        UiTool.setTextView(btn, txt);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(onClickKK);
    }

    // 显示面值，并按编号逐位显示数字图片
    public static void initNumber(ViewGroup v, Data_coupon_index.DataBean.SuperCouponsBean bean) {
        UiTool.setTextView(v, R.id.tv_mianzhi, "面值" +
                Common.getPrice2RMB(bean.facevalue)
        );

        // A null serial becomes empty text, so the loop adds no digits and only the leading image
        // is shown.
        String serial = StringTool.getNotNullText(bean.serial);// 编号

        ViewGroup vg_gouwuquan_numbers = v.findViewById(R.id.vg_gouwuquan_numbers);
        // Old images are removed first because the container may already hold digits from a
        // previous bind; the leading image is always added before the digits.
        vg_gouwuquan_numbers.removeAllViews();
        ImageView iv = new ImageView(AppTool.getApplication());
        iv.setImageResource(R.drawable.coupon_number_no);
        vg_gouwuquan_numbers.addView(iv);

        // Each character is matched by reflection to a drawable named coupon_number_ plus that
        // character; for serial "307" the fields coupon_number_3, coupon_number_0 and
        // coupon_number_7 are used. If no such field exists, getField throws, the error is logged
        // and only that character is skipped, because addView is inside the try.
        for (int i = 0; i < serial.length(); i++) {
            iv = new ImageView(AppTool.getApplication());
            try {
                String craNo =
                        serial.charAt(i) + "";
                Field field = R.drawable.class.getField("coupon_number_" + craNo);
                int i1 = field.getInt(null);
                iv.setImageResource(i1);
                vg_gouwuquan_numbers.addView(iv);
            } catch (Exception e) {
                LogTool.ex(e);
            }
        }
    }

}
