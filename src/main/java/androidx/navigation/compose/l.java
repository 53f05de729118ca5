/*
 * Stores the full argument list of a navigation-host call routed by strings and runs it as a
 * Function2 over a Composer and a changed mask. It has no selector: invoke always forwards the
 * fields in declaration order to NavHostKt.n, followed by the Composer and the unboxed mask, and
 * returns the result of that call.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

public final class l implements kotlin.jvm.functions.Function2 {
    public final NavHostController b;
    /**
     * The start destination and the route in f are both plain strings, so invoke needs no cast for
     * them.
     */
    public final String c;
    public final Modifier d;
    public final Alignment e;
    public final String f;
    public final Function1 g;
    public final Function1 h;
    public final Function1 i;
    public final Function1 j;
    public final Function1 k;
    public final Function1 l;
    public final int m;
    public final int n;
    public final int o;

    public l(NavHostController navController, String startDestination, Modifier modifier, Alignment contentAlignment,
            String route, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition,
            Function1 popExitTransition, Function1 sizeTransform, Function1 builder, int changed, int changed1,
            int defaults) {
        this.b = navController;
        this.c = startDestination;
        this.d = modifier;
        this.e = contentAlignment;
        this.f = route;
        this.g = enterTransition;
        this.h = exitTransition;
        this.i = popEnterTransition;
        this.j = popExitTransition;
        this.k = sizeTransform;
        this.l = builder;
        this.m = changed;
        this.n = changed1;
        this.o = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException if the second argument is null.
        int intValue = ((Integer) changedArg).intValue();
        return NavHostKt.n(b, c, d, e, f, g, h, i, j, k, l, m, n, o, composer, intValue);
    }
}
