package app.form2

// Left out of the build (README): kind 16 (the PayPal checkout's error callback, with the payment flow handler and
// the message presenter it reports through) and the last kind (an item position shifted by 2 px) of
// app.form2.DispatchLambda. No file builds them, and they name classes that are not in the tree.

import androidx.compose.ui.unit.IntOffset
import com.paypal.checkout.error.ErrorInfo
import com.samsung.sree.R
import app.confirm.PaymentFlowHandler
import app.layout.ItemPosition
import app.payment.PromptMessage
import app.ui.MessagePresenter
import app.util.LogUtils

fun DispatchLambda.unbuiltKinds(p1: Any?): Any? {
        when (kind) {
            16 -> {
                (p1 as ErrorInfo)
                val thisScope = target as PaymentFlowHandler
                LogUtils.logError(thisScope.logger, "externalConfirmHandler - PayPal Error: $p1")
                val context = thisScope.context
                // The error details go only to the log; the user sees a generic message.
                MessagePresenter.show(context, PromptMessage(context.getString(R.string.something_went_wrong)))
                return Unit
            }
            else -> {
                val position = target as ItemPosition
                // Shifts the position by 2 px on each axis, e.g. (10, 20) becomes (12, 22).
                return androidx.compose.ui.unit.IntOffset(position.x + 2, position.y + 2)
            }
        }
    return null
}
