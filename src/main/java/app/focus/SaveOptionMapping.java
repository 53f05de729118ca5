/*
 * Lookup table for switching on SaveForFutureUseOption. Indexing by a constant's ordinal gives
 * case 1 for InsteadOfSaveForFutureUse and case 2 for AlongsideSaveForFutureUse.
 */
package app.focus;

public abstract class SaveOptionMapping {
    public static final int[] $SwitchMap$app$focus$SaveForFutureUseOption;

    // Maps each constant's ordinal to its case index.
    static {
        int[] is = new int[SaveForFutureUseOption.values().length];
        // A constant that is missing at run time is skipped, and its slot stays 0.
        try {
            is[SaveForFutureUseOption.InsteadOfSaveForFutureUse.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SaveForFutureUseOption.AlongsideSaveForFutureUse.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$focus$SaveForFutureUseOption = is;
    }
}
