/*
 * Compose restart lambda that calls a composable again with the captured enabled flag, selected
 * flag, change callback and changed flags. A non-zero mode calls ToggleItem and mode 0 calls
 * CardSubscriptionBenefits.
 */
package app.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;

import app.compose.ToggleItemKt;

public final class ComposableInvoker implements kotlin.jvm.functions.Function2 {

    public final int mode;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final Function1 onChange;
    public final int changedFlags;

    public ComposableInvoker(boolean isEnabled, boolean isSelected, Function1 onChange, int changedFlags, int i) {
        this.mode = i;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer_, Object int_) {
        if (this.mode != 0) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composer_;
            ((Integer) int_).intValue();

            // OR-ing in 1 sets the low bit of the captured changed flags before updateChangedFlags
            // adjusts them for the restarted call; for example, 6 becomes 7.
            int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ToggleItemKt.ToggleItem(isEnabled, isSelected, onChange, composer, updatedFlags);

            return kotlin.Unit.INSTANCE;
        }
        Composer composer_2 = (Composer) composer_;
        ((Integer) int_).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Receives the same arguments and flag handling as the ToggleItem branch, so the two
        // branches differ only in which composable they call.
        CardSubscriptionBenefitsKt.CardSubscriptionBenefits(isEnabled, isSelected, onChange, composer_2, flags);
        return kotlin.Unit.INSTANCE;
    }

}
