/*
 * Flow collector whose kind picks the reaction to each emitted value. Kind 0 ignores the value and
 * sets the shared MutableState to false. Any other kind reads a PrimaryButton from the state and
 * pushes to it an appearance derived from the emitted ButtonState.
 */
package app.core3;

import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import com.stripe.android.paymentsheet.ui.PrimaryButton;

import app.lazy.keys.ButtonAppearance;
import app.lazy.keys.ButtonAppearanceHidden;
import app.lazy.keys.ButtonAppearanceLabel;
import app.lazy.keys.ButtonAppearanceVisible;
import buttonstate.ButtonState;
import buttonstate.ButtonStateHidden;
import buttonstate.ButtonStateVisible;
import buttonstate.ButtonStateWithLabel;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class PrimaryButtonUpdater implements FlowCollector {
    public final int kind;
    public final MutableState state;

    public PrimaryButtonUpdater(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation2) {
        switch (this.kind) {
            case 0:
                // The emitted value is never read, so every emission writes false again, even
                // repeated ones.
                this.state.setValue((Boolean) false);
                return Unit.INSTANCE;
            default:
                ButtonAppearance buttonAppearance;
                ButtonState buttonState = (ButtonState) obj;
                PrimaryButton primaryButton = (PrimaryButton) this.state.getValue();
                // While the state holds no button, the emission is dropped, not kept for later.
                if (primaryButton != null) {
                    if (buttonState != null) {
                        // Hidden and Visible map to shared singletons; WithLabel builds a new
                        // ButtonAppearanceLabel from its label, and any other subtype throws
                        // NoWhenBranchMatchedException.
                        if (buttonState instanceof ButtonStateHidden) {
                            buttonAppearance = ButtonAppearanceHidden.INSTANCE;
                        } else if (buttonState instanceof ButtonStateVisible) {
                            buttonAppearance = ButtonAppearanceVisible.INSTANCE;
                        } else if (buttonState instanceof ButtonStateWithLabel) {
                            buttonAppearance = new ButtonAppearanceLabel(((ButtonStateWithLabel) buttonState).label);
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        // A null state is forwarded to the button as a null appearance instead of
                        // being skipped.
                        buttonAppearance = null;
                    }
                    primaryButton.c(buttonAppearance);
                }
                return Unit.INSTANCE;
        }
    }
}
