/*
 * Holds two shared Compose lambdas, created once when the class loads, that wrap the thanks and
 * checkout content from NavigationLambda so callers reuse the same instances.
 */
package app.donations.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda overlayLambda = ComposableLambdaKt.composableLambdaInstance(1283798016, false, NavigationLambda.thanksContent);
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(1418380705, false, NavigationLambda.checkoutContent);
}
