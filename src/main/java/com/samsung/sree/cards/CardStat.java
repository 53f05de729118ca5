/*
 * Stat card that shows a titled number or money amount with a call-to-action button, and counts
 * the value up from zero when it changes. bind sets the title and chooses a subscribe or donate
 * action. It then formats the target text with buildValueText and, if that text differs from what
 * is displayed, creates a one-second animator. The animator field is shared with the attach and
 * detach callbacks: it starts only while the card is attached, pauses on detach, and resumes or
 * starts on reattach.
 */
package com.samsung.sree.cards;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.samsung.sree.R;
import com.samsung.sree.ChallengeSessionManager;
import com.samsung.sree.db.PaymentSettings;

import java.text.NumberFormat;

import util.ClickListenerWrapper;
import app.core4.CurrencyFormats;
import util.TintedImageSpan;

import animation.ValueUpdateListener;

import binding.BindClickAction;
import binding.LongEvaluator;
import binding.ValueAnimationListener;
import binding.StatData;
import binding.CardBindingContext;
import app.cards.CardBinding;

import ui.HostScreen;

public class CardStat extends androidx.cardview.widget.CardView implements CardBinding {
    /**
     * Span flags of zero are used for the trailing icon span.
     */
    public static final int defaultFlags = 0;

    public final TextView titleView;

    public final Button ctaButton;
    /**
     * Null until a bind first needs to animate. onAttachedToWindow and onDetachedFromWindow read
     * it to start, pause or resume the count-up.
     */
    public ValueAnimator valueAnimator;

    public final TextView valueView;

    @Keep
    public CardStat(@NonNull Context context) {
        super(context, null, 0);
        setCardBackgroundColor(getContext().getColor(R.color.card_background));
        setPreventCornerOverlap(false);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius);
        setRadius(dimensionPixelSize);
        setCardElevation(0.0f);
        LayoutInflater.from(getContext()).inflate(R.layout.card_stat, this, true);
        this.titleView = (TextView) findViewById(R.id.card_title);
        this.valueView = (TextView) findViewById(R.id.card_value);
        this.ctaButton = (Button) findViewById(R.id.cta);
    }

    /**
     * Money values are converted to an amount with the settings' scale, then formatted with the
     * currency code using bold and regular spans. Other values get locale grouping with one bold
     * span over the whole text.
     */
    public final SpannableStringBuilder buildValueText(long value, boolean isMoney, int imageResId, PaymentSettings paymentSettings) {
        SpannableStringBuilder builder;
        if (isMoney) {
            builder = CurrencyFormats.format(CurrencyFormats.toAmount(value, paymentSettings.scale), paymentSettings.currencyCode, new TextAppearanceSpan(getContext(), R.style.font_samsung_sharp_sans_bold), new TextAppearanceSpan(getContext(), R.style.font_samsung_sharp_sans), false);
        } else {
            builder = new SpannableStringBuilder(NumberFormat.getInstance().format(value));
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the number does
            // not inherit the bold style.
            builder.setSpan(new TextAppearanceSpan(getContext(), R.style.font_samsung_sharp_sans_bold), 0, builder.length(), 33);
        }
        // -1 means no icon. Otherwise a space is appended and the tinted image span covers just
        // that one character, drawing the icon in its place.
        if (imageResId != -1) {
            // Trailing icon after the value
            builder.append((CharSequence) " ");
            builder.setSpan(new TintedImageSpan(getContext(), imageResId, ContextCompat.getColor(getContext(), R.color.stat_value)), builder.length() - 1, builder.length(), defaultFlags);
        }
        return builder;
    }

    @Override
    public final void bind(CardBindingContext cardBindingContext, View view, Object obj) {
        CardStat cardStat = (CardStat) view;
        StatData statData = (StatData) obj;
        this.titleView.setText(getContext().getString(statData.type.getStringResId()));
        // The subscribe button appears only when the binding context has a HostScreen owner and
        // subscriptions are enabled. The BindClickAction codes 0 and 1 tell the handler which of
        // the two buttons was tapped.
        if (cardBindingContext.findOwner(HostScreen.class) != null && ChallengeSessionManager.getInstance().isSubscriptionEnabled()) {
            this.ctaButton.setText(R.string.subscribe_button);
            this.ctaButton.setOnClickListener(new ClickListenerWrapper(new BindClickAction(this, statData, 0)));
        } else {
            this.ctaButton.setText(R.string.donate);
            this.ctaButton.setOnClickListener(new ClickListenerWrapper(new BindClickAction(this, statData, 1)));
        }
        ValueAnimator valueAnimator = this.valueAnimator;
        // A running animation is left alone, so rebinding mid-count neither restarts it nor
        // replaces its target.
        if (valueAnimator == null || !valueAnimator.isStarted()) {
            SpannableStringBuilder valueText = buildValueText(statData.value, statData.type.isMoney(), statData.type.getImageResId(), statData.settings);
            // Animation is set up only when the formatted text differs from what is shown;
            // rebinding the same value leaves the view as it is.
            if (!TextUtils.equals(this.valueView.getText(), valueText)) {
                ValueAnimator animator = new ValueAnimator();
                this.valueAnimator = animator;
                // Counts from 0 to the bound value with LongEvaluator, because the object values
                // are Long. The listener added below also receives the final formatted text.
                animator.setObjectValues(0L, statData.value);
                this.valueAnimator.addUpdateListener(new ValueUpdateListener(this, 1, statData));
                this.valueAnimator.setEvaluator(new LongEvaluator());
                this.valueAnimator.addListener(new ValueAnimationListener(this, valueText));
                this.valueAnimator.setDuration(1000L);
                // A detached card does not start here; onAttachedToWindow starts the animator
                // later.
                if (isAttachedToWindow()) {
                    if (this.valueAnimator.isStarted()) {
                        this.valueAnimator.resume();
                    } else {
                        this.valueAnimator.start();
                    }
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ValueAnimator valueAnimator = this.valueAnimator;
        if (valueAnimator != null) {
            // A started animator was paused by onDetachedFromWindow and is resumed from where it
            // stopped; one that never ran is started.
            if (valueAnimator.isStarted()) {
                this.valueAnimator.resume();
            } else {
                this.valueAnimator.start();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator valueAnimator = this.valueAnimator;
        if (valueAnimator != null) {
            // Pausing keeps the animator's progress, so reattaching can resume it.
            valueAnimator.pause();
        }
    }
}
