/*
 * Shows per-goal donation figures under two tabs: the user's own amounts, or everyone's shares as
 * percentages. The constructor attaches click listeners to each of 17 goal rows and their bars.
 * bind restores the tab saved in the host's state, selects it while no tab listener is registered,
 * draws the figures, then attaches a fresh DonationTabListener. showStatistics switches the title,
 * value formatting and data source for the chosen tab.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.media3.common.GoalRowListener;
import androidx.navigation.GoalRowClickListener;

import com.google.android.material.tabs.TabLayout;
import com.samsung.sree.R;
import com.samsung.sree.widget.GoalStatsViewCheck;
import com.samsung.sree.widget.HorizontalBar;

import app.cards.CardBinding;
import app.cards.CardHost;
import app.cards.DonationTabListener;
import app.cards.GoalData;

import app.core4.CurrencyFormats;
import app.core4.DebouncedClickListener;

import app.format.MappingFunction;

import java.text.NumberFormat;
import java.util.List;

public class CardDonationHistory extends androidx.cardview.widget.CardView implements CardBinding {
    public static final int DEFAULT_VALUE = 0;
    public final GoalStatsViewCheck goalStats;
    public final TabLayout tabs;

    @Keep
    public CardDonationHistory(Context context) {
        super(context, null, 0);
        setCardBackgroundColor(null);
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);
        LayoutInflater.from(getContext()).inflate(R.layout.card_donation_history, this);
        goalStats = findViewById(R.id.goal_stats_view);
        // Rows run from 1 to 17 and map to rows[0..16], so goalStats must expose at least
        // 17 children.
        for (int currentRow = 1; currentRow <= 17; currentRow++) {
            final int row = currentRow;
            View parent = goalStats.rows[row - 1];
            HorizontalBar horizontalBar = parent.findViewById(R.id.stats_view);
            // Taps on a row are debounced, while taps on its bar go straight to a GoalRowListener.
            parent.setOnClickListener(new DebouncedClickListener(new GoalRowClickListener(goalStats, row, 2)));
            horizontalBar.setOnBarClickedListener(new GoalRowListener(goalStats, row, 4));
        }
        goalStats.refreshChecks();
        tabs = findViewById(R.id.group);
    }

    @Override
    public final void bind(CardHost host, View view, Object data) {
        CardDonationHistory cardView = (CardDonationHistory) view;
        GoalData goalData = (GoalData) data;
        // The saved value must be an Integer or null; any other type throws ClassCastException.
        Integer tabId = (Integer) host.getSavedState().get("CardDonationHistory.tab");
        if (tabId == null || tabId == View.NO_ID) {
            tabId = R.id.left_button;
        }
        Context context = cardView.getContext();
        // Removing listeners before selecting keeps this programmatic selection from reaching the
        // previous binding's listener. It also stops listeners from stacking up when the card is
        // rebound.
        tabs.clearOnTabSelectedListeners();
        // Any id other than right_button selects the first tab. showStatistics, however, only
        // draws for the two known ids.
        TabLayout.Tab tab = tabs.getTabAt(tabId == R.id.right_button ? 1 : 0);
        if (tab != null) {
            tab.select();
        }
        showStatistics(tabId, goalData);
        tabs.addOnTabSelectedListener(new DonationTabListener(this, goalData, host));
        goalStats.setGoalCheckListener(new androidx.compose.foundation.text.GoalCheckDispatcher(26, this, context));
    }

    public final void showStatistics(int tabId, GoalData goalData) {
        if (tabId == R.id.right_button) {
            TextView title = findViewById(R.id.card_title);
            title.setText(R.string.card_donation_history_title_everyone);
            // The limit of one fraction digit matches the one-decimal rounding applied to the
            // shares below.
            NumberFormat f = NumberFormat.getPercentInstance();
            f.setMaximumFractionDigits(1);
            MappingFunction transformation = new MappingFunction(f, 6);
            long[] values = goalData.values;
            double[] percents = new double[values.length];
            double total = 0.0;
            for (long value : values) {
                total += (double) value;
            }
            // When the values are empty or add up to less than 1e-9, every share stays 0.0. This
            // also means the modulo below never divides by a zero length.
            if (!(total < 1e-09)) {
                for (int i = 0; i < values.length; i++) {
                    percents[i] = Math.abs(total) < 1e-09 ? 0.0 : values[i] * 100.0 / total;
                }
                // Round down to one decimal, then hand out the remainder so the shares add up to 100
                double pow = Math.pow(10.0, 1);
                double sum = 0.0;
                for (int i = 0; i < values.length; i++) {
                    sum += percents[i] = Math.floor(percents[i] * pow) / pow;
                }
                // Rounding here absorbs floating-point error in 100 - sum. For values 1, 1, 1 each
                // share floors to 33.3, the sum is 99.9 and the remainder one tenth, so the first share
                // becomes 33.4.
                long remainder = Math.round((100.0 - sum) * pow);
                double step = 1.0 / pow;
                int index = 0;
                // The remainder is handed out one tenth at a time, round-robin from index 0. For
                // six equal values each share floors to 16.6 and the sum is 99.6, so the remainder
                // is 4 and the first four shares become 16.7. A remainder of zero or less changes
                // nothing.
                while (remainder > 0) {
                    percents[index] += step;
                    remainder--;
                    index = (index + 1) % values.length;
                }
            }
            goalStats.setValueTransformation(transformation);
            goalStats.setAllDonations(true);
            goalStats.setStatisticsAnimate(percents);
        } else if (tabId == R.id.left_button) {
            TextView title = findViewById(R.id.card_title);
            title.setText(R.string.card_donation_history_title_your);
            // In this tab each raw long in goalData.keys becomes an amount through
            // CurrencyFormats.toAmount, using goalData.database.amount. No rounding to a total is
            // done here.
            goalStats.setValueTransformation(new MappingFunction(goalData, 5));
            goalStats.setAllDonations(false);
            long[] values = goalData.keys;
            double currency = goalData.database.amount;
            double[] amounts = new double[values.length];
            for (int i = 0; i < values.length; i++) {
                long value = values[i];
                amounts[i] = CurrencyFormats.toAmount(value, currency);
            }
            goalStats.setStatisticsAnimate(amounts);
        }
    }
}
