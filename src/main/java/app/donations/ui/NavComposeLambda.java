/*
 * Restart lambda for SetPaymentMethodScreen: the constructor captures the screen's arguments, and
 * invoke replays them in the same order with the current composer.
 */
package app.donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import app.payment5.DonationCheckoutViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavComposeLambda implements Function2 {
    public final int changedBits;
    public final int count;
    public final DonationCheckoutViewModel donationStore;
    public final long id;
    public final Function0 onClick;
    public final NavController navController;
    public final String hint;
    public final String subtitle;
    public final String text;
    public final String title;

    public NavComposeLambda(NavController navController, int count, long id, String title, String subtitle, String text, String hint, Function0 onClick, DonationCheckoutViewModel donationStore, int changedBits) {
        this.navController = navController;
        this.count = count;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.text = text;
        this.hint = hint;
        this.onClick = onClick;
        this.donationStore = donationStore;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        Composer currentComposer = (Composer) composer;
        ((Integer) changed).getClass();
        // The incoming changed value is only null-checked. changedBits with bit 0 set is updated
        // and passed last, e.g. 8 becomes 9 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // The argument order must match the screen's signature: navController, count, id, title,
        // subtitle, text, hint, onClick, then the view model.
        PaymentScreensKt.SetPaymentMethodScreen(this.navController, this.count, this.id, this.title, this.subtitle, this.text, this.hint, this.onClick, this.donationStore, currentComposer, updateChangedFlags);
        return unit;
    }
}
