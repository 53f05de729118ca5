/*
 * Built once, when the class loads: NEXT maps to 1, PREVIOUS to 2 and RANDOM to 3, and any slot
 * left unset stays 0.
 */
package app.widget;

// Maps CycleDirection ordinals to the case indices used by switch statements.
public abstract class CycleDirectionSwitchMap {
    public static final int[] $SwitchMap$app$widget$CycleDirection;

    static {
        int[] ordinals = new int[CycleDirection.values().length];
        // Each assignment has its own guard, so a constant missing at run time leaves only its own
        // slot at 0 and the class still initializes.
        try {
            ordinals[CycleDirection.NEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CycleDirection.PREVIOUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CycleDirection.RANDOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$widget$CycleDirection = ordinals;
    }
}
