/*
 * Continuation that resumes PaymentSession.settle. It keeps the resumed value in result, sets the
 * top bit of stateFlags and calls settle with null, false, null, null and itself.
 */
package app.payment.session;

public final class SettleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PaymentSession owner;
    public Object result;
    public int stateFlags;

    public SettleContinuation(PaymentSession owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        Object o = owner.settle(null, false, null, null, this);
        // The suspension marker returns unchanged; other values go through ResultBox.box.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return app.coroutines.ResultBox.box(o);
    }
}
