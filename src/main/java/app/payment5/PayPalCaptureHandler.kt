package app.payment5

import com.stripe.android.paymentsheet.ExternalPaymentMethodResult.Companion.completed as PaymentSucceeded
import com.stripe.android.paymentsheet.ExternalPaymentMethodResult.Companion.failed as PaymentFailed
import com.stripe.android.paymentsheet.ExternalPaymentMethodResultHandler.onExternalPaymentMethodResult
import app.util.LogUtils
import com.paypal.checkout.approve.Approval
import com.paypal.checkout.order.CaptureOrderResult
import com.samsung.sree.R
import kotlin.jvm.internal.Ref

/**
 * Handles the capture result and controls the flow.
 */
class PayPalCaptureHandler(
    private val orderIdRef: Ref.ObjectRef<String?>,
    private val viewModel: DonationConfig
) : Function1<CaptureOrderResult, Unit> {
    /**
     * orderIdRef is shared, so this reads whatever it holds when capture finishes, not what it
     * held at construction.
     */
    override fun invoke(captureResult: CaptureOrderResult) {
        if (captureResult is CaptureOrderResult.Success) {

            // Success: pass on the order ID and report success
            val orderID = orderIdRef.element
            // A null order ID skips the setter, but success is still shown.
            if (orderID != null) {
                viewModel.orderIdSetter(orderID)
            }
            onExternalPaymentMethodResult(viewModel.context, PaymentSucceeded())
        } else {
            // Failure: log the PayPal error and report a generic failure
            val errorResult = captureResult as CaptureOrderResult.Error
            // The PayPal message is only logged. The user sees a generic localized text.
            LogUtils.logError(viewModel.logTag, 
                "externalConfirmHandler - PayPal Error: ${errorResult.message}"
            )
            onExternalPaymentMethodResult(
                viewModel.context,
                PaymentFailed(viewModel.context.getString(R.string.something_went_wrong))
            )
        }
    }
}

/**
 * Captures the approved order and passes the result to [PayPalCaptureHandler].
 */
class PayPalApprovalHandler(
    private val orderIdRef: Ref.ObjectRef<String?>,
    private val viewModel: DonationConfig
) : Function1<Approval, Unit> {
    /**
     * The capture result goes to PayPalCaptureHandler, which reports the outcome. Nothing is
     * reported here.
     */
    override fun invoke(approval: Approval) {
        approval.orderActions.capture(PayPalCaptureHandler(orderIdRef, viewModel))
    }
}
