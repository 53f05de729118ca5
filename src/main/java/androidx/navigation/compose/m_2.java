/*
 * Captures a controller, a graph, layout values, five transition functions and two int masks, then
 * runs them as a Function2 over a Composer and a changed mask. All three branches of invoke pass
 * the same fields in the same order and differ only in the target. Selector 0 calls NavHostKt.i, 1
 * calls NavHostKt.f, and any other value calls NavHostKt.e.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

public final class m_2 implements kotlin.jvm.functions.Function2 {
    public final int b;
    public final NavHostController c;
    public final NavGraph d;
    public final Modifier e;
    public final Alignment f;
    public final Function1 g;
    public final Function1 h;
    public final Function1 i;
    public final Function1 j;
    public final Function1 k;
    public final int l;
    public final int m;

    /**
     * The selector comes last in the parameter list but is stored first. The fields already have
     * concrete types, so invoke needs no casts beyond those of its own two arguments.
     */
    public m_2(NavHostController controller, NavGraph graph, Modifier modifier, Alignment alignment,
            Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition,
            Function1 popExitTransition, Function1 sizeTransform, int changed, int defaults, int classId) {
        this.b = classId;
        this.c = controller;
        this.d = graph;
        this.e = modifier;
        this.f = alignment;
        this.g = enterTransition;
        this.h = exitTransition;
        this.i = popEnterTransition;
        this.j = popExitTransition;
        this.k = sizeTransform;
        this.l = changed;
        this.m = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.b) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return NavHostKt.i(c, d, e, f, g, h, i, j, k, l, m, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return NavHostKt.f(c, d, e, f, g, h, i, j, k, l, m, composer, intValue);
            }
            // Any selector other than 0 or 1, such as 2, reaches this branch.
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return NavHostKt.e(c, d, e, f, g, h, i, j, k, l, m, composer, intValue);
            }
        }
    }
}
