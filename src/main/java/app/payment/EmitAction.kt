package app.payment

/**
 * Passes [Unit] to [channel] when invoked.
 */
internal class EmitAction constructor(
    private val channel: gv.r
) : () -> Any? {
    override fun invoke(): Any? {
        val value = Unit
        // Whatever the channel call returns goes back to the caller unchanged.
        val any = channel.S(value)
        return any
    }
}
