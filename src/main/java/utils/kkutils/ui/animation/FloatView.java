/*
 * addFloatView measures a bubble, lets findPlace pick a random spot that avoids the rects in
 * usedRects, places it with margins, keeps its rect in a view tag and starts an endless bob
 * animation kept in a second tag. On a tap, the tag check lets only the first tap through; the
 * listener hears it and removeFloatView frees the rect, cancels the bob and flies the bubble up
 * and out before removing it. usedRects holds the rects of the bubbles still on show.
 */
package utils.kkutils.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Bubbles that float and bob at random, non-overlapping spots. A tapped bubble is reported to the
 * listener and then floats away and is removed, so it cannot be claimed twice.
 */
public class FloatView extends FrameLayout {
    public interface OnItemClickListener {
        void itemClick(View view);
    }

    OnItemClickListener onItemClickListener;
    /**
     * One rect for each bubble that has not been tapped; findPlace avoids them.
     */
    final List<Rect> usedRects = new ArrayList<>();
    final Random random = new Random();

    public FloatView(Context context) {
        super(context);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addFloatView(final View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // An UNSPECIFIED measure gives the bubble's natural size before it has been laid out.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        // Before this container is laid out, getWidth is 0, so the measured size is used. If both
        // are 0, every bubble goes to 0,0.
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        int height = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        Rect rect = findPlace(w, h, width, height);
        usedRects.add(rect);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = rect.left;
        lp.topMargin = rect.top;
        // Keeps the rect on the view so removeFloatView can free the same spot.
        view.setTag(getTagKey(), rect);
        addView(view, lp);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is cleared on the first claim, so a later tap during the fly-away
                // reports nothing.
                if (v.getTag(getTagKey()) == null) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(v);
                }
                removeFloatView(v);
            }
        });

        // Bobs 8 dp up and down; at density 3 that is ±24 px.
        float amplitude = 8 * getResources().getDisplayMetrics().density;
        ObjectAnimator bob = ObjectAnimator.ofFloat(view, "translationY", -amplitude, amplitude);
        // A random 1500 to 2499 ms period, so the bubbles do not move in step.
        bob.setDuration(1500 + random.nextInt(1000));
        bob.setRepeatCount(ValueAnimator.INFINITE);
        bob.setRepeatMode(ValueAnimator.REVERSE);
        bob.start();
        view.setTag(getAnimKey(), bob);
    }

    void removeFloatView(final View view) {
        Object rect = view.getTag(getTagKey());
        // List.remove uses Rect.equals, so a rect with the same coordinates is removed.
        usedRects.remove(rect);
        view.setTag(getTagKey(), null);
        view.setOnClickListener(null);
        Object bob = view.getTag(getAnimKey());
        if (bob instanceof Animator) {
            ((Animator) bob).cancel();
        }
        // Moving up by top plus height brings the bubble's bottom to this container's top edge
        // while it fades out.
        view.animate().translationY(-view.getTop() - view.getHeight()).alpha(0).setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view stays attached until the animation ends, so the fly-away can be
                        // seen.
                        removeView(view);
                    }
                }).start();
    }

    Rect findPlace(int w, int h, int width, int height) {
        // For example, width 1000 and a bubble 200 wide allow x from 0 to 800.
        int maxX = Math.max(0, width - w);
        int maxY = Math.max(0, height - h);
        Rect best = null;
        // Up to 50 random tries. If every try overlaps, the last one is returned even though it
        // overlaps.
        for (int i = 0; i < 50; i++) {
            int x = maxX > 0 ? random.nextInt(maxX + 1) : 0;
            int y = maxY > 0 ? random.nextInt(maxY + 1) : 0;
            Rect rect = new Rect(x, y, x + w, y + h);
            best = rect;
            boolean overlaps = false;
            for (Rect used : usedRects) {
                if (Rect.intersects(used, rect)) {
                    overlaps = true;
                    break;
                }
            }
            if (!overlaps) {
                return rect;
            }
        }
        return best;
    }

    /**
     * A fixed key for the view tag that holds each bubble's rect; getAnimKey gives the key for its
     * bob animator.
     */
    static int getTagKey() {
        return 0x3f7f0001;
    }

    static int getAnimKey() {
        return 0x3f7f0002;
    }
}
