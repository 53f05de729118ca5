/*
 * Holds one shared composable lambda that wraps CardFilterInfoComposable, created once at class
 * initialization with an integer key.
 */
package app.cards;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder {

    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-356425055, false, CardFilterInfoComposable.INSTANCE);

}
