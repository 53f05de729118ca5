/*
 * Action-bar provider that shows the user's earnings as a formatted currency counter with a tinted
 * notification icon, and opens the ad wall when tapped. onCreateActionView inflates the view,
 * caches its text and icon views and creates the observer. Earnings passed to deliverEarnings then
 * reach setup, which either sets the text directly or animates it for one second with an optional
 * coin sound. The icon tint follows the time of the last earnings change, which is stored in
 * preferences. The static helpers give outside callers access to private state and methods.
 */
package com.samsung.sree.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.view.ActionProvider;
import androidx.lifecycle.Observer;


import com.samsung.sree.R;
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity;
import com.samsung.sree.ads.presentation.ui.AdWallActivity;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.db.DonationRecord;
import com.samsung.sree.db.UserEarnings;

import app.cards.ActionClickListener;
import app.cards.AttachStateListener;

import app.di.PrefKey;

import app.ui2.DispatchingObserver;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.core4.CurrencyFormats;
import app.core4.SoundPlayer;
import app.core4.AppUtils;
import app.core4.UriUtils;

import analytics.AnalyticsManager;

import app.cards.support.EarningsAnimationListener;

import app.ui2.CounterUpdateListener;

@Keep
public class EarningsCounter extends ActionProvider {
    /**
     * The icon stays tinted while the last recorded change is at most 5*60*1000 = 300000 ms old.
     */
    private static final long RESET = 5 * 60 * 1000;
    /**
     * Currency name of the last value shown; the coin sound is skipped when it differs from the
     * incoming one.
     */
    private String currency;
    private TextView earningsCounter;
    private ValueAnimator animator;
    private ImageView earningsNotification;
    private Observer<UserEarnings> observer;
    private final SoundPlayer soundEffectPlayer = new SoundPlayer();
    /**
     * Becomes true only when play reports success, so a failed play can be retried on the next
     * change; it is reset for each new action view.
     */
    private boolean audioPlayed = false;
    private boolean notificationOn = false;

    public EarningsCounter(Context context) {
        super(context);
    }

    public static void onCounterAnimationUpdate(TextView v, DonationRecord currency, ValueAnimator animator) {
        updateCounterText(v, currency, animator);
    }

    public static void performClick(EarningsCounter counter, View v) {
        counter.onClick(v);
    }

    public static void deliverEarnings(EarningsCounter counter, UserEarnings earnings) {
        counter.onEarningsChanged(earnings);
    }

    public static Observer<UserEarnings> getObserver(EarningsCounter counter) {
        return counter.observer;
    }

    public static SoundPlayer getSoundEffectPlayer(EarningsCounter counter) {
        return counter.soundEffectPlayer;
    }

    public static void clearAnimator(EarningsCounter counter) {
        counter.animator = null;
    }

    public static void enableNotification(EarningsCounter counter) {
        counter.notificationOn = true;
    }

    private void onEarningsChanged(UserEarnings earnings) {
        if (earnings == null) {
            return;
        }
        // setup uses the views cached by onCreateActionView, so earnings must not be delivered
        // before the action view exists.
        setup(earningsCounter, earningsNotification, earnings.getExchangeRate(), earnings.getIncome());
    }

    public static void updateCounterText(TextView v, DonationRecord currency, ValueAnimator animator) {
        // The animated value is a Float because setup builds the animator with ofFloat.
        v.setText(CurrencyFormats.formatCurrency(((Float) animator.getAnimatedValue()).floatValue(), currency.name, false));
    }

