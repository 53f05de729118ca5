/*
 * Names the stat sources. Each constant carries a string key, available from getKey().
 */
package app.stats.click;

public enum StatSource {
    /**
     * GE_ONE_TIME_DONATIONS and GUA_ONE_TIME_DONATIONS both use "oneTimeDonations", so a key alone
     * cannot identify one constant.
     */
    GE_ONE_TIME_DONATIONS("oneTimeDonations"),
    GE_SUBSCRIPTIONS("subscriptions"),
    GE_ADS("ads"),
    GE_SAMSUNG_MATCHING("samsungMatching"),
    GUA_AD_DONATIONS("adDonations"),
    GUA_ONE_TIME_DONATIONS("oneTimeDonations"),
    GUA_PAID_SUBSCRIPTIONS("paidSubscriptionInvoices");

    /**
     * Built once from values(), in declaration order.
     */
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String key;

    StatSource(String str) {
        this.key = str;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }
}
