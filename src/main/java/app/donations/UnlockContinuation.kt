/*
 * Keeps requestRandomReward's saved locals and resume step across its suspensions, and on
 * resumption calls that function again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.donations

import com.samsung.sree.db.UnlockType
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** Suspension state of [DonationRepositoryImpl.requestRandomReward]. */
class UnlockContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var owner: DonationRepositoryImpl? = null
    var token: String? = null
    var unlockType: UnlockType? = null
    var flag: Boolean? = null
    var valueRef: Ref.ObjectRef<Any?>? = null
    var stateRef: Ref.BooleanRef? = null
    var time: Long = 0L
    var trigger: Int = 0

    /**
     * Stores the outcome of the awaited call in result before re-entering requestRandomReward.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the step number in the lower bits, so label 1 becomes
        // Int.MIN_VALUE + 1.
        this.label = this.label or Int.MIN_VALUE
        return DonationRepositoryImpl.requestRandomReward(
            null, 0L,
            null, null, null, 0, this
        )
    }
}
