/*
 * Maps only START_FIRST to 1. START_SECOND and END_FIRST keep 0, so a switch using this table
 * falls to its default branch for them.
 */
package oneui.floatingtop;

public abstract class AnchorFirstSwitchMap {
    public static final int[] $SwitchMap$oneui$floatingtop$AnchorPosition;

    static {
        int[] ordinals = new int[AnchorPosition.values().length];
        try {
            ordinals[AnchorPosition.START_FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$oneui$floatingtop$AnchorPosition = ordinals;
    }
}
