/*
 * Coroutine effect that clears focus and hides the software keyboard while the form state sits on
 * the primary-field step and has a primary field. invoke builds a fresh copy through create with
 * the same focusManager, private_scan_result and state, then runs its invokeSuspend at once. The
 * effect has no suspension point, so the work finishes inside the calling frame and callers get
 * kotlin.Unit.INSTANCE.
 */
package app.focus;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.signup.InputStep;

public final class ClearFocusEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final FocusManager focusManager;
    public final SoftwareKeyboardController private_scan_result;
    public final MutableState<LogFacade> state;

    public ClearFocusEffect(FocusManager focusManager, SoftwareKeyboardController private_scan_result, MutableState<LogFacade> state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.focusManager = focusManager;
        this.private_scan_result = private_scan_result;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearFocusEffect(focusManager, private_scan_result, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ClearFocusEffect effect = (ClearFocusEffect) create(obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If a failed result is passed in, it is rethrown here before state is read.
        kotlin.ResultKt.throwOnFailure(obj);
        // Both checks read state.getValue() again. With any other InputStep, or with primaryField
        // null, nothing is changed.
        if ((((LogFacade) state.getValue()).step) == InputStep.InputtingPrimaryField &&
                ((LogFacade) state.getValue()).primaryField != null) {
            // Passing true forces focus to be cleared.
            focusManager.clearFocus(true);
            SoftwareKeyboardController softwareKeyboardController = private_scan_result;
            // The keyboard controller may be null, and then only focus is cleared.
            if (softwareKeyboardController != null) {
                softwareKeyboardController.hide();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
