/*
 * Enum of the three sign-up fields, Email, Phone and Name. Its entries are cached once for
 * getEntries.
 */
package app.focus;

public enum SignUpField {
    Email,
    Phone,
    Name;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
