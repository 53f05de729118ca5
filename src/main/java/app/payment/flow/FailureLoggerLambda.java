package app.payment.flow;

import java.util.Map;

public final class FailureLoggerLambda extends cs.i implements ms.m_2 {
    public final PaymentFlow owner;
    public final Throwable reason;
    public final Map metadata;

    public FailureLoggerLambda(PaymentFlow paymentFlow, Throwable th, Map map, as.d continuation) {
        this.owner = paymentFlow;
        this.reason = th;
        this.metadata = map;
        // Arity 2 matches the two arguments that invoke takes.
        super(2, continuation);
    }

    @Override
    public final as.d create(Object obj, as.d continuation) {
        return new FailureLoggerLambda(this.owner, this.reason, this.metadata, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The result of invokeSuspend is dropped; callers always get the unit value back.
        FailureLoggerLambda failureLoggerLambda = (FailureLoggerLambda) create((gv.a0_2) obj, (as.d) continuation);
        wr.c0_2 unit = wr.c0_2.a;
        failureLoggerLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        ErrorOutcome errorOutcome = new ErrorOutcome(this.reason);
        // Unlike FailureHandlerLambda, this passes the metadata map, so the mask is 2 rather than
        // 6.
        PaymentFlow.handleOutcome$default(this.owner, errorOutcome, null, this.metadata, 2);
        return wr.c0_2.a;
    }
}
