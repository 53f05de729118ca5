/*
 * Wraps an insertion-ordered map; the constructor's string argument is never stored.
 */
package app.donations.navigation;

import java.util.LinkedHashMap;

public final class OrderedEntryMap {
    public final LinkedHashMap entries = new LinkedHashMap();

    public OrderedEntryMap(String str) {
    }
}
