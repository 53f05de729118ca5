/*
 * Lookup table for switching on SaveForFutureUseOption. It uses the same numbering as
 * SaveOptionMapping, with InsteadOfSaveForFutureUse as case 1 and AlongsideSaveForFutureUse as
 * case 2.
 */
package app.focus;

public abstract class SaveOptionMappingSecond {
    public static final int[] $SwitchMap$app$focus$SaveForFutureUseOption;

    // Maps each constant's ordinal to its case index.
    static {
        int[] is = new int[SaveForFutureUseOption.values().length];
        // A missing constant leaves its slot at 0 instead of failing class initialisation.
        try {
            is[SaveForFutureUseOption.InsteadOfSaveForFutureUse.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SaveForFutureUseOption.AlongsideSaveForFutureUse.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$focus$SaveForFutureUseOption = is;
    }
}
