/*
 * An image button that draws two circles around its icon and animates them as it is touched. A
 * press squeezes the icon and grows the translucent overlay circle. Dragging past minRadius pulls
 * the reveal circle out to the finger. A release either expands the reveal circle toward the root
 * view's height or winds the overlay back. Sizes are recomputed from the view's width on every
 * draw, and a SqueezeListener is told whenever the pressed state changes.
 */
package com.samsung.sree.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import te.AnimEndListener;
import te.AnimUpdater;
import te.SqueezeListener;

public class Shortcut extends AppCompatImageView {
    public static final int DEFAULT_VALUE = 0;
    public final AnimUpdater animUpdater;
    public final Paint overlayPaint;
    public final Paint revealPaint;
    /**
     * Drawn above the image with revealPaint.
     */
    public float radius;
    /**
     * Drawn behind the image with overlayPaint.
     */
    public float revealRadius;
    public boolean squeezed;
    public float minRadius;
    public float squeezeOffset;
    public float maxRadius;
    public float maxRevealRadius;
    public SqueezeListener squeezeListener;
    public ValueAnimator expandAnimator;
    public ValueAnimator revealAnimator;

    public Shortcut(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // A single update listener shared by every expandAnimator.
        this.animUpdater = new AnimUpdater(this, 2);
        this.overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.overlayPaint.setColor(-1);
        // White at alpha 89 of 255, about 35 % opaque.
        this.overlayPaint.setAlpha(89);
        this.revealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.revealPaint.setColor(-1);
        // The icon is drawn at alpha 170 of 255, two thirds opaque.
        this.setImageAlpha(170);
    }

    private void setSqueeze(boolean squeeze) {
        this.squeezed = squeeze;
        if (this.squeezeListener != null) {
            this.squeezeListener.onSqueezeChanged(squeeze);
        }
    }

    public final void animateReveal() {
        if (this.revealAnimator != null) {
            this.revealAnimator.cancel();
        }
        // Shrinks revealRadius from its current value to 0 over 200 ms, cancelling any running
        // reveal first.
        this.revealAnimator = ValueAnimator.ofFloat(this.revealRadius, 0.0F);
        this.revealAnimator.setDuration(200L);
        this.revealAnimator.addUpdateListener(new AnimUpdater(this, 1));
        this.revealAnimator.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Geometry follows the current size on each draw; e.g. a width of 100 px gives minRadius
        // 71, squeezeOffset 25 and maxRevealRadius 450, while maxRadius is the root view's height.
        // Touch handling reads these values, so they are zero until the first draw.
        this.minRadius = (this.getWidth() * 0.71F);
        this.squeezeOffset = (this.getWidth() * 0.25F);
        this.maxRadius = this.getRootView().getHeight();
        this.maxRevealRadius = (this.getWidth() * 4.5F);
        int centerX = this.getWidth() / 2;
        int centerY = this.getHeight() / 2;
        // The overlay circle goes under the icon and the reveal circle over it.
        canvas.drawCircle(centerX, centerY, this.revealRadius, this.overlayPaint);
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, this.radius, this.revealPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A cancel is handled like a release.
                this.setSqueeze(false);
                // A release before radius reaches maxRevealRadius animates from squeezeOffset back
                // to 0, and shrinks the overlay unless revealAnimator is still running.
                if (this.radius < this.maxRevealRadius) {
                    if (this.expandAnimator != null) {
                        this.expandAnimator.cancel();
                    }
                    this.expandAnimator = ValueAnimator.ofFloat(this.squeezeOffset, 0.0F);
                    this.expandAnimator.setDuration(200L);
                    this.expandAnimator.addUpdateListener(this.animUpdater);
                    this.expandAnimator.start();
                    // Relies on the ACTION_DOWN branch having created revealAnimator.
                    if (!this.revealAnimator.isStarted()) {
                        this.animateReveal();
                    }
                    break;
                }
                if (this.expandAnimator != null) {
                    this.expandAnimator.cancel();
                }
                // Once radius has reached maxRevealRadius, the release grows it to maxRadius over
                // 200 ms with an end listener attached, and stops the reveal animation.
                this.expandAnimator = ValueAnimator.ofFloat(this.radius, this.maxRadius);
                this.expandAnimator.setDuration(200L);
                this.expandAnimator.addUpdateListener(this.animUpdater);
                this.expandAnimator.addListener(new AnimEndListener(this, 0));
                this.expandAnimator.start();
                if (this.revealAnimator != null) {
                    this.revealAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // The press moves radius toward minRadius over 200 ms while the overlay grows to
                // maxRevealRadius over 400 ms.
                this.setSqueeze(true);
                if (this.expandAnimator != null) {
                    this.expandAnimator.cancel();
                }
                this.expandAnimator = ValueAnimator.ofFloat(this.radius, this.minRadius);
                this.expandAnimator.setDuration(200L);
                this.expandAnimator.addUpdateListener(this.animUpdater);
                this.expandAnimator.start();
                if (this.revealAnimator != null) {
                    this.revealAnimator.cancel();
                }
                this.revealAnimator = ValueAnimator.ofFloat(this.revealRadius, this.maxRevealRadius);
                this.revealAnimator.setDuration(400L);
                this.revealAnimator.addUpdateListener(new AnimUpdater(this, 0));
                this.revealAnimator.addListener(new AnimEndListener(this, 1));
                this.revealAnimator.start();
                break;
            case MotionEvent.ACTION_MOVE:
                float centerX = (float) this.getWidth() / 2.0F;
                float centerY = (float) this.getHeight() / 2.0F;
                float eventX = event.getX();
                float eventY = event.getY();

                float deltaX = eventX - centerX;
                float deltaY = eventY - centerY;
                // Distance from the touch to the centre; e.g. on a 100 px square, a touch at (120,
                // 130) is sqrt(70² + 80²) ≈ 106 px away.
                float newRadius = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

                if (!this.expandAnimator.isStarted() && this.radius < this.minRadius) {
                    this.expandAnimator.cancel();
                }
                // radius follows the finger only while no expand animation runs and the finger is
                // beyond minRadius; with minRadius 71, the 106 px touch above sets radius to 106.
                // This branch reads expandAnimator, so it assumes an earlier ACTION_DOWN.
                if (!this.expandAnimator.isStarted() && newRadius > this.minRadius) {
                    this.radius = newRadius;
                    invalidate();
                }
        }

        // Consumes every event, so the whole gesture keeps coming to this view.
        return true;
    }

    public void setRevealColor(@ColorInt int color) {
        this.revealPaint.setColor(color);
        this.invalidate();
    }

    public void setSqueezeListener(SqueezeListener listener) {
        this.squeezeListener = listener;
    }
}
