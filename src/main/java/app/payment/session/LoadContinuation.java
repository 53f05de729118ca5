package app.payment.session;

public final class LoadContinuation extends cs.c {
    public final PaymentSession owner;
    public Object result;
    public int stateFlags;

    public LoadContinuation(PaymentSession owner, cs.c completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        // Any result other than the suspension marker comes back wrapped in a new wr.p.
        Object o = owner.load(null, null, this);
        if (o == bs.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new wr.p(o);
    }
}
