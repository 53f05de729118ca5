package stripe.errors

/**
 * Wraps a [Throwable] that has no more specific [StripeException] mapping.
 *
 * @param name The class name of the [cause] when it is an `android.` or `java.` class, else null.
 * @param cause The original exception that caused this error.
 */
internal class UnknownStripeException(
    val name: String?,
    cause: Throwable,
) : StripeException(cause = cause, message = cause.message) {
    /**
     * Falls back to "unknown", the same label errorTypeOf gives to unmapped throwables.
     */
    override fun errorType() = name ?: "unknown"
}
