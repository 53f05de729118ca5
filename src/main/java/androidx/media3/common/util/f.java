package androidx.media3.common.util;

import java.util.Map;

/**
 * Static app helpers that R8 outlined into one class.
 */
public final class f {
    private f() {
    }

    /** Two entries of a card span map (CardTypeMap): key1 spans span1 columns, key2 span2. */
    public static void v(int span1, Map map, String key1, int span2, String key2) {
        map.put(key1, span1);
        map.put(key2, span2);
    }
}
