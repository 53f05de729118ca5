/*
 * Continuation that resumes PaymentSession.fetchSession. It saves the resumed value in result, ORs
 * Integer.MIN_VALUE into stateFlags and calls fetchSession with two nulls and itself.
 */
package app.payment.session;

public final class FetchSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PaymentSession owner;
    public Object result;
    public int stateFlags;

    public FetchSessionContinuation(PaymentSession owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        Object o = owner.fetchSession(null, null, this);
        // Returns the suspension marker as is and passes any other result through ResultBox.box.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return app.coroutines.ResultBox.box(o);
    }
}
