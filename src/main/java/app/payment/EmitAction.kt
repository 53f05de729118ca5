package app.payment

/**
 * Passes [Unit] to [channel] when invoked.
 */
internal class EmitAction constructor(
    private val channel: kotlinx.coroutines.CompletableDeferred<Unit>
) : () -> Any? {
    override fun invoke(): Any? {
        val value = Unit
        // Whatever the channel call returns goes back to the caller unchanged.
        val any = channel.complete(value)
        return any
    }
}
