/*
 * Restart lambda that Compose calls to redraw AvatarImage with the captured id, size and changed
 * bits when its scope recomposes.
 */
package reactions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IntComposableLambda implements Function2 {
    public final int avatarId;
    public final int avatarSize;
    public final int changed;

    public IntComposableLambda(int avatarId, int avatarSize, int changed) {
        this.avatarId = avatarId;
        this.avatarSize = avatarSize;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // OR-ing 1 sets the force bit on the stored flags before updateChangedFlags adjusts them
        // for this restart.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ReactionRowKt.AvatarImage(this.avatarId, this.avatarSize, composer, flags);
        return Unit.INSTANCE;
    }
}
