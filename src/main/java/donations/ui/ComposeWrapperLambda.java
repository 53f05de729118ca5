/*
 * Compose callback that calls one of two donation composables again with the same six captured
 * arguments. The variant field picks which one: 0 calls ComposeScreens.DonationActivityScreen, and
 * any other value calls DonationNavigation.DonationNavHost. Compose calls invoke with a Composer
 * and an Integer. The composable receives the captured change flags, not that Integer.
 */
package donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.donations.navigation.DonationNavigation;
import app.donations.navigation.UpiNavigationData;

import kotlin.Unit;

public final class ComposeWrapperLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Any value other than 0 falls through to the default branch, not only 1.
     */
    public final int variant;
    public final Integer integerArg;
    public final Long longArg;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final UpiNavigationData upiNavigationData;
    /**
     * Change flags captured from the original call and reused on every invocation.
     */
    public final int changed;

    public ComposeWrapperLambda(Integer integerArg, Long longArg, String firstArg, String secondArg, String thirdArg, UpiNavigationData upiNavigationData, int changed, int variant) {
        this.variant = variant;
        this.integerArg = integerArg;
        this.longArg = longArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.upiNavigationData = upiNavigationData;
        this.changed = changed;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Integer integerArg = this.integerArg;
                Long longArg = this.longArg;
                String firstArg = this.firstArg;
                String secondArg = this.secondArg;
                String thirdArg = this.thirdArg;
                UpiNavigationData upiNavigationData = this.upiNavigationData;
                int changed = this.changed;
                // Compose treats bit 0 of the flags as a forced recomposition. Example: captured
                // flags 0b110 become updateChangedFlags(0b111), which keeps the captured bits and
                // sets the force bit.
                ComposeScreens.DonationActivityScreen(integerArg, longArg, firstArg, secondArg, thirdArg, upiNavigationData, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                Integer integerArg2 = this.integerArg;
                Long longArg2 = this.longArg;
                String firstArg2 = this.firstArg;
                String secondArg2 = this.secondArg;
                String thirdArg2 = this.thirdArg;
                UpiNavigationData upiNavigationData2 = this.upiNavigationData;
                int changed2 = this.changed;
                // The arguments are the same as in case 0 and only the target composable differs.
                DonationNavigation.DonationNavHost(integerArg2, longArg2, firstArg2, secondArg2, thirdArg2, upiNavigationData2, composer2, RecomposeScopeImplKt.updateChangedFlags(changed2 | 1));
                return Unit.INSTANCE;
        }
    }
}
