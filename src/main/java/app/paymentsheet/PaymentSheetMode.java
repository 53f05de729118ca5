package app.paymentsheet;

public enum PaymentSheetMode {
    Edit("edit"),
    Add("add");

    private static final ds.a_2 ENTRIES = a.a_2.C(PaymentSheetMode.values());
    private final String value;

    PaymentSheetMode(String str) {
        this.value = str;
    }

    public static ds.a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Lowercase wire form of each mode, e.g. Edit gives "edit".
     */
    public final String getValue() {
        return this.value;
    }
}
