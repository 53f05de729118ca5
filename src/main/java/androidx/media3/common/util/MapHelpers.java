package androidx.media3.common.util;

import java.util.HashMap;

/**
 * Small helpers of the app under media3's package name.
 */
public final class MapHelpers {
    /** Puts two keys with their values (CardTypeMap: how many columns a card spans). */
    public static void putTwo(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }
}
