/*
 * Immutable pair of leaderboard card data and a receivesResult flag, both fixed at construction;
 * it is usable wherever a BaseDonateFragment is expected.
 */
package app.checkout;

import app.ui.LeaderboardCardData;

public final class ConfirmationArgs implements BaseDonateFragment {
    public final boolean receivesResult;
    public final LeaderboardCardData params;

    public ConfirmationArgs(LeaderboardCardData params, boolean receivesResult) {
        this.params = params;
        this.receivesResult = receivesResult;
    }
}
