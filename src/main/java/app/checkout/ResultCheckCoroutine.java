/*
 * Acts as a two-argument suspend function that never suspends. invoke builds a fresh instance
 * holding the first argument, then runs invokeSuspend, which returns a boxed Boolean at once.
 */
package app.checkout;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

/**
 * Checks whether the received value is a {@link ProductConverters}.
 */
public final class ResultCheckCoroutine extends SuspendLambda implements Function2 {
    public Object value;

    public ResultCheckCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before the type check runs.
        ResultKt.throwOnFailure($result);
        return this.value instanceof ProductConverters;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // A new instance per call keeps each call's value separate, so the same lambda object can
        // be invoked again without stale state.
        ResultCheckCoroutine ret = new ResultCheckCoroutine(2, completion);
        ret.value = value;
        return ret;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The second argument must be a Continuation or the cast throws; Unit is passed as the
        // first resume value.
        return ((ResultCheckCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
