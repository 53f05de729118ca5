package impact.video;

import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function0;

// Reads a state as a list size or as a float, selected by kind.
public final class StateReader implements Function0 {
    public final int kind;
    public final State state;

    public StateReader(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 expects the state to hold a List and returns its size. Any other kind expects a
        // Number. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(((List) this.state.getValue()).size());
            default:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
        }
    }
}
