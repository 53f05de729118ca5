package ads.model;

public enum FeedTab {
    UPDATES,
    ADWALL,
    INDIA,
    GOAL_DETAILS,
    DONATE,
    DONATION_FEED,
    FRIENDS,
    HISTORY,
    HOW_TO,
    IMPACT,
    PLAYER;

    /**
     * Computed once at class load from values(), so it follows declaration order.
     */
    private static final ds.a_2 ENTRIES = a.a_2.C(values());

    
    public static ds.a_2 getEntries() {
        return ENTRIES;
    }

}
