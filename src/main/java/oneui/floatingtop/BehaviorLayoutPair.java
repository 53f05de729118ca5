/*
 * Holds a FloatingTopBehavior together with a FloatingLayout; both references are set once in the
 * constructor.
 */
package oneui.floatingtop;

import com.google.android.material.oneui.floatingactioncontainer.FloatingTopLayout$FloatingTopBehavior;

public final class BehaviorLayoutPair {
    public final FloatingTopLayout$FloatingTopBehavior behavior;
    public final FloatingLayout layout;

    public BehaviorLayoutPair(
            FloatingTopLayout$FloatingTopBehavior floatingTopLayout$FloatingTopBehavior,
            FloatingLayout floatingLayout) {
        this.behavior = floatingTopLayout$FloatingTopBehavior;
        this.layout = floatingLayout;
    }
}
