/*
 * A RelativeLayout drawn inside the rounded outline of roundViewTool. Clipping in draw covers
 * background and children alike, and restoring to the saved count ends the clip before anything
 * else is drawn on the canvas.
 */
package utils.kkutils.ui.clicp;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout clipped to rounded corners (roundViewTool.setRoundCornerDp).
 */
public class RoundRelativeLayoutSimple extends RelativeLayout {
    public RoundViewTool roundViewTool = new RoundViewTool(this);

    public RoundRelativeLayoutSimple(Context context) {
        super(context);
    }

    public RoundRelativeLayoutSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRelativeLayoutSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor passes a default style resource as well as the style attribute.
     */
    public RoundRelativeLayoutSimple(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        roundViewTool.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
