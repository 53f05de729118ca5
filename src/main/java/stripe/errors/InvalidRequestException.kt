package stripe.errors

import app.core3.ErrorDetails

/**
 * A request that Stripe refuses as invalid, or an argument that is found invalid before it is sent.
 */
class InvalidRequestException(
    response: ErrorDetails? = null,
    requestId: String? = null,
    statusCode: Int = DEFAULT_CODE,
    cause: Throwable? = null,
    message: String? = response?.message
) : StripeException(response, requestId, statusCode, cause, message)
