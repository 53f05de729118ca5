package app.donations.ui

import androidx.compose.runtime.MutableState
import app.payment5.DonationViewModel2
import com.stripe.android.model.StripeIntent
import dk.t0_2
import hn.s5_2
import hn.t
import app.payment.flow.f

suspend fun ConfirmPaymentMethod(
    paymentMethodId: String,
    clientSecretState: MutableState<String?>,
    viewModel: DonationViewModel2,
    onResult: f
) {
    // Throws before the try if clientSecretState is null, so a secret must be set first.
    val clientSecret = clientSecretState.value as String
    val confirmParams = t(
        null, paymentMethodId, null, null, clientSecret, null, null, true, null, null,
        null, null, null, null, null, null, null, null, null
    )

    try {
        val paymentIntent = t0_2.a(viewModel.stripe, confirmParams, null) as s5_2
        val status = paymentIntent.r_2
        viewModel.showMessage("PAYMENT_METHOD_STATUS ${status?.name}")

        // onResult runs for every other status, including a null one.
        if (status != StripeIntent.Status.Succeeded && status != StripeIntent.Status.Canceled) {
            onResult.a(confirmParams)
        }
    } catch (e: Exception) {
        viewModel.showMessage("PAYMENT_METHOD_FAILED, ${e.message}")
    }
}
