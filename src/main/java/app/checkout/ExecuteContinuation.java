/*
 * Stores the value it is resumed with and calls UiStateIdle.b again, passing itself, so b can
 * continue from the saved label.
 */
package app.checkout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link UiStateIdle#b}.
 */
public final class ExecuteContinuation extends ContinuationImpl {
    public final UiStateIdle this$0;

    public Object value;
    public int label;

    public ExecuteContinuation(UiStateIdle this$0, ContinuationImpl completion2) {
        super(completion2);
        this.this$0 = this$0;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        this.value = $result;
        // Sets the sign bit, the Kotlin coroutine marker for a resumed call; the lower bits that
        // hold the resume point are left intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(this);
    }
}
