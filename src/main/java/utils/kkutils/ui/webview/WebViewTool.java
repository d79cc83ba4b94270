package utils.kkutils.ui.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import utils.kkutils.common.LogTool;

/**
 * Common set-up for the app's web pages: script and storage on, pages fitted to the screen, and
 * links kept inside the web view except app schemes (weixin://, alipays://, tel: ...), which are
 * handed to the system.
 */
public class WebViewTool {

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebViewNormalSetting(WebView webView) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages served over https may still pull http images.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClientDefault());
    }

    /**
     * Keeps http(s) pages in the web view; any other scheme is opened with an ACTION_VIEW intent
     * (that is how an H5 payment page reaches the WeChat or Alipay app).
     */
    public static class WebViewClientDefault extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request == null || request.getUrl() == null ? null : request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * @return true when the url was handed to another app and the web view must not load it
         */
        public boolean handleUrl(WebView view, String url) {
            if (url == null) return false;
            String lower = url.toLowerCase();
            if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("about:")
                    || lower.startsWith("data:") || lower.startsWith("file:") || lower.startsWith("javascript:")) {
                return false;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                // No app for that scheme: the page stays where it is.
                LogTool.ex(e);
            }
            return true;
        }
    }
}
