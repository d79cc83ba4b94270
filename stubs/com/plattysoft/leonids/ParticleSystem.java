// Stand-in for the Leonids particle library (com.plattysoft.leonids.ParticleSystem), which no registry serves.
// A small emitter written from the app's calls (ixratra/youxi/YouXiFragment): it draws the given drawable as
// particles in an overlay over the activity's content view and moves them with the speeds, acceleration,
// rotation and fade-out the setters give. The overlay is removed when the last particle has lived out.
// Units, chosen to fit the values the callers pass: component speeds in dp per ms (callers: 0.05 to 0.5),
// speed modules in dp per second (callers: 10 to 200), acceleration in dp per ms squared, angles in degrees
// (0 = right, 90 = down), rotation speed in degrees per second, times in ms.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final ViewGroup parentView;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final float dp;
    private final Random random = new Random();

    private float minSpeedX, maxSpeedX, minSpeedY, maxSpeedY;
    private boolean speedByModule;
    private float minSpeed, maxSpeed;
    private int minAngle, maxAngle;
    private float accelerationX, accelerationY;
    private float rotationSpeed;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();

    public ParticleSystem(Activity a, int maxParticles, int drawableResId, long timeToLive) {
        this.parentView = (ViewGroup) a.findViewById(android.R.id.content);
        this.maxParticles = maxParticles;
        this.drawable = a.getResources().getDrawable(drawableResId, a.getTheme());
        this.timeToLive = timeToLive;
        this.dp = a.getResources().getDisplayMetrics().density;
    }

    public ParticleSystem setAcceleration(float value, int angle) {
        double rad = Math.toRadians(angle);
        accelerationX = (float) (value * Math.cos(rad));
        accelerationY = (float) (value * Math.sin(rad));
        return this;
    }

    public ParticleSystem setSpeedByComponentsRange(float minX, float maxX, float minY, float maxY) {
        speedByModule = false;
        minSpeedX = minX;
        maxSpeedX = maxX;
        minSpeedY = minY;
        maxSpeedY = maxY;
        return this;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float min, float max, int minAngle, int maxAngle) {
        speedByModule = true;
        minSpeed = min;
        maxSpeed = max;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public ParticleSystem setFadeOut(long millis, Interpolator interpolator) {
        fadeOutMillis = millis;
        fadeOutInterpolator = interpolator;
        return this;
    }

    public ParticleSystem setFadeOut(long millis) {
        return setFadeOut(millis, new LinearInterpolator());
    }

    /**
     * Emits from the edge of the emitter that gravity names (for Gravity.BOTTOM: anywhere along its bottom edge).
     */
    public void emitWithGravity(View emitter, int gravity, int particlesPerSecond, int emittingTime) {
        start(emitter, gravity, particlesPerSecond, emittingTime, 0);
    }

    /**
     * Emits from the emitter's centre for emittingTime ms.
     */
    public void emit(View emitter, int particlesPerSecond, int emittingTime) {
        start(emitter, Gravity.CENTER, particlesPerSecond, emittingTime, 0);
    }

    /**
     * Emits numParticles at once from the emitter's centre.
     */
    public void oneShot(View emitter, int numParticles) {
        start(emitter, Gravity.CENTER, 0, 0, numParticles);
    }

    private void start(View emitter, int gravity, final int particlesPerSecond, final int emittingTime, final int burst) {
        int[] parentLocation = new int[2];
        int[] emitterLocation = new int[2];
        parentView.getLocationInWindow(parentLocation);
        emitter.getLocationInWindow(emitterLocation);
        int left = emitterLocation[0] - parentLocation[0];
        int top = emitterLocation[1] - parentLocation[1];
        int right = left + emitter.getWidth();
        int bottom = top + emitter.getHeight();

        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        final float minX = horizontal == Gravity.RIGHT ? right : horizontal == Gravity.CENTER_HORIZONTAL ? (left + right) / 2f : left;
        final float maxX = horizontal == Gravity.LEFT ? left : horizontal == Gravity.CENTER_HORIZONTAL ? (left + right) / 2f : right;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        final float minY = vertical == Gravity.BOTTOM ? bottom : vertical == Gravity.CENTER_VERTICAL ? (top + bottom) / 2f : top;
        final float maxY = vertical == Gravity.TOP ? top : vertical == Gravity.CENTER_VERTICAL ? (top + bottom) / 2f : bottom;

        final ParticleView view = new ParticleView(parentView.getContext());
        parentView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(emittingTime + timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int emitted = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long now = animation.getCurrentPlayTime();
                long due = burst > 0 ? burst : Math.min(now, emittingTime) * particlesPerSecond / 1000;
                while (emitted < due) {
                    long birth = burst > 0 ? 0 : emitted * 1000L / particlesPerSecond;
                    emitted++;
                    if (view.particles.size() < maxParticles) {
                        view.particles.add(newParticle(birth, minX + random.nextFloat() * (maxX - minX), minY + random.nextFloat() * (maxY - minY)));
                    }
                }
                view.update(now);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parentView.removeView(view);
            }
        });
        animator.start();
    }

    private Particle newParticle(long birth, float x, float y) {
        Particle p = new Particle();
        p.birth = birth;
        p.x0 = x;
        p.y0 = y;
        if (speedByModule) {
            // The module is divided by 1000, so it is taken as dp per second; Leonids takes speed
            // modules in dp per ms, so the same caller values move particles a thousand times
            // slower here than with the library.
            float speed = (minSpeed + random.nextFloat() * (maxSpeed - minSpeed)) / 1000f;
            double angle = Math.toRadians(minAngle + random.nextFloat() * (maxAngle - minAngle));
            p.vx = (float) (speed * Math.cos(angle)) * dp;
            p.vy = (float) (speed * Math.sin(angle)) * dp;
        } else {
            p.vx = (minSpeedX + random.nextFloat() * (maxSpeedX - minSpeedX)) * dp;
            p.vy = (minSpeedY + random.nextFloat() * (maxSpeedY - minSpeedY)) * dp;
        }
        return p;
    }

    private static class Particle {
        long birth;
        float x0, y0, vx, vy;
        float x, y, rotation, alpha = 1f;
    }

    private class ParticleView extends View {
        final List<Particle> particles = new ArrayList<>();

        ParticleView(Context context) {
            super(context);
        }

        void update(long now) {
            Iterator<Particle> it = particles.iterator();
            while (it.hasNext()) {
                Particle p = it.next();
                long age = now - p.birth;
                if (age > timeToLive) {
                    it.remove();
                    continue;
                }
                p.x = p.x0 + p.vx * age + accelerationX * dp * age * age / 2f;
                p.y = p.y0 + p.vy * age + accelerationY * dp * age * age / 2f;
                p.rotation = rotationSpeed * age / 1000f;
                long fadeStart = timeToLive - fadeOutMillis;
                p.alpha = fadeOutMillis > 0 && age > fadeStart
                        ? 1f - fadeOutInterpolator.getInterpolation((age - fadeStart) / (float) fadeOutMillis) : 1f;
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int halfW = Math.max(drawable.getIntrinsicWidth(), 1) / 2;
            int halfH = Math.max(drawable.getIntrinsicHeight(), 1) / 2;
            for (Particle p : particles) {
                canvas.save();
                canvas.translate(p.x, p.y);
                canvas.rotate(p.rotation);
                drawable.setBounds(-halfW, -halfH, halfW, halfH);
                drawable.setAlpha((int) (255 * Math.max(0f, Math.min(1f, p.alpha))));
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
