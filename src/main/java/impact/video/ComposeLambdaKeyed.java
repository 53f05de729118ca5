/*
 * Calls ImpactVideosScreen or VideoPager again with the stored view model when Compose calls it
 * with a composer. Kind 0 picks the screen and any other value picks the pager.
 */
package impact.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for the screen or the pager, selected by kind.
public final class ComposeLambdaKeyed implements Function2 {
    public final int kind;
    public final ImpactVideosViewModel owner;
    public final int flags;

    public ComposeLambdaKeyed(ImpactVideosViewModel impactVideosViewModel, int flags, int kind) {
        this.kind = kind;
        // The same view model goes to both targets, so the object can be built for either kind.
        this.owner = impactVideosViewModel;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // flags | 1 forces the restarted call to recompose, and p2 is ignored. Example:
                // saved flags 6 become 7 before updateChangedFlags.
                ImpactVideosScreenKt.ImpactVideosScreen(this.owner, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ImpactVideosScreenKt.VideoPager(this.owner, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
