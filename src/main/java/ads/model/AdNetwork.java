package ads.model;

public enum AdNetwork {
    APPLOVIN,
    GOOGLE;

    /**
     * Computed once at class load from values(), so it follows declaration order.
     */
    private static final ds.a_2 ENTRIES = a.a_2.C(values());

    
    public static ds.a_2 getEntries() {
        return ENTRIES;
    }

}
