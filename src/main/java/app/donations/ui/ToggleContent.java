/*
 * Composable lambda that pairs an enabled flag with a Function1 content. It renders them through
 * DonationPriceScreen.SetMonthlyDonation for kind 0 or UpiPaymentScreenKt.SaveInfoForFuture for
 * any other kind.
 */
package app.donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;

public final class ToggleContent implements kotlin.jvm.functions.Function2 {
    public final Function1 content;
    public final int changedFlags;
    public final boolean enabled;
    public final int kind;

    public ToggleContent(boolean enabled, Function1 content, int changedFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                // Both branches ignore the second invoke argument and set the low bit of
                // changedFlags, so a stored 2 becomes 3 before updateChangedFlags.
                DonationPriceScreen.SetMonthlyDonation(this.enabled, this.content, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                UpiPaymentScreenKt.SaveInfoForFuture(this.enabled, this.content, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
