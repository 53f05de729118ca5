package app.ui2;

import androidx.compose.runtime.DisposableEffectResult;

import app.functions.ActionCallback2;

/**
 * Every kind does the same thing: dispose invokes the action once.
 */
public final class DisposeAction implements DisposableEffectResult {
    public final int kind;
    public final ActionCallback2 action;

    public DisposeAction(ActionCallback2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0: {
                this.action.invoke();
                return;
            }
            default: {
                this.action.invoke();
                return;
            }
        }
    }
}
