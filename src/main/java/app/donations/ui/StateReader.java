/*
 * Zero-argument action that reads five state holders each time it is called and hands their
 * current values to a five-argument callback. Kind 0 reads Compose MutableState holders, four
 * Strings and a Boolean, and returns Unit. Every other kind reads StateFlow values of any type and
 * returns the callback's result.
 */
package app.donations.ui;

import androidx.compose.runtime.MutableState;

public final class StateReader implements kotlin.jvm.functions.Function0 {
    /**
     * Typed as Object so one class serves both kinds; a holder of the wrong type for the kind
     * fails its cast with ClassCastException.
     */
    public final Object stateA;
    public final Object stateB;
    public final Object stateC;
    public final Object stateD;
    public final Object stateE;
    public final kotlin.jvm.functions.Function5 action;
    public final int kind;

    public StateReader(kotlin.jvm.functions.Function5 action, Object stateA, Object stateB, Object stateC, Object stateD, Object stateE, int kind) {
        this.kind = kind;
        this.action = action;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
    }

    @Override
    public final Object invoke() {
        String firstValue;
        String secondValue;
        MutableState mutableState;
        String thirdValue;
        Boolean saveFlag;
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function5 saveCallback = this.action;
                MutableState firstState = (MutableState) this.stateA;
                // Values are read when invoke runs, not when the reader is built, so the callback
                // gets the state as it is at call time.
                firstValue = (String) firstState.getValue();
                MutableState secondState = (MutableState) this.stateB;
                secondValue = (String) secondState.getValue();
                mutableState = (MutableState) this.stateC;
                thirdValue = (String) mutableState.getValue();
                MutableState fourthState = (MutableState) this.stateD;
                String fourthValue = (String) fourthState.getValue();
                MutableState flagState = (MutableState) this.stateE;
                saveFlag = (Boolean) flagState.getValue();
                saveFlag.booleanValue();
                // The callback receives the values in field order A to E, with the Boolean last,
                // and its return value is discarded.
                saveCallback.invoke(firstValue, secondValue, thirdValue, fourthValue, saveFlag);
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.jvm.functions.Function5 continueAction = this.action;
                Object firstFlowValue = ((kotlinx.coroutines.flow.StateFlow) this.stateA).getValue();
                Object secondFlowValue = ((kotlinx.coroutines.flow.StateFlow) this.stateB).getValue();
                Object thirdFlowValue = ((kotlinx.coroutines.flow.StateFlow) this.stateC).getValue();
                Object fourthFlowValue = ((kotlinx.coroutines.flow.StateFlow) this.stateD).getValue();
                Object fifthFlowValue = ((kotlinx.coroutines.flow.StateFlow) this.stateE).getValue();
                // Each StateFlow is sampled once through getValue, in order A to E, and the values
                // go to the callback without any cast.
                return continueAction.invoke(firstFlowValue, secondFlowValue, thirdFlowValue, fourthFlowValue, fifthFlowValue);
        }
    }
}
