/*
 * Runs a step-by-step donation flow in one activity whose steps are dialog fragments. The activity
 * reads a donate or donate_options URI into its fields and hands them to
 * DonateOptionsViewModel.init and start. It then reacts to each DonateStep the view model emits:
 * it copies the view model's state back into its fields, then opens the dialog fragment for that
 * step by tag, shows an error dialog, or, on FINAL, launches PaymentActivity and finishes. The
 * nested fragments each collect one choice (amount, goal, points, payment method, consent) and
 * report it by casting getActivity() to this activity and calling its methods. Those methods
 * forward the choice to the view model, so the next step arrives as another DonateStep.
 */
package com.samsung.sree.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.sree.AppConfig;
import com.samsung.sree.FeatureFlag;
import com.samsung.sree.R;
import com.samsung.sree.account.AccountHelper;
import com.samsung.sree.analytics.Analytics;
import com.samsung.sree.analytics.AnalyticsEvent;
import com.samsung.sree.analytics.AnalyticsParam;
import com.samsung.sree.db.AppRepository;
import com.samsung.sree.db.ConfigFlag;
import com.samsung.sree.db.CurrencyExchange;
import com.samsung.sree.payments.GooglePayAvailability;
import com.samsung.sree.payments.PaymentActivity;
import com.samsung.sree.payments.PaymentMethod;
import com.samsung.sree.payments.SamsungPayAvailability;
import com.samsung.sree.payments.SpayDialogs;
import com.samsung.sree.payments.SpayStatus;
import com.samsung.sree.server.Resource;
import com.samsung.sree.ui.challenge.jack.ChallengesFlowActivity;
import com.samsung.sree.util.DialogUtils;
import com.samsung.sree.util.ContextUtils;
import com.samsung.sree.util.ScreenUtils;
import app.core4.UriUtils;
import com.samsung.sree.util.GoalNumbers;
import com.samsung.sree.util.MoneyUtils;
import app.core4.NetworkUtils;
import com.samsung.sree.util.Logger;
import com.samsung.sree.viewmodel.DonateEarningsViewModel;
import com.samsung.sree.viewmodel.DonateOptionsViewModel;
import com.samsung.sree.viewmodel.SamsungMatchingViewModel;
import com.samsung.sree.widget.DonateChooseGoalView;
import com.samsung.sree.widget.GoalIcons;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a working copy of the donation in plain fields. readIntent fills them once on a fresh
 * start, and loadViewState overwrites them on every non-INITIAL step, so the view model is what
 * carries the flow across configuration changes.
 */
public class DonateOptionsActivity extends BaseActivity {
    /**
     * readIntent accepts this URI with any of the query parameters written by the build methods
     * below; any that are missing fall back to defaults there.
     */
    public final static Uri donateUri = UriUtils.buildUri("donate");
    /**
     * Second entry point accepted by readIntent. It carries a comma-separated "goals" list and
     * always means an ads donation.
     */
    final public static Uri donateOptionsUri = Uri.parse("app://com.samsung.sree/donate_options");
    private boolean adsDonations = false;
    /**
     * -1 means no amount has been chosen yet; parseAmount also falls back to -1 when the query
     * value is missing or not a number.
     */
    private long amount = -1;
    private String currency = null;
    /**
     * -1 means no goal; the fragments test goals with GoalNumbers.isValid before showing or
     * donating to them.
     */
    private int goal = -1;
    private boolean hideNoAdEarnings = false;
    /**
     * Stays null when no method was given and readIntent finds no usable default;
     * PaymentSummaryFragment then shows the payment method buttons instead of the choosers.
     */
    private PaymentMethod paymentMethod = null;
    private AlertDialog progressDialog;
    /**
     * Tag of the dialog the current step wants. The showXStep methods compare against it, so a
     * step delivered again by the view model does not reopen the same dialog.
     */
    private String fragmentTag;
    private LinearLayout progressView;
    /**
     * Null until loadViewState copies a rate from the view model. showCurrentFragment,
     * donateRewardsEarnings and the FINAL step read its fields, so they rely on a state that
     * already carries it.
     */
    private CurrencyExchange exchangeRate = null;
    private boolean covidFlow = false;
    private DonateOptionsViewModel viewModel;
    private boolean showChallenges = false;
    /**
     * Starts as true, which is what the donate_options path keeps, because readIntent only
     * overwrites it for the donate URI (where a missing extui query gives false).
     */
    private boolean extUi = true;
    /**
     * matchingGoal and matchingRate receive the view model's rewardsPoints and rewardsValue in
     * loadViewState; when both are above zero the FINAL step takes the points payment path.
     */
    private int matchingGoal = 0;
    private double matchingRate = 0;
    /**
     * Receives state.goalMode in loadViewState and is passed to ChooseGoalFragment as its mode,
     * where a negative value falls back to MODE_ADS.
     */
    private int rewardsPoints = -1;

    public static Uri buildDefaultUri() {
        return donateUri.buildUpon().build();
    }

    /**
     * Always marks the request as an ads donation. For example, goal 5 with hideNoAdEarnings true
     * appends goal=5&hide_no_ad_earnings=true&ads=true to donateUri.
     */
    public static Uri buildDonateUri(int goal, boolean hideNoAdEarnings) {
        return donateUri.buildUpon()
                .appendQueryParameter("goal", Integer.toString(goal))
                .appendQueryParameter("hide_no_ad_earnings", Boolean.toString(hideNoAdEarnings))
                .appendQueryParameter("ads", Boolean.toString(true))
                .build();
    }

    /**
     * Builds a URI that readIntent turns back into preset amount, currency, goal and method.
     */
    public static Uri buildDetailUri(long amount, String currency, int goal, PaymentMethod payMethod) {
        Uri.Builder b = donateUri.buildUpon().appendQueryParameter("goal", Integer.toString(goal));
        // Amount and currency are written only together. For example, amount 500 with currency
        // "EUR", goal 3 and GPAY gives goal=3&amount=500&currency=EUR&method=GPAY, while amount 0
        // or an empty currency leaves only goal and method.
        if (amount > 0 && !TextUtils.isEmpty(currency)) {
            b.appendQueryParameter("amount", Long.toString(amount))
                    .appendQueryParameter("currency", currency);
        }
        if (payMethod != null) {
            // Uses the enum constant name, which parsePaymentMethod reads back with
            // PaymentMethod.valueOf.
            b.appendQueryParameter("method", payMethod.name());
        }
        return b.build();
    }

    /**
     * Only the first entry of a comma-separated list is used: "5,7" gives UriUtils.parseGoal("5").
     * Null or empty input gives 0.
     */
    private int parseGoals(String goalsStr) {
        if (TextUtils.isEmpty(goalsStr)) {
            return 0;
        }
        String[] goals = goalsStr.split(",");
        // Covers input made only of commas. For example, ",".split(",") drops the trailing empty
        // strings and returns a zero-length array, so the result is 0.
        if (goals.length == 0) {
            return 0;
        } else {
            return UriUtils.parseGoal(goals[0]);
        }
    }

