/*
 * Starts the barcode scanner and routes each scanned code according to which fragment started the
 * scan. scan opens the scanner; the fragment then forwards its activity result to parseScan, which
 * lets SaoMaTool decode it and calls parseScanImp with the text. On the store home page, a code is
 * looked up as a product in that store and its options panel opens. On the social home page, only
 * codes with the QRCODE: prefix are accepted and turned into an order to pay. On the cashier page,
 * a TAKECODE: code opens the pickup order; any other code is looked up as a product.
 */
package tjy.meijipin.shouye.bianlidian.bianlidianguanli;

import android.content.Intent;

import tjy.meijipin.shangpin.Data_goods_details;
import tjy.meijipin.shouye.bianlidian.BianLiDianFragment;
import tjy.meijipin.shouye.bianlidian.ShangPinXiangQingBianLiDianFragment;
import tjy.meijipin.shouye.bianlidian.bianlidianguanli.dingdan.BianLiDianGuanLiSaoMaDingDanXiangQingFragment;
import tjy.meijipin.shouye_shejiao.ShouYeSheJiaoFragment;
import tjy.meijipin.zhifu.Data_order_orderpay;
import tjy.meijipin.zhifu.DingDanZhiFuFragment;

import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.CommonTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.SaoMaTool;
import utils.kkutils.http.HttpUiCallBack;

public class SaoMaUtils {

    /**
     * Prefixes used by parseScanImp to tell payment codes and pickup codes from plain product
     * codes.
     */
    public static final String codePreQrCode = "QRCODE:";
    public static final String codePreTakeCode = "TAKECODE:";

    public static void scan(ParentFragment fragment){
        SaoMaTool.startSaoMa(fragment);
    }

    /**
     * Call this from the fragment's onActivityResult with the values it received; SaoMaTool checks
     * the request and result codes and only reports a decoded code on success.
     */
    public static void parseScan(final ParentFragment fragment,int requestCode, int resultCode, Intent data) {
        SaoMaTool.parseResult(requestCode, resultCode, data, new SaoMaTool.OnSaoMaSuccess() {
            @Override
            public void onSuccess(String code) {
                parseScanImp(fragment,code);
            }
        });
    }

    /**
     * The three checks are separate ifs rather than an else chain, and the fragment types are
     * distinct, so at most one branch runs; for any other fragment the code is only logged.
     */
    public static void parseScanImp(final ParentFragment fragment,String code) {
        LogTool.s("扫描到"+code);
        if (fragment instanceof BianLiDianFragment) {//首页扫描到的商品
            // The waiting dialog is shown before each request and hidden first thing in onSuccess,
            // before the result is checked.
            ParentActivity.showWaitingDialogStac("");
            Data_goods_details.loadBianLiDianByCode(code,((BianLiDianFragment)fragment).storeSerial,new HttpUiCallBack<Data_goods_details>() {

                @Override
                public void onSuccess(Data_goods_details data_goods_details) {
                    ParentActivity.hideWaitingDialogStac();
                    if (data_goods_details.isDataOkAndToast()) {
                        // The first argument is false here and true on the cashier page, so the
                        // options panel is told which screen opened it.
                        ShangPinXiangQingBianLiDianFragment.showGuiGe(false,((BianLiDianFragment)fragment).storeSerial,data_goods_details, null);
                    }
                }
            });
        }

        if (fragment instanceof ShouYeSheJiaoFragment) {
            // Any code without the QRCODE: prefix stops here with a toast, and no request is sent.
            if (!code.startsWith(codePreQrCode)) {
                CommonTool.showToast("未识别的二维码");
                return;
            }
            ParentActivity.showWaitingDialogStac("");
            // The full code, prefix included, is sent to the server.
            Data_order_orderpay.loadByQrCode(code, new HttpUiCallBack<Data_order_orderpay>() {
                @Override
                public void onSuccess(Data_order_orderpay data_order_orderpay) {
                    ParentActivity.hideWaitingDialogStac();
                    if (data_order_orderpay.isDataOkAndToast()) {
                        DingDanZhiFuFragment.byData(data_order_orderpay).go();
                    }
                }
            });
        }

        if (fragment instanceof BianLiDianGuanLiShouYinTaiFragment) {
            if (code.startsWith(codePreTakeCode)) {
                // The whole code, prefix included, becomes the takeCode of the order detail
                // screen; the cashier activity is then closed so the detail screen replaces it.
                BianLiDianGuanLiSaoMaDingDanXiangQingFragment.byData(code).go();
                fragment.getActivity().finish();
            } else {
                ParentActivity.showWaitingDialogStac("");
                Data_goods_details.loadBianLiDianByCode(code,((BianLiDianGuanLiShouYinTaiFragment)fragment).storeSerial,new HttpUiCallBack<Data_goods_details>() {

                    @Override
                    public void onSuccess(Data_goods_details data_goods_details) {
                        ParentActivity.hideWaitingDialogStac();
                        if (data_goods_details.isDataOkAndToast()) {
                            ShangPinXiangQingBianLiDianFragment.showGuiGe(true,((BianLiDianGuanLiShouYinTaiFragment)fragment).storeSerial,data_goods_details, null);
                        }
                    }
                });
            }
        }
    }
}
