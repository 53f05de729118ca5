/*
 * Registers a select clause waiter on a Lock2. If a non-null owner already holds the lock, the
 * handler receives the lockedByOwner marker instead of waiting. Otherwise the loop claims a permit
 * and resumes at once, or queues the waiter.
 */
package app.locks

import kotlin.jvm.functions.Function3
import app.work.StateMachineHandler
import kotlin.jvm.internal.FunctionReferenceImpl

class LockRegistrationSelect(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    companion object {
        val instance: LockRegistrationSelect = LockRegistrationSelect(
            3, Lock2::class.java, "onLockRegFunction",
            "onLockRegFunction(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
        )
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as Lock2
        p2 as StateMachineHandler
        val owner = p3 as Any?

        if ((owner != null)) {
            if (p1.holdsLock(owner)) {
                p2.send(ComposableSlots.lockedByOwner)
                return Unit
            }
        }
        val element = OwnedSelectWaiter(p1, p2, owner)
        while (true) {
            // getAndDecrement returns the value before decrementing, so a previous value of 1
            // leaves 0 and means this call took the last permit.
            var j = PermitSemaphore.availablePermits.getAndDecrement(p1)
            // retry until the decremented value is within the permit count
            if (j > p1.permits) {
                continue
            }
            // A positive previous value means a permit was claimed, so the waiter is resumed
            // immediately with Unit.
            if (j > 0) {
                element.send(Unit)
                return Unit
            }
            // When enqueueing fails, the loop starts over and tries again to claim a permit.
            if (p1.enqueueWaiter(element)) break
        }
        return Unit
    }
}
