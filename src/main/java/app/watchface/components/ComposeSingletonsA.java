/*
 * Holds two ComposableLambda instances, each created once when the class loads with a fixed key
 * and tracking off. They wrap the leading and trailing spacer item lambdas, so every caller shares
 * one instance of each.
 */
package app.watchface.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeSingletonsA {
    public static final ComposableLambda mainLambda = ComposableLambdaKt.composableLambdaInstance(-854362608, false, LeadingSpacerItemLambda.Companion.getInstance());
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(1386936185, false, TrailingSpacerItemLambda.Companion.getInstance());
}
