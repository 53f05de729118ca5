/*
 * Four shared instances, one per kind, each turn an Executor obtained from the container into a
 * coroutine dispatcher. Only kind decides which class pair is handed to the container, so the same
 * container yields four different dispatchers.
 */
package app.executors

import kotlinx.coroutines.asCoroutineDispatcher
import q9.e_2
import q9.q
import java.util.concurrent.Executor

class ExecutorProvider(@JvmField val kind: Int) : e_2 {

    // Wraps the executor registered under the qualifier picked by kind as a coroutine dispatcher.
    override fun k(container: ca.d): Any? {
        // Any kind other than 0, 1 or 2 falls to the p9.d branch, not just 3.
        return when (kind) {
            // The cast throws ClassCastException if the container returns something that is not an
            // Executor, and a new dispatcher object is built on every call to k.
            0 -> (container.g(q(p9.a_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            1 -> (container.g(q(p9.c::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (container.g(q(p9.b_2::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (container.g(q(p9.d::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }

    companion object {
        @JvmField
        val BACKGROUND = ExecutorProvider(0)

        @JvmField
        val LIGHTWEIGHT = ExecutorProvider(1)

        @JvmField
        val UI = ExecutorProvider(2)

        @JvmField
        val BLOCKING = ExecutorProvider(3)
    }
}
