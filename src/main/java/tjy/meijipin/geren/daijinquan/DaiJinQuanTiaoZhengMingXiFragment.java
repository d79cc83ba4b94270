/*
 * Adjustment-detail page with a confirm button. initData creates an X5WebView at runtime, adds it
 * to vg_web_daijingquan_tiaozheng and loads the "personal/vwalletadjust.htm" page. Pressing
 * btn_queding shows a waiting dialog, sends Data_personal_agreevwallet, hides the dialog when the
 * response arrives and finishes the host activity if the response is OK.
 */
package tjy.meijipin.geren.daijinquan;

import android.view.View;
import android.view.ViewGroup;

import tjy.zhugechao.R;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentFragment;

import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.webview.X5WebView;

public class DaiJinQuanTiaoZhengMingXiFragment extends ParentFragment {
    @Override
    public int initContentViewId() {
        return R.layout.daijinquan_tiaozheng_mingxi;
    }


    View btn_queding;
    ViewGroup vg_web_daijingquan_tiaozheng;
    X5WebView webView;

    @Override
    public void initListener() {
        KKViewOnclickListener onClickKK = new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
                showWaitingDialog("");
                Data_personal_agreevwallet.load(new HttpUiCallBack<Data_personal_agreevwallet>() {
                    @Override
                    public void onSuccess(Data_personal_agreevwallet data) {
                        // The dialog is hidden before the result is checked, so it closes on both
                        // accepted and rejected responses.
                        hideWaitingDialog();
                        if (data.isDataOkAndToast()) {
                            // Finishes the whole host activity rather than popping only this
                            // fragment.
                            getActivity().finish();
                        }
                    }
                });
            }
        };
        btn_queding.setOnClickListener(onClickKK);
    }

    @Override
    public void initData() {
        titleTool.setTitle("调整明细");
        // The web view is built here in code rather than taken from the layout, so it exists only
        // after initData has run.
        webView = new X5WebView(getActivity());
        vg_web_daijingquan_tiaozheng.addView(webView);
        // A colour int of 0 is fully transparent, so the container's background shows through the
        // page.
        webView.setBackgroundColor(0);
        // getHtmlUrlWithApi turns the relative page path into the full address to load.
        webView.loadUrl(HttpToolAx.getHtmlUrlWithApi("personal/vwalletadjust.htm"));
    }

    @Override
    public void go() {
        super.go();
    }
}
