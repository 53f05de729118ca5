/*
 * Holds two lookup tables for switch statements. One maps InputStep ordinals to cases 1 to 3 in
 * the order InputtingPrimaryField, VerifyingEmail, InputtingRemainingFields. The other maps
 * SaveForFutureUseOption ordinals, with AlongsideSaveForFutureUse as 1 and
 * InsteadOfSaveForFutureUse as 2.
 */
package app.focus;

import app.signup.InputStep;

public abstract class SignUpFormSwitchMap {
    public static final int[] $SwitchMap$app$signup$InputStep;
    public static final int[] $SwitchMap$app$focus$SaveForFutureUseOption;

    // Maps each constant's ordinal to its case index.
    static {
        int[] is = new int[InputStep.values().length];
        // A NoSuchFieldError leaves that slot at 0, a value that no case number here uses.
        try {
            is[InputStep.InputtingPrimaryField.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputStep.VerifyingEmail.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputStep.InputtingRemainingFields.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$signup$InputStep = is;
        // This second table is sized from SaveForFutureUseOption and fills its slots independently
        // of the InputStep table.
        int[] is1 = new int[SaveForFutureUseOption.values().length];
        try {
            is1[SaveForFutureUseOption.AlongsideSaveForFutureUse.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[SaveForFutureUseOption.InsteadOfSaveForFutureUse.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$focus$SaveForFutureUseOption = is1;
    }
}
