/*
 * Two-value enum whose Kotlin EnumEntries list is built once from values() when the class loads
 * and is returned by getEntries.
 */
package app.customtabs;

import kotlin.enums.EnumEntries;

public enum CustomTabType {
    CustomTabs,
    Unknown;

    private static final EnumEntries<CustomTabType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CustomTabType> getEntries() {
        return $ENTRIES;
    }
}
