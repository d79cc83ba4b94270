/*
 * Tab layout that adds nothing to its library base. Each constructor passes its arguments straight
 * through, so the class only gives the widget a name in this package.
 */
package dortaro.ui;

import android.content.Context;
import android.util.AttributeSet;

public class KTabLayout extends utils.kkutils.ui.tablayout.KTabLayout {
    public KTabLayout(Context context) {
        super(context);
    }

    public KTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
