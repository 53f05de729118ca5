/*
 * Update listener that copies each animated float into a Shortcut and redraws it. The default mode
 * drives radius, while modes 0 and 1 drive revealRadius, and mode 1 also scales the halo alpha
 * with reveal progress.
 */
package app.zen.ui;

import android.animation.ValueAnimator;

import com.samsung.sree.lockscreen.presentation.base.Shortcut;

public final class ShortcutUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final Shortcut shortcut;

    public ShortcutUpdateListener(Shortcut shortcut, int mode) {
        this.mode = mode;
        this.shortcut = shortcut;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            default: {
                int defaultValue = Shortcut.defaultValue;
                // The animated value must be a Float; any other type throws ClassCastException on
                // this cast.
                shortcut.radius = (float) valueAnimator.getAnimatedValue();
                shortcut.invalidate();
                break;
            }

            case 1: {
                int defaultValue = Shortcut.defaultValue;
                shortcut.revealRadius = (float) valueAnimator.getAnimatedValue();
                float progress = shortcut.revealRadius / shortcut.revealMaxRadius;
                // Alpha grows linearly up to 89: a revealRadius of 30 against a revealMaxRadius of
                // 60 gives 0.5 × 89 = 44.5, which truncates to 44.
                shortcut.haloPaint.setAlpha((int) (progress * 89.0F));
                shortcut.invalidate();
                break;
            }

            case 0: {
                int defaultValue = Shortcut.defaultValue;
                shortcut.revealRadius = (float) valueAnimator.getAnimatedValue();
                shortcut.invalidate();
                break;
            }
        }

    }
}
