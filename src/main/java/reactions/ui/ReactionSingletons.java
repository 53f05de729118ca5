/*
 * Two composable lambda singletons, built once at class load from the slot bodies. Each uses its
 * own fixed integer key, and false marks it as not tracked.
 */
package reactions.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReactionSingletons {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-2038901499, false, ReactionRowSlots.Companion.getFirstSlot());
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(2075897743, false, ReactionRowSlots.Companion.getSecondSlot());
}
