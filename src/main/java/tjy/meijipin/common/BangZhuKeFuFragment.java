/*
 * Loads a URL from the arguments into webView under the bangzhu_kefu layout and titles the screen
 * with the title argument. webView is passed to X5WebViewFragment.init before the URL loads. The
 * back arrow walks back through the web history and closes the activity when there is no history
 * left.
 */
package tjy.meijipin.common;

import android.os.Bundle;
import android.view.View;

import tjy.zhugechao.R;

import dortaro.http.HttpToolAx;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.LogTool;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.webview.X5WebView;
import utils.kkutils.ui.webview.X5WebViewFragment;

public class BangZhuKeFuFragment extends ParentFragment {

    @Override
    public int initContentViewId() {
        setUseCacheView(false);
        return R.layout.bangzhu_kefu;
    }

    X5WebView webView;
    String title;

    @Override
    public void initData() {
        detail = getArgument("detail", detail) + "";
        // With no title argument the title falls back to the URL itself.
        title = getArgument("title", detail) + "";
        titleTool.setTitle(title);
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

        X5WebViewFragment.init(getActivity(), webView);
        // Colour 0 is fully transparent, so the page background shows through.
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

    public static ParentFragment byData(String detail, String title) {
        ParentFragment result = new BangZhuKeFuFragment();
        Bundle intent = new Bundle();
        intent.putString("detail", detail);
        intent.putString("title", title);
        result.setArguments(intent);

        return result;
    }

    /**
     * Turns an app path into a page URL with HttpToolAx.getHtmlUrl and then delegates, so both
     * factories store the same two argument keys.
     */
    public static ParentFragment byDataAppUrl(String appUrl, String title) {
        return BangZhuKeFuFragment.byData(HttpToolAx.getHtmlUrl(appUrl), title);
    }

    @Override
    public void go() {
        super.go();
    }
}
