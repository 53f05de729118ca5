/*
 * Confirms a Stripe PaymentIntent with a payment method that is already chosen. It reports the
 * resulting status through the view model's message call. It then passes the same confirmation
 * parameters to a PaymentLauncher whenever the intent is neither succeeded nor canceled.
 */
package app.donations.ui

import androidx.compose.runtime.MutableState
import app.payment5.DonationCheckoutViewModel
import com.stripe.android.confirmPaymentIntent
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.payments.paymentlauncher.PaymentLauncher

suspend fun ConfirmPaymentMethod(
    paymentMethodId: String,
    clientSecretState: MutableState<String?>,
    viewModel: DonationCheckoutViewModel,
    onResult: PaymentLauncher
) {
    // The state must already hold the client secret, and this cast runs before the try block, so
    // its failure is not caught below.
    val clientSecret = clientSecretState.value as String
    val confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, clientSecret)
        .withShouldUseStripeSdk(true)

    try {
        val paymentIntent = viewModel.stripe.confirmPaymentIntent(confirmParams, null)
        val status = paymentIntent.status
        viewModel.showMessage("PAYMENT_METHOD_STATUS ${status?.name}")

        // A null status also passes this check; for example RequiresAction goes to the launcher's
        // confirm, while Succeeded only posts the message.
        if (status != StripeIntent.Status.Succeeded && status != StripeIntent.Status.Canceled) {
            onResult.confirm(confirmParams)
        }
    } catch (e: Exception) {
        viewModel.showMessage("PAYMENT_METHOD_FAILED, ${e.message}")
    }
}
