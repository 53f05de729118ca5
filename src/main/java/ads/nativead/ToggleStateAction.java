/*
 * A no-argument action that flips a boolean MutableState and then passes the new value to
 * onChanged.
 */
package ads.nativead;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ToggleStateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Function1 onChanged;
    public final MutableState state;

    /**
     * kind is stored as given. 0 reads the state by a direct cast; any other value reads it
     * through SkinStyle.readFlag.
     */
    public ToggleStateAction(Function1 onChanged, MutableState state, int kind) {
        this.kind = kind;
        this.onChanged = onChanged;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.state;
                // The state is written before it is read back, so onChanged receives the new
                // value: false becomes true and onChanged(true) runs.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                Boolean value = (Boolean) mutableState.getValue();
                value.getClass();
                this.onChanged.invoke(value);
                return Unit.INSTANCE;
            default:
                MutableState toggledState = this.state;
                toggledState.setValue(Boolean.valueOf(!SkinStyle.readFlag(toggledState)));
                Boolean readFlag = SkinStyle.readFlag(toggledState);
                this.onChanged.invoke(readFlag);
                return Unit.INSTANCE;
        }
    }
}
