/*
 * Produces request parameters with the ComposableSlots fields folded into one nested map.
 * MapsKt.plus builds new maps, so the caller's LinkedHashMap is not modified; when nothing is
 * merged, that same instance is returned.
 */
package app.fraud;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.ArraysKt;

public final class PaymentDataMerger {

    // Adds the fraud detection values to the first nested source or payment method data map found.
    public static Map mergeSourceData(LinkedHashMap linkedHashMap, ComposableSlots composableSlots) {
        Object obj;
        Object obj2;
        // Keys are tried in this order, so source_data wins when both are present. containsKey
        // also matches a key whose value is null.
        Iterator it = ((Iterable) ArraysKt.asList(new String[]{"source_data", "payment_method_data"})).iterator();
        while (true) {
            obj = null;
            if (!it.hasNext()) {
                obj2 = null;
                break;
            }
            obj2 = it.next();
            if (linkedHashMap.containsKey((String) obj2)) {
                break;
            }
        }
        String str = (String) obj2;
        if (str != null) {
            Object obj3 = linkedHashMap.get(str);
            // If the chosen key holds null or a non-map, the input is returned as is, without
            // falling back to payment_method_data.
            if (!(obj3 instanceof Map)) {
                obj3 = null;
            }
            Map map = (Map) obj3;
            if (map == null) {
                return linkedHashMap;
            }
            if (composableSlots != null) {
                obj = composableSlots.toMap();
            }
            if (obj == null) {
                obj = MapsKt.emptyMap();
            }
            // In plus the right-hand entries win, so slot fields replace nested keys of the same
            // name. For example, {source_data={type=card}} becomes source_data holding type=card
            // plus the slot fields. A null composableSlots merges an empty map.
            return MapsKt.plus(linkedHashMap, MapsKt.mapOf(new Pair(str, MapsKt.plus(map, (Map) obj))));
        }
        return linkedHashMap;
    }
}
