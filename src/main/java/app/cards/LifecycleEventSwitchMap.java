/*
 * Gives Lifecycle.Event constants case numbers: ON_STOP is 1, ON_START is 2 and every other event
 * is 0. Each lookup is guarded, so a missing constant only leaves its slot at 0.
 */
package app.cards;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup table for switching on Lifecycle.Event.
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
