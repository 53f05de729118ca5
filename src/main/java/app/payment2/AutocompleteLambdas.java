/*
 * Creates the single shared composable lambda wrapping the AutocompleteLambdaContent singleton,
 * built once when the class loads.
 */
package app.payment2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AutocompleteLambdas {
    public static final ComposableLambda content;

    static {
        content = ComposableLambdaKt.composableLambdaInstance(-1578841985, false, AutocompleteLambdaContent.INSTANCE);
    }
}
