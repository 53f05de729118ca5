/*
 * Writes new text into the sign-up state held in the view model's state flow. It copies the
 * current state with only that field replaced, and it retries until the write succeeds.
 */
package app.signup;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class UpdateTextAction extends SuspendLambda implements Function2 {
    public Object text;
    public final SignUpViewModel viewModel;

    public UpdateTextAction(SignUpViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object text, Continuation continuation) {
        UpdateTextAction action = new UpdateTextAction(this.viewModel, continuation);
        action.text = text;
        return action;
    }

    @Override
    public final Object invoke(Object text, Object continuation) {
        // The cast throws ClassCastException for a non-String. A null passes the cast and is
        // stored as the new text.
        UpdateTextAction action = (UpdateTextAction) this.create((String) text, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        String text = (String) this.text;
        int stable = SignUpViewModel.$stable;
        MutableStateFlow stateFlow = this.viewModel.state;

        // Retry until the new state is stored atomically
        Object current;
        // compareAndSet swaps only while the state still equals the value just read; otherwise it
        // returns false and the loop reads again. In mask 127, binary 01111111, bits 0 to 6 keep
        // the current fields, so only the field at bit 7 takes the passed text.
        do {
            current = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(current, SignUpState.copy$default((SignUpState) current, false, null, false, null, text, 127)));

        return Unit.INSTANCE;
    }
}
