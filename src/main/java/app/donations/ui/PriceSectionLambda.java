/*
 * Composable content lambda that draws the price stack animation from a step value, the number of
 * prices and the selected index, and skips drawing when the runtime allows it.
 */
package app.donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.donations.ui2.StackAnimationKt;

import collections.CollectionUtils2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class PriceSectionLambda implements Function2 {
    public final List prices;
    public final float priceStep;
    public final int selectedIndex;

    public PriceSectionLambda(float priceStep, List prices, int selectedIndex) {
        this.priceStep = priceStep;
        this.prices = prices;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changed).intValue();
        // Draws unless the low two bits of changed equal 2 and the composer may skip. For example,
        // changed 2 with skipping true jumps to the group end, while changed 3 draws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end are emitted as a pair, and only while tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1907239551, intValue, -1, "com.samsung.sree.donations.presentation.ui.screens.SetDonationPriceContent.<anonymous> (DonationPriceScreen.kt:233)");
            }
            // Only the list size is passed; selectedIndex goes through toChangedFlags and fills
            // the changed-mask position.
            StackAnimationKt.StackAnimation(this.priceStep, this.prices.size(), composer, CollectionUtils2.toChangedFlags(this.selectedIndex), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return unit;
    }
}
