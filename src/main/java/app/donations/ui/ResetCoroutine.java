/*
 * Coroutine body that launches GoalRefreshCoroutine for the stored DonationCheckoutViewModel, with
 * a null second argument, in a scope captured at construction. It completes without waiting for
 * that coroutine.
 */
package app.donations.ui;

import app.payment5.DonationCheckoutViewModel;

public final class ResetCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final DonationCheckoutViewModel repository;
    /**
     * invoke and create ignore the scope they are given and reuse this one, so the refresh job is
     * a child of this scope and is cancelled along with it.
     */
    public final kotlinx.coroutines.CoroutineScope scope;

    public ResetCoroutine(kotlinx.coroutines.CoroutineScope coroutineScope, DonationCheckoutViewModel donationViewModel2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.repository = donationViewModel2;
    }

    @Override
    public final Object invoke(Object scopeObj, Object continuationObj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationObj;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Runs a fresh copy once and returns Unit whatever the body does.
        new ResetCoroutine(this.scope, this.repository, continuation).invokeSuspend(unit);

        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ResetCoroutine(this.scope, this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, and nothing is launched.
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GoalRefreshCoroutine(this.repository, null));
        return kotlin.Unit.INSTANCE;
    }
}
