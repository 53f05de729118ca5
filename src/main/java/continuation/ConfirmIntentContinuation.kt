/*
 * Turns session parameters into a Result holding an ElementsSession. Payment and setup sources are
 * fetched through the repository, while deferred sources are built locally and stamped with the
 * current time. A Result.Failure from that step is returned wrapped, and any other value is
 * treated as a StripeIntent. That intent is rebuilt with a filtered payment method type list and
 * packed into a new ElementsSession that carries a fresh random id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package continuation

import com.stripe.android.model.DeferredIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.ElementsSession
import com.stripe.android.model.ElementsSessionParams.DeferredIntentType
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.ElementsSessionParams.PaymentIntentType
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.ElementsSessionParams.SetupIntentType
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.ElementsSessionParams
import kn.a1_2
import java.util.Calendar
import java.util.UUID

/**
 * ex is passed through unchanged into the returned ElementsSession.
 */
suspend fun CoverBoxContent.confirmIntent(source: ElementsSessionParams, ex: Throwable?): Result<Any?> {
    // Only PaymentIntentType, SetupIntentType and DeferredIntentType sources are handled; any other source throws NoWhenBranchMatchedException().
    val result: Any = when (source) {
        is PaymentIntentType -> (repository as a1_2).O(source.b, requestOptions(), listOf("payment_method"))
        is SetupIntentType -> (repository as a1_2).P(source.b, requestOptions(), listOf("payment_method"))
        is DeferredIntentType -> {
            // Build the intent locally from the given parameters instead of fetching it.
            val options = requestOptions()
            // The list in params.c is passed on unchanged and also tested for emptiness, which
            // fills the final boolean argument of whichever intent is built.
            val params = source.c
            // The timestamp is read once, so both the Payment and the Setup construction use the
            // same clock value.
            val timeInMillis = Calendar.getInstance().timeInMillis
            // Only Payment and Setup modes can be built locally; anything else throws.
            when (val mode = params.b) {
                is DeferredIntentParams.Mode.Payment -> PaymentIntent(
                    b = params.d,
                    c = params.c,
                    d = mode.b,
                    h_2 = null,
                    j = null,
                    k = timeInMillis,
                    l = params.b.W(),
                    n = options.f(),
                    v = emptyList<Nothing>(),
                    y = mode.f,
                    z = params.c.isEmpty(),
                )
                is DeferredIntentParams.Mode.Setup -> SetupIntent(params.d, timeInMillis, null, options.f(), params.c, null, emptyList<Nothing>(), emptyList<Nothing>(), params.c.isEmpty())
                else -> throw NoWhenBranchMatchedException()
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
    // Only the two repository branches can yield a failure here, because the deferred branch
    // either returns a locally constructed intent or throws.
    if (result is Result.Failure) {
        // The failure is wrapped in a fresh Result, so the caller gets the same return shape as on
        // success.
        return Result(result)
    }

    // Any other value that is not a StripeIntent makes this cast throw ClassCastException. For the
    // filtering below, card plus WeChat Pay becomes just card, and a list holding only WeChat Pay
    // becomes card.
    val intent = result as StripeIntent

    // Drop WeChat Pay from the payment method types; fall back to card when nothing is left.
    val updated = intent.paymentMethodTypes.let { list ->
        list.filter { it != PaymentMethod.Type.WeChatPay.code }.ifEmpty { listOf("card") }
    }.let { afterWechat ->
        when (intent) {
            is PaymentIntent ->
                PaymentIntent(
                    intent.b,
                    afterWechat,
                    intent.d,
                    intent.e,
                    intent.f,
                    intent.g,
                    intent.h_2,
                    intent.i,
                    intent.j,
                    intent.k,
                    intent.l,
                    intent.m,
                    intent.n,
                    intent.o,
                    intent.p,
                    intent.q,
                    intent.r_2,
                    intent.s_2,
                    intent.t,
                    intent.u,
                    intent.v,
                    intent.w,
                    intent.x,
                    intent.y,
                    intent.z,
                )
            is SetupIntent -> SetupIntent.e(intent, null, afterWechat, 261631)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // A new id is drawn on every call, so repeated calls with the same source give sessions with
    // different ids.
    val resultId = UUID.randomUUID().toString()
    // The rebuilt intent and its filtered type list fill the fourth and fifth slots, so both
    // reflect the WeChat Pay removal.
    return Result(ElementsSession(
        null,
        null,
        null,
        updated,
        updated.paymentMethodTypes,
        emptyMap<Any?, Nothing>(),
        null,
        null,
        null,
        null,
        null,
        true,
        ex,
        emptyList<Nothing>(),
        resultId,
        null,
        null,
        null,
        null,
    ))
}
