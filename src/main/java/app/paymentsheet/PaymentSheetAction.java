/*
 * Two actions, Edit and Add; getEntries returns an entries list built once when the class loads.
 */
package app.paymentsheet;

public enum PaymentSheetAction {
    Edit,
    Add;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(PaymentSheetAction.values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
