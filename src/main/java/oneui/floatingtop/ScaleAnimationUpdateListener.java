/*
 * Drives a view's scale from a dynamic animation, setting X and Y to the same factor.
 */
package oneui.floatingtop;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class ScaleAnimationUpdateListener implements DynamicAnimation.OnAnimationUpdateListener {
    public final CheckoutError view;

    public ScaleAnimationUpdateListener(CheckoutError checkoutError) {
        this.view = checkoutError;
    }

    @Override // androidx.dynamicanimation.animation.DynamicAnimation$OnAnimationUpdateListener
    public final void onAnimationUpdate(
            DynamicAnimation dynamicAnimation, float value, float velocity) {
        CheckoutError checkoutError = this.view;
        // The animated value is in units of 1/10000, so 10000 gives 1.0 and 5000 gives 0.5.
        float scale = value / 10000.0f;
        checkoutError.setScaleX(scale);
        checkoutError.setScaleY(scale);
    }
}
