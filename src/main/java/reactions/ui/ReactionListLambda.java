/*
 * Restart lambda for ReactionRow. It captures every argument of the original call, including the
 * colors, spacing and both callbacks. Compose invokes it to rerun the row when its scope
 * recomposes.
 */
package reactions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ReactionListLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final long backgroundColor;
    public final long contentColor;
    public final long selectedColor;
    public final long countColor;
    public final float spacing;
    public final Function1 onReactionClick;
    public final Function0 onClick;
    public final int changed;
    /**
     * Bitmask of parameters the caller left at their defaults. It is passed through untouched,
     * while changed is recomputed.
     */
    public final int defaults;
    public final List reactions;

    /**
     * Parameter order here puts reactions first, matching the order used when ReactionRow is
     * called below.
     */
    public ReactionListLambda(List reactions, Modifier modifier, boolean enabled, long backgroundColor, long contentColor, long selectedColor, long countColor, float spacing, Function1 onReactionClick, Function0 onClick, int changed, int defaults) {
        this.reactions = reactions;
        this.modifier = modifier;
        this.enabled = enabled;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.selectedColor = selectedColor;
        this.countColor = countColor;
        this.spacing = spacing;
        this.onReactionClick = onReactionClick;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 1 forces the restarted row to recompose even if its inputs compare equal.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onClick = this.onClick;
        int defaults = this.defaults;
        // Arguments must keep ReactionRow's positional order. Swapping two of the long colors
        // would compile but render the wrong colors.
        ReactionRowKt.ReactionRow(this.reactions, this.modifier, this.enabled, this.backgroundColor, this.contentColor, this.selectedColor, this.countColor, this.spacing, this.onReactionClick, onClick, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
