/*
 * Restart lambda for ReactionPicker. It captures the expanded state, the reaction list, colors,
 * spacing and both callbacks, and redraws the picker when Compose recomposes its scope.
 */
package reactions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ReactionSliderLambda implements Function2 {
    public final boolean expanded;
    public final List reactions;
    public final long backgroundColor;
    public final long contentColor;
    public final long selectedColor;
    public final float spacing;
    /**
     * Dismiss and click handlers are kept as given, so the restarted picker reports to the same
     * caller.
     */
    public final Function0 onDismiss;
    public final Function1 onReactionClick;
    public final int changed;

    public ReactionSliderLambda(boolean expanded, List reactions, long backgroundColor, long contentColor, long selectedColor, float spacing, Function0 onDismiss, Function1 onReactionClick, int changed) {
        this.expanded = expanded;
        this.reactions = reactions;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.selectedColor = selectedColor;
        this.spacing = spacing;
        this.onDismiss = onDismiss;
        this.onReactionClick = onReactionClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // OR-ing 1 adds the force bit. updateChangedFlags then adapts the captured flags for a
        // restart, as Compose requires.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Argument order must match ReactionPicker's signature. The three long colors share a
        // type, so a swap would not be caught at compile time.
        ReactionRowKt.ReactionPicker(this.expanded, this.reactions, this.backgroundColor, this.contentColor, this.selectedColor, this.spacing, this.onDismiss, this.onReactionClick, composer, flags);
        return Unit.INSTANCE;
    }
}
