/*
 * Coroutine effect with the same behaviour as ClearFocusEffect. When the state's step is
 * InputStep.InputtingPrimaryField and its primaryField is not null, it clears focus and hides the
 * keyboard. invoke makes a fresh instance through create, carrying the same three captured values,
 * and runs invokeSuspend directly. invokeSuspend contains no suspension point, so each run
 * completes in the caller's frame and returns kotlin.Unit.INSTANCE.
 */
package app.focus;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.signup.InputStep;

public final class ClearFocusEffectAlt extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final FocusManager focusManager;
    public final SoftwareKeyboardController private_scan_result;
    public final MutableState<LogFacade> state;

    public ClearFocusEffectAlt(FocusManager focusManager, SoftwareKeyboardController private_scan_result, MutableState<LogFacade> state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.focusManager = focusManager;
        this.private_scan_result = private_scan_result;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearFocusEffectAlt(focusManager, private_scan_result, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ClearFocusEffectAlt effect = (ClearFocusEffectAlt) create(obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any focus work happens.
        kotlin.ResultKt.throwOnFailure(obj);
        // state.getValue() is read separately for each test. If either test fails, the effect
        // returns without touching focus or the keyboard.
        if ((((LogFacade) state.getValue()).step) == InputStep.InputtingPrimaryField &&
                ((LogFacade) state.getValue()).primaryField != null) {
            // true forces the focus to clear.
            focusManager.clearFocus(true);
            SoftwareKeyboardController softwareKeyboardController = private_scan_result;
            // A missing keyboard controller is tolerated, and only focus is cleared.
            if (softwareKeyboardController != null) {
                softwareKeyboardController.hide();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
