package app.payment.session;

public final class ResolveContinuation extends cs.c {
    public final PaymentSession owner;
    public Object result;
    public int stateFlags;

    public ResolveContinuation(PaymentSession owner, cs.c completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set before resolve re-enters with this continuation; every other argument
        // is null.
        stateFlags |= Integer.MIN_VALUE;
        Object o = owner.resolve(null, null, null, null, null, this);
        if (o == bs.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new wr.p(o);
    }
}
