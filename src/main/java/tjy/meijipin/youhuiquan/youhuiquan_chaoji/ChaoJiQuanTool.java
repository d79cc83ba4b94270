/*
 * Renders a list of super coupon beans into a KKSimpleRecycleView. For each row, bean.state
 * decides the status colour, the countdown text and which action buttons appear, and the serial is
 * drawn as a strip of digit images. initChaoJiQuanList does the binding and hands every button
 * press to a ChaoJiQuanControl, so each caller decides what the actions do.
 * initChaoJiGouWuQuanList is one such caller: it wires the actions to ZhiFuCommon dialogs and to
 * the Data_coupon_cancel endpoint. Each action receives the caller's refresh Runnable, and the
 * cancel path runs it after a successful response.
 */
package tjy.meijipin.youhuiquan.youhuiquan_chaoji;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tjy.meijipin.gouwuquan.Data_coupon_cancel;
import tjy.meijipin.gouwuquan.Data_coupon_index;
import tjy.meijipin.zhifu.ZhiFuCommon;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentActivity;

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

public class ChaoJiQuanTool {

    /**
     * Uses the shared list binding with actions from ZhiFuCommon and cancels through
     * Data_coupon_cancel. Compare YouHuiQuanChaojiJiLuFragment.initList, which binds the same row
     * layout but calls other endpoints.
     */
    public static void initChaoJiGouWuQuanList(KKSimpleRecycleView recycle, List<Data_coupon_index.DataBean.SuperCouponsBean> list, final Runnable refresh) {
        initChaoJiQuanList(recycle, list, refresh, new ChaoJiQuanControl() {
            @Override
            public void onFenJieClick(Data_coupon_index.DataBean.SuperCouponsBean bean, Runnable refresh) {
                ZhiFuCommon.showFenJie(bean, refresh);
            }

            @Override
            public void onChuShouClick(Data_coupon_index.DataBean.SuperCouponsBean bean, Runnable refresh) {
                ZhiFuCommon.showChuShouGouWuQuanZhiFu(bean, refresh);
            }

            @Override
            public void onCheXiaoClick(Data_coupon_index.DataBean.SuperCouponsBean bean, final Runnable refresh) {
                // The confirm dialog in initChaoJiQuanList opened the waiting dialog before this
                // call, so onSuccess closes it first. refresh runs only when isDataOkAndToast
                // passes.
                Data_coupon_cancel.load(bean.serial, new HttpUiCallBack<Data_coupon_cancel>() {
                    @Override
                    public void onSuccess(Data_coupon_cancel data) {
                        ParentActivity.hideWaitingDialogStac();
                        if (data.isDataOkAndToast()) {
                            CommonTool.showToast("撤销成功");
                            if (refresh != null) refresh.run();
                        }
                    }
                });
            }
        });
    }

    public static void initChaoJiQuanList(KKSimpleRecycleView recycle, final List<Data_coupon_index.DataBean.SuperCouponsBean> list, final Runnable refresh, final ChaoJiQuanControl control) {
        // An empty list gets one blank bean so the recycler still has a row, and the caller's own
        // list is modified. The row depends on that bean's serial being empty, so initData shows
        // tv_chaojiquan_wu instead of the coupon layout.
        if (CollectionsTool.isEmptyList(list)) {
            list.add(new Data_coupon_index.DataBean.SuperCouponsBean());
        }
        recycle.setDividerNormal(13);
        recycle.setData(list, R.layout.youhuiquan_chaoji_quan_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int viewType, View view) {
                super.initData(position, viewType, view);
                final Data_coupon_index.DataBean.SuperCouponsBean bean = list.get(position);
                if (StringTool.isEmpty(bean.serial)) {
                    view.findViewById(R.id.tv_chaojiquan_wu).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.vg_chaojiquan_item).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.tv_chaojiquan_wu).setVisibility(View.GONE);
                    view.findViewById(R.id.vg_chaojiquan_item).setVisibility(View.VISIBLE);
                }

                UiTool.setTextView(view, R.id.tv_chaojiquan_time, bean.time);
                TextView state = view.findViewById(R.id.tv_chaojiquan_state);
                UiTool.setTextView(state, bean.stateName);
                // States 3 and 4 share the mianzi_chaoji_youhuiquan colour. Every other state,
                // including 0 to 2, is shown in index_hongse.
                if (bean.state == 3 || bean.state == 4) {
                    UiTool.setTextColor(state, R.color.mianzi_chaoji_youhuiquan);
                } else {
                    UiTool.setTextColor(state, R.color.index_hongse);
                }
                initNumber((ViewGroup) view, bean);

