package ui.scrollbars;

import ro.o1_2;

/**
 * Switch lookup for o1_2; cases are 1 to 3 and unlisted constants stay 0.
 */
public abstract class ScrollbarVisibilityOrdinals {
    public static final int[] $SwitchMap$ro$o1_2;

    // Maps enum ordinals to switch case indices
    static {
        int[] ordinals = new int[o1_2.values().length];
        // Guarded, so a constant missing at run time leaves its slot 0.
        try {
            ordinals[o1_2.Automatic.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[o1_2.Never.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[o1_2.Full.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ro$o1_2 = ordinals;
    }
}
