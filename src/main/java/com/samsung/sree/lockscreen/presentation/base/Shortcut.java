/*
 * Circular touch button that draws its image between two circles centred in the view: a
 * translucent halo of radius revealRadius below it and a solid reveal circle of radius radius
 * above it. Pressing animates radius toward pressRadius and the halo toward revealMaxRadius.
 * Dragging outward sets radius to the finger's distance from the centre. On release, both shrink
 * back, or radius grows to the root view height once it has reached revealMaxRadius. The size
 * thresholds come from the view width in onDraw, and squeeze state is forwarded to an optional
 * AlphaToggle.
 */
package com.samsung.sree.lockscreen.presentation.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import app.zen.ui.AlphaToggle;
import app.zen.ui.ShortcutAnimatorListener;
import app.zen.ui.ShortcutUpdateListener;

public class Shortcut extends AppCompatImageView {

    public static final int defaultValue = 0;
    /**
     * pressRadius, startRadius and revealMaxRadius are 0.71, 0.25 and 4.5 times the width, and
     * rootHeight is the root view height. All are refreshed in onDraw; for example, a 100px-wide
     * view gives 71, 25 and 450.
     */
    public float pressRadius;
    public float startRadius;
    public float rootHeight;
    public float revealMaxRadius;
    /**
     * radius sizes the reveal circle drawn over the image, and revealRadius the halo drawn under
     * it.
     */
    public float radius;
    public float revealRadius;

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so the circle edges are smoothed.
     */
    public final Paint haloPaint = new Paint(1);
    public final Paint revealPaint;

    /**
     * Each animator is cancelled before it is replaced, so this class runs at most one radius and
     * one reveal animation at a time.
     */
    public ValueAnimator radiusAnimator;
    public ValueAnimator revealAnimator;

    public AlphaToggle squeezeListener;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    public boolean squeezed;

    /**
     * A single listener shared by every radius animator, instead of a new one per gesture.
     */
    public final ShortcutUpdateListener radiusUpdateListener = new ShortcutUpdateListener(this, 2);

    public Shortcut(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // -1 is opaque white; alpha 89 of 255 leaves the halo about 35% opaque.
        this.haloPaint.setColor(-1);
        this.haloPaint.setAlpha(89);
        (this.revealPaint = new Paint(1)).setColor(-1);
        // Draws the image at alpha 170 of 255, about two thirds opacity.
        this.setImageAlpha(170);
    }

    /**
     * Records the pressed state and forwards it to the listener when one is set; with no listener,
     * only the field changes.
     */
    private void setSqueeze(boolean val) {
        this.squeezed = val;
        AlphaToggle alphaToggle = this.squeezeListener;
        if (alphaToggle != null) {
            alphaToggle.setFaded(val);
        }

    }

