/*
 * Stores the arguments of one of two composable calls and replays it when invoked with a Composer:
 * kind 0 calls TextComposables.TextLabel and any other kind calls PaymentComposables.Content. Both
 * targets read the same four fields under different types, so whoever builds an instance must pass
 * values that match the casts of the case its kind selects.
 */
package app.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.payment2.PaymentComposables;
import app.payment2.PaymentModel;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableWrapper
implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final long bits;
    public final Object style;
    public final int changedFlags;

    public ComposableWrapper(Object firstObj, Object secondObj, long longBits, Object styleObj, int changedFlags, int kind) {
        this.kind = kind;
        this.first = firstObj;
        this.second = secondObj;
        this.bits = longBits;
        this.style = styleObj;
        this.changedFlags = changedFlags;
    }

    /**
     * Both branches pass bits unchanged, ignore the unboxed int p, and set bit 0 of changedFlags
     * before updateChangedFlags, so stored flags of 4 reach it as 5.
     */
    @Override
    public final Object invoke(Object c, Object p) {
        Composer c2;
        switch (this.kind) {
            case 0: {
                c2 = (Composer)c;
                ((Integer)p).intValue();
                int v0 = this.changedFlags | 1;
                TextComposables.TextLabel((String)this.first, (Modifier)this.second, (long)this.bits, (TextStyle)this.style, (Composer)c2, (int)RecomposeScopeImplKt.updateChangedFlags((int)v0));
                return Unit.INSTANCE;
            }
            // For Content, second must be an Integer or null and style a ComposableLambda, or the
            // casts throw.
            default: {
                c2 = (Composer)c;
                ((Integer)p).intValue();
                int v1 = this.changedFlags | 1;
                PaymentComposables.Content((PaymentModel)this.first, (Integer)this.second, (long)this.bits, (ComposableLambda)this.style, (Composer)c2, (int)RecomposeScopeImplKt.updateChangedFlags((int)v1));
                return Unit.INSTANCE;
            }
        }
    }
}
