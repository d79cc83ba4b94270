package utils.kkutils.ui.webview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows rich text (text with images) from the server: the html is wrapped in a page with a
 * device-width viewport, and every image is stretched to the full width.
 */
public class X5WebViewTuWen extends X5WebView {

    public X5WebViewTuWen(Context context) {
        super(context);
    }

    public X5WebViewTuWen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadTuWen(String html) {
        if (html == null) html = "";
        String page = "<html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;width:100%;height:auto;} body{margin:8px;word-wrap:break-word;}</style>"
                + "</head><body>" + html.replaceAll("<img", "<img width=100%") + "</body></html>";
        loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
    }
}
