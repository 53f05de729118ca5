/*
 * Coroutine body that clears the fragment's view model messages by setting their value to null.
 * The viewModel field holds the fragment, and the body finishes without suspending.
 */
package app.ui4;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatchFaceManagerFragment viewModel;

    public ResetStateCoroutine(WatchFaceManagerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.viewModel = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming scope is not kept; each run gets a new instance bound to the same fragment.
        return new ResetStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A non-CoroutineScope argument throws ClassCastException here, and the result is always
        // Unit.
        ResetStateCoroutine coroutine = (ResetStateCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        this.viewModel.getViewModel().getMessages().setValue(null);
        return Unit.INSTANCE;
    }
}
