package utils.kkutils.ui.clicp;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Rounded-corner clipping shared by the Round* views. The clip is applied while drawing, so it also
 * holds when a view is drawn into a Bitmap.
 */
public class RoundViewTool {
    final View view;
    final float[] radii = new float[8];
    final Path path = new Path();
    final RectF rect = new RectF();

    public RoundViewTool(View view) {
        this.view = view;
    }

    public void setRoundCornerDp(float allDp) {
        setRoundCornerDp(allDp, allDp, allDp, allDp);
    }

    /**
     * Top-left, top-right, bottom-right, bottom-left, in dp.
     */
    public void setRoundCornerDp(float topLeftDp, float topRightDp, float bottomRightDp, float bottomLeftDp) {
        float d = view.getResources().getDisplayMetrics().density;
        radii[0] = radii[1] = topLeftDp * d;
        radii[2] = radii[3] = topRightDp * d;
        radii[4] = radii[5] = bottomRightDp * d;
        radii[6] = radii[7] = bottomLeftDp * d;
        view.invalidate();
    }

    boolean hasRadius() {
        for (float r : radii) {
            if (r > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clips the canvas; call before drawing, inside save()/restore().
     */
    public void clip(Canvas canvas) {
        if (!hasRadius()) {
            return;
        }
        rect.set(0, 0, view.getWidth(), view.getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(path);
    }
}
