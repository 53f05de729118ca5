package app.draririx

import app.donations.ui.DonationFlowParams

/**
 * Callbacks registered for a payment element. Only the external payment method
 * confirm handler is held; every other callback is null.
 */
data class PaymentElementCallbacks(
    val externalPaymentMethodConfirmHandler: DonationFlowParams?,
) {
    override fun hashCode(): Int {
        // A null handler hashes to 0. Equal handlers give equal hashes, matching equals on the one
        // field.
        return (externalPaymentMethodConfirmHandler?.hashCode() ?: 0) * 28629151
    }

    override fun toString(): String {
        // The other callbacks are always printed as null, since this class holds none of them.
        return "PaymentElementCallbacks(createIntentCallback=null, createIntentWithConfirmationTokenCallback=null, confirmCustomPaymentMethodCallback=null, externalPaymentMethodConfirmHandler=" +
            externalPaymentMethodConfirmHandler +
            ", analyticEventCallback=null, rowSelectionCallback=null, shopPayHandlers=null, preparePaymentMethodHandler=null, createCardPresentSetupIntentCallback=null)"
    }
}
