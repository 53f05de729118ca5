/*
 * Exposes one edge of a RectF as an animatable float for DynamicAnimation. getValue reads the
 * chosen edge scaled by 100. setValue writes value/100 back into the rect and passes the rect to
 * AnimationController.updateRect on the target controller.
 */
package app.animation;

import android.graphics.RectF;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import motion.AnimationController;

public final class RectProperty extends FloatPropertyCompat {
    /**
     * Selects the edge: 0 left, 1 top, 2 right, 3 bottom. The same number also picks the property
     * name passed to super.
     */
    public final int edge;
    public final AnimationController owner;
    public final AnimationController target;

    public RectProperty(
            AnimationController owner,
            AnimationController target,
            int edge) {
        super(edge == 1 ? "rectTop" : edge == 2 ? "rectRight" : edge == 3 ? "rectBottom" : "rectLeft");
        this.edge = edge;
        this.owner = owner;
        this.target = target;
    }

    /**
     * The parameter target is the RectF, not the controller field. Example: a rect with top 0.25
     * and edge 1 yields 25.0. Each owner.getClass() call throws NullPointerException if owner is
     * null.
     */
    @Override
    public final float getValue(Object target) {
        switch(edge) {
            case 0:
                float left = ((RectF)target).left;
                owner.getClass();
                return left * 100.0F;
            case 1:
                float top = ((RectF)target).top;
                owner.getClass();
                return top * 100.0F;
            case 2:
                float right = ((RectF)target).right;
                owner.getClass();
                return right * 100.0F;
            default:
                float bottom = ((RectF)target).bottom;
                owner.getClass();
                return bottom * 100.0F;
        }
    }

    /**
     * The edge is changed first, and only then is this.target, the controller, handed the updated
     * rect. Example: edge 2 with value 80 sets right to 0.8, so getValue returns 80 again up to
     * float rounding.
     */
    @Override
    public final void setValue(Object target, float value) {
        switch (edge) {
            case 0:
                owner.getClass();
                RectF r0 = (RectF) target;
                r0.left = value / 100.0F;
                AnimationController.updateRect(this.target, r0);
                break;
            case 1:
                owner.getClass();
                RectF r1 = (RectF) target;
                r1.top = value / 100.0F;
                AnimationController.updateRect(this.target, r1);
                break;
            case 2:
                owner.getClass();
                RectF r2 = (RectF) target;
                r2.right = value / 100.0F;
                AnimationController.updateRect(this.target, r2);
                break;
            default:
                owner.getClass();
                RectF r3 = (RectF) target;
                r3.bottom = value / 100.0F;
                AnimationController.updateRect(this.target, r3);
                break;
        }
    }
}
