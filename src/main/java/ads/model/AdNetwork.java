/*
 * Names two ad networks. The entries list is built once from values() when the class loads and
 * keeps declaration order.
 */
package ads.model;

public enum AdNetwork {
    APPLOVIN,
    GOOGLE;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    
    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

}
