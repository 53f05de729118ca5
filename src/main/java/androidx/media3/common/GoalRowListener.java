package androidx.media3.common;

import support.BarClickListener;

/**
 * A goal bar's listener (kind 4): the goal row goalNo and the goal view goalStats, which the bar's click handler
 * (app.cards.support.CardClickListener, kind 0) reads to check that goal.
 */
public final class GoalRowListener implements BarClickListener {
    public final Object goalStats;
    public final int goalNo;
    public final int kind;

    public GoalRowListener(Object goalStats, int goalNo, int kind) {
        this.goalStats = goalStats;
        this.goalNo = goalNo;
        this.kind = kind;
    }
}
