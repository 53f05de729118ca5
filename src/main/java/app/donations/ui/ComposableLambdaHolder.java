/*
 * Wraps two blocks held by ComposableSingletonLambda in Compose lambda instances. Each is built
 * once during class initialization with tracking turned off and shared through a static final
 * field. The first integer argument is each wrapper's key.
 */
package app.donations.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {

    public static final ComposableLambda firstLambda;

    public static final ComposableLambda secondLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(
                -98790655,
                false,
                ComposableSingletonLambda.upiCloseIcon
        );
        secondLambda = ComposableLambdaKt.composableLambdaInstance(
                835171964,
                false,
                ComposableSingletonLambda.upiPaymentForm
        );
    }
}
