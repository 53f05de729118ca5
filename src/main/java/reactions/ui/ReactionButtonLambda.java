/*
 * Restart lambda for EmojiItem. It captures one reaction, two colors, the click callback and the
 * changed bits, and replays them when Compose recomposes that item's scope.
 */
package reactions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.samsung.sree.reactions.domain.model.Reaction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ReactionButtonLambda implements Function2 {
    public final Reaction reaction;
    public final long primaryColor;
    public final long secondaryColor;
    /**
     * Passed through unchanged, so clicks in the restarted item still reach the same handler the
     * caller supplied.
     */
    public final Function1 onReactionClick;
    public final int changed;

    public ReactionButtonLambda(Reaction reaction, long primaryColor, long secondaryColor, Function1 onReactionClick, int changed) {
        this.reaction = reaction;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.onReactionClick = onReactionClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The low bit forces re-execution. updateChangedFlags then turns the caller's stored flags
        // into the form a restart expects.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ReactionRowKt.EmojiItem(this.reaction, this.primaryColor, this.secondaryColor, this.onReactionClick, composer, flags);
        return Unit.INSTANCE;
    }
}
