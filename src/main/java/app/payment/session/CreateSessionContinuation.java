/*
 * Continuation used to re-enter PaymentSession.createSession after a suspension. Resuming stores
 * the value in result, sets the top bit of stateFlags and calls createSession with four null
 * arguments and this object.
 */
package app.payment.session;

public final class CreateSessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PaymentSession owner;
    public Object result;
    public int stateFlags;

    public CreateSessionContinuation(PaymentSession owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the highest bit, leaving the other stateFlags bits as they
        // were.
        stateFlags |= Integer.MIN_VALUE;
        // The suspension marker is returned as is; any other result from createSession is wrapped
        // in kotlin.Result.
        Object o = owner.createSession(null, null, null, null, this);
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return app.coroutines.ResultBox.box(o);
    }
}
