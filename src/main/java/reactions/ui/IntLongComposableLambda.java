/*
 * Restart lambda that redraws NumberText with the captured count, long color value and changed
 * bits whenever Compose recomposes its scope.
 */
package reactions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IntLongComposableLambda implements Function2 {
    public final int count;
    public final long color;
    public final int changed;

    public IntLongComposableLambda(int count, long color, int changed) {
        this.count = count;
        this.color = color;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Setting bit 1 forces the restarted call to run rather than skip.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ReactionRowKt.NumberText(this.count, this.color, composer, flags);
        return Unit.INSTANCE;
    }
}
