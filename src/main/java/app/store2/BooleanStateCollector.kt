package app.store2

/**
 * Wraps CardBinder.handleStateChange as a suspend (Boolean) -> Unit callback.
 */
class BooleanStateCollector(private val state: CardBinder) : suspend (Boolean) -> Unit {
    // The emitted value is not used; every emission triggers the update.
    override suspend fun invoke(bool: Boolean) {
        CardBinder.handleStateChange(state)
    }
}
