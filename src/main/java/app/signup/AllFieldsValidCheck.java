/*
 * Combines three boolean flags into one result that is true only when all three are true, and it
 * never suspends.
 */
package app.signup;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;

public final class AllFieldsValidCheck extends SuspendLambda implements Function4 {
    public boolean first;
    public boolean second;
    public boolean third;

    public AllFieldsValidCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object continuation) {
        boolean firstValue = (Boolean) first;
        boolean secondValue = (Boolean) second;
        boolean thirdValue = (Boolean) third;
        AllFieldsValidCheck check = new AllFieldsValidCheck(4, (Continuation) continuation);
        check.first = firstValue;
        check.second = secondValue;
        check.third = thirdValue;

        return check.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Example: true, true, true gives true, while true, false, true gives false.
        return this.first && this.second && this.third;
    }
}