    /**
     * A null string makes Long.parseLong throw NumberFormatException, so a missing query parameter
     * falls back to defaultValue, as does text such as "12a".
     */
    private long parseAmount(String amount, int defaultValue) {
        try {
            return Long.parseLong(amount);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns null both for a missing parameter (valueOf(null) throws NullPointerException) and
     * for a name that is not a PaymentMethod constant (IllegalArgumentException).
     */
    private PaymentMethod parsePaymentMethod(String method) {
        try {
            return PaymentMethod.valueOf(method);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate and setContentView, so the chosen theme applies to
        // the window and to the inflated layout.
        if (ContextUtils.useOpaqueBackground(this)) {
            setTheme(R.style.OpaqueBackgroundTheme);
        }
        super.onCreate(savedInstanceState);
        // Until the first-run screen has been shown, the original intent is handed to
        // FirstRunTimeExpActivity and this activity closes. It returns before any layout or view
        // model exists, so nothing below runs.
        if (!FeatureFlag.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            FirstRunTimeExpActivity.start(this, getIntent(), true);
            finishWithFade();
            return;
        }
        setContentView(R.layout.activity_donate_options_popup);
        // Intents without CATEGORY_DEFAULT open with a fade-in; intents carrying that category
        // open with no animation.
        if (!getIntent().hasCategory(Intent.CATEGORY_DEFAULT)) {
            overridePendingTransition(R.anim.fade_in, 0);
        } else {
            overridePendingTransition(0, 0);
        }

        progressView = findViewById(R.id.progress);

        // Fields are read from the intent only on a fresh start. After recreation they stay at
        // their defaults until loadViewState refills them from the surviving view model.
        if (savedInstanceState == null) {
            readIntent();
        }

        // Must come after readIntent. When the observed step is INITIAL, the handler passes these
        // fields straight to viewModel.init.
        observeViewModel();

    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(DonateOptionsViewModel.class);
        viewModel.getStep().observe(this, this::onStepChanged);
    }

    /**
     * Every step except INITIAL first copies the view model's state into the fields, so the show
     * methods and the fragment arguments built in showCurrentFragment use current values. INITIAL
     * skips this because the fields must still hold the intent values handed to init.
     */
    private void onStepChanged(DonateOptionsViewModel.DonateStep donateStep) {
        if (donateStep != DonateOptionsViewModel.DonateStep.INITIAL) {
             loadViewState();
        }

        switch (donateStep) {
            case CHOOSE_AMOUNT:
                showAmountStep();
                break;
            case CHOOSE_GOAL:
                showGoalStep();
                break;
            case CHOOSE_POINTS:
                showPointsStep();
                break;
            case EXCHANGE_RATE_CHOSEN:
                // The exchange rate is now held in the state loaded above; this step only removes
                // the spinner.
                hideProgress();
                break;
            case PAYMENT_SUMMARY:
                showPaymentSummary();
                break;
            case SAMSUNG_MATCHING:
                showSamsungMatching();
                break;
            case SHARE_INFO:
                showSharePersonalInfo();
                break;
            case BAD_REQUEST:
                hideProgress();
                showBadRequest();
                break;
            case NETWORK_ERROR:
                hideProgress();
                showNetworkError();
                break;
            case SAMSUNG_ACCOUNT_ERROR:
                hideProgress();
                showAccountError();
                break;
            case SERVER_ERROR:
                hideProgress();
                showServerError();
                break;
            case POINTS_ERROR:
                hideProgress();
                showPointsError();
                break;
            case SPAY_CARDS:
                hideProgress();
                showSpayCardsError();
                break;
            case SPAY_SETUP:
                hideProgress();
                // The three SpayDialogs cases differ only in the SpayStatus passed, and each hides
                // the activity spinner first.
                SpayDialogs.show(getSupportFragmentManager(), SpayStatus.SETUP_NEEDED, true);
                break;
            case SPAY_UPDATE:
                hideProgress();
                SpayDialogs.show(getSupportFragmentManager(), SpayStatus.UPDATE_NEEDED, true);
                break;
            case SPAY_NOT_READY:
                hideProgress();
                SpayDialogs.show(getSupportFragmentManager(), SpayStatus.NOT_READY, true);
                break;
            case TOO_LITTLE:
                hideProgress();
                showTooLittle();
                break;
            case INITIAL:
                // The spinner stays up until a later step hides it or opens a dialog over it. init
                // must receive the intent values before start begins the flow.
                showProgress();
                viewModel.init(adsDonations, amount, currency, goal, paymentMethod, covidFlow, extUi);
                viewModel.start();
                break;
            case FINAL:
                // The points path is taken only when both the rewards points (matchingGoal) and
                // their value (matchingRate) are above zero. For example, 0 points with any rate
                // falls through to the regular PaymentActivity.start with amount, rate, goal and
                // method.
                if (matchingGoal > 0 && matchingRate > 0) {
                    PaymentActivity.startWithPoints(this, matchingGoal, matchingRate, exchangeRate, goal);
                } else {
                    PaymentActivity.start(this, this.amount, this.exchangeRate, this.goal, this.paymentMethod, showChallenges);
                }
                // The activity ends once PaymentActivity is started, so it is not left behind it.
                finish();
                break;
        }
    }

    /**
     * Copies every field the activity reads from the view model's current state.
     */
    private void loadViewState() {
        final DonateOptionsViewModel.DonateOptionsState state = viewModel.getState();
        goal = state.goal;
        amount = state.amount;
        currency = state.currency;
        adsDonations = state.adsDonations;
        paymentMethod = state.paymentMethod;
        exchangeRate = state.exchangeRate;
        covidFlow = state.covidFlow;
        extUi = state.extUi;
        showChallenges = state.showChallenges;
        // The state's rewards points and value go into matchingGoal and matchingRate, and its
        // goalMode goes into rewardsPoints; the FINAL step and ChooseGoalFragment.open read them
        // under those names.
        matchingGoal = state.rewardsPoints;
        matchingRate = state.rewardsValue;
        rewardsPoints = state.goalMode;
    }

    private void showSharePersonalInfo() {
        // The tag check keeps a repeated SHARE_INFO step from opening a second consent dialog.
        if (!SharePersonalInfoFragment.TAG.equals(fragmentTag)) {
            fragmentTag = SharePersonalInfoFragment.TAG;
            showCurrentFragment();
        }
    }

    private void showNetworkError() {
        // Any way of closing this dialog ends the activity through the dismiss listener; unlike
        // the other error dialogs, it closes without the fade-out.
        AlertDialog dialog = DialogUtils.createMessageDialog(this, -1, R.string.network_error_occured);
        dialog.setOnDismissListener(dialog1 -> finish());
        dialog.show();
    }


    private void showServerError() {
        AlertDialog dialog = DialogUtils.createMessageDialog(this, -1, R.string.connection_problem_msg);
        dialog.setOnDismissListener(dialog1 -> finishWithFade());
        dialog.show();
    }

    private void showAccountError() {
        // Chooses one of four sign-in messages. A Galaxy tablet gets galaxy_tablet, another Galaxy
        // device gets galaxy, a non-Galaxy tablet gets tablet, and everything else keeps the phone
        // text.
        AlertDialog.Builder b = DialogUtils.createBuilder(this);
        int message = R.string.make_sure_you_are_signed_in_phone;
        if (ScreenUtils.isGalaxyDevice()) {
            message = R.string.make_sure_you_are_signed_in_galaxy;
            if (ContextUtils.isTablet()) {
                message = R.string.make_sure_you_are_signed_in_galaxy_tablet;
            }
        } else {
            if (ContextUtils.isTablet()) {
                message = R.string.make_sure_you_are_signed_in_tablet;
            }
        }
        b.setMessage(message);
        // The dialog cannot be cancelled, so it closes only through OK. The dismiss listener then
        // finishes the activity with a fade.
        b.setCancelable(false);
        b.setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        b.setOnDismissListener(dialogInterface -> finishWithFade());
        b.show();
    }

    private void showBadRequest() {
        AlertDialog dialog = DialogUtils.createMessageDialog(this, -1, R.string.bad_request);
        dialog.setOnDismissListener(dialog1 -> finishWithFade());
        dialog.show();
    }

    private void showSpayCardsError() {
        // Only the Close button ends the activity here; the message names the payment app through
        // a string resource.
        AlertDialog.Builder b = DialogUtils.createBuilder(this);
        b.setMessage(getString(R.string.go_to_add_one_card, getString(R.string.samsung_pay_app_name)));
        b.setPositiveButton(R.string.close, (d, w) -> finishWithFade());
        DialogUtils.styleButtons(this, b.show());
    }

    private void showTooLittle() {
        // MoneyUtils builds the message from the chosen amount and exchange rate; OK then ends the
        // activity with a fade.
        DialogUtils.styleButtons(this, MoneyUtils.createTooLittleDialog(this, this.amount, exchangeRate)
                .setPositiveButton(R.string.ok, (dialog, which) -> finishWithFade())
                .show());
    }

    private void showPointsError() {
        // Same pattern as showAccountError: not cancellable, OK dismisses it, and the dismiss
        // listener ends the activity.
        AlertDialog.Builder b = DialogUtils.createBuilder(this);
        b.setMessage(R.string.something_went_wrong_with_your_points_donation);
        b.setCancelable(false);
        b.setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        b.setOnDismissListener(dialogInterface -> finishWithFade());
        b.show();
    }

    private void showSamsungMatching() {
        if (!SamsungMatchingFragment.TAG.equals(fragmentTag)) {
            fragmentTag = SamsungMatchingFragment.TAG;
            showCurrentFragment();
        }
    }

    private void hideProgress() {
        // Only affects the activity's own spinner; each dialog fragment runs its own progress
        // area.
        progressView.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * progressDialog is set only by showConnectionErrorDialog. onDestroy dismisses it so the
     * dialog does not outlive the activity's window, and nulls it so a second call does nothing.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    public static void startDefault(Context context) {
        // UriUtils.toIntent turns the URI into the intent; with no query parameters, readIntent
        // leaves goal, amount and method at their defaults.
        context.startActivity(UriUtils.toIntent(buildDefaultUri()));
    }

    public static void startWithDetails(Context context, long amount, String currency, int goal, PaymentMethod payMethod) {
        // Passes the details through buildDetailUri, so an amount is kept only when it is above
        // zero and a currency is given.
        context.startActivity(UriUtils.toIntent(buildDetailUri(amount, currency, goal, payMethod)));
    }

    public static void startWithGoalAndUi(Context context, int goal, boolean extUi) {
        // Adds extui to the ads URI from buildDonateUri. For example, goal 4 with extUi true gives
        // goal=4&hide_no_ad_earnings=false&ads=true&extui=true.
        context.startActivity(UriUtils.toIntent(buildDonateUri(goal, false).buildUpon()
                .appendQueryParameter("extui", Boolean.toString(extUi))
                .build()));
    }

    public static void startWithGoal(Context context, int goal) {
        startWithGoalAndUi(context, goal, false);
    }

    /**
     * Fixes every parameter: ext UI on, goal 3, ads off, method SPAY and covid=true. readIntent
     * therefore sets covidFlow, which ChooseAmountFragment uses to show its extra message.
     */
    static Uri buildCovidUri() {
        return donateUri.buildUpon()
                .appendQueryParameter("extui", Boolean.toString(true))
                .appendQueryParameter("goal", Integer.toString(3))
                .appendQueryParameter("ads", "false")
                .appendQueryParameter("method", PaymentMethod.SPAY.name())
                .appendQueryParameter("covid", "true")
                .build();
    }

    public static void startCovid(Context context) {
        context.startActivity(UriUtils.toIntent(buildCovidUri()));
    }

    /**
     * overridePendingTransition after finish sets the exit animation for this close: no enter
     * animation and a fade-out for this activity.
     */
    private void finishWithFade() {
        finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    private void readIntent() {
        // Only the two known URIs change any field; any other data leaves every field at its
        // declared default.
        Uri data = getIntent().getData();
        if (UriUtils.matches(donateUri, data)) {
            goal = UriUtils.parseGoal(data.getQueryParameter("goal"));
            hideNoAdEarnings = data.getBooleanQueryParameter("hide_no_ad_earnings", false);
            amount = parseAmount(data.getQueryParameter("amount"), -1);
            currency = data.getQueryParameter("currency");
            adsDonations = data.getBooleanQueryParameter("ads", false);
            paymentMethod = parsePaymentMethod(data.getQueryParameter("method"));
            // Only a non-ads donation without a valid method in the URI takes the configured
            // default method. Ads donations keep paymentMethod null.
            if (paymentMethod == null && !adsDonations) {
                // Unlike parsePaymentMethod, this valueOf is not wrapped, so the flag must hold an
                // exact PaymentMethod constant name.
                paymentMethod = FeatureFlag.DEFAULT_PAYMENT_METHOD.getString() != null ?
                        PaymentMethod.valueOf(FeatureFlag.DEFAULT_PAYMENT_METHOD.getString()) : null;
            }
            covidFlow = data.getBooleanQueryParameter("covid", false);
            extUi = data.getBooleanQueryParameter("extui", false);
        } else if (UriUtils.matches(donateOptionsUri, data)) {
            // The donate_options path always means an ads donation in the app's configured
            // currency with no preset amount; extUi and paymentMethod keep their defaults.
            goal = parseGoals(data.getQueryParameter("goals"));
            amount = -1;
            currency = AppConfig.getCurrency();
            adsDonations = true;
        }
    }

    /**
     * Opens the dialog fragment named by fragmentTag, passing it the current field values as
     * arguments.
     */
    private void showCurrentFragment() {
        // The fragment manager restores dialog fragments after recreation, while fragmentTag
        // starts null again. This lookup keeps the re-delivered step from stacking a second copy
        // on the restored one.
        if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null) {
            return;
        }
        if (PaymentSummaryFragment.TAG.equals(fragmentTag)) {
            // Reads exchangeRate.rate and .currency, so the summary, goal and points steps must
            // come from a state in which loadViewState has filled exchangeRate.
            PaymentSummaryFragment.open(getSupportFragmentManager(), adsDonations, hideNoAdEarnings, goal, extUi, exchangeRate.rate, exchangeRate.currency, amount, paymentMethod, viewModel.challengesEnabled);
        } else if (SharePersonalInfoFragment.TAG.equals(fragmentTag)) {
            SharePersonalInfoFragment.open(getSupportFragmentManager());
        } else if (ChooseAmountFragment.TAG.equals(fragmentTag)) {
            ChooseAmountFragment.open(getSupportFragmentManager(), covidFlow, extUi, currency);
        } else if (ChooseGoalFragment.TAG.equals(fragmentTag)) {
            ChooseGoalFragment.open(getSupportFragmentManager(), amount, extUi, exchangeRate.rate, exchangeRate.currency, matchingGoal, matchingRate, rewardsPoints);
        } else if (ChoosePointsFragment.TAG.equals(fragmentTag)) {
            // Points and their value come from feature flags here, not from the view model state.
            ChoosePointsFragment.open(getSupportFragmentManager(), FeatureFlag.REWARDS_POINTS.getInt(), FeatureFlag.REWARDS_POINTS_VALUE.getInt(), exchangeRate.currency, exchangeRate.rate);
        } else if (SamsungMatchingFragment.TAG.equals(fragmentTag)) {
            // The matching dialog receives only the goal; it loads its own earnings and rate
            // through SamsungMatchingViewModel.
            SamsungMatchingFragment.open(getSupportFragmentManager(), goal);
        }

    }

    private void showGoalStep() {
        if (!ChooseGoalFragment.TAG.equals(fragmentTag)) {
            fragmentTag = ChooseGoalFragment.TAG;
            showCurrentFragment();
        }
    }

    private void showPointsStep() {
        if (!ChoosePointsFragment.TAG.equals(fragmentTag)) {
            fragmentTag = ChoosePointsFragment.TAG;
            showCurrentFragment();
        }
    }

    private void showAmountStep() {
        if (!ChooseAmountFragment.TAG.equals(fragmentTag)) {
            fragmentTag = ChooseAmountFragment.TAG;
            showCurrentFragment();
        }
    }

    private void showConnectionError() {
        showConnectionErrorDialog();
    }

    private void showConnectionErrorDialog() {
        // The dialog is stored in progressDialog so onDestroy can dismiss it. Dismissing it ends
        // the activity with a fade.
        progressDialog = DialogUtils.createMessageDialog(this, -1, R.string.connection_problem_msg);
        progressDialog.setOnDismissListener(dialog -> finishWithFade());
        progressDialog.show();
    }

    /**
     * ChooseAmountFragment calls this with false when its dialog is cancelled or the custom amount
     * entry returns without RESULT_OK, which closes the flow.
     */
    public void onPaymentResult(boolean success) {
        if (success) {
            showServerError();
        } else {
            finishWithFade();
        }
    }

    public void onAmountSelected(long amount) {
        // The view model decides the next step from the new amount; the amount dialog has already
        // dismissed itself.
        viewModel.setAmount(amount);
    }

    private void showPaymentSummary() {
        // Unlike the other show methods, there is no equality test here, so a repeated
        // PAYMENT_SUMMARY step always reaches showCurrentFragment; only its findFragmentByTag test
        // prevents a duplicate.
        fragmentTag = PaymentSummaryFragment.TAG;
        showCurrentFragment();
    }

    public void onConnectionRetry() {
        // Called by PaymentSummaryFragment after it has dismissed itself, so the connection error
        // dialog replaces the summary and its dismissal ends the activity.
        showConnectionErrorDialog();
    }

    private void closeFlow() {
        finishWithFade();
    }

    private void closePointsFlow() {
        finishWithFade();
    }

    /**
     * These forwarders let the nested fragments pass rewards choices to the view model, which is
     * private to this activity.
     */
    private void selectRewardsAmount(int points, double value) {
        viewModel.selectRewardsPoints(points, value);
    }

    private void selectRewardsGoal(int points, double value, int goal) {
        viewModel.selectRewardsGoal(points, value, goal);
    }

    /**
     * Both this and retryEarnings send the flow back to goal picking through viewModel.pickGoal.
     */
    private void reloadEarnings() {
        viewModel.pickGoal();
    }

    private void onMatchingDone(int goal, long amount, double exchangeRate, String currency) {
        // The amount arrives already doubled by SamsungMatchingFragment, so the thank-you popup
        // shows the matched total.
        showThankYou(amount, exchangeRate, goal, currency);
        finishWithFade();
    }

    private void showMatchingConnectionError() {
        showConnectionErrorDialog();
    }

    public void onSummaryClosed() {
        finishWithFade();
    }

    private void donateRewardsEarnings(long amount, int goal) {
        // Uses the activity's exchangeRate field for rate and currency, so it relies on a step
        // having loaded the rate; the amount may already be doubled by ChooseGoalFragment.
        showThankYou(amount, exchangeRate.rate, goal, exchangeRate.currency);
    }

    private void showThankYou(long amount, double exchangeRate, int goal, String currency) {
        // Logs the full donation before the popup opens.
        Logger.debug("Donate", "showThankYouDialog amount=" + amount + " exchangeRate=" + exchangeRate + " goal=" + goal + " currency=" + currency);
        // finish only schedules the close, so this activity can still launch the thank-you popup
        // on the next line; the slide-out replaces the default exit animation.
        finish();
        overridePendingTransition(0, R.anim.slide_out_right_to_left);
        ThanksForDonationPopupActivity.show(this, amount, goal, exchangeRate, currency);
    }

    private void setGoal(int goal) {
        viewModel.setGoal(goal);
    }

    public void onDonationComplete(long amount, double exchangeRate, int goal, String currency) {
        // Reached from PaymentSummaryFragment once an ads donation reports FINISHED with the
        // donated amount.
        showThankYou(amount, exchangeRate, goal, currency);
        finishWithFade();
    }

    public void onSummaryDismissed() {
        finishWithFade();
    }

    public void onPaymentMethodSelected(PaymentMethod paymentMethod) {
        // Passing null clears the chosen method, which PaymentSummaryFragment's method chooser
        // uses to return to the payment buttons.
        viewModel.setPaymentMethod(paymentMethod);
    }

    private void setChallengeGoal(int goal) {
        // Used when DOUBLE_DONATION is enabled: the summary's donate button hands its goal to
        // viewModel.startDoubleDonation instead of donating directly.
        viewModel.startDoubleDonation(goal);
    }

    public void onPickGoal() {
        // Confirming the consent dialog is recorded through acceptShareInfo; the step that follows
        // comes from the view model.
        viewModel.acceptShareInfo();
    }

    private void finishFlow() {
        finishWithFade();
    }

    private void retryEarnings() {
        viewModel.pickGoal();
    }

    /**
     * Summary dialog for a donation. In ads mode it watches DonateEarningsViewModel for earnings,
     * exchange rate and donation state, and rebuilds its content with updateDialog whenever both
     * earnings and rate are known. Otherwise it is built once from its arguments. Payment method
     * buttons appear only after every availability LiveData it created has reported a value. User
     * choices are reported to DonateOptionsActivity after the dialog dismisses itself.
     */
    public static class PaymentSummaryFragment extends BaseDialogFragment {
        public static final String TAG = "com.samsung.sree.PaymentSummaryFragment";
        private final static String ADS_DONATIONS = TAG + ".ads_donations";
        private final static String HIDE_NO_AD_EARNINGS = TAG + ".hide_no_ad_earnings";
        private final static String CHECKED_GOAL = TAG + ".checked_goal";
        private final static String USE_EXT_UI = TAG + ".use_ext_ui";
        private final static String RATE = TAG + ".rate";
        private final static String CURRENCY = TAG + ".currency";
        private final static String AMOUNT = TAG + ".amount";
        private final static String PAY_METHOD = TAG + ".payMethod";
        private final static String CHALLENGES = TAG + ".challenges";
        private DonateEarningsViewModel viewModel;
        /**
         * Raw earnings from the view model, converted to money with rate via MoneyUtils.toMoney in
         * updateDialog.
         */
        private long earnings;
        private double rate;
        /**
         * The preset amount from the arguments. It is shown in the amount chooser and enables
         * Continue only when above zero.
         */
        private long donationAmount;
        private String currency;
        private boolean adsDonations;
        private int goal = -1;
        private boolean hideNoAdEarnings;
        private boolean extUi;
        private View rootView;
        private PaymentMethod paymentMethod;
        private boolean showChallenges;
        /**
         * Computed once in onCreate; it decides whether the rewards points button is shown.
         */
        private boolean rewardsEnabled;
        /**
         * These three stay null when the matching payment service is not supported;
         * updatePaymentMethods treats a null LiveData as nothing to wait for.
         */
        LiveData<Boolean> gpayStatus;
        LiveData<SpayStatus> spayStatus;
        LiveData<Boolean> spayCardsStatus;

        /**
         * Used only in ads mode. The view model is scoped to this fragment, and a change in either
         * the rate or the earnings triggers refreshSummary, which acts only once both are present.
         */
        public void observeSummary() {
            viewModel = new ViewModelProvider(this).get(DonateEarningsViewModel.class);
            viewModel.getDonationState().observe(this, this::onSummaryState);
            viewModel.getExchangeRate().observe(this, e -> refreshSummary());
            viewModel.getEarnings().observe(this, e -> refreshSummary());
        }

        private void addBadge(View v) {
            // Draws the badge as the view's foreground, pinned to its top end corner.
            v.setForeground(getResources().getDrawable(R.drawable.ic_orange_circle_2x, getContext().getTheme()));
            v.setForegroundGravity(Gravity.END | Gravity.TOP);
        }

        private void retryEarnings() {
            ((DonateOptionsActivity) getActivity()).retryEarnings();
        }

        /**
         * Fades the progress area in over 300 ms from fully transparent; it runs when the donation
         * state becomes SCHEDULED.
         */
        private void hideMatchingProgress() {
            // The view may not be inflated yet if a donation state arrives before createDialog has
            // run.
            if (rootView == null) {
                return;
            }
            View progressView = rootView.findViewById(R.id.donate_options_dialog).findViewById(R.id.progress_area);
            progressView.setAlpha(0f);
            progressView.setVisibility(View.VISIBLE);
            progressView.animate().alpha(1f).setDuration(300).start();
        }

        private void hideMatchingProgress2() {

            if (rootView == null) {
                return;
            }
            View progressView = rootView.findViewById(R.id.donate_options_dialog).findViewById(R.id.progress_area);
            // Waits 500 ms, fades out over 300 ms and only then sets GONE, so the progress area
            // stops taking space after the animation rather than vanishing at once.
            progressView.animate().alpha(0f).setStartDelay(500).setDuration(300).withEndAction(
                    () -> progressView.setVisibility(View.GONE)
            ).start();
        }

        private void donateEarnings() {
            // An invalid goal never reaches the view model; it goes through retryConnection, whose
            // connection error dialog ends the activity.
            if (!GoalNumbers.isValid(goal)) {
                Logger.error("Payment", "Donate earnings failed - no proper goal number to donate.");
                retryConnection();
            } else {
                viewModel.donate(goal);
            }
        }

        /**
         * Statuses other than FINISHED, ERROR and SCHEDULED are ignored. On FINISHED, state.data
         * is the donated amount, reported with the fragment's current rate, goal and currency.
         */
        public void onSummaryState(Resource<Long> state) {
            switch (state.status) {
                case FINISHED:
                    Logger.debug("Payment", "PaymentSummaryFragment state is FINISHED");
                    hideMatchingProgress2();
                    PaymentSummaryFragment.this.onDonated(state.data, rate, PaymentSummaryFragment.this.goal, PaymentSummaryFragment.this.currency);
                    break;
                case ERROR:
                    Logger.debug("Payment", "PaymentSummaryFragment state is ERROR");
                    hideMatchingProgress2();
                    retryConnection();
                    break;
                case SCHEDULED:
                    Logger.debug("Payment", "PaymentSummaryFragment state is SCHEDULED");
                    hideMatchingProgress();
                    break;
            }
        }

        private void retryConnection() {
            // The dialog is dismissed before the activity shows its connection error dialog, so
            // the two are never on screen together.
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).onConnectionRetry();
        }

        private void onChallengeGoal(int goal) {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).setChallengeGoal(goal);
        }

        private void onCancelled() {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).onSummaryClosed();
        }

        private void onPaymentSelected(PaymentMethod paymentMethod) {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).onPaymentMethodSelected(paymentMethod);
        }

