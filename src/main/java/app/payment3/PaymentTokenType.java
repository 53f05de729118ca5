/*
 * Enum of three payment token kinds. Its entries are cached once in $ENTRIES for getEntries.
 */
package app.payment3;

public enum PaymentTokenType {
    ForData,
    ForInstantDebits,
    ForToken;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
