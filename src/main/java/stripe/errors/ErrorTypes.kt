/*
 * Returns a short label: the exception's own errorType, "ioException", or "unknown".
 */
package stripe.errors

import java.io.IOException

internal val Throwable.errorTypeOf: String
    get() = when (this) {
        is StripeException -> this.errorType()
        is IOException -> "ioException"
        else -> "unknown"
    }
