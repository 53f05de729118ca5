/*
 * Continuation for the suspending RewardViewModel.onRewardClaimed call, used to resume that call
 * after it suspends.
 */
package cards.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public int labelFlags;
    public RewardViewModel owner;
    public int sequenceIndex;
    public int sequenceLength;
    public Object result;
    public final RewardViewModel target;

    public SuspendCallContinuation(RewardViewModel rewardViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.target = rewardViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption, so onRewardClaimed continues from
        // its saved state instead of starting over.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.target.onRewardClaimed(0, 0, this);
    }
}
