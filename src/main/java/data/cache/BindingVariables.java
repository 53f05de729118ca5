/*
 * Holds a single-entry SparseArray that maps id 0 to the name "_all", filled once at class load.
 */
package data.cache;

import android.util.SparseArray;

public abstract class BindingVariables {
    public static final SparseArray allKeys;

    static {
        SparseArray<String> sparseArray = new SparseArray<>(1);
        allKeys = sparseArray;
        sparseArray.put(0, "_all");
    }
}
