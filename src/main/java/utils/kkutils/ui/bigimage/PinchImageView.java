/*
 * Zooms an image by pinch or double tap and pans it while zoomed. Every touch goes to a
 * ScaleGestureDetector and a GestureDetector: pinches and double taps end in zoomBy, drags in
 * onScroll, and each change runs fixBounds before the matrix is applied. On the first zoom, the
 * matrix produced by the normal scale type is copied into baseMatrix and zoomMatrix, and the view
 * switches to MATRIX. getZoom is the scale ratio of the two matrices, and reaching 1 calls
 * resetZoom, which restores normalScaleType. onTouchEvent asks canScrollHorizontally when the
 * parent may take the touch.
 */
package utils.kkutils.ui.bigimage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that can be zoomed with two fingers (up to 4x), moved when zoomed, and zoomed in and
 * out with a double tap. While zoomed it keeps the swipe of a pager for itself until the image's
 * edge is reached. A single tap is a normal click.
 */
public class PinchImageView extends AppCompatImageView {

    static final float MAX_ZOOM = 4f;
    static final float DOUBLE_TAP_ZOOM = 2.5f;

    /**
     * This is the scale type that resetZoom restores; any non-MATRIX type set on the view replaces
     * it.
     */
    ScaleType normalScaleType = ScaleType.FIT_CENTER;
    /** Image matrix of the normal scale type, taken when zooming starts. */
    final Matrix baseMatrix = new Matrix();
    /**
     * This matrix is shown while zoomed; it starts as a copy of baseMatrix and is scaled and moved
     * from there.
     */
    final Matrix zoomMatrix = new Matrix();
    boolean zoomed;
    float lastTouchX;

    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        // MATRIX is the zoom mode itself, so it is never kept as the type to go back to.
        if (getScaleType() != ScaleType.MATRIX) normalScaleType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous event, so steps compound: 1.1 at zoom 2
                // gives 2.2.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This fires only after the double-tap timeout passes, so the two taps of a double
                // tap never count as a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomed) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While a pinch runs, its focus point moves the image, so a drag step would move
                // it twice.
                if (!zoomed || scaleDetector.isInProgress()) return false;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                fixBounds();
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            normalScaleType = scaleType;
            zoomed = false;
        }
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomed) resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // A zoomed image keeps the gesture; the pager gets it back at the image's edge (see
            // canScrollHorizontally).
            boolean keep = event.getPointerCount() > 1;
            if (zoomed && !keep) {
                float dx = event.getX() - lastTouchX;
                // Moving the finger right (dx > 0) pans towards the image's left edge, hence
                // direction -1. With that edge already on screen, keep is false and a pager may
                // take the swipe to turn the page. Down, up and moves with no horizontal change
                // stay with the image.
                keep = event.getActionMasked() != MotionEvent.ACTION_MOVE || dx == 0
                        || canScrollHorizontally(dx > 0 ? -1 : 1);
            }
            getParent().requestDisallowInterceptTouchEvent(keep);
        }
        lastTouchX = event.getX();
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!zoomed) return false;
        RectF rect = getImageRect();
        if (rect == null) return false;
        if (direction < 0) return rect.left < -0.5f;
        return rect.right > getWidth() + 0.5f;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!zoomed) return false;
        RectF rect = getImageRect();
        if (rect == null) return false;
        if (direction < 0) return rect.top < -0.5f;
        return rect.bottom > getHeight() + 0.5f;
    }

    /**
     * Current zoom, relative to the normal fit (1 = not zoomed).
     */
    public float getZoom() {
        if (!zoomed) return 1f;
        // If the fit shrank the image to scale 0.5 and zoomMatrix has scale 1.0, the zoom is 2.
        return matrixScale(zoomMatrix) / matrixScale(baseMatrix);
    }

    void zoomBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null || getWidth() == 0) return;
        if (!zoomed) {
            // The matrix is taken before switching to MATRIX, while getImageMatrix still holds the
            // fit of the normal scale type.
            baseMatrix.set(getImageMatrix());
            zoomMatrix.set(baseMatrix);
            zoomed = true;
            super.setScaleType(ScaleType.MATRIX);
        }
        float current = getZoom();
        // The zoom is clamped to 1..4: at zoom 3.5 a factor of 1.5 gives 5.25, which is cut to 4.
        float target = Math.max(1f, Math.min(MAX_ZOOM, current * factor));
        if (target <= 1.001f) {
            resetZoom();
            return;
        }
        // postScale works from the current matrix, so it takes the ratio: going from zoom 2 to 4
        // scales by 2 about the focus point.
        float f = target / current;
        zoomMatrix.postScale(f, f, focusX, focusY);
        fixBounds();
        setImageMatrix(zoomMatrix);
    }

    /**
     * Back to the normal scale type.
     */
    public void resetZoom() {
        zoomed = false;
        zoomMatrix.reset();
        super.setScaleType(normalScaleType);
    }

    RectF getImageRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        (zoomed ? zoomMatrix : getImageMatrix()).mapRect(rect);
        return rect;
    }

    /**
     * Keeps the image on screen: centred along a side that is smaller than the view, and with no
     * empty border along a side that is larger.
     */
    void fixBounds() {
        RectF rect = getImageRect();
        if (rect == null) return;
        float dx = 0, dy = 0;
        int w = getWidth(), h = getHeight();
        if (rect.width() <= w) {
            // A side smaller than the view is centred: in a view 1000 wide, an image 600 wide at
            // left 100 gives dx 100, placing it at 200..800.
            dx = (w - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < w) {
            dx = w - rect.right;
        }
        if (rect.height() <= h) {
            dy = (h - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < h) {
            dy = h - rect.bottom;
        }
        zoomMatrix.postTranslate(dx, dy);
    }

    static float matrixScale(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        // This is the length of the mapped x axis, which stays the scale under rotation; 0 maps to
        // 1 so getZoom never divides by zero.
        float s = (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
        return s == 0 ? 1f : s;
    }
}
