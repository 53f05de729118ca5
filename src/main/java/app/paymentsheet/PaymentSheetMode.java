/*
 * Two modes, each carrying the lower-case string returned by getValue, so Edit gives "edit" and
 * Add gives "add"; getEntries returns a list built once.
 */
package app.paymentsheet;

public enum PaymentSheetMode {
    Edit("edit"),
    Add("add");

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(PaymentSheetMode.values());
    private final String value;

    PaymentSheetMode(String str) {
        this.value = str;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
