/*
 * Defines the exception raised when a request to Stripe's API fails at the connection level. The
 * factory wraps an IOException and builds a message naming the API base and the original error.
 */
package com.stripe.android.exception

import java.io.IOException
import stripe.errors.StripeException

/**
 * APIConnectionException is thrown where a problem occurs connecting to Stripe's APIs.
 */
class APIConnectionException
@JvmOverloads
constructor(message: String? = null, cause: Throwable? = null) : StripeException(
    cause = cause,
    message = message
) {

    companion object {
        internal fun create(e: IOException, apiBase: String? = null): APIConnectionException {
            // The base is shown in parentheses only when it is not null or blank, and
            // listOfNotNull then drops it from the message.
            val formattedApiBase = "($apiBase)".takeIf { !apiBase.isNullOrBlank() }
            return APIConnectionException(
                "IOException during API request to " +
                    "${listOfNotNull("Stripe", formattedApiBase).joinToString(" ")}: ${e.message}. " +
                    "Please check your internet connection and try again. " +
                    "If this problem persists, " +
                    "you should check Stripe's service status at https://twitter.com/stripestatus, " +
                    "or let us know at support@stripe.com.",
                e
            )
        }
    }
}
