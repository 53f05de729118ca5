/*
 * Fills, once at class load, a table giving 1, 2 and 3 for the ordinals of Never, Full and
 * Automatic; other Modes, and any constant whose lookup raises NoSuchFieldError, keep 0.
 */
package app.content;

import ui.indicator.Mode;

public abstract class ModeSwitchMapHolder {
    // Maps each Mode ordinal to its switch case index.
    public static final int[] $SwitchMap$fq$Mode;

    static {
        int[] mapping = new int[Mode.values().length];
        try {
            mapping[Mode.Never.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Mode.Full.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Mode.Automatic.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$fq$Mode = mapping;
    }
}