        private void onDonated(long amount, double exchangeRate, int goal, String currency) {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).onDonationComplete(amount, exchangeRate, goal, currency);
        }

        /**
         * Fills the summary from the current fields. Every helper it calls reads the rootView
         * field, so the argument must be that same view, as at both call sites.
         */
        public void updateDialog(View rootView1) {
            if (rootView1 == null) {
                return;
            }
            showLogo(rootView1);


            TextView title = rootView1.findViewById(R.id.donate_options_dialog_title_2);
            TextView msg = rootView1.findViewById(R.id.donate_options_dialog_msg_2);

            // Converts the raw earnings with the current rate, e.g. earnings and rate as delivered
            // to refreshSummary; in non-ads mode both are still zero.
            double userAdRevenue = MoneyUtils.toMoney(earnings, rate);

            // viewModel is created only in ads mode. So this is true for every non-ads dialog,
            // where viewModel is null, and false for every ads dialog, because of the
            // !adsDonations term.
            boolean errorLoadingEarnings = !adsDonations && (viewModel == null || viewModel.getDonationState().getValue() == Resource.EMPTY);
            boolean hasMoney = MoneyUtils.isAboveMinimum(currency, userAdRevenue);

            // Traced through the flag above: a non-ads dialog always takes this branch, while an
            // ads dialog takes it only when its earnings are below the minimum and
            // hideNoAdEarnings is set.
            if (errorLoadingEarnings || (!hasMoney && hideNoAdEarnings)) {
                // With hideNoAdEarnings in India, both donation areas are shown. When there is no
                // money, the ad earnings option is turned into a greyed, disabled "pick a goal"
                // entry.
                if (hideNoAdEarnings && AppConfig.isIndia()) {
                    rootView1.findViewById(R.id.donate_options_ads_area).setVisibility(View.VISIBLE);
                    rootView1.findViewById(R.id.donate_options_own_money_area).setVisibility(View.VISIBLE);
                    title.setText(R.string.donate_options_dialog_title_more);
                    msg.setVisibility(View.VISIBLE);
                    msg.setText(R.string.donate_options_dialog_msg_2);
                    if (!hasMoney) {
                        TextView donateOptionText = rootView1.findViewById(R.id.donate_options_dialog_title);
                        donateOptionText.setText(R.string.donate_options_dialog_title_no_money);
                        donateOptionText = rootView1.findViewById(R.id.donate_options_dialog_msg);
                        donateOptionText.setText(R.string.donate_options_dialog_title_no_money_msg);
                        donateOptionText = rootView1.findViewById(R.id.donate_options_button_title);
                        donateOptionText.setText(R.string.pick_a_goal);
                        donateOptionText.setTextColor(getContext().getColor(R.color.dividing_grey));
                        ((ImageView) rootView1.findViewById(R.id.donate_goal_icon)).setImageResource(R.drawable.ic_bottombar_goals);
                        View donateOptionButton = rootView1.findViewById(R.id.donate_options_button);
                        donateOptionButton.setEnabled(false);
                    }
                } else {
                    // The title depends on whether a payment method was already chosen; the
                    // secondary message is hidden.
                    title.setText(paymentMethod == null ? R.string.select_payment_method : R.string.donate);
                    msg.setVisibility(View.GONE);
                }
            } else {
                rootView1.findViewById(R.id.donate_options_ads_area).setVisibility(View.VISIBLE);
                rootView1.findViewById(R.id.donate_options_own_money_area).setVisibility(View.VISIBLE);
                title.setText(R.string.donate_options_dialog_title_more);
                msg.setVisibility(View.VISIBLE);
                msg.setText(R.string.donate_options_dialog_msg_2);
                // In this branch hideNoAdEarnings implies enough money, otherwise the first branch
                // would have run, so the choice reduces to hasMoney.
                if (hasMoney || hideNoAdEarnings) {
                    showDonateOption(userAdRevenue);
                } else {
                    showNoMoneyOption();
                }
            }

            View badgeLayout = rootView1.findViewById(R.id.donate_options_challenge_area);
            // Hidden on every call so that repeated updateDialog runs reset it;
            // showChallengeButton shows it again when challenges exist.
            badgeLayout.setVisibility(View.GONE);

            // Without a method the user picks one from the buttons; with one, the summary shows
            // the goal, amount and method choosers instead.
            if (paymentMethod == null) {
                showPaymentButtons();
            } else {
                showChoosers();
            }
            if (showChallenges) {
                showChallengeButton();
            }
        }

        private void showLogo(View rootView) {
            ImageView logo = rootView.findViewById(R.id.logo);
            if (extUi) {
                // The logo resource depends on the current configuration; logo and separator are
                // shown or hidden together.
                logo.setImageResource(ScreenUtils.getLogoRes(getResources().getConfiguration()));
                logo.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.logo_separator).setVisibility(View.VISIBLE);
            } else {
                logo.setVisibility(View.GONE);
                rootView.findViewById(R.id.logo_separator).setVisibility(View.GONE);
            }
        }

        private void showDonateOption(double earnings) {
            final TextView title = rootView.findViewById(R.id.donate_options_dialog_title);
            final TextView msg = rootView.findViewById(R.id.donate_options_dialog_msg);
            final Button b = rootView.findViewById(R.id.donate_options_button);
            final TextView buttonTitle = rootView.findViewById(R.id.donate_options_button_title);
            final ImageView donateGoalIcon = rootView.findViewById(R.id.donate_goal_icon);
            title.setText(R.string.donate_your_ad_earnings);
            // With DOUBLE_DONATION the message changes, the button area gets a badge and a tap
            // starts the double donation; otherwise a tap donates directly.
            if (ConfigFlag.DOUBLE_DONATION.isEnabled()) {
                msg.setText(R.string.donate_options_dialog_msg_1_doubling);
                final View buttonArea = rootView.findViewById(R.id.donate_options_button_area);
                addBadge(buttonArea);
            } else {
                msg.setText(R.string.donate_options_dialog_msg_1);
            }
            // The button shows the converted earnings in the current currency, and the same text
            // is its content description.
            buttonTitle.setText(getString(R.string.donate_amount, MoneyUtils.formatValue(earnings, currency, false)));
            b.setContentDescription(buttonTitle.getText());
            if (GoalNumbers.isValid(goal)) {
                donateGoalIcon.setImageBitmap(GoalIcons.getIcon(getContext(), goal));
            } else {
                donateGoalIcon.setVisibility(View.GONE);
            }
            b.setEnabled(true);
            buttonTitle.setTextColor(getContext().getColor(R.color.blue_master));
            b.setOnClickListener(v -> {
                if (ConfigFlag.DOUBLE_DONATION.isEnabled()) {
                    onChallengeGoal(goal);
                } else {
                    // A goal below 1, such as the default -1 when no goal argument was given,
                    // sends the flow back to goal picking instead of donating.
                    if (goal < 1) {
                        retryEarnings();
                    } else {
                        donateEarnings();
                    }
                }
            });
        }

        private void showNoMoneyOption() {
            final TextView title = rootView.findViewById(R.id.donate_options_dialog_title);
            final TextView buttonTitle = rootView.findViewById(R.id.donate_options_button_title);
            final TextView msg = rootView.findViewById(R.id.donate_options_dialog_msg);
            final Button b = rootView.findViewById(R.id.donate_options_button);
            final View donateGoalIcon = rootView.findViewById(R.id.donate_goal_icon);
            // The goal icon is always hidden here.
            donateGoalIcon.setVisibility(View.GONE);

            title.setText(R.string.donate_options_dialog_title_no_money);
            buttonTitle.setText(R.string.donate_options_dialog_title_no_money_button);
            b.setContentDescription(getString(R.string.donate_options_dialog_title_no_money_button));
            msg.setText(R.string.donate_options_dialog_title_no_money_msg);
            // Tapping finishes the activity and opens AdWallActivity.
            b.setOnClickListener(v -> {
                getActivity().finish();
                AdWallActivity.start(getContext());
            });
        }

        private void showPaymentButtons() {
            View samsungPayButton = rootView.findViewById(R.id.donate_options_samsungpay);
            samsungPayButton.setOnClickListener(v -> {
                // The button is visible only when spayStatus exists (see updatePaymentMethods). A
                // known status other than READY opens the matching SpayDialogs screen. READY with
                // cards selects SPAY. Otherwise, including when the card check has no value, the
                // add-a-card dialog appears.
                if (spayStatus.getValue() != null && spayStatus.getValue() != SpayStatus.READY) {
                    SpayDialogs.show(getParentFragmentManager(), spayStatus.getValue(), true);
                } else if (spayCardsStatus.getValue() != null && spayCardsStatus.getValue()) {
                    onPaymentSelected(PaymentMethod.SPAY);
                } else {
                    showCardsDialog();
                }
            });
            rootView.findViewById(R.id.donate_options_gpay).setOnClickListener(v -> onPaymentSelected(PaymentMethod.GPAY));
            // Each remaining button reports its fixed method; onPaymentSelected dismisses the
            // dialog before telling the activity.
            rootView.findViewById(R.id.donate_options_rewards).setOnClickListener(v -> onPaymentSelected(PaymentMethod.REWARDS_POINTS));
            rootView.findViewById(R.id.credit_card_details).setOnClickListener(v -> onPaymentSelected(PaymentMethod.CREDIT_CARD));
        }

        /**
         * Replaces the payment buttons with three rows that let the user change goal, amount or
         * method.
         */
        private void showChoosers() {
            rootView.findViewById(R.id.buttons_layout).setVisibility(View.GONE);
            rootView.findViewById(R.id.choosers_layout).setVisibility(View.VISIBLE);

            if (GoalNumbers.isValid(goal)) {
                TextView goalText = rootView.findViewById(R.id.goal_chooser_text);
                goalText.setText(getContext().getString(GoalNumbers.getTitleRes(goal)));
            }

            if (donationAmount > 0) {
                TextView amountText = rootView.findViewById(R.id.amount_chooser_text);
                amountText.setText(MoneyUtils.format(donationAmount, currency, false));
            }

            // Continue gets a listener only when both a valid goal and an amount above zero exist.
            // For example, a valid goal with amount 0 leaves the button without a click action.
            if (GoalNumbers.isValid(goal) && donationAmount > 0) {
                rootView.findViewById(R.id.donate_options_chooser_continue).setOnClickListener(v -> ((DonateOptionsActivity) getActivity()).viewModel.proceed());
            }

            // Only the row for the chosen method is made visible; REWARDS_POINTS matches none of
            // these three.
            if (paymentMethod == PaymentMethod.CREDIT_CARD) {
                rootView.findViewById(R.id.payment_method_credit_card).setVisibility(View.VISIBLE);
            } else if (paymentMethod == PaymentMethod.GPAY) {
                rootView.findViewById(R.id.payment_method_g_pay).setVisibility(View.VISIBLE);
            } else if (paymentMethod == PaymentMethod.SPAY) {
                rootView.findViewById(R.id.payment_method_s_pay).setVisibility(View.VISIBLE);
            }

            // Each chooser dismisses this dialog before asking the activity's view model to change
            // that value.
            rootView.findViewById(R.id.donate_options_amount_chooser).setOnClickListener(v -> {
                dismissDialog();
                ((DonateOptionsActivity) getActivity()).viewModel.changeAmount();
            });
            rootView.findViewById(R.id.donate_options_goal_chooser).setOnClickListener(v -> {
                dismissDialog();
                ((DonateOptionsActivity) getActivity()).viewModel.changeGoal();
            });
            rootView.findViewById(R.id.donate_options_pay_method_chooser).setOnClickListener(v -> {
                dismissDialog();
                ((DonateOptionsActivity) getActivity()).onPaymentMethodSelected(null);
            });
        }

        public void showChallengeButton() {
            // The challenge area and its click handling are set up only when AppRepository reports
            // challenges.
            final boolean visible = AppRepository.getInstance().hasChallenges();
            rootView.findViewById(R.id.donate_options_challenge_area).setVisibility(visible ? View.VISIBLE : View.GONE);
            if (!visible) {
                return;
            }
            addBadge(rootView.findViewById(R.id.challenge_button_badge));
            rootView.findViewById(R.id.donate_options_challenge_button).setOnClickListener(v -> {
                // Without a user id the user must sign in first, and the challenge flow starts
                // only when the sign-in LiveData reports true. In both paths the activity finishes
                // after ChallengesFlowActivity starts.
                if (TextUtils.isEmpty(AccountHelper.INSTANCE.getUserId())) {
                    AccountHelper.INSTANCE.signIn(this).observe(this, s -> {
                        if (s) {
                            ChallengesFlowActivity.start(requireActivity(), goal, donationAmount, currency);
                            getActivity().finish();
                        }
                    });
                } else {
                    ChallengesFlowActivity.start(requireActivity(), goal, donationAmount, currency);
                    getActivity().finish();
                }
            });
            if (GoalNumbers.isValid(goal)) {
                ImageView goalIcon = rootView.findViewById(R.id.challenge_goal_icon);
                goalIcon.setVisibility(View.VISIBLE);
                goalIcon.setImageBitmap(GoalIcons.getIcon(getContext(), goal));
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // signIn is given this fragment, and every activity result it receives is forwarded to
            // AccountHelper.
            AccountHelper.INSTANCE.onActivityResult(requestCode, resultCode, data);
        }

        private void showCardsDialog() {
            Context context = getContext();
            AlertDialog.Builder b = DialogUtils.createBuilder(context);
            b.setMessage(getString(R.string.go_to_add_one_card, getString(R.string.samsung_pay_app_name)));
            // A null listener only closes this message; the summary dialog stays open.
            b.setPositiveButton(R.string.close, null);
            DialogUtils.styleButtons(context, b.show());
        }

        public static void open(FragmentManager manager, boolean adsDonations, boolean hideNoAdEarnings, int goal, boolean extUi, double rate, String currency, long amount, PaymentMethod payMethod, boolean challenges) {
            // When manager.x0() returns true, nothing is shown.
            if (manager.x0()) {
                return;
            }
            final PaymentSummaryFragment f = new PaymentSummaryFragment();
            final Bundle args = new Bundle();
            args.putBoolean(ADS_DONATIONS, adsDonations);
            args.putBoolean(HIDE_NO_AD_EARNINGS, hideNoAdEarnings);
            args.putInt(CHECKED_GOAL, goal);
            args.putBoolean(USE_EXT_UI, extUi);
            args.putDouble(RATE, rate);
            args.putString(CURRENCY, currency);
            args.putLong(AMOUNT, amount);
            // Stored as a string; onCreate reads it back with PaymentMethod.valueOf, so it must be
            // the constant's name, and null stays null.
            args.putString(PAY_METHOD, payMethod != null ? payMethod.toString() : null);
            args.putBoolean(CHALLENGES, challenges);
            f.setArguments(args);
            f.showDialog(manager, TAG);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // Cancelling the summary ends the whole flow.
            onCancelled();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            if (args != null) {
                adsDonations = args.getBoolean(ADS_DONATIONS);
                hideNoAdEarnings = args.getBoolean(HIDE_NO_AD_EARNINGS);
                // -1 is the fallback when no goal argument exists, matching the activity's own "no
                // goal" value.
                goal = args.getInt(CHECKED_GOAL, -1);
                extUi = args.getBoolean(USE_EXT_UI);
                rate = args.getDouble(RATE);
                currency = args.getString(CURRENCY);
                donationAmount = args.getLong(AMOUNT);
                showChallenges = args.getBoolean(CHALLENGES);
                String payMethodType = args.getString(PAY_METHOD);
                paymentMethod = payMethodType != null ? PaymentMethod.valueOf(payMethodType) : null;
                // Rewards are offered only when their flag is on and the configured point value,
                // converted with this dialog's rate, reaches the currency's minimum.
                rewardsEnabled = ConfigFlag.REWARDS_POINTS_ENABLED.isEnabled() &&
                        MoneyUtils.isAboveMinimum(currency, MoneyUtils.toMoney(FeatureFlag.REWARDS_POINTS_VALUE.getInt(), rate));
            }
        }

        @Override
        protected Dialog createDialog(AlertDialog.Builder adb) {
            // The inflated view is kept in rootView, which every later helper reads.
            rootView = LayoutInflater.from(adb.getContext()).inflate(R.layout.donate_options_dialog, null);
            boolean googlePayAvailable = GooglePayAvailability.isSupported();
            boolean samsungPayAvailable = SamsungPayAvailability.isSupported();

            // Shown until showPaymentMethods runs, either right away or after the availability
            // checks report.
            rootView.findViewById(R.id.payment_methods_progress).setVisibility(View.VISIBLE);

            // A non-ads donation always uses the extended UI, whatever the argument said.
            extUi |= !adsDonations;

            Logger.debug("Payment", "Creating PaymentSummaryFragment. network=" + NetworkUtils.networkType());

            // With neither service supported, the method buttons are laid out at once; otherwise
            // every supported check is started first and each update calls updatePaymentMethods.
            if (!googlePayAvailable && !samsungPayAvailable) {
                showPaymentMethods(false, false);
            } else {
                if (googlePayAvailable) {
                    gpayStatus = GooglePayAvailability.isReady();
                }
                if (samsungPayAvailable) {
                    spayStatus = SamsungPayAvailability.getStatus();
                    spayCardsStatus = SamsungPayAvailability.hasCards(getActivity());
                }
                if (googlePayAvailable) {
                    gpayStatus.observe(this, aBoolean -> updatePaymentMethods());
                }
                if (samsungPayAvailable) {
                    spayCardsStatus.observe(this, aBoolean -> updatePaymentMethods());
                    spayStatus.observe(this, spayStatus -> updatePaymentMethods());
                }
            }
            // In ads mode the content waits for earnings and rate through observeSummary; a
            // non-ads summary needs no data and is filled at once.
            if (adsDonations) {
                observeSummary();
            } else {
                updateDialog(rootView);
            }
            adb.setView(rootView);
            AlertDialog d = adb.create();
            // Tapping outside closes the dialog only when the extended UI is off.
            d.setCanceledOnTouchOutside(!extUi);
            d.getWindow().getAttributes().windowAnimations = R.style.payment_flow_dialog_animations;
            return d;
        }

        /**
         * Returns until every LiveData that exists has a value, then shows the method buttons
         * once. For example, with only spayStatus and spayCardsStatus created, it waits for both;
         * a SETUP_NEEDED status still shows the button because only NOT_READY hides it.
         */
        void updatePaymentMethods() {
            if (spayStatus != null && spayStatus.getValue() == null) {
                Logger.debug("Payment", "waiting spay");
                return;
            }
            if (spayCardsStatus != null && spayCardsStatus.getValue() == null) {
                Logger.debug("Payment", "waiting cards");
                return;
            }
            if (gpayStatus != null && gpayStatus.getValue() == null) {
                Logger.debug("Payment", "waiting gpay");
                return;
            }
            boolean showSamsungPayButton = spayStatus != null && spayStatus.getValue() != SpayStatus.NOT_READY;
            // getValue cannot be null here because of the check above, so unboxing it is safe from
            // a null value.
            boolean showGPayButton = gpayStatus != null && gpayStatus.getValue();
            showPaymentMethods(showSamsungPayButton, showGPayButton);
        }

        void showPaymentMethods(boolean showPayButton, boolean showGpayButton) {
            View progressLayout = rootView.findViewById(R.id.payment_methods_progress);
            progressLayout.setVisibility(View.GONE);
            // Method buttons appear only when no method was chosen yet. The card button is also
            // hidden for India, which gets its own option linking into MainActivity instead.
            rootView.findViewById(R.id.donate_options_samsungpay).setVisibility(paymentMethod == null && showPayButton ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.donate_options_gpay).setVisibility(paymentMethod == null && showGpayButton ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.credit_card_details).setVisibility(paymentMethod == null && !AppConfig.isIndia() ? View.VISIBLE : View.GONE);
            if (AppConfig.isIndia()) {
                rootView.findViewById(R.id.donate_options_india).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.donate_options_india)
                        .setOnClickListener(v -> startActivity(UriUtils.toIntent(MainActivity.buildUri("india", true, false))));
            }
            rootView.findViewById(R.id.donate_options_rewards).setVisibility(rewardsEnabled ? View.VISIBLE : View.GONE);
        }

        private void refreshSummary() {
            // Acts only once both earnings and a rate have arrived, since either observer may fire
            // first; the log line runs in every case and may show earlier values.
            Long e = viewModel.getEarnings().getValue();
            CurrencyExchange rateInstance = viewModel.getExchangeRate().getValue();
            if (e != null && rateInstance != null) {
                DonateOptionsActivity.PaymentSummaryFragment.this.rate = rateInstance.rate;
                DonateOptionsActivity.PaymentSummaryFragment.this.currency = rateInstance.currency;
                DonateOptionsActivity.PaymentSummaryFragment.this.earnings = e;
                updateDialog(rootView);
            }
            Logger.info("Payment", "currency=" + currency + " exchangeRate=" + rate + " income=" + earnings);
        }
    }

    /**
     * Goal-picking dialog with three modes passed by the activity. In MODE_ADS a checked goal goes
     * straight to the activity's view model. In MODE_DONATION the fragment donates through its own
     * DonateEarningsViewModel and waits for the result. In MODE_POINTS it reports points, value
     * and goal. The card title shows amount, earnings or points depending on the mode, once
     * earnings and a rate are known.
     */
    public static class ChooseGoalFragment extends BaseDialogFragment implements DonateChooseGoalView.OnGoalCheckListener {
        public static final String TAG = "com.samsung.sree.ChooseGoalFragment";
        private static final String USE_EXT_UI = TAG + ".use_ext_ui";
        private static final String RATE = TAG + ".rate";
        private static final String CURRENCY = TAG + ".currency";
        private static final String AMOUNT = TAG + ".amount";
        private static final String REWARDS_POINTS = TAG + ".rewardsPoints";
        private static final String REWARDS_VALUE = TAG + ".rewards_value";
        private static final String MODE = TAG + ".mode";
        private static final int MODE_ADS = 0;
        private static final int MODE_DONATION = 1;
        private static final int MODE_POINTS = 2;
        private int checkedGoal;
        private View rootView;
        private DonateEarningsViewModel viewModel;
        private double exchangeRate;
        private double rate;
        private String currency;
        private double rewardsValue;
        private int rewardsPoints;
        private int mode;

        private void closeFromGoal() {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).finishFlow();
        }

        @Override
        public void onGoalSelected(int goal) {
            // The goal is stored before dispatching because donateEarnings later reports
            // checkedGoal with the finished donation.
            this.checkedGoal = goal;
            viewModel.setGoal(goal);
            onGoalChecked(goal);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // Cancelling ends the whole flow with a fade.
            closeFromGoal();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            if (args != null) {
                // exchangeRate is replaced later by refreshDisplay once the view model supplies a
                // rate.
                this.exchangeRate = args.getDouble(RATE);
                // rate is filled from the AMOUNT argument, a long widened to double, and MODE_ADS
                // shows it as money through showMoneyHistory.
                this.rate = args.getLong(AMOUNT);
                this.currency = args.getString(CURRENCY);
                this.rewardsValue = args.getDouble(REWARDS_VALUE);
                this.rewardsPoints = args.getInt(REWARDS_POINTS);

                this.mode = args.getInt(MODE);
                // A negative mode, such as the activity's default of -1, becomes MODE_ADS; a
                // missing argument reads as 0, which is MODE_ADS as well.
                if (this.mode < 0) {
                    this.mode = MODE_ADS;
                }
            }
        }

        @Override
        protected Dialog createDialog(AlertDialog.Builder adb) {
            rootView = LayoutInflater.from(adb.getContext()).inflate(R.layout.choose_goal_dialog, null);
            // The dialog has no cancel button, and tapping outside does not close it; only back,
            // through onCancel, ends the flow from here.
            rootView.findViewById(R.id.button_cancel).setVisibility(View.GONE);
            viewModel = new ViewModelProvider(this).get(DonateEarningsViewModel.class);
            final DonateChooseGoalView view = rootView.findViewById(R.id.donate_choose_goal_view);
            view.setGoalCheckListener(this);
            // The view model is scoped to this fragment. Rate and earnings changes both call
            // refreshDisplay, which waits for both values.
            viewModel.getDonationState().observe(this, this::onEarningsState);
            viewModel.getExchangeRate().observe(this, e -> refreshDisplay());
            viewModel.getEarnings().observe(this, e -> refreshDisplay());
            adb.setView(rootView);
            AlertDialog d = adb.create();
            d.setCanceledOnTouchOutside(false);
            d.getWindow().getAttributes().windowAnimations = R.style.payment_flow_dialog_animations;
            return d;
        }

        public static void open(FragmentManager manager, long amount, boolean extUi, double rate, String currency,
                             int rewardsPoints, double rewardsValue, int mode) {
            if (manager.x0()) {
                return;
            }
            final ChooseGoalFragment f = new ChooseGoalFragment();
            final Bundle args = new Bundle();
            args.putBoolean(USE_EXT_UI, extUi);
            args.putDouble(RATE, rate);
            args.putString(CURRENCY, currency);
            args.putLong(AMOUNT, amount);
            args.putInt(REWARDS_POINTS, rewardsPoints);
            args.putDouble(REWARDS_VALUE, rewardsValue);
            args.putInt(MODE, mode);

            f.setArguments(args);
            f.showDialog(manager, TAG);
        }

        private void onGoalChecked(int g) {
            // MODE_ADS closes this dialog and lets the activity's view model take the goal.
            // MODE_DONATION keeps the dialog open and donates, so onEarningsState reports
            // progress. MODE_POINTS closes it with the rewards choice. Any other mode does
            // nothing.
            if (mode == MODE_ADS) {
                dismissDialog();
                ((DonateOptionsActivity) getActivity()).setGoal(g);
            } else if (mode == MODE_DONATION) {
                viewModel.donate(g);
            } else if (mode == MODE_POINTS) {
                selectRewards(rewardsPoints, rewardsValue, g);
            }
        }

        private void onEarningsState(Resource<Long> state) {
            switch (state.status) {
                case FINISHED:
                    Logger.debug(TAG, "DonateEarnings state is FINISHED");
                    hideProgress();
                    // state.data is the donated earnings; donateEarnings doubles it when
                    // DOUBLE_DONATION is enabled.
                    ChooseGoalFragment.this.donateEarnings(state.data);
                    break;
                case ERROR:
                    Logger.debug(TAG, "DonateEarnings state is ERROR");
                    hideProgress();
                    showError();
                    break;
                case SCHEDULED:
                    Logger.debug(TAG, "DonateEarnings state is SCHEDULED");
                    showProgress();
                    break;
            }
        }

        private void selectRewards(int rewardsPoints, double rewardsValue, int goal) {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).selectRewardsGoal(rewardsPoints, rewardsValue, goal);
        }

        private void donateEarnings(long e) {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).donateRewardsEarnings(ConfigFlag.DOUBLE_DONATION.isEnabled() ? 2 * e : e, checkedGoal);
        }

        private void showError() {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).showConnectionError();
        }

        private void hideProgress() {
            View progressView = rootView.findViewById(R.id.progress_area);
            // Same fade-out as the summary's progress area: a 500 ms delay, a 300 ms fade, then
            // GONE.
            progressView.animate().alpha(0).setStartDelay(500).setDuration(300).withEndAction(
                    () -> progressView.setVisibility(View.GONE)
            ).start();
        }

        private void showProgress() {
            View progressView = rootView.findViewById(R.id.progress_area);
            progressView.setAlpha(0f);
            progressView.setVisibility(View.VISIBLE);
            progressView.animate().alpha(1f).setDuration(300).start();
        }

        private void refreshDisplay() {
            Long e = viewModel.getEarnings().getValue();
            CurrencyExchange rateInstance = viewModel.getExchangeRate().getValue();
            if (e != null && rateInstance != null) {
                exchangeRate = rateInstance.rate;
                currency = rateInstance.currency;

                long earnings = e;

                // Because && binds tighter than ||, the history is shown when a donation state
                // other than EMPTY exists, or when the inputs are usable. For example,
                // MODE_DONATION with earnings 0, a positive rate, a currency and an EMPTY state
                // fails both tests and shows the error.
                if (viewModel.getDonationState().getValue() != null && viewModel.getDonationState().getValue().status != Resource.ResourceStatus.EMPTY ||
                        !((earnings <= 0 && mode == MODE_DONATION) || exchangeRate <= 0 || TextUtils.isEmpty(currency))) {
                    if (mode == MODE_ADS) {
                        // MODE_ADS shows the rate field, and MODE_DONATION the earnings. Any other
                        // mode, including MODE_POINTS, shows the rewards text.
                        showMoneyHistory(rate, currency);
                    } else if (mode == MODE_DONATION) {
                        showAmountHistory(earnings, currency);
                    } else {
                        showPointsHistory(rewardsPoints, rewardsValue, currency);
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    showError();
                }
            }
        }

        private void showAmountHistory(long earnings, String currency) {
            // Applies the same doubling as donateEarnings so the title matches what will be
            // donated; for example, 150 becomes 300 before conversion with exchangeRate.
            setHistoryTitle(MoneyUtils.format(MoneyUtils.toMoney(ConfigFlag.DOUBLE_DONATION.isEnabled() ? 2 * earnings : earnings, exchangeRate), currency, true));
        }

        private void showPointsHistory(int rewardsPoints, double rewardsValue, String currency) {
            String pointsText = getContext().getResources().getString(R.string.money_value_points,
                    MoneyUtils.formatValue(rewardsValue, currency, true),
                    String.format(AppConfig.getLocale(), "%,d", rewardsPoints));
            setHistoryTitle(pointsText);
        }

        private void showMoneyHistory(double rate, String currency) {
            setHistoryTitle(MoneyUtils.format(rate, currency, true));
        }

        /**
         * The argument is the already formatted text put into the history title string.
         */
        private void setHistoryTitle(String currency) {
            TextView title = rootView.findViewById(R.id.card_title);
            title.setText(getContext().getString(R.string.card_user_donation_history_title, currency));
        }
    }

    /**
     * Amount-picking dialog. It loads an exchange rate (for the given currency, or the default
     * one) and offers five preset amounts derived from it, plus an "other" button that opens
     * InputDonationAmountActivity for a custom sum. The chosen amount goes to the activity's
     * onAmountSelected; cancelling or a failed custom entry ends the flow.
     */
    public static class ChooseAmountFragment extends BaseDialogFragment {
        public static final String TAG = "com.samsung.sree.ChooseAmountFragment";
        private final static String COVID_FLOW = TAG + ".covid_flow";
        private final static String USE_EXT_UI = TAG + ".use_ext_ui";
        private final static String CURRENCY = TAG + ".currency";
        private boolean covidFlow;
        private boolean useExtUi;
        private String currency;
        private LiveData<CurrencyExchange> exchangeRateLiveData;
        private View rootView;

        private void closeFromAmount() {
            // onPaymentResult(false) finishes the activity with a fade.
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).onPaymentResult(false);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            closeFromAmount();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            if (args != null) {
                covidFlow = args.getBoolean(COVID_FLOW);
                useExtUi = args.getBoolean(USE_EXT_UI);
                currency = args.getString(CURRENCY);
            }

            // With no currency argument the repository's default rate is used; otherwise the rate
            // for that currency.
            if (currency == null) {
                exchangeRateLiveData = AppRepository.getInstance().getDefaultExchangeRate();
            } else {
                exchangeRateLiveData = AppRepository.getInstance().getExchangeRate(currency);
            }

            // LiveData delivers only once this fragment is started, by which point createDialog
            // has set rootView for bindAmounts.
            exchangeRateLiveData.observe(this, this::bindAmounts);
        }

        @Override
        protected Dialog createDialog(AlertDialog.Builder builder) {
            rootView = LayoutInflater.from(builder.getContext()).inflate(R.layout.choose_donate_amount_dialog, null);
            setupLogo(rootView);
            ((TextView) rootView.findViewById(R.id.covid_message)).setVisibility(covidFlow ? View.VISIBLE : View.GONE);
            builder.setView(rootView);
            AlertDialog d = builder.create();
            d.getWindow().getAttributes().windowAnimations = R.style.payment_flow_dialog_animations;
            // With the extended UI, tapping outside does not close the dialog.
            d.setCanceledOnTouchOutside(!useExtUi);
            return d;
        }

        private void selectAmount(long amount) {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).onAmountSelected(amount);
        }

        private void bindAmounts(CurrencyExchange rateInstance) {
            if (rateInstance != null) {
                // presetAmounts must return at least five values, one per button.
                long[] amounts = MoneyUtils.presetAmounts(rateInstance.rate, MoneyUtils.BASE_AMOUNTS);
                setAmountButton(amounts[0], rootView.findViewById(R.id.donate_amount_button_1));
                setAmountButton(amounts[1], rootView.findViewById(R.id.donate_amount_button_2));
                setAmountButton(amounts[2], rootView.findViewById(R.id.donate_amount_button_3));
                setAmountButton(amounts[3], rootView.findViewById(R.id.donate_amount_button_4));
                setAmountButton(amounts[4], rootView.findViewById(R.id.donate_amount_button_5));

                View otherButton = rootView.findViewById(R.id.donate_amount_button_other);
                // Request code 1 is the code onActivityResult matches.
                otherButton.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), InputDonationAmountActivity.class), 1));
            }
        }

        private void setAmountButton(long amount, TextView button) {
            button.setOnClickListener(this::onAmountClick);
            // Called only from bindAmounts after a null check on the rate, so the LiveData value
            // is present. The amount is stored as a boxed Long tag for onAmountClick.
            button.setText(MoneyUtils.formatAmount(amount, exchangeRateLiveData.getValue().currency, true));
            button.setTag(amount);
        }

        private void onAmountClick(View view) {
            dismissDialog();
            // The tag holds a Long set in setAmountButton, so the cast matches.
            selectAmount((Long) view.getTag());
        }

        private void setupLogo(View root) {
            ImageView logo = root.findViewById(R.id.logo);
            if (useExtUi) {
                logo.setImageResource(ScreenUtils.getLogoRes(getResources().getConfiguration()));
                logo.setVisibility(View.VISIBLE);
                root.findViewById(R.id.logo_separator).setVisibility(View.VISIBLE);
            } else {
                logo.setVisibility(View.GONE);
                root.findViewById(R.id.logo_separator).setVisibility(View.GONE);
            }
        }

        public static void open(FragmentManager manager, boolean covidFlow, boolean extUi, String currency) {
            // When manager.x0() returns true, nothing is shown.
            if (manager.x0()) {
                return;
            }
            final ChooseAmountFragment f = new ChooseAmountFragment();
            final Bundle args = new Bundle();
            args.putBoolean(COVID_FLOW, covidFlow);
            args.putBoolean(USE_EXT_UI, extUi);
            args.putString(CURRENCY, currency);
            f.setArguments(args);
            f.showDialog(manager, TAG);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    // If RESULT_OK comes with no intent or no extra, -1 is passed as the amount;
                    // any other result code closes the flow.
                    selectAmount((data != null) ? data.getLongExtra("InputDonationAmountActibity.sum", -1) : -1);
                } else {
                    closeFromAmount();
                }
            }
        }
    }

    /**
     * Matching dialog showing the user's earnings, an equal matched share and their total.
     * Earnings and rate come from SamsungMatchingViewModel, and amounts are shown once both exist.
     * With a goal in the range 1 to 17 the done button donates through the view model; otherwise
     * it goes back to goal picking. A finished donation is reported to the activity with the
     * amount doubled.
     */
    public static class SamsungMatchingFragment extends BaseDialogFragment {
        public static final String TAG = "com.samsung.sree.SamsungMatchingFragment";
        private static final String CHECKED_GOAL = TAG + ".checked_goal";
        private int checkedGoal;
        private View dialogView;
        private long amount;
        private CurrencyExchange exchangeRate;
        private TextAppearanceSpan valueSpan;
        private TextAppearanceSpan currencySpan;
        private TextView yourDonationView;
        private TextView otherDonationView;
        private TextView totalView;
        private Button doneButton;
        private LiveData<Long> earningsLiveData;
        private LiveData<CurrencyExchange> rateLiveData;
        private SamsungMatchingViewModel viewModel;

        private void closeFromMatching() {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).closeFlow();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // Cancelling ends the whole flow with a fade.
            closeFromMatching();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            if (args != null) {
                checkedGoal = args.getInt(CHECKED_GOAL);
            }
        }

        private void goToGoalPicker() {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).reloadEarnings();
        }

        private void donateMatched(int goal, long amount, double exchangeRate, String currency) {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).onMatchingDone(goal, amount, exchangeRate, currency);
        }

        private void showMatchingError() {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).showMatchingConnectionError();
        }

        @Override
        protected Dialog createDialog(AlertDialog.Builder adb) {
            final Context context = adb.getContext();
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Observers are registered before the views exist; their callbacks run only once the
            // fragment is started, after createDialog has assigned them.
            observeData();
            dialogView = layoutInflater.inflate(R.layout.samsung_matching_dialog, null);
            yourDonationView = dialogView.findViewById(R.id.your_donation_value);
            otherDonationView = dialogView.findViewById(R.id.other_donation_value);

            TextView otherDonationText = dialogView.findViewById(R.id.other_donation_text);
            otherDonationText.setText(R.string.card_matching_summary_samsung);
            totalView = dialogView.findViewById(R.id.total_value);
            doneButton = dialogView.findViewById(R.id.button_done);

            dialogView.findViewById(R.id.button_cancel).setOnClickListener(v -> closeFromMatching());

            // Only checkedGoal from 1 to 17 inclusive donates directly; a missing argument reads
            // as 0 and leads to the goal picker.
            if (checkedGoal >= 1 && checkedGoal <= 17) {
                doneButton.setText(getString(R.string.donate));
                doneButton.setOnClickListener(v -> viewModel.donate(checkedGoal));
            } else {
                doneButton.setText(getString(R.string.pick_your_goal));
                doneButton.setOnClickListener(v -> goToGoalPicker());
            }

            // The two spans style the number part and the currency part of each formatted amount.
            valueSpan = new TextAppearanceSpan(context, R.style.card_stats_currency_value_text_appearance);
            currencySpan = new TextAppearanceSpan(context, R.style.card_stats_currency_text_appearance);

            adb.setView(dialogView);
            AlertDialog d = adb.create();
            d.setCanceledOnTouchOutside(false);
            d.getWindow().getAttributes().windowAnimations = R.style.payment_flow_dialog_animations;
            return d;
        }

        public static void open(FragmentManager manager, int checkedGoal) {
            if (manager.x0()) {
                return;
            }
            final SamsungMatchingFragment f = new SamsungMatchingFragment();

            final Bundle args = new Bundle();
            args.putInt(CHECKED_GOAL, checkedGoal);
            f.setArguments(args);
            f.showDialog(manager, TAG);
        }

        /**
         * Your share and the total are rounded separately, and the matched share is their
         * difference, so the three shown values always add up. For example, if your share rounds
         * to 1.23 and the total to 2.46, the matched part shows 1.23.
         */
        private void updateAmounts() {
            final double finalExchangeRate = exchangeRate.rate;
            final String finalCurrency = exchangeRate.currency;
            BigDecimal yourDonation = BigDecimal.valueOf(MoneyUtils.round(MoneyUtils.toMoney(amount, finalExchangeRate), finalCurrency));
            BigDecimal total = BigDecimal.valueOf(MoneyUtils.round(MoneyUtils.toMoney(amount * 2, finalExchangeRate), finalCurrency));
            CharSequence yourDonationStr = MoneyUtils.formatSpannable(yourDonation.doubleValue(), finalCurrency, valueSpan, currencySpan);
            CharSequence otherDonationStr = MoneyUtils.formatSpannable(total.subtract(yourDonation).doubleValue(), finalCurrency, valueSpan, currencySpan);
            CharSequence totalStr = MoneyUtils.formatSpannable(total.doubleValue(), finalCurrency, valueSpan, currencySpan);
            yourDonationView.setText(yourDonationStr);
            otherDonationView.setText(otherDonationStr);
            totalView.setText(totalStr);
        }

        private void onDataReady() {
            final CurrencyExchange r = rateLiveData.getValue();
            final Long a = earningsLiveData.getValue();
            // Acts only once both the rate and the earnings have arrived, since either observer
            // may fire first.
            if (r != null && a != null) {
                exchangeRate = r;
                amount = a;
                updateAmounts();
            }
        }

        private void observeData() {
            viewModel = new ViewModelProvider(this).get(SamsungMatchingViewModel.class);
            rateLiveData = viewModel.getExchangeRate();
            earningsLiveData = viewModel.getEarnings();
            rateLiveData.observe(this, r -> {
                onDataReady();
            });
            earningsLiveData.observe(this, a -> {
                onDataReady();
            });
            viewModel.getDonationState().observe(this, this::onMatchingState);
        }

        private void onMatchingState(Resource<Long> state) {
            if (state.status == Resource.ResourceStatus.FINISHED) {
                Logger.debug(TAG, "SamsungMatching state is FINISHED");
                hideProgress();
                // Uses the rate stored by onDataReady, so a donation can only finish after both
                // values were loaded; state.data is doubled for the matched total.
                donateMatched(checkedGoal, state.data * 2, exchangeRate.rate, exchangeRate.currency);
            }
            if (state.status == Resource.ResourceStatus.SCHEDULED) {
                Logger.debug(TAG, "SamsungMatching state is SCHEDULED");
                showProgress();
            }
            if (state.status == Resource.ResourceStatus.ERROR) {
                Logger.debug(TAG, "SamsungMatching state is ERROR");
                hideProgress();
                showMatchingError();
            }
        }

        private void hideProgress() {
            // Same fade-out as the other dialogs: a 500 ms delay, a 300 ms fade, then GONE.
            View progressView = dialogView.findViewById(R.id.progress_area);
            progressView.animate().alpha(0).setStartDelay(500).setDuration(300).withEndAction(
                    () -> progressView.setVisibility(View.GONE)
            ).start();
        }

        private void showProgress() {
            View progressView = dialogView.findViewById(R.id.progress_area);
            progressView.setAlpha(0f);
            progressView.setVisibility(View.VISIBLE);
            progressView.animate().alpha(1f).setDuration(300).start();
        }
    }

    /**
     * Consent dialog: Yes hands acceptance to the activity's view model through onPickGoal, while
     * Cancel, back or outside cancellation all end the flow through onSummaryDismissed.
     */
    public static class SharePersonalInfoFragment extends BaseDialogFragment {
        public static final String TAG = "com.samsung.sree.SharePersonalInfoFragment";

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            onDecline();
        }

        private void onDecline() {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).onSummaryDismissed();
        }

        private void onConfirm() {
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).onPickGoal();
        }

        public static void open(FragmentManager manager) {
            // When manager.x0() returns true, nothing is shown.
            if (manager.x0()) {
                return;
            }
            final SharePersonalInfoFragment f = new SharePersonalInfoFragment();
            f.showDialog(manager, TAG);
        }

        @Override
        protected Dialog createDialog(AlertDialog.Builder adb) {
            adb.setTitle(R.string.share_personal_info_dialog_title);
            adb.setMessage(R.string.share_personal_info_dialog_message);
            adb.setNegativeButton(R.string.cancel, (d, w) -> onDecline());
            adb.setPositiveButton(R.string.yes, (d, w) -> onConfirm());
            AlertDialog d = adb.create();
            d.getWindow().getAttributes().windowAnimations = R.style.payment_flow_dialog_animations;
            return d;
        }
    }

    /**
     * Points-picking dialog. It turns the available rewards points into up to four buttons at a
     * quarter, half, three quarters and all of them, each priced from the configured point value
     * and exchange rate. Buttons below the currency minimum stay hidden, and one analytics event
     * is sent per shown button. A tap reports points and money value to the activity; Cancel or
     * back ends the flow.
     */
    public static class ChoosePointsFragment extends BaseDialogFragment {
        public static final String TAG = "com.samsung.sree.ChoosePointsFragment";
        public static final String POINTS = TAG + ".points";
        public static final String VALUE = TAG + ".value";
        public static final String CURRENCY = TAG + ".currency";
        public static final String RATE = TAG + ".rate";
        /**
         * Order matters: buildPointsButtons keeps this order, and logPointsChoice maps the last
         * entry to 100 and the first to 25.
         */
        private final static double[] POINT_RATIOS = {0.25, 0.5, 0.75, 1};
        private int points;
        private long pointsValue;
        private String currency;
        private double rate;
        private LinearLayout buttonHolder;
        private View rootView;

        private void closeFromPoints() {
            ((DonateOptionsActivity) getActivity()).closePointsFlow();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            closeFromPoints();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            if (args != null) {
                points = args.getInt(POINTS);
                // The activity passes an int flag value here, widened to long.
                pointsValue = args.getLong(VALUE);
                currency = args.getString(CURRENCY);
                rate = args.getDouble(RATE);
            }
        }

        @Override
        protected Dialog createDialog(AlertDialog.Builder adb) {
            Context c = adb.getContext();
            adb.setNegativeButton(R.string.cancel,
                    (dialog, which) -> closeFromPoints());
            rootView = LayoutInflater.from(c).inflate(R.layout.choose_points_dialog, null);
            // The logo and separator are always hidden in this dialog.
            rootView.findViewById(R.id.logo).setVisibility(View.GONE);
            rootView.findViewById(R.id.logo_separator).setVisibility(View.GONE);
            buttonHolder = rootView.findViewById(R.id.button_holder);
            showPointsMessage(rootView);
            adb.setView(rootView);
            AlertDialog d = adb.create();
            d.setCanceledOnTouchOutside(false);
            d.getWindow().getAttributes().windowAnimations = R.style.payment_flow_dialog_animations;
            return d;
        }

        public static void open(FragmentManager manager, int points, long value, String currency, double rate) {
            // Unlike the other open methods there is no x0 test here; the dialog is always shown.
            final ChoosePointsFragment f = new ChoosePointsFragment();
            final Bundle args = new Bundle();
            args.putInt(POINTS, points);
            args.putLong(VALUE, value);
            args.putString(CURRENCY, currency);
            args.putDouble(RATE, rate);
            f.setArguments(args);
            f.showDialog(manager, TAG);
        }

        private void selectAmount(int points, double amount) {
            // dismissDialog runs before the activity forwards the choice to
            // viewModel.selectRewardsPoints.
            dismissDialog();
            ((DonateOptionsActivity) getActivity()).selectRewardsAmount(points, amount);
        }

        private void showPointsMessage(View rootView) {
            TextView title = rootView.findViewById(R.id.choose_amount_message);
            Resources res = getContext().getResources();
            String titleStr = res.getString(R.string.you_have_points, String.format(AppConfig.getLocale(), "%,d", points));
            title.setText(titleStr);
            buildPointsButtons();
        }

        private void addPointsButton(int index, double amount, int pointsForButton, int size) {
            // A share worth less than the currency minimum, or one with no points, gets no button
            // and no analytics event.
            if (!MoneyUtils.isAboveMinimum(currency, amount) || pointsForButton <= 0) {
                return;
            }
            // buttonHolder's children are used by position, so the layout needs at least as many
            // buttons as there are map entries; a button becomes visible only here.
            Button b = (Button) buttonHolder.getChildAt(index);
            String description = getContext().getResources().getString(R.string.money_value_points,
                    MoneyUtils.formatShort(amount, currency),
                    String.format(AppConfig.getLocale(), "%,d", pointsForButton));
            b.setText(description);
            b.setOnClickListener(v -> {
                selectAmount(pointsForButton, amount);
            });
            // The event is sent when the button is added, not when it is tapped. size - index - 1
            // turns position into a ratio index; for example, with four entries, index 0 (the
            // quarter) sends the 25 event.
            logPointsChoice(size - index - 1, pointsForButton);
            b.setVisibility(View.VISIBLE);
        }

        private void logPointsChoice(int i, int v) {
            // 0 maps to 100, 1 to 75 and 2 to 50; any other index maps to 25.
            Analytics.Event event = Analytics.event(i == 0 ? AnalyticsEvent.USER_REWARD_POINTS_CHOSEN_100 : (i == 1 ? AnalyticsEvent.USER_REWARD_POINTS_CHOSEN_75 : (i == 2 ? AnalyticsEvent.USER_REWARD_POINTS_CHOSEN_50 : AnalyticsEvent.USER_REWARD_POINTS_CHOSEN_25)));
            event.put(AnalyticsParam.POINTS, v);
            event.send();
        }

        private void buildPointsButtons() {
            Map<Integer, Double> amounts = new LinkedHashMap<>();
            for (double pointRatio : POINT_RATIOS) {
                // For example, with 1000 points and a point value of 500: the quarter gives 250
                // points worth (long)(0.5 * 250) = 125 raw units, then converted with rate.
                int points = (int) (this.points * pointRatio);
                double amount = MoneyUtils.toMoney((long) (((double) pointsValue) / this.points * points), rate);
                // Keying by points collapses equal counts. For example, 2 points give 0, 1, 1 and
                // 2, so the map keeps three entries. With 0 points every key is 0, one entry
                // remains and addPointsButton skips it, leaving no buttons.
                amounts.put(points, amount);
            }
            int i = 0;
            for (Map.Entry<Integer, Double> a : amounts.entrySet()) {
                // The map size passed here, not the ratio count, drives the analytics index, so
                // collapsed entries shift which event a button sends.
                addPointsButton(i++, a.getValue(), a.getKey(), amounts.size());
            }
        }
    }
}
