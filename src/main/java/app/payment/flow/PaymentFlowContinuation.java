/*
 * Continuation that resumes PaymentFlow.execute. It records the resumed value in result, sets the
 * top bit of stateFlags, and calls execute with null arguments and itself.
 */
package app.payment.flow;

public final class PaymentFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PaymentFlow owner;
    public Object result;
    public int stateFlags;

    public PaymentFlowContinuation(PaymentFlow owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        Object o = PaymentFlow.execute(owner, null, null, this);
        // The suspension marker passes through unchanged; any other value goes through
        // ResultBox.box.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return app.coroutines.ResultBox.box(o);
    }
}
