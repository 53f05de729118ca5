/*
 * Converts a Bundle into a HashMap of String values, and keeps one Random per thread so callers on
 * different threads never share an instance.
 */
package app.core4;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Random;

public abstract class BundleUtils {
    public static final ThreadLocal RANDOM_HOLDER = ThreadLocal.withInitial(new androidx.emoji2.text.flatbuffer.SupplierDispatcher(2));

    /**
     * A null bundle gives null. Each value becomes text: an Integer 7 becomes "7", a Boolean true
     * becomes "true", and a null value becomes the string "null". Any other type, such as a float
     * or a nested Bundle, throws, so callers must pass only these types.
     */
    public static HashMap bundleToMap(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        HashMap hashMap = new HashMap();
        for (String str : bundle.keySet()) {
            Object obj = bundle.get(str);
            if (obj == null) {
                hashMap.put(str, "null");
            } else if (obj instanceof Integer) {
                hashMap.put(str, Integer.toString(bundle.getInt(str)));
            } else if (obj instanceof Long) {
                hashMap.put(str, Long.toString(bundle.getLong(str)));
            } else if (obj instanceof Double) {
                hashMap.put(str, Double.toString(bundle.getDouble(str)));
            } else if (obj instanceof Boolean) {
                hashMap.put(str, Boolean.toString(bundle.getBoolean(str)));
            } else if (obj instanceof String) {
                hashMap.put(str, bundle.getString(str));
            } else {
                throw new RuntimeException("Missing implementation");
            }
        }
        return hashMap;
    }

    public static Random getThreadRandom() {
        return (Random) RANDOM_HOLDER.get();
    }
}
