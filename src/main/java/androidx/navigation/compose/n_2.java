/*
 * Binds a ComposeNavigator, two functions and a MutableState into a one-argument function over an
 * AnimatedContentTransitionScope. Selector 0 forwards all four plus the scope to NavHostKt.C, any
 * other selector forwards the same five values to NavHostKt.b, and the result of that call is
 * returned.
 */
package androidx.navigation.compose;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class n_2 implements Function1 {
    public final int b;
    public final ComposeNavigator c;
    public final Function1 d;
    public final Function1 e;
    public final MutableState f;

    public n_2(ComposeNavigator composeNavigator, Function1 enterFn, Function1 exitFn, MutableState mutableState,
            int classId) {
        this.b = classId;
        this.c = composeNavigator;
        this.d = enterFn;
        this.e = exitFn;
        this.f = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int classId = this.b;
        // The argument is cast before the switch, so an argument that is not an
        // AnimatedContentTransitionScope fails in either branch.
        AnimatedContentTransitionScope animatedContentTransitionScope = (AnimatedContentTransitionScope) arg;
        switch (classId) {
            case 0:
                return NavHostKt.C(c, d, e, f, animatedContentTransitionScope);
            default:
                return NavHostKt.b(c, d, e, f, animatedContentTransitionScope);
        }
    }
}
