/*
 * Lookup table for switching on SaveForFutureUseOption, numbered the reverse way from
 * SaveOptionMapping: AlongsideSaveForFutureUse is case 1 and InsteadOfSaveForFutureUse is case 2.
 */
package app.focus;

public abstract class SaveOptionMappingAlt {
    public static final int[] $SwitchMap$app$focus$SaveForFutureUseOption;

    // Maps each constant's ordinal to its case index.
    static {
        int[] is = new int[SaveForFutureUseOption.values().length];
        // If the constant is absent at run time, the error is swallowed and the slot stays 0.
        try {
            is[SaveForFutureUseOption.AlongsideSaveForFutureUse.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SaveForFutureUseOption.InsteadOfSaveForFutureUse.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$focus$SaveForFutureUseOption = is;
    }
}
