/*
 * Three ways to step through a sequence, with a cached Kotlin EnumEntries list holding all three
 * values.
 */
package app.widget;

public enum CycleDirection {
    NEXT,
    PREVIOUS,
    RANDOM;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
