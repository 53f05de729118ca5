package app.signup;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class UpdateFlagAction extends SuspendLambda implements Function2 {
    public boolean flag;
    public final SignUpViewModel viewModel;

    public UpdateFlagAction(SignUpViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        UpdateFlagAction action = new UpdateFlagAction(this.viewModel, continuation);
        action.flag = (Boolean) value;
        return action;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean flag = (Boolean) value;
        // Unboxing here throws on null before any state work starts.
        flag.booleanValue();
        UpdateFlagAction action = (UpdateFlagAction) this.create(flag, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        boolean flag = this.flag;
        int stable = SignUpViewModel.$stable;
        MutableStateFlow stateFlow = this.viewModel.state;

        // Retry until the new state is stored atomically
        Object current;
        // If another writer changes the state between the read and compareAndSet, the swap fails
        // and the loop re-reads, so no update is lost. The last copy$default argument is a mask in
        // which set bits keep the current field. 254 is 11111110, so only bit 0, the flag, takes a
        // passed value.
        do {
            current = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(current, SignUpState.copy$default((SignUpState) current, flag, null, false, null, null, 254)));

        return Unit.INSTANCE;
    }
}
