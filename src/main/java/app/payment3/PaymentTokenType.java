package app.payment3;

/**
 * Declaration order fixes the ordinals. $ENTRIES keeps values() order.
 */
public enum PaymentTokenType {
    ForData,
    ForInstantDebits,
    ForToken;

    private static final ds.a_2 $ENTRIES = a.a_2.C(values());

    public static ds.a_2 getEntries() {
        return $ENTRIES;
    }
}
