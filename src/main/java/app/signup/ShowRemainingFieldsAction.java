/*
 * Moves the sign-up flow to the step for the remaining fields, then clears the fields by calling
 * updateFields with two nulls. The body runs to completion without suspending.
 */
package app.signup;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ShowRemainingFieldsAction extends SuspendLambda implements Function1 {
    public final SignUpViewModel viewModel;

    public ShowRemainingFieldsAction(SignUpViewModel viewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ShowRemainingFieldsAction(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each call builds a new action bound to the same view model, runs its body directly, and
        // returns Unit whatever the body returns.
        ShowRemainingFieldsAction action = (ShowRemainingFieldsAction) this.create((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        InputStep step = InputStep.InputtingRemainingFields;
        int stable = SignUpViewModel.$stable;
        SignUpViewModel viewModel = this.viewModel;
        // The step is set before updateFields runs, so an exception from updateStep skips the
        // clearing.
        viewModel.updateStep(step);
        viewModel.updateFields(null, null);
        return Unit.INSTANCE;
    }
}
