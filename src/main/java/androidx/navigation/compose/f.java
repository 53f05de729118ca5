/*
 * Wraps one target and a selector as a no-argument function. Selector 0 passes the target as a
 * Context to NavHostControllerKt__NavHostController_androidKt.a, any other selector passes it as a
 * State to NavHostKt.D, and the result of that call is returned.
 */
package androidx.navigation.compose;

import android.content.Context;

import androidx.compose.runtime.State;

public final class f implements kotlin.jvm.functions.Function0 {
    public final int b;
    public final Object c;

    public f(Object target, int classId) {
        this.b = classId;
        this.c = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.b;
        Object target = this.c;
        switch (classId) {
            case 0:
                return NavHostControllerKt__NavHostController_androidKt.a((Context) target);
            default:
                return NavHostKt.D((State) target);
        }
    }
}
