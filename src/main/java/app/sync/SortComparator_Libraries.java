/*
 * Left out of the build for good (README): kinds 2, 17, 18, 22 and 23 of app.sync.SortComparator, which R8 merged in
 * from library code: Play services' scope order (SCOPE_ORDER, reading Scope's obfuscated field c, which the served
 * Scope doesn't have) and classes under renamed names that no served package has (a rendering order of card details,
 * ws.u0_2 names, a stored ws.c0_2 comparison function). No app file builds these kinds.
 */
package app.sync;

import app.rendering.CardDetailsState;
import com.google.android.gms.common.api.Scope;
import kotlin.comparisons.ComparisonsKt;

import ws.c0_2;
import ws.u0_2;

final class SortComparator_Libraries {
    public static final SortComparator SCOPE_ORDER = new SortComparator(17);

    static int compare(int kind, Object p0, Object p1) {
        return switch (kind) {
            case 2
                    -> ComparisonsKt.compareValues(((CardDetailsState) p0).renderingOrder, ((CardDetailsState) p1).renderingOrder);
            case 22
                    ->
                    ComparisonsKt.compareValues(((u0_2) (ts.o) p0).getName(), ((u0_2) (ts.o) p1).getName());
            // Whatever the stored function returns is narrowed to int through Number.intValue.
            case 23
                    -> ((Number) c0_2.g.invoke(p0, p1)).intValue();
            case 17
                    ->
                    ((Scope) p0).c.compareTo(((Scope) p1).c);
            case 18
                    ->
                    ((Scope) p0).c.compareTo(((Scope) p1).c);
            default -> throw new IllegalArgumentException();
        };
    }
}
