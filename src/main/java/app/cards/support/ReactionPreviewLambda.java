/*
 * Composable body that emits nothing. When the low two change bits equal 2 and the composer may
 * skip, it skips the group; otherwise it only opens and closes a trace section when tracing is on.
 * Either way it returns Unit.
 */
package app.cards.support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReactionPreviewLambda implements Function2 {
    public static final ReactionPreviewLambda INSTANCE = new ReactionPreviewLambda();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int changed2 = ((Number) changed).intValue();
        if ((changed2 & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1989516788, changed2, -1, "com.samsung.sree.widget.ComposableSingletons$ReactionLayoutKt.lambda-1.<anonymous> (ReactionLayout.kt:75)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
