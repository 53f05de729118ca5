package stripe.errors

import java.util.Objects
import app.core3.ErrorDetails

/**
 * The abstract base class for Stripe errors.
 *
 * @param response Error details whose message is used when no [message] is given.
 * @param requestId The id of the request, shown in [toString] when present.
 * @param statusCode The HTTP status code; codes from 400 to 499 mark a client error.
 * @param cause The original exception that is the cause of the current exception, if applicable.
 * @param message A human-readable message describing the error, if applicable.
 */
abstract class StripeException(
    val response: ErrorDetails? = null,
    val requestId: String? = null,
    val statusCode: Int = DEFAULT_CODE,
    cause: Throwable? = null,
    message: String? = response?.message
) : Exception(message, cause) {

    /**
     * Only codes 400 to 499 count. DEFAULT_CODE, meaning no status, is not a client error.
     */
    val isClientError = statusCode in 400..499

    /**
     * Returns the name of the error type.
     */
    open fun errorType() = "stripeException"

    /**
     * cause is not compared, so exceptions differing only in cause are equal. hashCode uses the
     * same four fields.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is StripeException &&
            response == other.response &&
            requestId == other.requestId &&
            statusCode == other.statusCode &&
            message == other.message
    }

    override fun hashCode(): Int {
        return Objects.hash(response, requestId, statusCode, message)
    }

    override fun toString(): String {
        // Without takeIf, a null id would print "Request-id: null". When present, the id line
        // comes before the standard Throwable text.
        val requestIdLine = "Request-id: ".plus(requestId).takeIf { requestId != null }
        return listOfNotNull(requestIdLine, super.toString()).joinToString("\n")
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
