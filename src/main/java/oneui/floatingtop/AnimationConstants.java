/*
 * Control points (0,0) and (1,1) make the curve a straight line, which gives linear timing.
 */
package oneui.floatingtop;

import android.view.animation.PathInterpolator;

public abstract class AnimationConstants {
    public static final PathInterpolator interpolator = new PathInterpolator(0.0f, 0.0f, 1.0f, 1.0f);
}
