/*
 * Wraps NotificationItem.navGraphContent as one untracked ComposableLambda with a fixed key, built
 * once when the class loads.
 */
package app.donations.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NavGraphLambdas {

    public static final ComposableLambda navGraphLambda = ComposableLambdaKt.composableLambdaInstance(-369290194, false, NotificationItem.navGraphContent);
}
