/*
 * Builds a table indexed by Lifecycle.Event ordinal so a switch can map ON_PAUSE to 1 and
 * ON_RESUME to 2, leaving every other event at 0.
 */
package impact.video;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle events to indices for switch statements.
public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each entry sits in its own try, so a missing event leaves its slot at 0 instead of
        // failing class setup.
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
