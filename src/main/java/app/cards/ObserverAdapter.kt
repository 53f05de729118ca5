package app.cards

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val callback: (T) -> Any?): Observer<T>, FunctionAdapter {
    /** The second argument numbers the call site's merged observer class; every one adapts its callback alike. */
    constructor(callback: (T) -> Any?, kind: Int) : this(callback)

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Any Observer and FunctionAdapter that wraps the same callback counts as equal, and hashCode
     * follows the same delegate.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(t: T) {
        callback.invoke(t)
    }
}
