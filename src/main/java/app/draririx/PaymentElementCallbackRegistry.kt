/*
 * Maps keys to callbacks; for a missing key, forKey returns the last entry in insertion order and
 * throws NoSuchElementException when the map is empty.
 */
package app.draririx

/**
 * A registry of callbacks.
 */
internal object PaymentElementCallbackRegistry {

    val registry = mutableMapOf<String, PaymentElementCallbacks>()

    fun forKey(key: String): PaymentElementCallbacks {
        return registry[key]
            ?: registry.values.last()
    }
}
