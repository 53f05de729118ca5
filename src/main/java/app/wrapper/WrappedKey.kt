/*
 * Wraps a key and a callback cast to s; equality requires the exact WrappedKey class and compares
 * only the key, matching hashCode.
 */
package app.wrapper

import bu.ClientConfig2
import kotlin.jvm.internal.s

class WrappedKey(
    val key: ClientConfig2,
    actionCallback: Function<*>
) {
    val parameter: s = actionCallback as s

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass !== WrappedKey::class.java) return false
        other as WrappedKey
        return this.key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
