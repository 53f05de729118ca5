/*
 * Stateless two-argument function that casts its inputs to SaverScope and NavHostController and
 * returns NavHostControllerKt__NavHostController_androidKt.c applied to them.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.navigation.NavHostController;

public final class g implements kotlin.jvm.functions.Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object controller) {
        return NavHostControllerKt__NavHostController_androidKt.c((SaverScope) scope, (NavHostController) controller);
    }
}
