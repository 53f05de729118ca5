package androidx.navigation;

import android.view.View;

import com.samsung.sree.widget.GoalStatsViewCheck;

/**
 * App click listeners merged into one class; kind picks the body.
 */
public final class GoalRowClickListener implements View.OnClickListener {
    public final Object target;
    public final int row;
    public final int kind;

    public GoalRowClickListener(Object target, int row, int kind) {
        this.target = target;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // A goal row of the donation history card: the tapped goal is checked, as a tap on its bar does
                GoalStatsViewCheck goalStats = (GoalStatsViewCheck) target;
                if (goalStats.checkedGoal != row) {
                    goalStats.checkedGoal = row;
                    goalStats.refreshChecks();
                    if (goalStats.goalCheckListener != null) {
                        goalStats.goalCheckListener.onGoalSelected(row);
                    }
                }
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
