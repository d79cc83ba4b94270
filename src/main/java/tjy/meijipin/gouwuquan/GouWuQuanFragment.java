/*
 * Loads the coupon index on each resume and keeps the last OK reply in data. From it, initViews
 * fills the face value, the count, the reminder text and the super coupon list. The buy, compose,
 * reminder and super coupon actions get the success runnable, which reloads without the ad so the
 * counts follow each action. Buttons that need the index do nothing until the first OK reply. When
 * the tab itself becomes current, the load also shows the coupon ad.
 */
package tjy.meijipin.gouwuquan;

import android.app.Dialog;
import android.view.View;

import tjy.meijipin.common.BangZhuFragment;
import tjy.meijipin.gouwuquan.choujiang.QuGouFragment;
import tjy.meijipin.gouwuquan.gouwuquan.GouWuQuanJiLuFragment;
import tjy.meijipin.gouwuquan.gouwuquan.ZhuanZhang_GouWuQuanFragment;
import tjy.meijipin.shouye.Data_index;
import tjy.meijipin.youhuiquan.youhuiquan_chaoji.ChaoJiQuanTool;
import tjy.meijipin.zhifu.ZhiFuCommon;
import tjy.zhugechao.R;

import dortaro.common.Common;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.LayoutInflaterTool;
import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.dialog.DialogTool;

/**
 * Shopping coupon tab: the coupon count with buy, compose and transfer, the super coupons, and
 * the compose reminder. It reloads after every action.
 */
public class GouWuQuanFragment extends ParentFragment {

    /**
     * The last OK coupon index reply; null until the first one arrives.
     */
    Data_coupon_index data;
    KKSimpleRecycleView recycler_view_chaojiquan;
    View btn_goumai_gouwuquan;
    View btn_hecheng_gouwuquan;
    View btn_zhuanzhang_gouwuquan;
    View btn_go_gouwuquan_jilu;
    View btn_gouwuquan_tixing;
    View btn_go_qugou;

    @Override
    public int initContentViewId() {
        return R.layout.gouwuquan_tab;
    }

    @Override
    public void initData() {

    }

    /**
     * A plain resume reloads without the ad; setOnResume (this tab became current) shows it.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData(false);
    }

    @Override
    public void setOnResume() {
        super.setOnResume();
        loadData(true);
    }

    public void loadData(final boolean isAd) {
        Data_coupon_index.load(new HttpUiCallBack<Data_coupon_index>() {
            @Override
            public void onSuccess(Data_coupon_index data) {
                if (data.isDataOkAndToast()) {
                    // The reply parameter shadows this field, so the outer instance is named to
                    // store it.
                    GouWuQuanFragment.this.data = data;
                    initViews();
                    if (isAd) {
                        // The ad shows only on a load started by setOnResume, and only after an OK
                        // reply.
                        showGuangGao(data.data.couponAd);
                    }
                }
            }
        });
    }

    /**
     * Passed to every action dialog and to the super coupon list. It reloads without the ad, so
     * finishing an action does not bring the ad back.
     */
    final Runnable success = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

    public void initViews() {
        setTextView(parent, R.id.tv_gouwuquan_mianzhi, Common.getPrice2RMB(data.data.facevalue));
        // A reply without a coupon block counts as 0 coupons and shows "x0张".
        int remain = data.data.coupon != null ? data.data.coupon.remain : 0;
        setTextView(parent, R.id.tv_gouwuquan_shuliang, "x" + remain + "张");
        setTextView(parent, R.id.tv_gouwuquan_tixing, StringTool.getNotNullText(data.data.couponRemindInfo));
        ChaoJiQuanTool.initChaoJiGouWuQuanList(recycler_view_chaojiquan, data.data.superCoupons, success);
    }

    @Override
    public void initListener() {
        btn_goumai_gouwuquan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                if (data == null) return;
                // The purchase dialog uses the face value from the last reply.
                ZhiFuCommon.showGouaMaiGouWuQuanZhiFu(data.data.facevalue, 1, success);
            }
        });
        btn_hecheng_gouwuquan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // Composing also needs the coupon block, so the tap does nothing until a reply has
                // one.
                if (data == null || data.data.coupon == null) return;
                ZhiFuCommon.showHeCheng(data.data.coupon, success);
            }
        });
        btn_zhuanzhang_gouwuquan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                if (data == null) return;
                // The transfer screen gets the current count, or 0 when the reply has no coupon
                // block.
                ZhuanZhang_GouWuQuanFragment.byData(data.data.coupon != null ? data.data.coupon.remain : 0).go();
            }
        });
        btn_gouwuquan_tixing.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                if (data == null) return;
                // Switches the compose reminder to the other state.
                ZhiFuCommon.showWuQuanHeChengTiXing(data.data.couponRemind == 1 ? 0 : 1, success);
            }
        });
        // The records screen does not depend on the index, so it is bound without waiting for a
        // reply.
        bindFragmentBtn(btn_go_gouwuquan_jilu, GouWuQuanJiLuFragment.byData(0));
        // The live draw is played with shopping coupons, over the socket whose address the index gives.
        btn_go_qugou.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                if (data == null) return;
                // The socket address is read from the last reply, so this waits for the first
                // load.
                QuGouFragment.byData(data.data.socketUrl).go();
            }
        });
    }

    public static void showGuiZe() {
        BangZhuFragment.byDataAppUrl("coupon/couponruleapp.htm", "购物券规则").go();
    }

    /**
     * Ad popup; a tap on the picture follows the ad's link. An ad without a picture shows nothing.
     */
    public static void showGuangGao(final Data_coupon_index.DataBean.CouponAd couponAd) {
        // Without a picture there is nothing to tap, so no popup is built.
        if (couponAd == null || StringTool.isEmpty(couponAd.image)) {
            return;
        }
        View view = LayoutInflaterTool.getInflater(3, R.layout.gouwuquan_guanggao_dialog).inflate();
        final Dialog dialog = DialogTool.initNormalDialog(view, -1);
        loadImage(view, R.id.imgv_gouwuquan_guanggao, couponAd.image);
        UiTool.setTextView(view, R.id.tv_gouwuquan_guanggao_desc, StringTool.getNotNullText(couponAd.desc));
        view.findViewById(R.id.imgv_gouwuquan_guanggao).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The popup is dismissed first; the ad's target and links then decide what the tap
                // opens.
                dialog.dismiss();
                Data_index.DataBean.AdsBean.click(couponAd.target, couponAd.links);
            }
        });
        view.findViewById(R.id.btn_gouwuquan_guanggao_close).setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // The close button only dismisses the popup and follows no link.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
