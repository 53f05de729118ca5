/*
 * Animates the owner's horizontal bars on each frame of a ValueAnimator. Each bar's fill moves in
 * a straight line from its start fraction to its end fraction, with the two arrays matched to the
 * bars by index.
 */
package app.cards.support;

import android.animation.ValueAnimator;

import com.samsung.sree.widget.HorizontalBar;

public final class BarFractionAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final GoalStatsView owner;
    public final double[] startFractions;
    public final double[] endFractions;

    public BarFractionAnimator(GoalStatsView owner, double[] startFractions, double[] endFractions) {
        this.owner = owner;
        this.startFractions = startFractions;
        this.endFractions = endFractions;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        // The count of 17 is fixed, so owner.bars and both arrays each need at least 17 entries or
        // this throws.
        for (int i = 0; i < 17; i++) {
            HorizontalBar bar = owner.bars[i];
            double start = startFractions[i];
            // For example, start 0.2, end 0.6 and animated fraction 0.5 give (0.6 - 0.2) * 0.5 +
            // 0.2 = 0.4.
            bar.setFraction((endFractions[i] - start) * fraction + start);
        }
    }
}
