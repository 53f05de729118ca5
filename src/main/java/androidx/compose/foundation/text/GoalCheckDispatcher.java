package androidx.compose.foundation.text;

import android.content.Context;

import com.samsung.sree.ui.GoalDetailsActivity;

import app.core4.UriUtils;

import com.samsung.sree.widget.GoalStatsViewCheck;

/**
 * App goal check listeners merged into one class; kind picks the body.
 */
public final class GoalCheckDispatcher implements GoalStatsViewCheck.GoalCheckListener {
    public final int kind;
    public final Object target;
    public final Object context;

    public GoalCheckDispatcher(int kind, Object target, Object context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public void onGoalSelected(int goalIndex) {
        switch (kind) {
            case 26:
                // The donation history card: a checked goal opens its details
                ((Context) context).startActivity(UriUtils.buildViewIntent(GoalDetailsActivity.buildUri(goalIndex, false)));
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
