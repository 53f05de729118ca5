/*
 * Applies a pending projection when a dynamic animation ends.
 */
package oneui.floatingtop;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class AnimationEndListener implements DynamicAnimation.OnAnimationEndListener {
    public final SkinStyle view;

    public AnimationEndListener(SkinStyle skinStyle) {
        this.view = skinStyle;
    }

    @Override // androidx.dynamicanimation.animation.DynamicAnimation$OnAnimationEndListener
    public final void onAnimationEnd(
            DynamicAnimation dynamicAnimation,
            boolean canceled,
            float value,
            float velocity) {
        SkinStyle skinStyle = this.view;
        // This runs on cancel as well as on normal end. The flag is cleared, so setProjected(true)
        // happens once per pending request.
        if (skinStyle.projectionPending) {
            skinStyle.getProjectionView$material_release().setProjected(true);
            skinStyle.projectionPending = false;
        }
    }
}
