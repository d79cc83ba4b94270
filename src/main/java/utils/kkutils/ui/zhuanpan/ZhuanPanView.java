package utils.kkutils.ui.zhuanpan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Prize wheel: a wheel that turns (its picture, or plain sectors without one) and a fixed button
 * in the middle that takes the clicks. {@link #animToAngle} spins the wheel several turns and
 * stops it turned clockwise by the given angle, the pointer being at the top.
 */
public class ZhuanPanView extends FrameLayout {

    /** Full turns before stopping. */
    public static final int TURNS = 6;
    public static final long DURATION = 4000;

    public boolean isAnimating;
    /** Number of sectors drawn when the wheel has no picture. */
    protected int sectorCount = 8;
    protected WheelView wheel;
    protected ImageView btn_zhuanpan;
    protected float currentAngle;
    protected ValueAnimator animator;

    public ZhuanPanView(Context context) {
        super(context);
        init();
    }

    public ZhuanPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZhuanPanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        wheel = new WheelView(getContext());
        addView(wheel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        btn_zhuanpan = new ImageView(getContext());
        btn_zhuanpan.setAdjustViewBounds(true);
        addView(btn_zhuanpan, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * @param wheelResId  picture of the wheel (0: plain sectors)
     * @param buttonResId picture of the centre button
     */
    public void setResId(int wheelResId, int buttonResId) {
        wheel.wheelDrawable = wheelResId == 0 ? null : getContext().getResources().getDrawable(wheelResId);
        wheel.invalidate();
        if (buttonResId != 0) {
            btn_zhuanpan.setImageResource(buttonResId);
        } else {
            btn_zhuanpan.setImageDrawable(null);
        }
    }

    /**
     * Clicks go to the centre button.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        btn_zhuanpan.setOnClickListener(l);
    }

    @Override
    public boolean performClick() {
        return btn_zhuanpan.performClick();
    }

    /**
     * Angle the wheel is turned by now (0-360).
     */
    public float getCurrentAngle() {
        return currentAngle;
    }

    /**
     * Spins TURNS turns and stops turned clockwise by endAngle. The listener hears the start and the
     * end; a call while spinning is ignored.
     */
    public void animToAngle(float endAngle, final Animation.AnimationListener listener) {
        if (isAnimating) return;
        isAnimating = true;
        final float from = currentAngle;
        float target = ((endAngle % 360) + 360) % 360;
        final float to = 360f * TURNS + target;
        final RotateAnimation info = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        info.setDuration(DURATION);
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wheel.setRotation((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            boolean ended;

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) listener.onAnimationStart(info);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (ended) return;
                ended = true;
                currentAngle = to % 360;
                wheel.setRotation(currentAngle);
                isAnimating = false;
                if (listener != null) listener.onAnimationEnd(info);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    /**
     * Draws the wheel (its picture, or the sectors) in the largest centred square; subclasses
     * draw on top of it in {@link #onDrawWheel}.
     */
    protected void onDrawWheel(Canvas canvas, RectF square) {
    }

    protected void onLayoutWheel(WheelView wheel, RectF square) {
    }

    /**
     * The turning part. It may hold child views (they turn with it).
     */
    public class WheelView extends FrameLayout {
        Drawable wheelDrawable;
        final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final RectF square = new RectF();

        public WheelView(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        RectF square() {
            int w = getWidth(), h = getHeight();
            float size = Math.min(w, h);
            square.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
            return square;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            onLayoutWheel(this, square());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            RectF sq = square();
            if (sq.width() <= 0) return;
            if (wheelDrawable != null) {
                wheelDrawable.setBounds((int) sq.left, (int) sq.top, (int) sq.right, (int) sq.bottom);
                wheelDrawable.draw(canvas);
            } else if (sectorCount > 0) {
                float sweep = 360f / sectorCount;
                for (int i = 0; i < sectorCount; i++) {
                    sectorPaint.setColor(i % 2 == 0 ? Color.parseColor("#FFE7A6") : Color.parseColor("#FF8A65"));
                    // Sector i is centred on the angle i * sweep, counted anticlockwise from the top.
                    canvas.drawArc(sq, -90 - i * sweep - sweep / 2, sweep, true, sectorPaint);
                }
            }
            onDrawWheel(canvas, sq);
        }
    }
}
