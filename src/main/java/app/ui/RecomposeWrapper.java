/*
 * Restart body for PaymentItemComposables.paymentItem. It keeps the modifier, item, five booleans,
 * two actions and the changed mask from the original call, and replays them whenever Compose
 * invokes it with a Composer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import model.PaymentMethodItem;

public final class RecomposeWrapper implements Function2 {
    public final Function0 action1;
    public final Function0 action2;
    /**
     * Mask from the first call; invoke sets its lowest bit before passing it on, so a saved 4
     * becomes 5.
     */
    public final int changed;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final boolean flag5;
    public final Modifier modifier;
    public final PaymentMethodItem item;

    public RecomposeWrapper(Modifier modifier, PaymentMethodItem item, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, Function0 action1, Function0 action2, int changed) {
        this.modifier = modifier;
        this.item = item;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.action1 = action1;
        this.action2 = action2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The argument order must match paymentItem's parameter list exactly. The five booleans
        // share a type, so a swapped pair would still compile and silently change behaviour.
        PaymentItemComposables.paymentItem(this.modifier, this.item, this.flag1, this.flag2, this.flag3, this.flag4, this.flag5, this.action1, this.action2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
