package app.focus;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.signup.InputStep;

/**
 * Clears focus and hides the keyboard once primaryField is non-null during the
 * InputtingPrimaryField step.
 */
public final class ClearFocusEffect extends cs.i implements ms.m_2 {

    public final FocusManager focusManager;
    public final SoftwareKeyboardController private_scan_result;
    public final MutableState<LogFacade> state;

    public ClearFocusEffect(FocusManager focusManager, SoftwareKeyboardController private_scan_result, MutableState<LogFacade> state, as.d continuation) {
        super(2, continuation);
        this.focusManager = focusManager;
        this.private_scan_result = private_scan_result;
        this.state = state;
    }

    @Override
    public final as.d create(Object obj, as.d continuation) {
        return new ClearFocusEffect(focusManager, private_scan_result, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ClearFocusEffect effect = (ClearFocusEffect) create(obj, (as.d) continuation);
        wr.c0_2 unit = wr.c0_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        // Both conditions must hold. With a null primaryField, or at any later step, nothing
        // happens.
        if ((((LogFacade) state.getValue()).step) == InputStep.InputtingPrimaryField &&
                ((LogFacade) state.getValue()).primaryField != null) {
            // Passing true forces the clear even if the focused element would keep focus.
            focusManager.clearFocus(true);
            // The keyboard controller may be null. Focus is still cleared then.
            SoftwareKeyboardController softwareKeyboardController = private_scan_result;
            if (softwareKeyboardController != null) {
                softwareKeyboardController.hide();
            }
        }
        return wr.c0_2.a;
    }
}
