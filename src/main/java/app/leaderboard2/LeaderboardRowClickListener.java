/*
 * Click handler for a leaderboard row. It logs an analytics event, then passes the row's user to
 * the adapter's owner callback. The Boolean argument tells the callback which kind of row was
 * clicked.
 */
package app.leaderboard2;

import android.view.View;

import analytics.AnalyticsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.samsung.sree.analytics.Event;
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser;

public final class LeaderboardRowClickListener implements View.OnClickListener {
    public final LeaderboardAdapter callbacks;
    /**
     * Chooses the behaviour: 0 is the blue row, and any other value is a regular user row.
     */
    public final int kind;
    public final LeaderboardUser user;

    public LeaderboardRowClickListener(LeaderboardAdapter callbacks, LeaderboardUser user, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.user = user;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AnalyticsManager.logEvent(Event.LEADERBOARD_BLUE_ROW_CLICKED, null);
                // The callback receives TRUE here and FALSE in the other branch, which is how it
                // tells the two row kinds apart. If owner is null, invoke throws a
                // NullPointerException after the event is already logged.
                Function2<LeaderboardUser, Boolean, Unit> rowCallback = this.callbacks.owner;
                rowCallback.invoke(this.user, Boolean.TRUE);
                return;
            default:
                AnalyticsManager.logEvent(Event.LEADERBOARD_USER_ROW_CLICKED, null);
                LeaderboardAdapter leaderboardAdapter = this.callbacks;
                Function2<LeaderboardUser, Boolean, Unit> userRowCallback = leaderboardAdapter.owner;
                userRowCallback.invoke(this.user, Boolean.FALSE);
                return;
        }
    }
}
