/*
 * Three reward states. getEntries returns a list built once from values(), in declaration order.
 */
package app.cards;

import kotlin.enums.EnumEntries;

public enum RewardState {
    NOT_READY,
    REWARD,
    NO_REWARD;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
