/*
 * Adapts a Kotlin function to a LiveData Observer. Equality and hash come from the wrapped
 * function alone, so two wrappers of the same function are equal whatever their kind.
 */
package app.post

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Every kind behaves the same.
class FunctionObserver<T>(val function: Function1<T?, Any?>, val kind: Int) : Observer<T>, FunctionAdapter {
    /**
     * The function's return value is dropped.
     */
    override fun onChanged(value: T) {
        function(value)
    }
    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate; kind plays no
     * part.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                this.functionDelegate == other.functionDelegate
    }
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Hashing the delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
