/*
 * Converts any throwable into a StripeException. Existing StripeExceptions pass through unchanged,
 * JSON, IO and illegal-argument errors map to their specific types, and anything else becomes an
 * UnknownStripeException.
 */
package stripe.errors

import java.io.IOException
import org.json.JSONException

internal fun toStripeException(throwable: Throwable): StripeException {
    return when (throwable) {
        is StripeException -> throwable
        is JSONException -> JsonParseException(cause = throwable, message = throwable.message)
        is IOException -> apiConnectionError(null, throwable)
        is IllegalArgumentException -> InvalidRequestException(cause = throwable, message = throwable.message)
        else -> {
            val cls = throwable.javaClass

            UnknownStripeException(
                name = cls.name.takeIf {
                    it.startsWith("android.") ||
                        it.startsWith("java.")
                },
                cause = throwable
            )
        }
    }
}
