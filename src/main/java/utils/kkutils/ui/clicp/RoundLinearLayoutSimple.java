/*
 * A LinearLayout whose background and children are drawn inside the rounded outline of
 * roundViewTool. draw saves, clips and restores the canvas around the normal drawing, so later
 * drawing isn't clipped.
 */
package utils.kkutils.ui.clicp;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout clipped to rounded corners (roundViewTool.setRoundCornerDp).
 */
public class RoundLinearLayoutSimple extends LinearLayout {
    public RoundViewTool roundViewTool = new RoundViewTool(this);

    public RoundLinearLayoutSimple(Context context) {
        super(context);
    }

    public RoundLinearLayoutSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundLinearLayoutSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        roundViewTool.clip(canvas);
        // Children are drawn within super.draw, so they are clipped too.
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
