/*
 * Continuation frame for RequestOwner.retry, holding only the resumed result and the state bits.
 * When resumed, it stores the value, sets the sign bit of stateBits and calls retry again with a
 * null argument and this frame.
 */
package payments;

import kotlin.coroutines.Continuation;

import rn.RequestOwner;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stateBits;
    public Object result;
    public final RequestOwner owner;

    public RetryContinuation(RequestOwner paymentService, Continuation continuation) {
        super(continuation);
        this.owner = paymentService;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.retry(null, this);
    }
}
