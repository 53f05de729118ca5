package app.sync;

import app.checkout.Launcher;

import kotlin.comparisons.ComparisonsKt;

/**
 * Left out of the build (README): kind 7 of SortComparator, Stripe's ordering of its confirmation definitions
 * (app/checkout/Launcher) by key, which R8 merged into the app's comparator. The served Stripe SDK orders its own and
 * the app never builds a SortComparator of this kind.
 */
final class SortComparator_Stripe {
    static int compare(Object p0, Object p1) {
        return
                    ComparisonsKt.compareValues(((Launcher) p0).getKey(), ((Launcher) p1).getKey());
    }
}
