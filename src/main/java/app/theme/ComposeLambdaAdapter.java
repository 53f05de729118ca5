/*
 * Calls a themed composable again with the arguments it saved, using the composer Compose passes
 * in as the first argument. Kind 0 goes to AppTheme.ApplyTheme, and every other value goes to
 * KeysContent.Content.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.lazy.keys.KeysContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for one of two composables, selected by kind.
public final class ComposeLambdaAdapter implements Function2 {
    public final int kind;
    public final boolean visible;
    public final ComposableLambda content;
    public final int flags;

    public ComposeLambdaAdapter(boolean visible, ComposableLambda content, int flags, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The second argument, p2, is never read. Only the composer and the saved fields reach the
        // target.
        switch (this.kind) {
            case 0:
                // Or-ing 1 into the saved flags sets the lowest bit, which asks the callee to
                // recompose even if its inputs look unchanged. updateChangedFlags adjusts the
                // remaining bits before the call.
                AppTheme.INSTANCE.ApplyTheme(this.visible, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Any kind other than 0 lands here, not just 1.
            default:
                KeysContent.Content(this.visible, this.content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
