/*
 * Stateless composable body, kept as one shared instance, that draws the card filter info block.
 * Compose calls invoke with the composer and the change flags. When the flags' low two bits equal
 * 2 and the composer can skip, it jumps to the group end; otherwise it emits CardFilterInfo
 * between optional trace markers.
 */
package app.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class CardFilterInfoComposable implements kotlin.jvm.functions.Function2 {
    public static final CardFilterInfoComposable INSTANCE = new CardFilterInfoComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-356425055, i, -1, "com.samsung.sree.cards.ComposableSingletons$CardFilterInfoKt.lambda-1.<anonymous> (CardFilterInfo.kt:54)");
            }
            CardFilterComposables.CardFilterInfo(null, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
