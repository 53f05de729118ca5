/*
 * Keeps a key, a step state and an owner across a suspension in UiStateIdle.d. On resume it stores
 * the result and calls d again, with null for the other arguments and itself as the continuation.
 */
package app.checkout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link UiStateIdle#d}.
 */
public final class ProcessContinuation extends ContinuationImpl {
    public final UiStateIdle stepOwner;

    public Object result;
    public int label;
    public ParcelableKey key;
    public BaseSubscribeFragment stepState;
    public UiStateIdle owner;

    public ProcessContinuation(UiStateIdle stepOwner, ContinuationImpl completion2) {
        super(completion2);
        this.stepOwner = stepOwner;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is the Kotlin resume marker; the lower bits still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.stepOwner.d(null, null, null, this);
    }
}
