/*
 * Three redeem states, which getEntries also provides as an EnumEntries list built once from
 * values().
 */
package app.cards;

import kotlin.enums.EnumEntries;

public enum RedeemState {
    NO_REDEEM,
    GET_REDEEM,
    SHOW_REDEEM;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
