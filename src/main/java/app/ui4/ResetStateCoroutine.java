package app.ui4;

import as.Continuation;

import bs.CoroutineSingletons;

import cs.SuspendLambda;

import gv.CoroutineScope;

import ms.Function2;

import wr.Unit;

/**
 * One-shot coroutine that passes null to the view model's messages through j.
 */
public final class ResetStateCoroutine extends SuspendLambda implements Function2 {
    public final WatchFaceManagerFragment viewModel;

    public ResetStateCoroutine(WatchFaceManagerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.viewModel = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invokeSuspend never suspends here, so its result is dropped and Unit is returned at
        // once.
        ResetStateCoroutine coroutine = (ResetStateCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed result.
        g6.b_2.throwOnFailure(result);
        this.viewModel.getViewModel().messages.j(null);
        return Unit.INSTANCE;
    }
}
