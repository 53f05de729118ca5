package app.paymentsheet;

public enum PaymentSheetAction {
    Edit,
    Add;

    /**
     * Built once from values(); getEntries returns the same instance on every call.
     */
    private static final ds.a_2 ENTRIES = a.a_2.C(PaymentSheetAction.values());

    public static ds.a_2 getEntries() {
        return ENTRIES;
    }
}
