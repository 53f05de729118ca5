/*
 * Suspension frame for DonationGoal.update, keeping the goal, a second goal reference and a
 * CollectionDiff across suspension points.
 */
package app.sync;

import app.core4.CollectionDiff;

public final class DonationGoalContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeState;
    public final DonationGoal host;
    public DonationGoal hostRef;
    public CollectionDiff resultHolder;

    public DonationGoalContinuation(DonationGoal goal, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.host = goal;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit flags the frame as resumed before update is entered again with it.
        this.resumeState |= Integer.MIN_VALUE;
        return DonationGoal.update(this.host, null, this);
    }
}
