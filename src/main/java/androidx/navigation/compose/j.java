/*
 * Captures every argument of a navigation-host call so it can be run later as a Function2 that
 * takes a Composer and a changed mask. The two constructors differ in the type of the start
 * destination and set b to 0 or 1. Invoke then forwards the stored values to NavHostKt.g or
 * NavHostKt.h, adds the Composer and the incoming mask, and returns the result of that call.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import ts.RouteClass;

public final class j implements kotlin.jvm.functions.Function2 {
    public final int b;
    public final NavHostController c;
    /**
     * Holds the start destination when b = 0 but the route when b = 1; field d holds the other
     * one, so invoke must read q and d according to b.
     */
    public final Object q;
    public final Modifier e;
    public final Alignment f;
    public final RouteClass d;
    public final Map g;
    public final Function1 h;
    public final Function1 i;
    public final Function1 j;
    public final Function1 k;
    public final Function1 l;
    public final Function1 m;
    public final int n;
    public final int o;
    public final int p;

    /**
     * Constructor for an Object start destination: b becomes 0, startDestination goes into q and
     * route goes into d.
     */
    public j(NavHostController navController, Object startDestination, Modifier modifier, Alignment contentAlignment,
            RouteClass route, Map typeMap, Function1 enterTransition, Function1 exitTransition,
            Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, Function1 builder,
            int changed, int changed1, int defaults) {
        this.b = 0;
        this.c = navController;
        this.q = startDestination;
        this.e = modifier;
        this.f = contentAlignment;
        this.d = route;
        this.g = typeMap;
        this.h = enterTransition;
        this.i = exitTransition;
        this.j = popEnterTransition;
        this.k = popExitTransition;
        this.l = sizeTransform;
        this.m = builder;
        this.n = changed;
        this.o = changed1;
        this.p = defaults;
    }

    /**
     * Constructor for a RouteClass start destination: b becomes 1 and the two slots swap, so
     * startDestination goes into d and route goes into q.
     */
    public j(NavHostController navController, RouteClass startDestination, Modifier modifier,
            Alignment contentAlignment, RouteClass route, Map typeMap, Function1 enterTransition,
            Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition,
            Function1 sizeTransform, Function1 builder, int changed, int changed1, int defaults) {
        this.b = 1;
        this.c = navController;
        this.d = startDestination;
        this.e = modifier;
        this.f = contentAlignment;
        this.q = route;
        this.g = typeMap;
        this.h = enterTransition;
        this.i = exitTransition;
        this.j = popEnterTransition;
        this.k = popExitTransition;
        this.l = sizeTransform;
        this.m = builder;
        this.n = changed;
        this.o = changed1;
        this.p = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches pass arguments in the same order: controller, start destination, modifier,
        // alignment, route, type map, transitions, builder, then the masks. Only the fields they
        // are read from differ. In the default branch the cast of q back to RouteClass holds for
        // objects built by the second constructor, which stored a RouteClass there.
        switch (this.b) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return NavHostKt.g(c, q, e, f, d, g, h, i, j, k, l, m, n, o, p, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return NavHostKt.h(c, d, e, f, (RouteClass) q, g, h, i, j, k, l, m, n, o, p, composer, intValue);
            }
        }
    }
}
