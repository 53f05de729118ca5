/*
 * Coroutine body that launches GoalLoadCoroutine for the stored DonationCheckoutViewModel in a
 * scope captured at construction, then completes.
 */
package app.donations.ui;

import app.payment5.DonationCheckoutViewModel;

public final class LaunchResetCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DonationCheckoutViewModel repository;
    /**
     * Scope used for the launch. invoke and create ignore the scope they receive and keep this
     * one, so the launched job follows this scope's lifetime, not the caller's.
     */
    public final kotlinx.coroutines.CoroutineScope scope;

    public LaunchResetCoroutine(kotlinx.coroutines.CoroutineScope coroutineScope, DonationCheckoutViewModel donationViewModel2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.repository = donationViewModel2;
    }

    @Override
    public final Object invoke(Object scopeObj, Object continuationObj) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationObj;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Copies both fields into a fresh instance, runs its body once and returns Unit.
        new LaunchResetCoroutine(this.scope, this.repository, continuation).invokeSuspend(unit);

        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LaunchResetCoroutine(this.scope, this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, before the launch.
        kotlin.ResultKt.throwOnFailure(result);
        // launch returns at once, so this body finishes without waiting for the goal load.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GoalLoadCoroutine(this.repository));
        return kotlin.Unit.INSTANCE;
    }
}
