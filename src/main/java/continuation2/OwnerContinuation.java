/*
 * Saves a pending WarmerViewModel and the resume value while runWarmer is suspended. On resume it
 * calls runWarmer again, with null as the first argument and itself as the continuation.
 */
package continuation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link WarmerViewModel#runWarmer}.
 */
public final class OwnerContinuation extends ContinuationImpl {
    public final WarmerViewModel this$0;

    public int label;
    public WarmerViewModel pending;
    public Object result;

    public OwnerContinuation(WarmerViewModel this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit that marks a resumed call and keeps the low bits that hold the label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runWarmer(null, this);
    }
}
