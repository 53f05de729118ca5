/*
 * Maps three choices about saving a payment method onto Stripe's
 * ConfirmPaymentIntentParams.SetupFutureUsage values. RequestedReuse maps to OffSession,
 * RequestedNoReuse maps to Blank, and NoRequest maps to null, so callers of getSetupFutureUsage
 * must handle null.
 */
package payments;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.stripe.android.model.ConfirmPaymentIntentParams;

public enum SetupFutureUsage {
    RequestedReuse(ConfirmPaymentIntentParams.SetupFutureUsage.OffSession),
    RequestedNoReuse(ConfirmPaymentIntentParams.SetupFutureUsage.Blank),
    NoRequest(null);

    /**
     * Built once from values() when the enum loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final ConfirmPaymentIntentParams.SetupFutureUsage setupFutureUsage;

    SetupFutureUsage(ConfirmPaymentIntentParams.SetupFutureUsage futureUsage) {
        this.setupFutureUsage = futureUsage;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final ConfirmPaymentIntentParams.SetupFutureUsage getSetupFutureUsage() {
        return this.setupFutureUsage;
    }
}
