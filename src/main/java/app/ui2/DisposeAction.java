/*
 * Compose dispose result that runs its stored callback when the effect leaves composition.
 */
package app.ui2;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.jvm.functions.Function0;

public final class DisposeAction implements DisposableEffectResult {
    public final int kind;
    public final Function0 action;

    public DisposeAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void dispose() {
        // Every kind value reaches an identical invoke, so kind only tags the instance and never
        // changes what dispose does.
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
