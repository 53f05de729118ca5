package app.cards

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val callback: (T) -> Unit): Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = callback

    /**
     * Any Observer and FunctionAdapter that wraps the same callback counts as equal, and hashCode
     * follows the same delegate.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: T) = callback.invoke(t)
}
