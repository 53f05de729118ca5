/*
 * Function1 for a boolean change. It plays a long-press haptic, passes the same boolean to
 * onResult and returns Unit. Both kind branches do exactly the same steps.
 */
package app.donations.ui;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.jvm.functions.Function1;

public final class HapticOnChange implements Function1 {
    public final HapticFeedback haptics;
    public final Function1 onResult;
    public final int kind;

    public HapticOnChange(HapticFeedback hapticFeedback, Function1 onResult, int kind) {
        this.kind = kind;
        this.haptics = hapticFeedback;
        this.onResult = onResult;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object checkedObj) {
        switch (this.kind) {
            case 0:
                Object callback = this.onResult;
                HapticFeedback hapticFeedback = this.haptics;
                // The argument must be a non-null Boolean; anything else fails the cast or the
                // unboxing.
                boolean checked = ((Boolean) checkedObj).booleanValue();
                HapticFeedbackType.Companion companion = HapticFeedbackType.Companion;
                // The feedback runs first, so the haptic fires even if onResult then throws.
                hapticFeedback.performHapticFeedback_CdsT49E(companion.getLongPress_5zf0vsI());
                ((Function1) callback).invoke(Boolean.valueOf(checked));
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 lands here and repeats the steps of kind 0.
            default:
                Object resultCallback = this.onResult;
                HapticFeedback feedback = this.haptics;
                boolean isChecked = ((Boolean) checkedObj).booleanValue();
                HapticFeedbackType.Companion typeCompanion = HapticFeedbackType.Companion;
                feedback.performHapticFeedback_CdsT49E(typeCompanion.getLongPress_5zf0vsI());
                ((Function1) resultCallback).invoke(Boolean.valueOf(isChecked));
                return kotlin.Unit.INSTANCE;
        }
    }
}
