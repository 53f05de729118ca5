package stripe.errors

/**
 * A Stripe API answer that could not be read as JSON.
 */
class JsonParseException(
    cause: Throwable? = null,
    message: String? = null
) : StripeException(cause = cause, message = message)
