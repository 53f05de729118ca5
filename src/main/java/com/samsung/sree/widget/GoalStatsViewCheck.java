package com.samsung.sree.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.samsung.sree.R;

import app.cards.support.GoalStatsView;

public class GoalStatsViewCheck extends GoalStatsView {

    public static final int DEFAULT_VALUE;
    /** checkedGoal while no goal is checked. */
    public static final int UNSET_GOAL = -1;

    static {
        DEFAULT_VALUE = 0;
    }

    public GoalCheckListener goalCheckListener;

    // -1 means all are unchecked.
    public int checkedGoal = -1;

    public GoalStatsViewCheck(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // Reconcile actual state of the tiles with "in-memory" field checkedGoal
    public final void refreshChecks() {
        // Goals are numbered 1 to 17 and held in rows[0..16]; a checkedGoal outside that range,
        // such as -1, leaves every tile unchecked.
        for (int g = 1; g <= 17; g++) {
            boolean isChecked = (checkedGoal == g);
            TileView tile = rows[g-1].findViewById(R.id.tile);
            tile.setChecked(isChecked);
        }
    }

    public void setGoalCheckListener(GoalCheckListener listener) {
        goalCheckListener = listener;
    }

    // Each bar gets its goal row's listener; no goal is checked until a bar is tapped.
    public final void initGoalCheck() {
        for (int row = 1; row <= 17; row++) {
            bars[row - 1].setOnBarClickedListener(new androidx.media3.common.GoalRowListener(this, row, 4));
        }
        refreshChecks();
    }

    /** Told the goal that a tap on its bar checked. */
    public interface GoalCheckListener {
        void onGoalSelected(int goalIndex);
    }
}
