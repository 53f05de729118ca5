package app.focus;

/**
 * $ENTRIES is built once from values() and keeps its order.
 */
public enum SignUpField {
    Email,
    Phone,
    Name;

    private static final ds.a_2 $ENTRIES = a.a_2.C(values());

    public static ds.a_2 getEntries() {
        return $ENTRIES;
    }
}
