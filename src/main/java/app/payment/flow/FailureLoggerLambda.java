/*
 * Suspend lambda that turns a captured Throwable plus a metadata map into an ErrorOutcome for a
 * PaymentFlow. It follows the same create-then-invokeSuspend path as FailureHandlerLambda, but
 * also forwards metadata to PaymentFlow.handleOutcome$default.
 */
package app.payment.flow;

import java.util.Map;

public final class FailureLoggerLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PaymentFlow owner;
    public final Throwable reason;
    public final Map metadata;

    public FailureLoggerLambda(PaymentFlow paymentFlow, Throwable th, Map map, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = paymentFlow;
        this.reason = th;
        this.metadata = map;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FailureLoggerLambda(this.owner, this.reason, this.metadata, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The returned value is Unit whatever invokeSuspend returns, and the new instance holds
        // the same owner, reason and metadata references as this one.
        FailureLoggerLambda failureLoggerLambda = (FailureLoggerLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        failureLoggerLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ErrorOutcome errorOutcome = new ErrorOutcome(this.reason);
        // reason arrives wrapped as an ErrorOutcome, and metadata goes in the fourth argument
        // position while the third stays null.
        PaymentFlow.handleOutcome$default(this.owner, errorOutcome, null, this.metadata, 2);
        return kotlin.Unit.INSTANCE;
    }
}
