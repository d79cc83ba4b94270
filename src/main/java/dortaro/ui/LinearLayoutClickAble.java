/*
 * LinearLayout that lets a caller decide at runtime whether touch events reach its children.
 */
package dortaro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LinearLayoutClickAble extends LinearLayout {

    public LinearLayoutClickAble(Context context) {
        super(context);
    }

    public LinearLayoutClickAble(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutClickAble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Checked on every event. Once it is true, the current gesture goes to this layout's own
     * onTouchEvent and the children get a cancel. The default false leaves dispatch unchanged.
     */
    public boolean intercept = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept;
    }

}
