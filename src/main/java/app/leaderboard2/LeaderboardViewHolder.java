/*
 * RecyclerView holder that wraps one LeaderboardItemView and keeps a reference to a
 * LeaderboardAdapter, so code holding the view can reach that adapter's callbacks.
 */
package app.leaderboard2;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.sree.widget.LeaderboardItemView;

public final class LeaderboardViewHolder extends RecyclerView.ViewHolder {
    public final LeaderboardAdapter callbacks;

    public LeaderboardViewHolder(LeaderboardAdapter leaderboardAdapter, LeaderboardItemView leaderboardItemView) {
        super(leaderboardItemView);
        this.callbacks = leaderboardAdapter;
    }
}
