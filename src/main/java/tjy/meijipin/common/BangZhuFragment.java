/*
 * Shows a web page: byData or byDataAppUrl put a URL and a title into the arguments, and initData
 * reads them back. It then sets the title bar, creates an X5WebView inside vg_bangzhu and loads
 * the URL. The back arrow steps back through the page history and closes the activity once there
 * is no page left to go back to.
 */
package tjy.meijipin.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import tjy.zhugechao.R;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.webview.X5WebView;

public class BangZhuFragment extends ParentFragment {

    @Override
    public int initContentViewId() {
        setUseCacheView(false);
        return R.layout.bangzhu;
    }

    X5WebView webView;
    String title;

    @Override
    public void initData() {
        detail = getArgument("detail", detail) + "";
        // If no title argument was given, the title falls back to the loaded URL, so the address
        // itself shows in the title bar.
        title = getArgument("title", detail) + "";
        titleTool.setTitle(title);
        // webView is only read when the arrow is tapped, so the listener can be attached before
        // the view is created below.
        titleTool.title_back_img.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    getActivity().finish();
                }
            }
        });

        webView = new X5WebView(getActivity());
        // -1 is Android's MATCH_PARENT value, so the web view fills its container.
        UiTool.setWH(webView, -1, -1);
        vg_bangzhu.addView(webView);
        // Colour 0 is fully transparent, so the layout behind shows through.
        webView.setBackgroundColor(0);
        webView.loadUrl(detail);
        LogTool.s(detail);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    String detail = "";
    ViewGroup vg_bangzhu;

    public static ParentFragment byData(String detail, String title) {
        ParentFragment result = new BangZhuFragment();
        Bundle intent = new Bundle();
        intent.putString("detail", detail);
        intent.putString("title", title);
        result.setArguments(intent);

        return result;
    }

    public static ParentFragment byDataAppUrl(String appUrl, String title) {
        return BangZhuFragment.byData(HttpToolAx.getHtmlUrl(appUrl), title);
    }

    @Override
    public void go() {
        super.go();
    }
}
