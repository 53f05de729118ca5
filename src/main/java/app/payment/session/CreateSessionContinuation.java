package app.payment.session;

public final class CreateSessionContinuation extends cs.c {
    public final PaymentSession owner;
    public Object result;
    public int stateFlags;

    public CreateSessionContinuation(PaymentSession owner, cs.c completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        // The suspension marker is returned as is; any other result from createSession is wrapped
        // in wr.p.
        Object o = owner.createSession(null, null, null, null, this);
        if (o == bs.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new wr.p(o);
    }
}
