/*
 * Holds two composable lambdas, created once when the class loads. They wrap
 * SignUpFormLambdas.firstBody and secondBody under fixed integer keys, and false marks each as not
 * tracked.
 */
package app.focus;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SignUpFormSingletons {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(1314356750, false, SignUpFormLambdas.firstBody);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1639009544, false, SignUpFormLambdas.secondBody);
}
