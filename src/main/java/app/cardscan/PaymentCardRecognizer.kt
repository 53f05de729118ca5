/*
 * Builds and submits a payment-card recognition request. The resulting intent request goes to
 * onSuccess and any error goes to onCardScanFailed. Errors reach onCardScanFailed in two ways:
 * thrown while the call is being built, which runCatching catches, or reported later by the task's
 * failure listener.
 */
package app.cardscan

import android.content.Context
import androidx.activity.result.IntentSenderRequest
import c7.q
import c7.v_2
import c7.w_2

class PaymentCardRecognizer :
    NotificationItem {
    fun scanCard(
        context: Context,
        onCardScanFailed: (Throwable) -> Any,
        onSuccess: (IntentSenderRequest) -> Any,
    ) {
        // runCatching covers only the setup; once the task exists, its outcome reaches the
        // callbacks only through the attached listeners.
        runCatching {
            val optionsBuilder = ba.a_2()
            optionsBuilder.b(1)
            val options = v_2(optionsBuilder)
            val client: y5.i = q(context, w_2.a, options, y5.h.c)
            val request = c7.i()
            request.b = 1
            val callBuilder = c5.f.c()
            callBuilder.c = ki.a_2(request, 6)
            callBuilder.d = arrayOf<x5.d>(w_2.c)
            callBuilder.b = 23716
            val task = client.c(0, callBuilder.b())
            // Maps the task result before handing it to onSuccess
            val resultHandler = androidx.media3.ui.compose.d(onSuccess, 5)
            task.addOnSuccessListener(com.samsung.android.sdk.samsungpay.v2.payment.AppCallbacks(resultHandler, 11))
                .addOnFailureListener(androidx.compose.ui.graphics.colorspace.b_2(onCardScanFailed, 4))
        }.onFailure { error ->
            onCardScanFailed(error)
        }
    }
}
