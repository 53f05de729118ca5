/*
 * Builds two composable lambdas once, at class load, so all readers share the same instances; the
 * first wraps the PreviewContentTwo singleton, the second the BannerAdHolder singleton.
 */
package app.lazy.items;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewHolder {
    public static final ComposableLambda primaryLambda;
    public static final ComposableLambda secondaryLambda;

    static {
        primaryLambda = ComposableLambdaKt.composableLambdaInstance(-2105358814, false, PreviewContentTwo.INSTANCE);
        secondaryLambda = ComposableLambdaKt.composableLambdaInstance(522519371, false, BannerAdHolder.INSTANCE);
    }
}
