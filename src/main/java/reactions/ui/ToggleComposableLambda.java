/*
 * One restart lambda class shared by three composables that each take a single boolean. The kind
 * field picks the target: 0 reruns ReactionAvatars, 1 reruns ToggleContent, and anything else
 * reruns ReactionPreview, each with the captured boolean and changed bits.
 */
package reactions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import preview.ReactionPreview;

import toggle.ToggleContent;

import kotlin.Unit;

public final class ToggleComposableLambda implements Function2 {
    /**
     * Fixed at construction, so one instance always restarts the same composable.
     */
    public final int kind;
    public final boolean enabled;
    public final int changed;

    /**
     * Kind is the last constructor argument even though it is the first field. Callers must pass
     * it third.
     */
    public ToggleComposableLambda(boolean enabled, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        boolean enabled = this.enabled;
        int changed = this.changed;
        // Selects which composable this shared lambda class restarts
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Bit 1 forces the restart. updateChangedFlags converts the stored bits the same
                // way in every branch.
                int avatarFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ReactionRowKt.ReactionAvatars(enabled, composer, avatarFlags);
                return Unit.INSTANCE;
            case 1:
                Composer toggleComposer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int toggleFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ToggleContent.Render(enabled, toggleComposer, toggleFlags);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here. For example, kind 2 or 7 both render the
            // preview.
            default:
                Composer previewComposer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int previewFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ReactionPreview.Render(enabled, previewComposer, previewFlags);
                return Unit.INSTANCE;
        }
    }
}
