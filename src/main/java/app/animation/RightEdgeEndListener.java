/*
 * Forwards the end of a DynamicAnimation to AnimationController.handleAnimationEnd for the
 * controller given at construction.
 */
package app.animation;

import androidx.dynamicanimation.animation.DynamicAnimation;

import motion.AnimationController;

public final class RightEdgeEndListener implements DynamicAnimation.OnAnimationEndListener {
    public final AnimationController controller;
    
    public RightEdgeEndListener(AnimationController controller) {
        this.controller = controller;
    }
    
    /**
     * Canceled and finished animations are handled alike; the value and velocity arguments are
     * ignored.
     */
    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        AnimationController.handleAnimationEnd(controller);
    }
}
