/*
 * Shows a card with the user's donation total as its title and per-goal statistics, and animates
 * the user's amount onto a goal they pick. Construction inflates the layout and draws from a
 * default state; bind swaps in the host's state and listener and redraws. A goal pick from the
 * stats view adds the user's amount to that goal's sum and animates it. When the animation ends,
 * the pick is passed on to the listener. After a pick, the card takes all touches itself.
 */
package com.samsung.sree.cards;

import app.cards.CardBinding;
import app.cards.CardHost;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;

import com.samsung.sree.LocaleProvider;
import com.samsung.sree.R;
import com.samsung.sree.util.MoneyFormatter;
import com.samsung.sree.widget.CardContainer;
import com.samsung.sree.widget.GoalStatsAnimations;
import com.samsung.sree.widget.GoalStatsViewCheck;

import java.util.function.Function;

public class CardUserDonationHistory extends CardView implements GoalStatsViewCheck.GoalCheckListener,
        CardBinding<CardUserDonationHistory, DonationHistoryState> {
    private GoalStatsViewCheck statsView;
    private DonationHistoryState donationState;
    /**
     * Last amount shown in the title, in either title form; onGoalSelected adds it to the chosen
     * goal.
     */
    private double userDonation;
    private DonationSelectionListener listener;
    /**
     * Kept in a field so the animation-end callback reports the latest pick; stays -1 until a goal
     * is chosen.
     */
    private int selectedIndex = -1;
    private boolean interceptTouches = true;

    @Keep
    public CardUserDonationHistory(Context context) {
        this(context, null);
    }

    public CardUserDonationHistory(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardUserDonationHistory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setCardBackgroundColor(getContext().getColor(R.color.card_background));
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0.0F);
        // A default state lets refreshStats run before bind supplies the real one.
        donationState = new DonationHistoryState();
        LayoutInflater.from(getContext()).inflate(R.layout.card_user_donation_history, this);
        statsView = findViewById(R.id.goal_stats_view);
        statsView.setGoalCheckListener(this);
        statsView.initGoalCheck();
        refreshStats();
    }

    private void showMoneyTitle(double value, String currency) {
        userDonation = value;
        setTitleText(MoneyFormatter.formatMoney(value, currency, true));
    }

    private void showPointsTitle(int points, double currVal, String currency) {
        userDonation = currVal;
        setTitleText(getContext().getResources().getString(
                R.string.money_value_points,
                MoneyFormatter.formatMoneyForPoints(currVal, currency, true),
                String.format(LocaleProvider.getLocale(), "%,d", points)
        ));
    }

    private void refreshStats() {
        // The lambda reads donationState each time it runs, so after bind it formats with the
        // bound state's currency code.
        Function<Double, String> transform = val -> MoneyFormatter.formatStatValue(val, donationState.getCurrency().code);
        statsView.setValueTransformation(transform);
        statsView.setStatisticsAnimate(MoneyFormatter.toMoneyValues(donationState.getGoalAmounts(), donationState.getCurrency().scale));
        // Any positive points count selects the points title; for example, 1500 points render as
        // "1,500" under an English locale.
        if (donationState.points > 0) {
            showPointsTitle(donationState.points, donationState.amount, donationState.currency);
        } else {
            showMoneyTitle(donationState.amount, donationState.currency);
        }
    }

    private void setTitleText(String title) {
        TextView tvTitle = findViewById(R.id.card_title);
        tvTitle.setText(getContext().getString(R.string.card_user_donation_history_title, title));
    }

    @Override
    public void onGoalSelected(int goalIndex) {
        if (donationState == null) {
            return;
        }
        // Turning this off makes onInterceptTouchEvent return true for every later event.
        interceptTouches = false;
        selectedIndex = goalIndex;
        double[] goalSums = MoneyFormatter.toMoneyValues(donationState.getGoalAmounts().clone(), donationState.getCurrency().scale);
        if (goalIndex != -1) {
            // Goal indices are treated as one-based here: goal 3 adds the user's amount to element
            // 2 of the sums.
            goalSums[goalIndex - 1] += userDonation;
        }
        // The listener is registered before the animation starts, so the finish callback is in
        // place when it fires.
        statsView.setOnGoalAnimFinishedListener(new GoalStatsAnimations.OnAnimFinishedListener() {
            @Override
            public void onAnimFinished() {
                if (listener != null) {
                    listener.onSelected(selectedIndex);
                }
            }
        });
        statsView.setStatisticsAnimate(goalSums);
    }

    @Override
    public void bind(CardHost host, CardUserDonationHistory card, DonationHistoryState state) {
        donationState = state;
        // The host must be a CardContainer; the listener may come back null, which the animation
        // callback checks before use.
        listener = (DonationSelectionListener) ((CardContainer) host).getModelIfInstance(DonationSelectionListener.class);
        refreshStats();
    }

    /**
     * Once a goal has been selected, all touches are intercepted so the child views no longer receive them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouches ? super.onInterceptTouchEvent(ev) : true;
    }

    public interface DonationSelectionListener {
        /**
         * Called after the goal animation finishes, with the selected goal or -1.
         */
        void onSelected(int goal);
    }
}
