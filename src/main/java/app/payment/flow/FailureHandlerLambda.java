/*
 * Suspend lambda that reports a captured Throwable to a PaymentFlow as an ErrorOutcome. invoke
 * builds a fresh copy through create, bound to the given continuation, and runs invokeSuspend on
 * it; invokeSuspend wraps error and hands it to PaymentFlow.handleOutcome$default together with
 * owner.
 */
package app.payment.flow;

public final class FailureHandlerLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final PaymentFlow owner;
    public final Throwable error;

    public FailureHandlerLambda(PaymentFlow owner, Throwable error, kotlin.coroutines.Continuation completion)
    {
        super(2, completion);
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new FailureHandlerLambda(owner, error, completion);
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // create ignores its first argument, so the copy keeps only owner, error and the new
        // continuation.
        FailureHandlerLambda lambda = (FailureHandlerLambda) create((kotlinx.coroutines.CoroutineScope) param1, (kotlin.coroutines.Continuation) param2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed kotlin.Result, so no outcome is reported in
        // that case.
        kotlin.ResultKt.throwOnFailure(result);
        ErrorOutcome outcome = new ErrorOutcome(error);
        PaymentFlow.handleOutcome$default(owner, outcome, null, null, 6);
        return kotlin.Unit.INSTANCE;
    }
}