                final TextView tv_fenjie = view.findViewById(R.id.btn_fenjie_chaojiquan);
                final TextView tv_chushou = view.findViewById(R.id.btn_chushou_chaojiquan);
                // Both buttons are hidden on every bind because row views are reused. Only the
                // state 1 and 2 branches below make one visible again, so any other state ends up
                // with no buttons.
                tv_fenjie.setVisibility(View.GONE);
                tv_chushou.setVisibility(View.GONE);

                // Only state 0 shows the countdown. Clearing the text in all other states keeps a
                // reused row from showing an earlier bean's countdown.
                if (bean.state == 0) {
                    UiTool.setTextView(view, R.id.tv_chaojiquan_daojishi, "倒计时 " + bean.countdownTime);
                } else {
                    UiTool.setTextView(view, R.id.tv_chaojiquan_daojishi, "");
                }
                // State 1 offers two actions, 分解 on tv_fenjie and 拼单 on tv_chushou. Each is
                // forwarded to control with the row's bean and the caller's refresh.
                if (bean.state == 1) {
                    setBtn(tv_fenjie, "分解", new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            if (control != null) control.onFenJieClick(bean, refresh);
                        }
                    });
                    setBtn(tv_chushou, "拼单", new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            if (control != null) control.onChuShouClick(bean, refresh);
                        }
                    });
                }
                // State 2 reuses tv_chushou for 撤销 and leaves tv_fenjie hidden. A press opens a
                // confirm dialog, and only its confirm button reaches control.onCheXiaoClick.
                if (bean.state == 2) {
                    setBtn(tv_chushou, "撤销", new KKViewOnclickListener() {
                        @Override
                        public void onClickKK(View v) {
                            DialogTool.initNormalQueDingDialog("", "是否撤销拼单?", "确认撤销", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The waiting dialog is opened here but never closed in this
                                    // class, so every onCheXiaoClick implementation must call
                                    // hideWaitingDialogStac in its response handler.
                                    ParentActivity.showWaitingDialogStac("");
                                    if (control != null) control.onCheXiaoClick(bean, refresh);
                                }
                            }, "点错了").show();
                        }
                    });
                }

            }
        });
    }

    /**
     * Callbacks for the three row buttons. Each receives the pressed row's bean and the refresh
     * Runnable given to initChaoJiQuanList, which may be null.
     */
    public interface ChaoJiQuanControl {
        void onFenJieClick(Data_coupon_index.DataBean.SuperCouponsBean bean, Runnable refresh);

        void onChuShouClick(Data_coupon_index.DataBean.SuperCouponsBean bean, Runnable refresh);

        void onCheXiaoClick(Data_coupon_index.DataBean.SuperCouponsBean bean, Runnable refresh);
    }

    /**
     * Serves both buttons despite the parameter name. It sets the label, makes the view visible
     * and replaces any listener left from a previous bind.
     */
    public static void setBtn(TextView tv_fenjie, String text, KKViewOnclickListener kkViewOnclickListener) {
        UiTool.setTextView(tv_fenjie, text);
        tv_fenjie.setVisibility(View.VISIBLE);
        tv_fenjie.setOnClickListener(kkViewOnclickListener);
    }


    public static void initNumber(ViewGroup vg, Data_coupon_index.DataBean.SuperCouponsBean bean) {
        UiTool.setTextView(vg, R.id.tv_mianzhi, "面值" + Common.getPrice2RMB(Double.valueOf(bean.facevalue)));
        String serial = StringTool.getNotNullText(bean.serial);

        ViewGroup numbers = vg.findViewById(R.id.vg_gouwuquan_numbers);
        // Clearing first keeps reused rows from stacking images from earlier binds. The
        // coupon_number_no image always leads the strip.
        numbers.removeAllViews();
        ImageView no = new ImageView(AppTool.getApplication());
        no.setImageResource(R.drawable.coupon_number_no);
        numbers.addView(no);

        // one digit image per serial character, looked up as R.drawable.coupon_number_<char>
        for (int i = 0; i < serial.length(); i++) {
            ImageView number = new ImageView(AppTool.getApplication());
            try {
                char c = serial.charAt(i);
                // The drawable id is read by reflection from a field named after the character, so
                // serial "07" loads coupon_number_0 then coupon_number_7. A character with no such
                // field throws, is logged and has its image skipped, and the loop continues with
                // the next character.
                int resId = (Integer) R.drawable.class.getField("coupon_number_" + c).get(null);
                number.setImageResource(resId);
                numbers.addView(number);
            } catch (Exception e) {
                LogTool.ex(e);
            }
        }
    }

}