    private void setup( TextView v, ImageView iv, DonationRecord currency, long income) {
        Context ctx = v.getContext();
        double amount = CurrencyFormats.toAmount(income, currency.amount);
        String newText = CurrencyFormats.formatCurrency(amount, currency.name, false);
        // Below the minimum the value is shown without animation and the notification state is
        // cleared.
        if (CurrencyFormats.isMinimumAmount(income, currency.name)) {
            // The first value in a fresh view is shown without animation, and its tint reflects
            // whether the stored change time is within RESET, so a recreated action bar keeps the
            // notification.
            if (TextUtils.isEmpty(v.getText())) {
                v.setText(newText);
                notificationOn = (System.currentTimeMillis() - PrefKey.LAST_EARNINGS_NOTIFICATION_TIME.getLong() <= RESET);
                int color = notificationOn ? R.color.notification : R.color.white;
                iv.getDrawable().setTint(ctx.getColor(color));
                this.currency = currency.name;
                return;
            }
            if (animator != null) {
                // Ending a running animation jumps it to its end value before the text comparison.
                animator.end();
            }
            // Identical text means no visible change, so the stored time is not updated and
            // nothing animates.
            if (v.getText().equals(newText)) {
                return;
            }
            long now = System.currentTimeMillis();
            PrefKey.LAST_EARNINGS_NOTIFICATION_TIME.setLong(now);

            animator = ValueAnimator.ofFloat(getValues(amount,currency.name));
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new CounterUpdateListener(v,currency));
            animator.addListener(new EarningsAnimationListener(this,iv,ctx,v,amount,currency));
            if (!audioPlayed && currency.name.equals(this.currency)) {
                audioPlayed = soundEffectPlayer.play(getContext(), R.raw.coins_added, 0.7f);
            }
            this.currency = currency.name;
            animator.start();
        } else {
            v.setText(newText);
            notificationOn = false;
            iv.getDrawable().setTint(ctx.getColor(R.color.white));
            this.currency = currency.name;
        }
    }

    /**
     * Returns the keyframes min, max and amount, so the counter rises from the whole unit below
     * amount to the whole unit above, then back to amount. For example, 12.34 gives 12, 13, 12.34,
     * and exactly 12 gives 12, 13, 12 because equal bounds get max plus one. Zero-decimal
     * currencies step in hundreds: 1234 gives 1200, 1300, 1234.
     */
    private float[] getValues(double amount,String currency) {
        double min = amount;
        double max = amount;

        if(!CurrencyFormats.isZeroDecimal(currency)){
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(amount));
            bigDecimal = bigDecimal.setScale(5,RoundingMode.UP);
            min=bigDecimal.setScale(0,RoundingMode.FLOOR).doubleValue();
            max=bigDecimal.setScale(0,RoundingMode.UP).doubleValue();
            if (min == max) {
                max += 1;
            }
        }else{
            double existingAmount = amount/100;
            min = 100 * Math.floor(existingAmount);
            max = 100 * Math.ceil(existingAmount);
        }

        float[] f = {(float) min, (float) max, (float) amount};
        return f;
    }

    private void onClick(View v) {
        // Clearing the stored time makes the next fresh view start untinted; notificationOn keeps
        // its value here, so it still picks which click event is logged.
        PrefKey.LAST_EARNINGS_NOTIFICATION_TIME.setLong(0L);
        int color;
        color = R.color.white;
        earningsNotification.getDrawable().setTint(getContext().getColor(color));
        Activity activity = AppUtils.findActivity(getContext());
        AnalyticsManager.logEvent(notificationOn ? Event.EARNINGS_COUNTER_NOTI_CLICKED : Event.EARNINGS_COUNTER_CLICKED, null);
        if (!(activity instanceof AdWallActivity)) {
            Context context = getContext();
            Intent intent = new Intent(context, AdWallActivity.class);
            intent.putExtra("origin", "counter");
            AppUtils.launchActivity(context, intent);
            AnalyticsManager.logEvent(Event.NAV_AD_WALL_ENTERED, null);
        } else {
            // The ad loading screen's link names this screen, which the shown ad reports.
            AppUtils.launchActivity(v.getContext(), UriUtils.buildViewIntent(
                    AdLoadingActivity.AD_URI.buildUpon().appendQueryParameter("screen", "Counter").build()));
        }
    }

    @Override
    public @NonNull
    View onCreateActionView() {
        // Each new action view may play the coin sound once more.
        audioPlayed = false;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.earnings_counter, null);
        view.setOnClickListener(new ActionClickListener(this, 28));
        earningsCounter = view.findViewById(R.id.earnings_counter_value);
        earningsNotification = view.findViewById(R.id.earnings_counter_notification);
        // getObserver returns null until this runs.
        observer = new DispatchingObserver(this, 16);
        view.addOnAttachStateChangeListener(new AttachStateListener(this, 2));
        return view;
    }
}
