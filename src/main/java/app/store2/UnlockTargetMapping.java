/*
 * Lookup table for switching on UnlockTarget. Indexing by ordinal gives case 1 for ALL, 2 for
 * WALLPAPER, 3 for WATCHFACE and 4 for UNDEFINED.
 */
package app.store2;

import app.store.model.UnlockTarget;

public abstract class UnlockTargetMapping {
    public static final int[] $SwitchMap$ui$UnlockTarget;

    // Maps each constant's ordinal to its case index.
    static {
        int[] is = new int[UnlockTarget.values().length];
        // If a constant is absent at run time, its slot stays 0 and the remaining entries are
        // still filled.
        try {
            is[UnlockTarget.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnlockTarget.WALLPAPER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnlockTarget.WATCHFACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnlockTarget.UNDEFINED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ui$UnlockTarget = is;
    }
}
