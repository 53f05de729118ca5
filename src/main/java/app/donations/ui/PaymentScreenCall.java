/*
 * Captures every argument of a Preconditions2.PaymentContent call: goal number, amount, currency,
 * email, reward state, checkout info and view model. It re-runs that call with the same values
 * each time the Compose runtime invokes it, for example when its recompose scope is invalidated.
 */
package app.donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.checkout.Preconditions2;
import kotlin.jvm.functions.Function2;
import app.model.Reward;
import app.payment5.RewardViewModel;

import com.samsung.sree.donations.domain.model.CheckoutInfo;

public final class PaymentScreenCall implements Function2 {
    public final String $currency;
    public final CheckoutInfo $lastCheckoutInfo;
    public final int $$changed;
    public final Reward $paymentState;
    public final RewardViewModel $rewardViewModel;
    public final long $donationAmount;
    public final int $goalNumber;
    public final String $userEmail;

    public PaymentScreenCall(int goalNumber, long donationAmount, String currency, String userEmail, Reward state, CheckoutInfo checkoutInfo, RewardViewModel viewModel, int $changed) {
        this.$goalNumber = goalNumber;
        this.$donationAmount = donationAmount;
        this.$currency = currency;
        this.$userEmail = userEmail;
        this.$paymentState = state;
        this.$lastCheckoutInfo = checkoutInfo;
        this.$rewardViewModel = viewModel;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Adds the lowest bit to force the replayed call, then lets the runtime adjust the stored
        // mask.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Preconditions2.PaymentContent(this.$goalNumber, this.$donationAmount, this.$currency, this.$userEmail, this.$paymentState, this.$lastCheckoutInfo, this.$rewardViewModel, composer, $changed);
        return kotlin.Unit.INSTANCE;
    }
}
