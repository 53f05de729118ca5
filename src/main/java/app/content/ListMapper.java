/*
 * Takes a snapshot of a list of StateFlows on each invoke and reduces it to one result chosen by
 * kind: the first non-null value as a FieldState for kinds 0, 1 and 6, one flattened list for
 * kinds 2 to 4, 7 to 10 and any unlisted kind, or one concatenated string for kind 5. Every branch
 * first copies the current values into a fresh ArrayList in the order of items, so two invokes can
 * return different results if the flows changed in between.
 */
package app.content;

import app.form2.FieldState;
import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

/**
 * Reads the current value of every kotlinx.coroutines.flow.StateFlow in items at invoke time, then finishes according to kind.
 */
public final class ListMapper
implements Function0 {
    /**
     * Values outside 0 to 10, negatives included, match no case and fall past the switch to the
     * flatten path at its end.
     */
    public final int kind;
    /**
     * Stored as given, not copied, so elements the owner adds to or removes from this list before
     * an invoke are part of that invoke's snapshot.
     */
    public final ArrayList items;

    public ListMapper(ArrayList iterable, int n) {
        this.kind = n;
        this.items = iterable;
    }

    /**
     * Returns a FieldState or null, a List or a String depending on kind, so each caller must cast
     * to the type its kind produces.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Iterable iterable = this.items;
                // Capacity comes from CollectionsKt.collectionSizeOrDefault with 10 as its second argument. Each element must
                // be a kotlinx.coroutines.flow.StateFlow or the cast throws, and empty items give an empty list.
                ArrayList<Object> obj = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                // Each element is read once in iteration order, so a flow listed twice contributes
                // its value twice.
                for (Object e : iterable) {
                    kotlinx.coroutines.flow.StateFlow state = (kotlinx.coroutines.flow.StateFlow)e;
                    obj.add(state.getValue());
                }
                // Kinds 0, 1 and 6 share this finish, and the result of CollectionsKt.firstOrNull must be a
                // FieldState or null.
                return (FieldState)kotlin.collections.CollectionsKt.firstOrNull(kotlin.collections.CollectionsKt.filterNotNull(obj));
            }
            // Same steps and result as kind 0: values [null, a, b] give a, and empty items or
            // all-null values give null.
            case 1: {
                Iterable iterable = this.items;
                ArrayList<Object> obj = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object e : iterable) {
                    kotlinx.coroutines.flow.StateFlow state = (kotlinx.coroutines.flow.StateFlow)e;
                    obj.add(state.getValue());
                }
                return (FieldState)kotlin.collections.CollectionsKt.firstOrNull(kotlin.collections.CollectionsKt.filterNotNull(obj));
            }
            // Every value must be an Iterable or flatten throws; values [[1, 2], [3]] give [1, 2,
            // 3], and empty items give an empty list.
            case 2: {
                Iterable iterable = this.items;
                ArrayList<Object> obj = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object e : iterable) {
                    kotlinx.coroutines.flow.StateFlow state = (kotlinx.coroutines.flow.StateFlow)e;
                    obj.add(state.getValue());
                }
                // Kinds 2, 3, 4, 7, 8 and 9 pass the values through CollectionsKt.toList before CollectionsKt.flatten.
                return kotlin.collections.CollectionsKt.flatten((Iterable)kotlin.collections.CollectionsKt.toList(obj));
            }
            case 3: {
                Iterable iterable = this.items;
                ArrayList<Object> obj = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object e : iterable) {
                    kotlinx.coroutines.flow.StateFlow state = (kotlinx.coroutines.flow.StateFlow)e;
                    obj.add(state.getValue());
                }
                return kotlin.collections.CollectionsKt.flatten((Iterable)kotlin.collections.CollectionsKt.toList(obj));
            }
            case 4: {
                Iterable iterable = this.items;
                ArrayList<Object> obj = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object e : iterable) {
                    kotlinx.coroutines.flow.StateFlow state = (kotlinx.coroutines.flow.StateFlow)e;
                    obj.add(state.getValue());
                }
                return kotlin.collections.CollectionsKt.flatten((Iterable)kotlin.collections.CollectionsKt.toList(obj));
            }
            // Prefix and postfix are also empty, and limit -1 means no truncation, so "..." is
            // never appended; values ["ab", "c"] give "abc", and empty items give an empty string.
            case 5: {
                Iterable iterable = this.items;
                ArrayList<Object> obj = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object e : iterable) {
                    kotlinx.coroutines.flow.StateFlow state = (kotlinx.coroutines.flow.StateFlow)e;
                    obj.add(state.getValue());
                }
                // Kind 5 joins the values with CollectionsKt.joinToString and "" as separator, and returns the string.
                return kotlin.collections.CollectionsKt.joinToString(obj, "", "", "", -1, "...", null);
            }
            // Repeats the kind 0 reduction, so kinds 0, 1 and 6 produce the same result for the
            // same items.
            case 6: {
                Iterable iterable = this.items;
                ArrayList<Object> obj = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object e : iterable) {
                    kotlinx.coroutines.flow.StateFlow state = (kotlinx.coroutines.flow.StateFlow)e;
                    obj.add(state.getValue());
                }
                return (FieldState)kotlin.collections.CollectionsKt.firstOrNull(kotlin.collections.CollectionsKt.filterNotNull(obj));
            }
            case 7: {
                Iterable iterable = this.items;
                ArrayList<Object> obj = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object e : iterable) {
                    kotlinx.coroutines.flow.StateFlow state = (kotlinx.coroutines.flow.StateFlow)e;
                    obj.add(state.getValue());
                }
                return kotlin.collections.CollectionsKt.flatten((Iterable)kotlin.collections.CollectionsKt.toList(obj));
            }
            case 8: {
                Iterable iterable = this.items;
                ArrayList<Object> obj = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object e : iterable) {
                    kotlinx.coroutines.flow.StateFlow state = (kotlinx.coroutines.flow.StateFlow)e;
                    obj.add(state.getValue());
                }
                return kotlin.collections.CollectionsKt.flatten((Iterable)kotlin.collections.CollectionsKt.toList(obj));
            }
            case 9: {
                Iterable iterable = this.items;
                ArrayList<Object> obj = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object e : iterable) {
                    kotlinx.coroutines.flow.StateFlow state = (kotlinx.coroutines.flow.StateFlow)e;
                    obj.add(state.getValue());
                }
                return kotlin.collections.CollectionsKt.flatten((Iterable)kotlin.collections.CollectionsKt.toList(obj));
            }
            // Skipping toList leaves the result unchanged, since flatten reads the values in the
            // same order either way.
            case 10: {
                Iterable iterable = this.items;
                ArrayList<Object> obj = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object e : iterable) {
                    kotlinx.coroutines.flow.StateFlow state = (kotlinx.coroutines.flow.StateFlow)e;
                    obj.add(state.getValue());
                }
                // Kind 10 alone hands the raw value list straight to CollectionsKt.flatten.
                return kotlin.collections.CollectionsKt.flatten((Iterable) obj);
            }
        }
        // Fallback for any kind the switch does not list, such as 11 or -1, giving the same
        // flattened list as kinds 2 to 4.
        Iterable iterable = this.items;
        ArrayList<Object> obj = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object e : iterable) {
            kotlinx.coroutines.flow.StateFlow state = (kotlinx.coroutines.flow.StateFlow)e;
            obj.add(state.getValue());
        }
        return kotlin.collections.CollectionsKt.flatten((Iterable)kotlin.collections.CollectionsKt.toList(obj));
    }
}
