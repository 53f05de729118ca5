/*
 * Lists eleven feed tabs. The entries list is created once from values() when the class loads and
 * keeps declaration order, so reordering the constants changes both the ordinals and that list.
 */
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

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    
    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

}
