/*
 * Normal tab layout whose constructors each call init after the library constructor has returned.
 * This way init always runs on a fully built base.
 */
package dortaro.ui;

import android.content.Context;
import android.util.AttributeSet;

public class KTabNormalLayout extends utils.kkutils.ui.tablayout.KTabNormalLayout {
    public KTabNormalLayout(Context context) {
        super(context);
        init();
    }

    public KTabNormalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KTabNormalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
