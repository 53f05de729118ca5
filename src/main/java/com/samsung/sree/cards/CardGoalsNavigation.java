/*
 * A card with two buttons that step from the shown goal to the one before or after it, wrapping
 * between 1 and 17. Every constructor ends in the three-argument one, which styles the card and
 * inflates card_goals_navigation. bind checks the goal number with GoalNumbers.isValidGoal. If it
 * passes, bind labels both buttons and sets their click handlers; otherwise it only logs a
 * warning.
 */
package com.samsung.sree.cards;

import app.cards.CardBinding;
import app.cards.CardHost;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.samsung.sree.R;
import com.samsung.sree.ui.GoalDetailsActivity;
import com.samsung.sree.util.ContextUtils;
import com.samsung.sree.util.GoalNumbers;
import com.samsung.sree.util.Logger;

public class CardGoalsNavigation extends androidx.cardview.widget.CardView implements CardBinding<CardGoalsNavigation, Integer> {
    private View prevGoal;
    private View nextGoal;
    private TextView prevGoalText;
    private TextView nextGoalText;

    @Keep
    public CardGoalsNavigation(Context context) {
        this(context, null);
    }

    private void initViews() {
        setCardBackgroundColor(null);
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0f);

        LayoutInflater.from(getContext()).inflate(R.layout.card_goals_navigation, this, true);
        prevGoal = findViewById(R.id.prev_goal);
        nextGoal = findViewById(R.id.next_goal);
        prevGoalText = findViewById(R.id.prev_goal_text);
        nextGoalText = findViewById(R.id.next_goal_text);
    }

    /**
     * Labels and click targets come from the same wrapped numbers. For goal 17, the previous
     * button reads and opens 16, and the next button reads and opens 1.
     */
    private void bindGoalButtons(int goal) {
        prevGoalText.setText(getResources().getString(R.string.goal_title_short, wrapGoalNumber(goal - 1)));
        prevGoal.setOnClickListener(v -> {
            // Each click finishes the hosting activity before it starts details for the
            // neighbouring goal. The previous-goal start passes an extra true argument that the
            // next-goal start does not.
            ContextUtils.getActivity(getContext()).finish();
            GoalDetailsActivity.start(getContext(), wrapGoalNumber(goal - 1), true);
        });

        nextGoalText.setText(getResources().getString(R.string.goal_title_short, wrapGoalNumber(goal + 1)));
        nextGoal.setOnClickListener(v -> {
            ContextUtils.getActivity(getContext()).finish();
            GoalDetailsActivity.start(getContext(), wrapGoalNumber(goal + 1));
        });
    }

    @Override
    public void bind(CardHost c, CardGoalsNavigation binder, Integer data) {
        if (GoalNumbers.isValidGoal(data)) {
            bindGoalButtons(data);
        } else {
            // When the check fails, the buttons are left as they were, keeping any text and
            // listeners from an earlier bind.
            Logger.warn("Misc", this + " invalid goal number");
        }
    }

    public CardGoalsNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardGoalsNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    // Goals wrap around: before the first comes 17, after 17 comes the first.
    private int wrapGoalNumber(int goal) {
        // Only a step of one past either end is mapped: 0 becomes 17, 18 becomes 1, and values 1
        // to 17 pass through unchanged.
        if (goal < 1)
            return 17;
        else if (goal > 17)
            return 1;
        return goal;
    }
}
