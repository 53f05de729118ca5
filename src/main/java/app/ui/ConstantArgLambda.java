/*
 * Zero-argument callback that, on each call, forwards one fixed value to a one-argument callback;
 * the index given at construction picks the value. Indices 0 and 1 pass the booleans true and
 * false, and 6 passes a freshly built PaymentParams. The rest pass shared INSTANCE singletons of
 * state and action types.
 */
package app.ui;

import actions.CancelAction;
import actions.ConfirmAction;
import actions.DismissAction;
import actions.OpenAction;
import actions.RetryAction;
import actions.SkipAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import params.PaymentParams;
import params.SelectionMode;
import status.ErrorState;
import status.ProcessingState;
import app.ui.compose.ClosedUiState;
import app.ui.compose.EmptyUiState;

public final class ConstantArgLambda implements Function0 {
    /**
     * Receives the chosen value each time invoke runs; its own return value is discarded and Unit
     * is returned instead.
     */
    public final Function1 callback;
    /**
     * Chooses the value sent. 14 and any value outside 0 to 13, negatives included, reach the
     * default branch and send CancelAction.
     */
    public final int index;

    public ConstantArgLambda(Function1 callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The literal is boxed to java.lang.Boolean before it reaches the untyped
                // callback.
                this.callback.invoke(true);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(false);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(EmptyUiState.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(ClosedUiState.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(ProcessingState.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(ErrorState.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                // Unlike the singleton cases, every call allocates a new PaymentParams, so a
                // callback that compares by identity sees a different object each time.
                this.callback.invoke(new PaymentParams(null, null, null, 7));
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(SelectionMode.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(OpenAction.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(DismissAction.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(ConfirmAction.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(OpenAction.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(RetryAction.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke(SkipAction.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(CancelAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
