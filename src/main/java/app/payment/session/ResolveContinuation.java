/*
 * Continuation that resumes PaymentSession.resolve. It keeps the resumed value in result, sets the
 * top bit of stateFlags and calls resolve with five nulls and itself.
 */
package app.payment.session;

public final class ResolveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PaymentSession owner;
    public Object result;
    public int stateFlags;

    public ResolveContinuation(PaymentSession owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        Object o = owner.resolve(null, null, null, null, null, this);
        // Only the suspension marker skips ResultBox.box.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return app.coroutines.ResultBox.box(o);
    }
}
