/*
 * Reacts to the Samsung Pay status check and turns each outcome into a result for the Stripe
 * payment sheet's external payment method. Every status is first logged through
 * viewModel.messageSetter. Check failures, unsupported devices and not-ready reasons other than
 * setup or update send a failed result with the store error text. Setup or update problems and
 * unknown status codes send a canceled result. When the status is ready, the payment is prepared
 * in viewModel.applicationScope, and each value that samsungPayUseCase emits is passed to
 * samsungPayLauncher.
 */
package app.payment5

import android.os.Bundle
import app.fileshare.invoke
import app.store3.PaymentReadyCoroutine
import com.stripe.android.paymentsheet.ExternalPaymentMethodResult.Companion.canceled as PaymentDismissed
import com.stripe.android.paymentsheet.ExternalPaymentMethodResult.Companion.failed as PaymentError
import com.stripe.android.paymentsheet.ExternalPaymentMethodResultHandler.onExternalPaymentMethodResult
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.sree.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.Currency

class SamsungPayStatusListener(
    private val viewModel: DonationConfig, private val samsungPay: SamsungPay
) : StatusListener {
    /**
     * Any failure of the status check ends the sheet with a failed result; the code only goes into
     * the log string.
     */
    override fun onFail(code: Int, bundle: Bundle) {
        viewModel.messageSetter("SPAY_FAILED code: $code")
        onExternalPaymentMethodResult(viewModel.context, PaymentError(viewModel.context.getString(R.string.store_error_message)))
    }

    override fun onSuccess(code: Int, bundle: Bundle) {
        val viewModel = viewModel
        // The status code picks the branch. Each branch sends exactly one result to the sheet,
        // except the ready branch, which leaves the outcome to the launcher or to the error
        // handlers below.
        when (code) {
            // Samsung Pay is ready
            2 -> {
                viewModel.messageSetter("SPAY_READY")
                val ctx = viewModel.context
                // Runs in the application scope, so onSuccess returns before the payment
                // preparation finishes.
                viewModel.applicationScope.launch {
                    try {
                        // Currency.getInstance throws IllegalArgumentException for anything that
                        // is not an ISO 4217 code. For example, "usd" is uppercased to "USD" and
                        // passes, while "US" ends in the catch below.
                        val currency = Currency.getInstance(viewModel.currency.uppercase()).currencyCode
                        // A failure inside the flow (preparing the payment) is handled by
                        // PaymentReadyCoroutine, which sends the sheet its failed result.
                        viewModel.samsungPayUseCase(ctx, currency, viewModel.amount)
                            .catch { e -> PaymentReadyCoroutine(viewModel, e) }
                            .collect { viewModel.samsungPayLauncher(it) }
                    } catch (e: IllegalArgumentException) {
                        // This also catches an IllegalArgumentException thrown by
                        // samsungPayLauncher, because the flow's catch only covers errors from
                        // upstream.
                        viewModel.messageSetter("SPAY_ERROR ${e.message}")
                        onExternalPaymentMethodResult(viewModel.context, PaymentError(viewModel.context.getString(R.string.store_error_message)))
                    }
                }
            }
            // Samsung Pay is not ready, the bundle tells why
            1 -> {
                // A missing errorReason key gives 0 from getInt, which falls to the else branch.
                when (val reason = bundle.getInt("errorReason")) {
                    // setup not complete
                    -356 -> {
                        viewModel.messageSetter("ERROR_SPAY_SETUP_NOT_COMPLETE")
                        // Opens the Samsung Pay activation screen, then reports a cancel rather
                        // than a failure.
                        samsungPay.activateSamsungPay()
                        onExternalPaymentMethodResult(viewModel.context, PaymentDismissed())
                    }
                    // app needs to be updated
                    -357 -> {
                        viewModel.messageSetter("ERROR_SPAY_APP_NEED_TO_UPDATE")
                        samsungPay.goToUpdatePage()
                        onExternalPaymentMethodResult(viewModel.context, PaymentDismissed())
                    }
                    else -> {
                        viewModel.messageSetter("SPAY_NOT_READY : $reason")
                        onExternalPaymentMethodResult(viewModel.context, PaymentError(viewModel.context.getString(R.string.store_error_message)))
                    }
                }

            }
            // Samsung Pay is not supported
            0 -> {
                viewModel.messageSetter("SPAY_NOT_SUPPORTED")
                onExternalPaymentMethodResult(viewModel.context, PaymentError(viewModel.context.getString(R.string.store_error_message)))
            }
            else -> {
                // Any status code other than 0, 1 or 2 is reported as a cancel, not an error.
                viewModel.messageSetter("SPAY_UNEXPECTED_ERROR cancelled")
                onExternalPaymentMethodResult(viewModel.context, PaymentDismissed())
            }
        }
    }
}
