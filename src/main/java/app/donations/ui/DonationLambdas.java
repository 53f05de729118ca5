/*
 * Wraps three of the shared ComposableSingletonLambda bodies as untracked ComposableLambda
 * instances with fixed keys, built once when the class loads.
 */
package app.donations.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DonationLambdas {

    /**
     * This key is the same one that kind 0 uses for its trace section.
     */
    public static final ComposableLambda goalCloseIconLambda = ComposableLambdaKt.composableLambdaInstance(-200024444, false, ComposableSingletonLambda.donationGoalCloseIcon);
    public static final ComposableLambda goalPriceLambda = ComposableLambdaKt.composableLambdaInstance(610285252, false, ComposableSingletonLambda.donationGoalPriceSelector);
    public static final ComposableLambda goalNoteLambda = ComposableLambdaKt.composableLambdaInstance(1388598254, false, ComposableSingletonLambda.donationGoalNoteLambda);
}
