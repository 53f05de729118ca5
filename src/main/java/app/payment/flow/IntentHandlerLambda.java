package app.payment.flow;

import hn.va_2;

public final class IntentHandlerLambda extends cs.i implements ms.m_2 {
    public final PaymentFlow owner;
    public final va_2 intent;

    public IntentHandlerLambda(PaymentFlow paymentFlow, va_2 paymentIntent, as.d continuation) {
        this.owner = paymentFlow;
        this.intent = paymentIntent;
        super(2, continuation);
    }

    @Override
    public final as.d create(Object obj, as.d continuation) {
        return new IntentHandlerLambda(this.owner, this.intent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A first argument that is not a gv.a0_2 throws ClassCastException, even though create
        // ignores it.
        IntentHandlerLambda intentHandlerLambda = (IntentHandlerLambda) create((gv.a0_2) obj, (as.d) continuation);
        wr.c0_2 unit = wr.c0_2.a;
        intentHandlerLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        va_2 paymentIntent;
        // The same intent is wrapped as the success outcome and also passed alongside it, with
        // mask 4.
        SucceededIntentLambda succeededIntentLambda = new SucceededIntentLambda(paymentIntent = this.intent);
        PaymentFlow.handleOutcome$default(this.owner, succeededIntentLambda, paymentIntent, null, 4);
        return wr.c0_2.a;
    }
}
