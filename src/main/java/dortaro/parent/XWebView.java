/*
 * X5WebView subclass that adds only the code and layout-inflation constructors.
 */
package dortaro.parent;

import android.content.Context;
import android.util.AttributeSet;

import utils.kkutils.ui.webview.X5WebView;

public class XWebView extends X5WebView {

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XWebView(Context context) {
        super(context);
    }


}
