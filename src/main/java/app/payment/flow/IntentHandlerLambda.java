/*
 * Suspend lambda that reports a captured StripeIntent to a PaymentFlow as a success. invoke clones
 * it through create onto the supplied continuation and runs invokeSuspend. invokeSuspend wraps
 * intent in a SucceededIntentLambda and passes both the wrapper and the raw intent to
 * PaymentFlow.handleOutcome$default.
 */
package app.payment.flow;

import com.stripe.android.model.StripeIntent;

public final class IntentHandlerLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PaymentFlow owner;
    public final StripeIntent intent;

    public IntentHandlerLambda(PaymentFlow paymentFlow, StripeIntent paymentIntent, kotlin.coroutines.Continuation continuation) {
        this.owner = paymentFlow;
        this.intent = paymentIntent;
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Only owner and intent carry over; the scope argument is dropped.
        return new IntentHandlerLambda(this.owner, this.intent, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A first argument that is not a kotlinx.coroutines.CoroutineScope throws ClassCastException, even though create
        // ignores it.
        IntentHandlerLambda intentHandlerLambda = (IntentHandlerLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        intentHandlerLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the stored failure if the resume value is a failed kotlin.Result.
        kotlin.ResultKt.throwOnFailure(obj);
        StripeIntent paymentIntent;
        // The same intent object is both wrapped and passed on its own as the second argument,
        // with null in the fourth position.
        SucceededIntentLambda succeededIntentLambda = new SucceededIntentLambda(paymentIntent = this.intent);
        PaymentFlow.handleOutcome$default(this.owner, succeededIntentLambda, paymentIntent, null, 4);
        return kotlin.Unit.INSTANCE;
    }
}
