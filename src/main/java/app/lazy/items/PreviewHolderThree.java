/*
 * Builds two shared composable lambdas once, at class load; the first wraps
 * WallpaperLambdas.wallpaperItemLoading and the second WallpaperLambdas.wallpaperItemError, so
 * loading this class also initializes WallpaperLambdas.
 */
package app.lazy.items;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewHolderThree {
    public static final ComposableLambda primaryLambda;
    public static final ComposableLambda secondaryLambda;

    static {
        primaryLambda = ComposableLambdaKt.composableLambdaInstance(1466627035, false, WallpaperLambdas.wallpaperItemLoading);
        secondaryLambda = ComposableLambdaKt.composableLambdaInstance(-831213167, false, WallpaperLambdas.wallpaperItemError);
    }
}
