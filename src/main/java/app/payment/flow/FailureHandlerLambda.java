package app.payment.flow;

/**
 * Arity 2 matches the two arguments that invoke takes.
 */
public final class FailureHandlerLambda extends cs.i implements ms.m_2 {

    public final PaymentFlow owner;
    public final Throwable error;

    public FailureHandlerLambda(PaymentFlow owner, Throwable error, as.d completion)
    {
        this.owner = owner;
        this.error = error;
        super(2, completion);
    }

    @Override
    public final as.d create(Object value, as.d completion) {
        return new FailureHandlerLambda(owner, error, completion);
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        FailureHandlerLambda lambda = (FailureHandlerLambda) create((gv.a0_2) param1, (as.d) param2);
        wr.c0_2 unit = wr.c0_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        bs.a_2 coroutine_suspended = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(result);
        ErrorOutcome outcome = new ErrorOutcome(error);
        // No intent or extras are passed here, with mask 6; the failure loggers pass extras and
        // use mask 2.
        PaymentFlow.handleOutcome$default(owner, outcome, null, null, 6);
        return wr.c0_2.a;
    }
}
