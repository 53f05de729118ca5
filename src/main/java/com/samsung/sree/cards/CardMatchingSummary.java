/*
 * Shows three currency amounts worked out from a SplitCalculator. The constructor inflates the
 * layout, caches the three value views and builds two text-appearance spans once. bind reuses
 * those spans for every formatted amount, and takes the currency from splitConfig.name.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.samsung.sree.R;

import app.cards.CardBinding;
import app.cards.CardHost;
import app.cards.SplitCalculator;

import app.core4.CurrencyFormats;

import kotlin.Pair;

public class CardMatchingSummary extends androidx.cardview.widget.CardView implements CardBinding {
    public final TextView yourDonationValue;
    public final TextView samsungDonationValue;
    public final TextView totalDonationValue;
    public final TextAppearanceSpan autoSizeSpan;
    public final TextAppearanceSpan currencySpan;

    @Keep
    public CardMatchingSummary(Context context) {
        super(context, null, 0);
        setCardBackgroundColor(null);
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);
        LayoutInflater li = LayoutInflater.from(getContext());
        li.inflate(R.layout.card_matching_summary, this, true);
        yourDonationValue = findViewById(R.id.your_donation_value);
        samsungDonationValue = findViewById(R.id.samsung_donation_value);
        totalDonationValue = findViewById(R.id.total_donation_value);
        ImageView cardImage = findViewById(R.id.card_image);
        cardImage.setImageResource(R.drawable.ic_gg_samsung_double);
        autoSizeSpan = new TextAppearanceSpan(getContext(), R.style.card_matching_value_auto_size_text_appearance);
        currencySpan = new TextAppearanceSpan(getContext(), R.style.card_stats_currency_text_appearance);
        // Each label and value group is made focusable so it can take focus as a single unit.
        findViewById(R.id.your_donation_layout).setFocusable(true);
        findViewById(R.id.samsung_donation_layout).setFocusable(true);
        findViewById(R.id.total_donation_layout).setFocusable(true);
    }

    @Override
    public final void bind(CardHost host, View view, Object data) {
        CardMatchingSummary cardView = (CardMatchingSummary) view;
        SplitCalculator splitCalculator = (SplitCalculator) data;
        String currency = splitCalculator.splitConfig.name;
        // compute returns a pair: the first element is the total and the second is the matched
        // share, and the user's share is their difference. For a pair of 20.0 and 10.0, the card
        // shows 10.0 as yours, 10.0 as matched and 20.0 as the total. A null element throws
        // NullPointerException when it is unboxed.
        Pair split = splitCalculator.compute();
        Double matchingAmountToDonate = (Double) split.getFirst();
        Double samsungDonationValue = (Double) split.getSecond();
        SpannableStringBuilder yourDonation =
                CurrencyFormats.formatCurrencySpanned(
                        matchingAmountToDonate - samsungDonationValue, currency, autoSizeSpan, currencySpan, false);
        SpannableStringBuilder totalDonation =
                CurrencyFormats.formatCurrencySpanned(matchingAmountToDonate, currency, autoSizeSpan, currencySpan, false);
        SpannableStringBuilder samsungDonation =
                CurrencyFormats.formatCurrencySpanned(samsungDonationValue, currency, autoSizeSpan, currencySpan, false);
        yourDonationValue.setText(yourDonation);
        // this. is required here because the local samsungDonationValue shadows the field of the
        // same name.
        this.samsungDonationValue.setText(samsungDonation);
        totalDonationValue.setText(totalDonation);
    }
}
