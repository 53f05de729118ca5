/*
 * Wraps a click callback in one of two guards chosen by kind. Kind 0 throttles calls by a
 * timestamp kept in Compose state. Any other kind fires only while a boolean state flag is still
 * set.
 */
package reactions.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DebouncedClickAction implements Function0 {
    public final int kind;
    /**
     * Holds a Long timestamp for kind 0 and a Boolean for other kinds. A value of the wrong type
     * fails the cast in invoke.
     */
    public final MutableState state;
    public final Function0 action;

    public DebouncedClickAction(Function0 action, MutableState state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                long currentTimeMillis = System.currentTimeMillis();
                MutableState lastClick = this.state;
                // Runs the action at most once per second
                if (currentTimeMillis - ((Number) lastClick.getValue()).longValue() >= 1000) {
                    // The timestamp is saved before the action runs, so a click triggered from
                    // inside the action is also throttled.
                    lastClick.setValue(Long.valueOf(currentTimeMillis));
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            default:
                MutableState armed = this.state;
                // Runs the action only once, clearing the flag first
                if (((Boolean) armed.getValue()).booleanValue()) {
                    armed.setValue(Boolean.FALSE);
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
