/*
 * Continuation that resumes PaymentSession.load by storing the resumed value in result, setting
 * the highest bit of stateFlags and calling load with two nulls and itself.
 */
package app.payment.session;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PaymentSession owner;
    public Object result;
    public int stateFlags;

    public LoadContinuation(PaymentSession owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE changes only the sign bit and keeps any lower flag bits.
        stateFlags |= Integer.MIN_VALUE;
        // Any result other than the suspension marker comes back wrapped in a new kotlin.Result.
        Object o = owner.load(null, null, this);
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return app.coroutines.ResultBox.box(o);
    }
}
