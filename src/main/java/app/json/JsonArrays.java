/*
 * Helper that reads a JSONArray into a Java List by walking its indexes with a Kotlin IntRange.
 */
package app.json;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonArrays {

    // Reads every element as a string; a null array gives an empty list.
    public static List toStringList(JSONArray array) throws JSONException {
        if (array == null) {
            return EmptyList.INSTANCE;
        }
        // until is half-open, so an array of length 3 reads indexes 0, 1 and 2.
        IntRange range = RangesKt.until(0, array.length());
        // IntRange is not a Collection, so collectionSizeOrDefault returns the default 10 as the
        // starting capacity.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        IntIterator iterator = range.iterator();
        while (iterator.hasNext()) {
            // Elements keep array order; a JSONException from getString escapes, and no partial
            // list is returned.
            arrayList.add(array.getString(iterator.nextInt()));
        }
        return arrayList;
    }
}
