/*
 * Immutable bundle of two long arrays and a DonationRecord, which DonationTabListener passes to
 * showStatistics when a tab is chosen.
 */
package app.cards;

import com.samsung.sree.db.DonationRecord;

public final class GoalData {
    public final long[] keys;
    public final long[] values;
    public final DonationRecord database;

    public GoalData(long[] keys, long[] values, DonationRecord database) {
        this.keys = keys;
        this.values = values;
        this.database = database;
    }
}
