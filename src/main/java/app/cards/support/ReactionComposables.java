/*
 * Holds one composable lambda wrapping ReactionPreviewLambda, created once. Its key is the same
 * number that ReactionPreviewLambda traces.
 */
package app.cards.support;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReactionComposables {
    public static final ComposableLambda reactionLambda = ComposableLambdaKt.composableLambdaInstance(-1989516788, false, ReactionPreviewLambda.INSTANCE);
}
