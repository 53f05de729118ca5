/*
 * Wraps one target and a selector as a one-argument function. With selector 0 the target is a
 * Context and the argument a Bundle, and both go to
 * NavHostControllerKt__NavHostController_androidKt.b. Any other selector treats the target as a
 * Function1 and the argument as an AnimatedContentTransitionScope for NavHostKt.z.
 */
package androidx.navigation.compose;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.animation.AnimatedContentTransitionScope;

import kotlin.jvm.functions.Function1;

public final class h implements Function1 {
    public final int b;
    public final Object c;

    public h(Object target, int classId) {
        this.b = classId;
        this.c = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int classId = this.b;
        Object target = this.c;
        switch (classId) {
            case 0:
                return NavHostControllerKt__NavHostController_androidKt.b((Context) target, (Bundle) arg);
            default:
                return NavHostKt.z((Function1) target, (AnimatedContentTransitionScope) arg);
        }
    }
}
