/*
 * Orders LeaderboardUser objects by ascending position using ComparisonsKt.compareValues, which
 * puts a null value before any non-null one. Each kind compares the same way.
 */
package app.cards;

import com.samsung.sree.leaderboard.domain.model.LeaderboardUser;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LeaderboardPositionComparator implements Comparator {
    public final int kind;

    public LeaderboardPositionComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // For example, positions 3 and 7 give a negative result, so position 3 sorts
                // first.
                return ComparisonsKt.compareValues(((LeaderboardUser) obj).getPosition(), ((LeaderboardUser) obj2).getPosition());
            default:
                return ComparisonsKt.compareValues(((LeaderboardUser) obj).getPosition(), ((LeaderboardUser) obj2).getPosition());
        }
    }
}
