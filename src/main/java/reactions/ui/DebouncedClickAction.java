package reactions.ui;

import androidx.compose.runtime.MutableState;

import ms.a_2;

import wr.c0_2;

/**
 * Kind 0 throttles and needs state holding a Long; other kinds fire once and need a Boolean.
 */
public final class DebouncedClickAction implements a_2 {
    public final int kind;
    public final MutableState state;
    public final a_2 action;

    public DebouncedClickAction(a_2 action, MutableState state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override // ms.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Wall-clock time: if the clock moves back, clicks stay blocked until it catches
                // up.
                long currentTimeMillis = System.currentTimeMillis();
                MutableState lastClick = this.state;
                // Runs the action at most once per second
                if (currentTimeMillis - ((Number) lastClick.getValue()).longValue() >= 1000) {
                    // Stored before the action runs, so a click during the action is still
                    // throttled.
                    lastClick.setValue(Long.valueOf(currentTimeMillis));
                    this.action.invoke();
                }
                return c0_2.a;
            default:
                MutableState armed = this.state;
                // Runs the action only once, clearing the flag first
                if (((Boolean) armed.getValue()).booleanValue()) {
                    armed.setValue(Boolean.FALSE);
                    this.action.invoke();
                }
                return c0_2.a;
        }
    }
}
