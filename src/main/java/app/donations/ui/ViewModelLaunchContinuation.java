/*
 * Runs as a two-argument suspend lambda. When it holds a non-null Reward, it starts
 * LoadRewardCardCoroutine in the RewardViewModel's viewModelScope and returns at once. create
 * copies the captured request and view model into a fresh instance for each run. invoke builds
 * that instance and runs its body directly. invokeSuspend never suspends, so the caller does not
 * wait for the reward card to load.
 */
package app.donations.ui;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.model.Reward;
import app.payment5.LoadRewardCardCoroutine;
import app.payment5.RewardViewModel;
import kotlin.Unit;

public final class ViewModelLaunchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        // The incoming value is ignored; only the completion is new, so every copy shares the same
        // request and view model.
        return new ViewModelLaunchContinuation(completion, this.request, this.viewModel);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        ((ViewModelLaunchContinuation) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(
                Unit.INSTANCE
                );
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before anything is launched.
        ResultKt.throwOnFailure(result);
        // Loads the reward card in the view model's scope when a reward is present.
        if ((this.request != null)) {
            RewardViewModel rewardViewModel = this.viewModel;
            // getClass() throws NullPointerException when viewModel is null, so a null view model
            // fails here, before the scope lookup.
            rewardViewModel.getClass();
            // launch returns immediately. The loading job then runs in the view model's scope,
            // independent of this lambda, and is cancelled when that scope is.
            BuildersKt.launch(
                    ViewModelKt.getViewModelScope(rewardViewModel),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new LoadRewardCardCoroutine(
                            this.request,
                            rewardViewModel
                    )
            );
        }
        return Unit.INSTANCE;
    }


    public ViewModelLaunchContinuation(
            final Continuation completion,
            final Reward request,
            final RewardViewModel viewModel
    ) {
        super(2, completion);
        this.request = request;
        this.viewModel = viewModel;
    }

    public final Reward request;

    public final RewardViewModel viewModel;
}
