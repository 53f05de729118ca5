/*
 * Shows one row per goal, 17 in all, each with a goal tile, a plus icon and a horizontal bar
 * tinted in that goal's color. setStatisticsAnimate scales a set of raw values against their
 * largest one and animates each bar from its current fraction to the new one. It also writes the
 * formatted values as bar text and as row content descriptions. The formatter and the allDonations
 * flag are read only inside setStatisticsAnimate, so their setters take effect on its next call.
 */
package app.cards.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core4.AppUtils;
import app.format.ValueMapper;

import com.samsung.sree.R;
import com.samsung.sree.widget.HorizontalBar;
import com.samsung.sree.widget.TileView;

import java.util.function.Function;

public abstract class GoalStatsView extends LinearLayout {
    /**
     * Index i in rows and bars belongs to goal number i + 1.
     */
    public final View[] rows = new View[17];
    public final HorizontalBar[] bars = new HorizontalBar[17];
    /**
     * Turns a raw value into the bar label; a null formatter leaves all labels and content
     * descriptions as they were.
     */
    public Function<Double, ? extends CharSequence> valueFormatter = (Function) new ValueMapper(23);
    /**
     * Kept so that a new setStatisticsAnimate call can cancel the animation still running.
     */
    public ValueAnimator animator;
    /**
     * Picks the accessibility text set: false asks AppUtils for each goal's message, true uses the
     * acc_together_donation_goal strings.
     */
    public boolean allDonations = false;

    public GoalStatsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < 17; i++) {
            final int goal = i + 1;
            int colorId = getContext().getColor(AppUtils.goalColorRes(goal));

            // With attachToRoot false, inflate returns the row itself, which is configured here
            // and then added once by addView.
            final View row = inflater.inflate(R.layout.goal_stats_row, this, false);
            row.setAccessibilityDelegate(new ButtonAccessibilityDelegate());
            rows[i] = row;
            TileView tileView = row.findViewById(R.id.tile);
            tileView.setGoalNo(goal);

            ImageView plus = row.findViewById(R.id.plus);
            plus.setImageTintList(ColorStateList.valueOf(colorId));

            HorizontalBar bar = row.findViewById(R.id.stats_view);
            bar.setBarColor(colorId);
            bars[i] = bar;

            addView(row);
        }
    }

    public void setAllDonations(boolean allDonations) {
        this.allDonations = allDonations;
    }

    /**
     * Requires exactly 17 values, one per goal in goal order; anything else, null included, throws
     * IllegalArgumentException.
     */
    public void setStatisticsAnimate(final double[] values) {
        if (values == null || values.length != 17) {
            throw new IllegalArgumentException();
        }
        if (animator != null) {
            animator.cancel();
        }
        // Starting from each bar's present fraction lets a new animation continue from wherever a
        // cancelled one stopped.
        final double[] startValues = new double[17];
        for (int i = 0; i < 17; i++) {
            startValues[i] = bars[i].getFraction();
        }

        // Bars are scaled against the largest value, so the largest bar is full: values 2, 4 and 1
        // give fractions 0.5, 1.0 and 0.25.
        double max = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] > max) {
                max = values[i];
            }
        }
        final double[] destValues = new double[17];

        for (int i = 0; i < 17; i++) {
            // An all-zero input would divide zero by zero and give NaN fractions, so every bar
            // goes to 0 instead.
            if (max == 0) {
                destValues[i] = 0;
            } else {
                destValues[i] = values[i] / max;
            }
        }
        // BarFractionAnimator gets both arrays and is driven by a progress value running from 0 to
        // 1.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new BarFractionAnimator(this, startValues, destValues));
        animator.start();
        if (valueFormatter != null) {
        /*
         * Update value text here to have the same width of all the bars.
         */
            Paint paint = bars[0].getPaint();
            // Widest label width in pixels, measured with the first bar's paint.
            float width = 0;
            for (int i = 0; i < 17; i++) {
                CharSequence charSeq = valueFormatter.apply(values[i]);
                bars[i].setText(charSeq);
                View li = rows[i];
                String stringValue = charSeq.toString();
                final int goalNo = i + 1;
                final int stringId;
                if (!allDonations) {
                    stringId = AppUtils.donationThanksMessage(goalNo);
                } else {
                    // goalNo runs from 1 to 17 here, so the default branch is reached only for
                    // goal 1.
                    switch (goalNo) {
                        case 2:
                            stringId = R.string.acc_together_donation_goal_2;
                            break;
                        case 3:
                            stringId = R.string.acc_together_donation_goal_3;
                            break;
                        case 4:
                            stringId = R.string.acc_together_donation_goal_4;
                            break;
                        case 5:
                            stringId = R.string.acc_together_donation_goal_5;
                            break;
                        case 6:
                            stringId = R.string.acc_together_donation_goal_6;
                            break;
                        case 7:
                            stringId = R.string.acc_together_donation_goal_7;
                            break;
                        case 8:
                            stringId = R.string.acc_together_donation_goal_8;
                            break;
                        case 9:
                            stringId = R.string.acc_together_donation_goal_9;
                            break;
                        case 10:
                            stringId = R.string.acc_together_donation_goal_10;
                            break;
                        case 11:
                            stringId = R.string.acc_together_donation_goal_11;
                            break;
                        case 12:
                            stringId = R.string.acc_together_donation_goal_12;
                            break;
                        case 13:
                            stringId = R.string.acc_together_donation_goal_13;
                            break;
                        case 14:
                            stringId = R.string.acc_together_donation_goal_14;
                            break;
                        case 15:
                            stringId = R.string.acc_together_donation_goal_15;
                            break;
                        case 16:
                            stringId = R.string.acc_together_donation_goal_16;
                            break;
                        case 17:
                            stringId = R.string.acc_together_donation_goal_17;
                            break;
                        default:
                            stringId = R.string.acc_together_donation_goal_1;
                            break;
                    }
                }
                // The formatted value fills the string's format argument, so screen readers hear
                // the same text that the bar shows.
                String contentDescription = getContext().getString(stringId, stringValue);
                li.setContentDescription(contentDescription);
                float lineWidth = paint.measureText(charSeq, 0, charSeq.length());
                width = Math.max(width, lineWidth);
            }
            // Applied only after every label has been measured, since the maximum is known only
            // when the first loop ends.
            for (int i = 0; i < 17; i++) {
                bars[i].setTextWidth((int) width);
            }
        }
    }

    public void setValueTransformation(final Function<Double, ? extends CharSequence> function) {
        this.valueFormatter = function;
    }
}
