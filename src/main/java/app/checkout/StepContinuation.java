/*
 * Holds a step state, a key and a source step across a suspension in BaseSubscribeFragment.a. On
 * resume it records the result and calls a again, with nulls for the other arguments and itself as
 * the continuation.
 */
package app.checkout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link BaseSubscribeFragment#a}.
 */
public final class StepContinuation extends ContinuationImpl {
    public final BaseSubscribeFragment this$0;

    public Object result;
    public int label;
    public ParcelableKey stepState;
    public RecollectionScope stepKey;
    public BaseSubscribeFragment sourceStep;

    public StepContinuation(BaseSubscribeFragment this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        this.result = $result;
        // ORs in the sign bit that Kotlin uses to mark a resumed call; the resume point in the low
        // bits stays unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, null, this);
    }
}
