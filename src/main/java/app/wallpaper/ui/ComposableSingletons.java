/*
 * Holds one shared composable lambda that wraps NoConnectionItem.instance. It is created once when
 * the class loads.
 */
package app.wallpaper.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1101185795, false, NoConnectionItem.instance);
}
