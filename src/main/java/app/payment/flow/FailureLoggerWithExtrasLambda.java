package app.payment.flow;

import java.util.Map;

/**
 * Behaves the same as FailureLoggerLambda; only the map field's name differs.
 */
public final class FailureLoggerWithExtrasLambda extends cs.i implements ms.m_2 {
    public final PaymentFlow owner;
    public final Throwable reason;
    public final Map extras;

    public FailureLoggerWithExtrasLambda(PaymentFlow paymentFlow, Throwable th, Map map, as.d continuation) {
        this.owner = paymentFlow;
        this.reason = th;
        this.extras = map;
        super(2, continuation);
    }

    @Override
    public final as.d create(Object obj, as.d continuation) {
        return new FailureLoggerWithExtrasLambda(this.owner, this.reason, this.extras, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Returns unit in every case; the cast to gv.a0_2 throws on any other first argument.
        FailureLoggerWithExtrasLambda failureLoggerWithExtrasLambda = (FailureLoggerWithExtrasLambda) create((gv.a0_2) obj, (as.d) continuation);
        wr.c0_2 unit = wr.c0_2.a;
        failureLoggerWithExtrasLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        ErrorOutcome errorOutcome = new ErrorOutcome(this.reason);
        // Extras are forwarded unchanged with no intent, under mask 2.
        PaymentFlow.handleOutcome$default(this.owner, errorOutcome, null, this.extras, 2);
        return wr.c0_2.a;
    }
}
