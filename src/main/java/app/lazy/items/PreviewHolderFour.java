/*
 * Builds two shared composable lambdas once, at class load; the first wraps
 * WallpaperLambdas.wallpaperPackLoading and the second WallpaperLambdas.wallpaperPackError, so
 * loading this class also initializes WallpaperLambdas.
 */
package app.lazy.items;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewHolderFour {
    public static final ComposableLambda primaryLambda;
    public static final ComposableLambda secondaryLambda;

    static {
        primaryLambda = ComposableLambdaKt.composableLambdaInstance(854458367, false, WallpaperLambdas.wallpaperPackLoading);
        secondaryLambda = ComposableLambdaKt.composableLambdaInstance(-1114468983, false, WallpaperLambdas.wallpaperPackError);
    }
}
