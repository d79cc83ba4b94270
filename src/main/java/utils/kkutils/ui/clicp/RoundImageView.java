/*
 * Draws an image view clipped to the rounded outline held by roundViewTool. draw saves the canvas,
 * clips it, draws background and content, then restores to the saved count so the clip doesn't
 * reach whatever is drawn after this view.
 */
package utils.kkutils.ui.clicp;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners (roundViewTool.setRoundCornerDp).
 */
public class RoundImageView extends AppCompatImageView {
    public RoundViewTool roundViewTool = new RoundViewTool(this);

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        roundViewTool.clip(canvas);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
