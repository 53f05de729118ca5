/*
 * Suspend lambda that reports a captured Throwable, with an extras map, to a PaymentFlow. Its
 * constructor stores owner, reason and extras and passes arity 2 and the continuation up to
 * SuspendLambda. create copies these onto a new continuation, and invokeSuspend wraps reason in an
 * ErrorOutcome before handing it to PaymentFlow.handleOutcome$default.
 */
package app.payment.flow;

import java.util.Map;

public final class FailureLoggerWithExtrasLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PaymentFlow owner;
    public final Throwable reason;
    public final Map extras;

    public FailureLoggerWithExtrasLambda(PaymentFlow paymentFlow, Throwable th, Map map, kotlin.coroutines.Continuation continuation) {
        this.owner = paymentFlow;
        this.reason = th;
        this.extras = map;
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FailureLoggerWithExtrasLambda(this.owner, this.reason, this.extras, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Returns unit in every case; the cast to kotlinx.coroutines.CoroutineScope throws on any other first argument.
        FailureLoggerWithExtrasLambda failureLoggerWithExtrasLambda = (FailureLoggerWithExtrasLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        failureLoggerWithExtrasLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed kotlin.Result passed in as the resume value is rethrown here, before any
        // outcome is built.
        kotlin.ResultKt.throwOnFailure(obj);
        ErrorOutcome errorOutcome = new ErrorOutcome(this.reason);
        // extras is passed as the fourth argument; the third is null.
        PaymentFlow.handleOutcome$default(this.owner, errorOutcome, null, this.extras, 2);
        return kotlin.Unit.INSTANCE;
    }
}
