/*
 * Click listener serving two kinds of view, chosen by the kind given at construction: 0 treats the
 * view as a HorizontalBar and any other value as a CardPostVideo. A bar click counts only when the
 * bar's pressed flag is set; it then logs a goal-row analytics event and moves the goal selection.
 * A video card click runs the card's callback if one is set.
 */
package app.cards.support;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsManager;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.analytics.EventParam;
import com.samsung.sree.cards.CardPostVideo;
import com.samsung.sree.widget.GoalStatsViewCheck;
import com.samsung.sree.widget.HorizontalBar;
import kotlin.jvm.functions.Function0;
import support.BarClickListener;

public final class CardClickListener implements View.OnClickListener {
    public final int kind;
    public final View view;

    /**
     * The view must match the kind, because onClick casts it unchecked.
     */
    public CardClickListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                HorizontalBar bar = (HorizontalBar) view;
                // Nothing in this class sets pressed. The flag is cleared after every bar click,
                // so one press yields at most one selection.
                if (bar.pressed) {
                    BarClickListener fn = bar.barClickListener;
                    if (fn != null) {
                        // The bar's listener is cast to GoalRowListener, which carries both the
                        // goal number and the stats view it belongs to.
                        androidx.media3.common.GoalRowListener goalRow = (androidx.media3.common.GoalRowListener) fn;
                        int unsetGoal = GoalStatsViewCheck.DEFAULT_VALUE;
                        GoalStatsViewCheck goalStats = (GoalStatsViewCheck) goalRow.goalStats;
                        Event event = Event.DONATE_GOAL_ROW_CLICK;
                        AnalyticsManager analytics = AnalyticsManager.INSTANCE;
                        Bundle bundle = new Bundle();
                        EventParam param = EventParam.GOAL_NUMBER_STRING;
                        int goalNo = goalRow.goalNo;
                        String goalNoText = String.valueOf(goalNo);
                        bundle.putString(param.name(), goalNoText);
                        if (event != null) {
                            AnalyticsManager.logEvent(event, bundle);
                        }
                        // Tapping the goal that is already checked still logs the event but skips
                        // the refresh and the callback. For example, with checkedGoal 3, a tap on
                        // row 3 changes nothing.
                        if (goalStats.checkedGoal != goalNo) {
                            goalStats.checkedGoal = goalNo;
                            goalStats.refreshChecks();
                            GoalStatsViewCheck.GoalCheckListener goalCheckListener = goalStats.goalCheckListener;
                            if (goalCheckListener != null) {
                                goalCheckListener.onGoalSelected(goalNo);
                            }
                        }
                    }
                }
                bar.pressed = false;
                return;
            default:
                // With no callback set, the click does nothing.
                Function0 onCardPostVideoClicked = ((CardPostVideo) view).getOnCardPostVideoClicked();
                if (onCardPostVideoClicked != null) {
                    onCardPostVideoClicked.invoke();
                    return;
                }
                return;
        }
    }
}
