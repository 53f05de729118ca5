/*
 * Restarts one of two composables with stored arguments: caseIndex 0 calls SelectGoalContent with
 * payload as a Function1, and any other value calls ProcessingPaymentScreen with payload as a
 * String.
 */
package app.donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public final class ConfigurableComposeLambda implements Function2 {
    public final int caseIndex;
    public final int count;
    /**
     * Its type is set only by caseIndex, so a mismatched pairing fails with a ClassCastException
     * when invoke casts it.
     */
    public final Object payload;
    public final int changedBits;

    public ConfigurableComposeLambda(int count, int changedBits, int caseIndex, Object payload) {
        this.caseIndex = caseIndex;
        this.count = count;
        this.payload = payload;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The incoming changed value is unboxed and ignored. changedBits with bit 0 set is
                // what reaches the composable, e.g. 4 becomes 5 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Function1 function1 = (Function1) this.payload;
                SelectGoalContentKt.SelectGoalContent(this.count, function1, composer, updateChangedFlags);
                return unit;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String text = (String) this.payload;
                // As in case 0, count goes before the composer here.
                PaymentScreensKt.ProcessingPaymentScreen(text, this.count, composer, updateChangedFlags);
                return unit;
            }
        }
    }
}
