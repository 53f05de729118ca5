/*
 * Wraps an IOException in an APIConnectionException whose message names the service, adds the IO
 * message and retry advice, and keeps e as the cause. For example, the name "tokens" gives "Stripe
 * (tokens)", while a null or blank name gives just "Stripe".
 */
package stripe.errors

import com.stripe.android.exception.APIConnectionException
import java.io.IOException

internal fun apiConnectionError(name: String?, e: IOException): APIConnectionException {
    return APIConnectionException(
        ("IOException during API request to " +
                listOfNotNull("Stripe", name?.takeIf { it.isNotBlank() }?.let { "($it)" })
                    .joinToString(" ") +
                ": " +
                "${e.message}. " +
                "Please check your internet connection and try again. " +
                "If this problem persists, you should check Stripe's service status at " +
                "https://status.stripe.com/, or let us know at support@stripe.com."),
        cause = e)
}
