/*
 * Finishes an earnings counter animation. On end, it re-enables the counter's notification, tints
 * the icon with the notification colour, writes the final amount in the record's currency and
 * clears the counter's animator. A cancelled animation also lands here, because Animator calls
 * onAnimationEnd after onAnimationCancel.
 */
package app.cards.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.sree.R;
import com.samsung.sree.db.DonationRecord;
import com.samsung.sree.widget.EarningsCounter;

import app.core4.CurrencyFormats;

public final class EarningsAnimationListener extends AnimatorListenerAdapter {
    public final double amount;
    public final EarningsCounter counter;
    public final Context context;
    public final ImageView icon;
    public final DonationRecord stats;
    public final TextView amountView;

    public EarningsAnimationListener(EarningsCounter counter, ImageView imageView, Context context, TextView textView, double amount, DonationRecord donationRecord) {
        super();
        this.counter = counter;
        this.icon = imageView;
        this.context = context;
        this.amountView = textView;
        this.amount = amount;
        this.stats = donationRecord;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        EarningsCounter.enableNotification(counter);
        this.icon.getDrawable().setTint(this.context.getColor(R.color.notification));
        // The record's name field serves as the currency code.
        String currencyCode = this.stats.name;
        String formatted = CurrencyFormats.formatCurrency(this.amount, currencyCode, false);
        TextView textView = this.amountView;
        textView.setText(formatted);
        EarningsCounter.clearAnimator(counter);
    }
}
