/*
 * Builds two composable lambdas once, at class load, so all readers share the same instances; the
 * first wraps the ComposableSlots singleton, the second the DonationGoal singleton.
 */
package app.lazy.items;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewHolderTwo {
    public static final ComposableLambda primaryLambda;
    public static final ComposableLambda secondaryLambda;

    static {
        primaryLambda = ComposableLambdaKt.composableLambdaInstance(1867452246, false, ComposableSlots.INSTANCE);
        secondaryLambda = ComposableLambdaKt.composableLambdaInstance(-317990273, false, DonationGoal.INSTANCE);
    }
}
