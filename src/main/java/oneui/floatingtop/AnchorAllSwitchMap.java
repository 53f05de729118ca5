/*
 * Maps each AnchorPosition ordinal to a case number from 1 to 3. Each slot is set in its own try,
 * so a constant missing at run time raises NoSuchFieldError that leaves that slot 0 instead of
 * failing the class load.
 */
package oneui.floatingtop;

public abstract class AnchorAllSwitchMap {
    public static final int[] $SwitchMap$oneui$floatingtop$AnchorPosition;

    static {
        // Sized from values(), so the array matches the enum's constant count at run time; unset
        // slots stay 0.
        int[] ordinals = new int[AnchorPosition.values().length];
        try {
            ordinals[AnchorPosition.START_FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[AnchorPosition.START_SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinals[AnchorPosition.END_FIRST.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$oneui$floatingtop$AnchorPosition = ordinals;
    }
}
