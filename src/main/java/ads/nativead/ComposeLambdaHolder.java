/*
 * Holds one shared composable lambda, built once at class initialization with a fixed key and no
 * tracking, wrapping PlayerControlsIconLambda.instance.
 */
package ads.nativead;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder {

    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1714327152, false, PlayerControlsIconLambda.instance);
}