    /**
     * Shrinks the halo from its current size to 0 over 200 ms. Any running reveal animation is
     * cancelled first so that two animators do not both drive revealRadius.
     */
    public final void collapseReveal() {
        ValueAnimator animator = this.revealAnimator;
        if (animator != null) {
            animator.cancel();
        }

        this.revealAnimator = ValueAnimator.ofFloat(this.revealRadius, 0.0f);
        this.revealAnimator.setDuration(200);
        this.revealAnimator.addUpdateListener(new ShortcutUpdateListener(this, 1));
        this.revealAnimator.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Recomputed on every draw so the thresholds follow size changes; until the first draw
        // they keep the float default of 0.
        this.pressRadius = (float) this.getWidth() * 0.71f;
        this.startRadius = (float) this.getWidth() * 0.25f;
        this.rootHeight = (float) this.getRootView().getHeight();
        this.revealMaxRadius = (float) this.getWidth() * 4.5f;
        // Integer halving: a 101px width puts the centre at x=50.
        int w = this.getWidth() / 2;
        int h = this.getHeight() / 2;
        // Drawing order is halo, then image, then reveal circle, so the reveal circle covers the
        // image and the halo sits beneath it.
        canvas.drawCircle((float) w, (float) h, this.revealRadius, this.haloPaint);
        super.onDraw(canvas);
        canvas.drawCircle((float) w, (float) h, this.radius, this.revealPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // ACTION_DOWN: enters the squeezed state, grows radius from its current value to
            // pressRadius over 200 ms, and grows the halo to revealMaxRadius over 400 ms.
            case 0:
                this.setSqueeze(true);
                ValueAnimator animator = this.radiusAnimator;
                if (animator != null) {
                    animator.cancel();
                }

                this.radiusAnimator = ValueAnimator.ofFloat(new float[]{this.radius, this.pressRadius});
                this.radiusAnimator.setDuration(200);
                this.radiusAnimator.addUpdateListener(this.radiusUpdateListener);
                this.radiusAnimator.start();
                animator = this.revealAnimator;
                if (animator != null) {
                    animator.cancel();
                }

                this.revealAnimator = ValueAnimator.ofFloat(new float[]{this.revealRadius, this.revealMaxRadius});
                this.revealAnimator.setDuration(400);
                this.revealAnimator.addUpdateListener(new ShortcutUpdateListener(this, 0));
                this.revealAnimator.addListener(new ShortcutAnimatorListener(this, 1));
                this.revealAnimator.start();
                break;
            // ACTION_UP and ACTION_CANCEL are handled the same way.
            case 1:
            case 3:
                this.setSqueeze(false);
                // Below revealMaxRadius the release shrinks everything: radius animates from
                // startRadius, not from its current value, down to 0. With a 100px width, for
                // example, a radius of 300 is below 450 and takes this branch.
                if (this.radius < this.revealMaxRadius) {
                    ValueAnimator shrinkAnimator = this.radiusAnimator;
                    if (shrinkAnimator != null) {
                        shrinkAnimator.cancel();
                    }

                    this.radiusAnimator = ValueAnimator.ofFloat(new float[]{this.startRadius, 0.0f});
                    this.radiusAnimator.setDuration(200);
                    this.radiusAnimator.addUpdateListener(this.radiusUpdateListener);
                    this.radiusAnimator.start();
                    // While the 400 ms grow animation is still running, collapseReveal is not
                    // called here.
                    if (!this.revealAnimator.isStarted()) {
                        this.collapseReveal();
                    }
                } else {
                    // At or past revealMaxRadius, radius grows to the root view height over 200 ms
                    // with an end listener attached, and the halo animation is cancelled.
                    ValueAnimator expandAnimator = this.radiusAnimator;
                    if (expandAnimator != null) {
                        expandAnimator.cancel();
                    }

                    this.radiusAnimator = ValueAnimator.ofFloat(new float[]{this.radius, this.rootHeight});
                    this.radiusAnimator.setDuration(200);
                    this.radiusAnimator.addUpdateListener(this.radiusUpdateListener);
                    this.radiusAnimator.addListener(new ShortcutAnimatorListener(this, 0));
                    this.radiusAnimator.start();
                    expandAnimator = this.revealAnimator;
                    if (expandAnimator != null) {
                        expandAnimator.cancel();
                    }
                }
                break;
            // ACTION_MOVE: measures the finger's distance from the view centre. For example,
            // centre (50,50) and touch (110,130) give dx=60, dy=80 and distance 100.
            case 2:
                float centerX = this.getWidth() / 2.0f;
                float centerY = this.getHeight() / 2.0f;
                float x = event.getX();
                float dy = event.getY() - centerY;
                float dx = x - centerX;
                float distance = (float) Math.sqrt((double) (dx * dx + dy * dy));
                if (!this.radiusAnimator.isStarted() && this.radius < this.pressRadius) {
                    this.radiusAnimator.cancel();
                }

                // Dragging sets radius directly only while no radius animation runs and the finger
                // is beyond pressRadius. With pressRadius 71, a distance of 100 sets radius to
                // 100, while a distance of 60 leaves it unchanged.
                if (!this.radiusAnimator.isStarted() && distance > this.pressRadius) {
                    this.radius = distance;
                    this.invalidate();
                }
        }

        // Returning true consumes every event, so the view keeps receiving the rest of the gesture
        // after ACTION_DOWN.
        return true;
    }

    /**
     * Changes only the reveal circle colour, not the halo's; invalidate redraws the view with the
     * new colour.
     */
    public void setRevealColor(@ColorInt int revealColor) {
        this.revealPaint.setColor(revealColor);
        this.invalidate();
    }

    /**
     * May be null; setSqueeze then only updates the squeezed field.
     */
    public void setSqueezeListener(AlphaToggle listener) {
        this.squeezeListener = listener;
    }

}
