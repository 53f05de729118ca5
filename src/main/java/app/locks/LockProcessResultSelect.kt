/*
 * A three-argument function object checks the result of a Lock2 select clause, taking the lock,
 * the clause argument and the result. It throws IllegalStateException when the result is the
 * lockedByOwner marker and otherwise returns the lock itself.
 */
package app.locks

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

class LockProcessResultSelect(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    companion object {
        val instance: LockProcessResultSelect = LockProcessResultSelect(
            3, Lock2::class.java, "onLockProcessResult",
            "onLockProcessResult(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0
        )
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as Lock2
        val block = p2
        val result = p3

        // Comparison is by equality with the shared marker that LockRegistrationSelect sends when
        // the owner already holds the lock.
        if (result == ComposableSlots.lockedByOwner)
            throw IllegalStateException(
                (("This mutex is already locked by the specified owner: $block")
                        .toString())
            )
        return p1
    }
}
