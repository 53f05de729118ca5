/*
 * Animator update listener that writes a running currency amount into a TextView on each frame.
 * The constructor's argument order picks the mode. (DonationRecord, TextView) sets mode 0, which
 * rounds the animated float to cents and formats it in the currency named by the record.
 * (TextView, DonationRecord) sets mode 1, which hands the frame to
 * EarningsCounter.updateCounterText.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.widget.TextView;

import app.core4.CurrencyFormats;
import com.samsung.sree.db.DonationRecord;
import com.samsung.sree.widget.EarningsCounter;

public final class CounterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DonationRecord earnings;
    public final int mode;
    public final TextView view;

    public CounterUpdateListener(TextView textView, DonationRecord donationRecord) {
        mode = 1;
        view = textView;
        earnings = donationRecord;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                String formatCurrency = CurrencyFormats.formatCurrency(CurrencyFormats.roundToCents(floatValue), this.earnings.name, false);
                view.setText(formatCurrency);
                return;
            default:
                EarningsCounter.updateCounterText(view, earnings, valueAnimator);
                return;
        }
    }

    public CounterUpdateListener(DonationRecord donationRecord, TextView textView) {
        mode = 0;
        earnings = donationRecord;
        view = textView;
    }
}
