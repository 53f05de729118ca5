/*
 * A stats card that shows a user's earnings, number of goals supported and all-time donations,
 * plus a donate button. Construction styles the card, inflates card_stat_donate, and prepares a
 * bold typeface span and a size span shared by both money values. bind attaches click handlers
 * that open the donate options screen or one of three explanatory dialogs, then refreshes the
 * three values from the DonationStats. A shared text watcher requests a layout whenever a money
 * value changes, and onLayout shifts both money values so their baselines match the
 * goals-supported count.
 */
package com.samsung.sree.cards;

import app.cards.CardBinding;
import app.cards.CardHost;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.icu.text.NumberFormat;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.samsung.sree.R;
import com.samsung.sree.analytics.Analytics;
import com.samsung.sree.analytics.AnalyticsEvent;
import com.samsung.sree.db.CurrencyExchange;
import com.samsung.sree.ui.DonateOptionsActivity;
import com.samsung.sree.ui.HistoryActivity;
import com.samsung.sree.util.ContextUtils;
import com.samsung.sree.util.DialogUtils;
import com.samsung.sree.util.Logger;
import com.samsung.sree.util.MoneyUtils;
import com.samsung.sree.widget.SupportedGoalsView;

import d.i.e.d.f_2;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class CardStatsDonate extends androidx.cardview.widget.CardView implements CardBinding<CardStatsDonate, DonationStats> {
    public TextView earningsValue;
    public TextView goalsSupportedValue;
    public TextView allTimeValue;
    public Button donateButton;

    /**
     * These spans are shared by both money values on every update. They are created once in
     * initViews and passed to MoneyUtils.format, so they must exist before any update method runs.
     */
    public TypefaceSpan boldTypefaceSpan;
    public RelativeSizeSpan sizeSpan;

    @Keep
    public CardStatsDonate(Context context) {
        this(context, null);
    }

    private void showGoalsSupportedPopup(Context context, DonationStats stats) {
        // Counts goals with a positive donation total; for example, [0, 500, 0, 20] gives 2. With
        // no supported goal the method returns and no dialog appears.
        long numberOfDonations = stats.goalDonations.stream()
                .filter(value -> (value > 0)).count();
        if (numberOfDonations <= 0)
            return;

        AlertDialog.Builder b = DialogUtils.createBuilder(context);
        b.setTitle(R.string.card_stats_popup_goals_supported_title);
        b.setMessage(R.string.card_stats_popup_goals_supported_msg);
        b.setNegativeButton(R.string.donation_history_title, (d, w) -> HistoryActivity.start(getContext()));

        // The dialog theme's preferred padding, or 0 if it is not set, is handed to
        // SupportedGoalsView as its top padding. The TypedArray is recycled at once since only one
        // value is read.
        TypedArray a = b.getContext().obtainStyledAttributes(new int[]{R.attr.dialogPreferredPadding});
        int paddingTop = a.getDimensionPixelSize(0, 0);
        a.recycle();
        SupportedGoalsView supportedGoalsView = new SupportedGoalsView(context);
        supportedGoalsView.setGoals(stats.goalDonations, paddingTop);

        b.setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        b.setView(supportedGoalsView);

        Activity activity = ContextUtils.getActivity(context);
        AlertDialog dialog = b.show();
        DialogUtils.bindToActivity(dialog, activity);
        DialogUtils.applyStyle(context, dialog);
    }

    private void showEarnedByYouPopup(Context context, DonationStats stats) {
        if (stats == null)
            return;

        Analytics.logEvent(AnalyticsEvent.USER_EARNED_BY_YOU_CLICKED);
        // Currency.getInstance(Locale.US) yields the code USD, and the user's currency code is
        // compared against it ignoring case.
        String usdString = Currency.getInstance(Locale.US).getCurrencyCode();

        StringBuilder message = new StringBuilder();
        // For a non-USD currency, a note is prepended showing the income converted at the stored
        // exchange rate in the user's currency and also in USD. Two HTML line breaks separate it
        // from the main text, because the message is parsed by Html.fromHtml.
        if (!stats.currency.currencyCode.equalsIgnoreCase(usdString)) {
            message.append(context.getString(R.string.card_stats_popup_earned_by_you_fluctuation,
                    MoneyUtils.format(MoneyUtils.convert(stats.income, stats.currency.exchangeRate), stats.currency.currencyCode, null, null),
                    MoneyUtils.format(MoneyUtils.toUsd(stats.income), usdString, null, null)));
            message.append("<br><br>");
        }
        message.append(ContextUtils.getStringWithLinks(context, R.string.card_stats_popup_earned_by_you_msg_undp)).append("<br>");

        Activity activity = ContextUtils.getActivity(context);
        // Unlike the goals dialog, this builder is created from the activity found through the
        // context.
        AlertDialog.Builder dialog = DialogUtils.createBuilder(activity);
        dialog.setTitle(R.string.card_stats_popup_earned_by_you_title);
        dialog.setMessage(Html.fromHtml(message.toString(), Html.FROM_HTML_OPTION_USE_CSS_COLORS));
        dialog.setPositiveButton(R.string.ok, (d, w) -> d.dismiss());
        dialog.setNegativeButton(R.string.donation_history_title, (d, w) -> HistoryActivity.start(activity));

        AlertDialog d = dialog.show();
        DialogUtils.bindToActivity(d, activity);
        DialogUtils.applyStyle(context, d);
        // The message view is looked up after show and given LinkMovementMethod, so links in the
        // text respond to taps.
        TextView textView = d.findViewById(android.R.id.message);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openDonateOptions(Context context, boolean userCalledFromPlusButton) {
        Analytics.logEvent(AnalyticsEvent.DONATE_BUTTON_IN_DONATE_TAB_CLICK);
        // Passes a fixed -1 together with the flag carried on the bound stats.
        DonateOptionsActivity.start(context, -1, userCalledFromPlusButton);
    }

    private void initViews() {
        setCardBackgroundColor(null);
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);

        FrameLayout.inflate(getContext(), R.layout.card_stat_donate, this);

        earningsValue = findViewById(R.id.your_earnings_value);
        goalsSupportedValue = findViewById(R.id.goals_supported_value);
        allTimeValue = findViewById(R.id.all_time_value);

        // One watcher serves both money views. Any text change requests a layout, so onLayout can
        // realign their baselines with the new text.
        RelayoutWatcher relayoutWatcher = new RelayoutWatcher();
        earningsValue.addTextChangedListener(relayoutWatcher);
        allTimeValue.addTextChangedListener(relayoutWatcher);

        // The bold font resource feeds a TypefaceSpan, and the RelativeSizeSpan draws its text at
        // 0.64 of normal size. Both are handed to MoneyUtils.format for the money strings.
        Typeface boldTypeface = f_2.b(getContext(), R.font.samsung_sharp_sans_bold);
        boldTypefaceSpan = new TypefaceSpan(boldTypeface);
        sizeSpan = new RelativeSizeSpan(0.64f);

        donateButton = findViewById(R.id.donate_button);
    }

    private void showAllTimePopup(Context context, DonationStats stats) {
        if (stats == null)
            return;

        Analytics.logEvent(AnalyticsEvent.USER_ALL_TIME_DONATIONS_CLICKED);
        String usdString = Currency.getInstance(Locale.US).getCurrencyCode();

        StringBuilder message = new StringBuilder();
        // Only a general fluctuation note is added for non-USD currencies; unlike the earnings
        // dialog, no amounts are shown.
        if (!stats.currency.currencyCode.equalsIgnoreCase(usdString)) {
            message.append(context.getString(R.string.total_donations_fluctuate));
            message.append("<br><br>");
        }
        message.append(ContextUtils.getStringWithLinks(context, R.string.card_stats_popup_all_time_donations_msg_undp));

        Activity activity = ContextUtils.getActivity(context);
        AlertDialog.Builder dialog = DialogUtils.createBuilder(activity);
        dialog.setTitle(R.string.card_stats_popup_all_time_donations_title);
        dialog.setMessage(Html.fromHtml(message.toString(), Html.FROM_HTML_OPTION_USE_CSS_COLORS));
        dialog.setPositiveButton(R.string.ok, (d, w) -> d.dismiss());
        dialog.setNegativeButton(R.string.donation_history_title, (d, w) -> HistoryActivity.start(activity));

        AlertDialog d = dialog.show();
        DialogUtils.bindToActivity(d, activity);
        DialogUtils.applyStyle(context, d);
        TextView textView = d.findViewById(android.R.id.message);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Values depend on exchange rates.
     *
     * @param exchangeRate currency and exchange rate
     */
    public void updateAllTimeValue(List<Long> donations, CurrencyExchange exchangeRate) {
        // The donations are summed after conversion with the given exchange data, then formatted
        // in that currency with the shared spans.
        SpannableStringBuilder allTimeStr = MoneyUtils.format(MoneyUtils.sumConverted(donations, exchangeRate),
                exchangeRate.currencyCode,
                boldTypefaceSpan, sizeSpan);

        // setText runs only when the characters differ, so an unchanged value does not fire the
        // watcher and cause another layout. TextUtils.equals compares characters, not spans.
        if (!TextUtils.equals(allTimeStr, allTimeValue.getText())) {
            allTimeValue.setText(allTimeStr);
        }
    }

    /**
     * Values depend on exchange rates.
     *
     * @param income           total income
     * @param exchangeCurrency currency and exchange rate
     */
    public void updateEarningsValue(long income, CurrencyExchange exchangeCurrency) {
        // Income is converted by the exchange rate alone, then formatted with the currency code
        // and the shared spans. The debug line records the inputs and the result.
        SpannableStringBuilder earnedString = MoneyUtils.format(MoneyUtils.convert(income, exchangeCurrency.exchangeRate),
                exchangeCurrency.currencyCode,
                boldTypefaceSpan, sizeSpan);
        Logger.debug("Donate", "income=" + income + " currency=" + exchangeCurrency.currencyCode + " exchangeRate=" + exchangeCurrency.exchangeRate + " earned=" + earnedString);
        if (!TextUtils.equals(earnedString, earningsValue.getText())) {
            earningsValue.setText(earnedString);
        }
    }

    public void updateGoalsSupportedValue(List<Long> donations) {
        // Uses the same count as the goals dialog, so [0, 500, 0, 20] gives 2, formatted as an
        // integer in the default locale.
        long numberOfDonations = donations.stream()
                .filter(value -> (value > 0)).count();
        String goalsSupported = NumberFormat.getIntegerInstance().format(numberOfDonations);
        if (!TextUtils.equals(goalsSupported, goalsSupportedValue.getText())) {
            goalsSupportedValue.setText(goalsSupported);
        }
    }

    @Override
    public void bind(CardHost c, CardStatsDonate binder, DonationStats data) {
        // Listeners go on the binder's views with the binder's context, while the update calls
        // below write to this card's own fields. Each listener keeps the data from this bind, so
        // its popup shows those stats.
        Context context = binder.getContext();

        binder.donateButton.setOnClickListener(new ContextUtils.ClickAction(v -> openDonateOptions(context, data.userCalledFromPlusButton)));
        View earningsArea = binder.findViewById(R.id.your_earnings_area);
        earningsArea.setOnClickListener(v -> showEarnedByYouPopup(context, data));
        View goalsSupportedArea = binder.findViewById(R.id.goals_supported_area);
        goalsSupportedArea.setOnClickListener(v -> showGoalsSupportedPopup(context, data));
        View allTimeArea = binder.findViewById(R.id.all_time_area);
        allTimeArea.setOnClickListener(v -> showAllTimePopup(context, data));

        //Exchange rates and currency
        updateEarningsValue(data.income, data.currency);
        updateAllTimeValue(data.goalDonations, data.currency);

        updateGoalsSupportedValue(data.goalDonations);
    }

    public CardStatsDonate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initViews runs once per card before any bind or update.
     */
    public CardStatsDonate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each money value is shifted vertically by the gap between its baseline and the count's
        // baseline. For example, a count baseline of 40 and an earnings baseline of 34 moves
        // earnings down 6 pixels. Translation does not change measured layout, so this adds no
        // further layout pass.
        int goalsSupportedBaseline = goalsSupportedValue.getBaseline();
        earningsValue.setTranslationY(goalsSupportedBaseline - earningsValue.getBaseline());
        allTimeValue.setTranslationY(goalsSupportedBaseline - allTimeValue.getBaseline());
    }

    /**
     * Only afterTextChanged acts, requesting a layout of the enclosing card. The other two
     * callbacks are required by TextWatcher and do nothing.
     */
    private class RelayoutWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            requestLayout();
        }
    }
}
