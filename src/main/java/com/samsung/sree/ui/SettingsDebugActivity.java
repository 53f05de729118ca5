/*
 * Builds a debug settings screen in which onCreate creates one SettingsSectionBuilder over the
 * settings container, and the setup methods add switches and buttons, each tagged with a section
 * name. Many controls write straight to AppSettings flags; others open AlertDialogs built on the
 * shared debug_dialog layout. Four Database LiveData streams fill the wallpapers, wallpaper packs,
 * posts and event notifications fields, which the preview, filter and scheduling dialogs read when
 * opened. Dialog handlers read their inputs back by list index, in the order the helper methods
 * added the EditTexts, CheckBoxes and RadioGroups. Database and network work goes to the
 * AppExecutors disk or network executors, and the server environment, API and country choices
 * flush settings and end the process.
 */
package com.samsung.sree.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;

import bd.Card;
import bd.CardHost;
import bd.CardViews;
import bd.HeaderPostCard;
import bd.PostCard;
import bd.WebPostCard;
import bd.WidePostCard;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.safedk.android.utils.Logger;
import com.samsung.sree.App;
import com.samsung.sree.AppConfig;
import app.core4.AppExecutors;
import com.samsung.sree.AppSettings;
import com.samsung.sree.ArrayIds;
import com.samsung.sree.FcmService;
import com.samsung.sree.GoogleAccount;
import com.samsung.sree.GoogleAccounts;
import com.samsung.sree.LayoutIds;
import com.samsung.sree.LockscreenPlugin;
import com.samsung.sree.Navigation;
import com.samsung.sree.NoOpNavigation;
import com.samsung.sree.SamsungAccount;
import com.samsung.sree.ServerEnvironments;
import com.samsung.sree.StringIds;
import com.samsung.sree.StyleIds;
import com.samsung.sree.ViewIds;
import com.samsung.sree.analytics.Analytics;
import com.samsung.sree.db.Art;
import com.samsung.sree.db.Challenge;
import com.samsung.sree.db.ChallengeDao;
import com.samsung.sree.db.Database;
import com.samsung.sree.db.EventNotification;
import com.samsung.sree.db.Post;
import com.samsung.sree.db.SreeDatabase;
import com.samsung.sree.db.WallpaperCategory;
import com.samsung.sree.db.WallpaperPack;
import com.samsung.sree.db.WallpaperPackItem;
import com.samsung.sree.lockscreen.LockscreenContent;
import com.samsung.sree.payments.PaymentOptionsActivity;
import com.samsung.sree.provider.WallpaperProvider;
import com.samsung.sree.server.RequestStatus;
import com.samsung.sree.server.ServerApi;
import com.samsung.sree.sync.SyncEndpoint;
import com.samsung.sree.util.BitmapDecoder;
import com.samsung.sree.util.BitmapLoader;
import app.core4.UriUtils;
import com.samsung.sree.util.DialogUtils;
import com.samsung.sree.util.DlsUtil;
import app.core4.AppUtils;
import logging.AppLogger;
import com.samsung.sree.util.RandomUtils;
import com.samsung.sree.util.RotationSchedulerUtil;
import com.samsung.sree.util.TimeConverter;
import com.samsung.sree.util.UiUtils;

import fd.LockscreenContentFactory;

import hd.StripeModule;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import od.SyncManager;

import ud.AdViewCache;
import ud.DebugViewModel;

import vc.AdConfig;
import vc.AdCurator;
import vc.AdDebugActions;
import vc.AdDebugOption;
import vc.AdsManager;

/**
 * Keeps references to the section items whose titles or summaries are rewritten after creation,
 * and to the latest LiveData lists that the dialogs read when opened.
 */
public class SettingsDebugActivity extends BaseActivity {

    /**
     * Created first in onCreate; every setup method adds its rows through it, so it must exist
     * before any of them runs.
     */
    public SettingsSectionBuilder sectionBuilder;
    /**
     * Row retitled by updateContentFiltersLabel to show whether content filtering is on; assigned
     * in setupContentSection just before that method first reads it.
     */
    public SettingsSectionBuilder.Item contentFiltersItem;
    /**
     * Title is built once from buildCountryTitle; a country change ends the process, so the next
     * start rebuilds it with the new code.
     */
    public SettingsSectionBuilder.Item countryItem;
    /**
     * Latest list emitted by Database.getArts(); null until the first emission. The dialogs copy
     * it into a new ArrayList before shuffling, so the emitted list keeps its order.
     */
    public List wallpapers;
    /**
     * Its summary is rewritten by refreshPreviewLabels with the current wallpaper count whenever a
     * new art list arrives.
     */
    public SettingsSectionBuilder.Item previewWallpapersItem;
    /**
     * Latest list from Database.getPosts(); read by the post filter and preview dialogs and
     * counted in the preview label.
     */
    public List posts;
    /**
     * Summary rewritten by refreshPreviewLabels with the size of the posts list.
     */
    public SettingsSectionBuilder.Item previewPostsItem;
    /**
     * Latest list from Database.getEventNotifications(); showScheduledNotificationList filters and
     * sorts a copy of it.
     */
    public List eventNotifications;
    /**
     * Last API name tapped in showApiDialog. It stays set across openings of the dialog, and stays
     * null until something is tapped.
     */
    public String selectedApi;
    /**
     * Last environment tapped in showServerEnvDialog; applyServerEnv only acts when it is non-null
     * and differs from the environment shown when the row was built.
     */
    public String selectedServerEnv;
    /**
     * Wallpaper categories from Database; showWallpaperPicker walks their packs and items, taking
     * the selected flags to choose which arts can be scheduled.
     */
    public List wallpaperPacks;
    /**
     * Starts as the stored account override and is changed by taps in showAccountDialog; the
     * positive button compares it against the live account id.
     */
    public String selectedAccountId;

    /**
     * Obtained at the end of onCreate; only click handlers (refresh, fetch resources, report
     * impression) use it, and those run after onCreate returns.
     */
    public DebugViewModel debugViewModel;

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity is started; showFcmNotificationDialog launches it and the result is only
     * logged.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), SettingsDebugActivity::onPermissionResult);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar and settings_container lookups below, which
        // would otherwise return null.
        setContentView(LayoutIds.activity_settings_debug);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setTitle(StringIds.debug_settings_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LayoutInflater layoutInflater = getLayoutInflater();
        LinearLayout layout = (LinearLayout) findViewById(ViewIds.settings_container);
        // Every row added below is inflated by this builder into the settings_container layout.
        sectionBuilder = new SettingsSectionBuilder(layoutInflater, layout, true);
        // Each observer is bound to this activity's lifecycle, so the fields update only while it
        // is started and stop when it is destroyed; the setters also refresh the preview labels.
        Database.getInstance().getArts().observe(this, list -> setWallpapers((List) list));
        Database.getInstance().getWallpaperCategories().observe(this, list -> setWallpaperPacks((List) list));
        Database.getInstance().getPosts().observe(this, list -> setPosts((List) list));
        Database.getInstance().getEventNotifications().observe(this, list -> setEventNotifications((List) list));

        // Sections are built in this call order, each row tagged with its section name as the last
        // builder argument.
        setupMiscSection();
        setupSamsungAccountSection();
        setupServerSection();
        setupContentSection();
        setupSpecialEventsSection();
        setupLockscreenSection();
        setupDonationsSection();
        setupAdsSection();
        setupChallengesSection();
        setupUpiSection();
        setupRewardsSection();

        debugViewModel = new ViewModelProvider(this).get(DebugViewModel.class);
        // Fetches the FCM token each time the screen is created and copies it to the clipboard
        // when the task succeeds.
        subscribeToFcmToken();
    }

    /**
     * The ad group row comes first, then the test ads switch, then one switch per debug option
     * reported by AdsManager, followed by the fixed ad switches and the impression button.
     */
    public final void setupAdsSection() {
        setupAdGroupSection();
        // The stored value only takes effect after a restart, which is why onTestAdsToggled shows
        // a restart toast.
        sectionBuilder.addSwitch(
                getString(StringIds.debug_test_ads_title),
                getString(StringIds.debug_test_ads_summary),
                AppSettings.DEBUG_TEST_ADS.getBoolean(),
                this::onTestAdsToggled,
                "Ads"
        );

        // Each option gets a switch bound to its AppSettings flag; options that are also
        // AdDebugActions add one indented button per action below their switch.
        for (AdDebugOption flag : (List<AdDebugOption>) AdsManager.INSTANCE.getDebugOptions()) {
            addAdFlag(flag.getTitle(), flag.getSetting());
            if (flag instanceof AdDebugActions) {
                for (Pair action : (List<Pair>) ((AdDebugActions) flag).getActions()) {
                    // The label is the string from c() with a leading tab and spaces for
                    // indentation; a click invokes d(), cast to Function1, with this activity as
                    // the argument.
                    sectionBuilder.addButton("\t    " + (String) action.c(),  null, v -> ((Function1) action.d()).invoke(SettingsDebugActivity.this), "Ads");
                }
            }
        }

        sectionBuilder.addSwitch(
                getString(StringIds.debug_ads_overlay_title),
                getString(StringIds.debug_ads_overlay_summary),
                AppSettings.DEBUG_ADS_OVERLAY.getBoolean(),
                SettingsDebugActivity::onAdsOverlayToggled,
                "Ads"
        );
        sectionBuilder.addSwitch(
                getString(StringIds.debug_duplicate_ads_title),
                getString(StringIds.debug_duplicate_ads_summary),
                AppSettings.DEBUG_DUPLICATE_ADS_ALLOWED.getBoolean(),
                SettingsDebugActivity::onDuplicateAdsToggled,
                "Ads"
        );
        sectionBuilder.addSwitch(
                "Delay ad request for 5 seconds",
                "Ads will be requested 5 seconds later than they would be normally",
                AppSettings.DEBUG_DELAY_AD_REQUEST.getBoolean(),
                SettingsDebugActivity::onDelayAdRequestToggled,
                "Ads"
        );
        // Calls the view model and shows a toast at once; the result of the report is not shown on
        // this screen.
        sectionBuilder.addButton(
                getString(StringIds.debug_report_impression_title),
                getString(StringIds.debug_report_impression_summary),
                this::reportAdImpression,
                "Ads"
        );
    }

    /**
     * Only the flag is stored; the toast asks for a restart because the change is not applied to
     * the running app.
     */
    private void onTestAdsToggled(CompoundButton button, boolean isChecked) {
        AppSettings.DEBUG_TEST_ADS.setBoolean(isChecked);
        Toast.makeText(this, StringIds.debug_restart_to_apply, Toast.LENGTH_SHORT).show();
    }

    public static void onAdsOverlayToggled(CompoundButton button, boolean isChecked) {
        AppSettings.DEBUG_ADS_OVERLAY.setBoolean(isChecked);
    }

    public static void onDuplicateAdsToggled(CompoundButton button, boolean isChecked) {
        AppSettings.DEBUG_DUPLICATE_ADS_ALLOWED.setBoolean(isChecked);
    }

    public static void onDelayAdRequestToggled(CompoundButton button, boolean isChecked) {
        AppSettings.DEBUG_DELAY_AD_REQUEST.setBoolean(isChecked);
    }

    /**
     * Builds the payment rows, each tagged "Donations/Subscriptions", including payment flag
     * switches and the sandbox switch added by setupPaypalSection.
     */
    public final void setupDonationsSection() {
        // Clears the stored default payment method so the next payment flow has no preselected
        // method.
        sectionBuilder.addButton(getString(StringIds.debug_reset_default_payment),null, this::resetDefaultPayment, "Donations/Subscriptions");
        sectionBuilder.addButton(getString(StringIds.debug_stripe_error_token_title), getString(StringIds.debug_stripe_error_token_summary), this::showStripeErrorDialog, "Donations/Subscriptions");

        setupStripeItem();

        sectionBuilder.addButton(getString(StringIds.debug_stripe_payment_method_title), getString(StringIds.debug_stripe_payment_method_summary), this::showStripePaymentDialog, "Donations/Subscriptions");

        // Each of these switches writes its boolean setting the moment it is toggled; nothing else
        // is refreshed.
        addPaymentFlag(getString(StringIds.debug_gpay_use_whitelist), AppSettings.DEBUG_GPAY_USE_WHITELIST);
        addPaymentFlag(getString(StringIds.debug_spay_test_mode), AppSettings.DEBUG_SPAY_TEST_MODE);
        addPaymentFlag(getString(StringIds.debug_spay_use_whitelist), AppSettings.DEBUG_SPAY_USE_WHITELIST);
        setupPaypalSection();

        sectionBuilder.addSwitch(getString(StringIds.debug_allow_test_subscriptions), null, false, this::onAllowTestSubscriptions, "Donations/Subscriptions");
        addFlagToggle(getString(StringIds.debug_subscription_verbose_desc), AppSettings.DEBUG_SUBSCRIPTION_VERBOSE_DESC);
    }

    /**
     * Storing null clears the saved default payment method; a toast confirms it.
     */
    private void resetDefaultPayment(View view) {
        AppSettings.DEFAULT_PAYMENT_METHOD.setString(null);
        Toast.makeText(this, "Default Payment Method reset", Toast.LENGTH_SHORT).show();
    }

    private void onAllowTestSubscriptions(CompoundButton button, boolean isChecked) {
        setAllowTestSubscriptions(isChecked);
    }

    /**
     * The flag is stored first, then the subscription refresh runs on the network executor so the
     * request is made after the new value is set and off the main thread.
     */
    public final void setAllowTestSubscriptions(boolean allowed) {
        AppSettings.DEBUG_ALLOW_TEST_SUBSCRIPTIONS.setBoolean(allowed);
        AppExecutors.getInstance().networkIO().execute(SettingsDebugActivity::refreshSubscriptions);
    }

    /**
     * Runs on the network executor; any exception from the server call is dropped, so a failed
     * refresh leaves no trace on screen.
     */
    public static void refreshSubscriptions() {
        try {
            ServerApi.getInstance().refreshSubscriptions();
        } catch (Exception e) {
            // Failures are ignored on purpose.
        }
    }

    /**
     * Four buttons: two schedule event wallpapers or notifications through dialogs, and two list
     * the items whose start time is still ahead.
     */
    public final void setupSpecialEventsSection() {
        sectionBuilder.addButton("Set event wallpaper", "Use this option to schedule event wallpapers", this::scheduleEventWallpaperDialog, "Special Events");
        sectionBuilder.addButton("Scheduled event wallpapers", "Tap here to see future event wallpapers", this::showEventWallpapers, "Special Events");
        sectionBuilder.addButton("Set event notification", "Select event notification data", this::showEventNotificationDialog, "Special Events");
        sectionBuilder.addButton("Scheduled event notification", "Tap here to see future notifications", this::onScheduledNotificationsClick, "Special Events");
    }

    /**
     * The country row is added first so it leads the "Other" section; the rest are flag switches
     * and buttons that show dialogs or store popup data.
     */
    public final void setupMiscSection() {
        setupCountrySection();
        // Reads the current analytics debug state from Analytics rather than AppSettings, and
        // onAnalyticsToggled writes it back the same way.
        sectionBuilder.addSwitch(getString(StringIds.debug_analytics_title), getString(StringIds.debug_analytics_summary), Analytics.isDebugEnabled(), SettingsDebugActivity::onAnalyticsToggled, "Other");
        sectionBuilder.addButton("Invalidate cursors", "Click to requery active DB live data", this::invalidateCursors,"Other");
        sectionBuilder.addButton("What's New Dialog", "Set content and show after restart", this::showWhatsNewDialog,"Other");
        sectionBuilder.addSwitch("Long click card info", "Show class and id info after long click on card", AppSettings.DEBUG_SHOW_CARD_INFO.getBoolean(), SettingsDebugActivity::onCardInfoToggled, "Other" );

        sectionBuilder.addButton("FCM auto-donation warning", "Show FCM popup on Updates", this::showFcmWarningPopup, "Other");
        sectionBuilder.addButton("FCM auto-donation performed", "Show FCM popup on Updates", this::showFcmDonatedPopup, "Other");
        sectionBuilder.addSwitch("Is Store Available", "Change Store visibility for your device", AppSettings.IS_STORE_AVAILABLE.getBoolean(), SettingsDebugActivity::onStoreAvailableToggled, "Other");
        // The switch shows the inverse of CARD_STORE_INTRO_SHOWN: on means the intro card has not
        // been shown yet, so it will appear.
        sectionBuilder.addSwitch("Store Intro Card", "Show FRE/Intro store card", !AppSettings.CARD_STORE_INTRO_SHOWN.getBoolean(), SettingsDebugActivity::onStoreIntroToggled, "Other");
        
        sectionBuilder.addButton("Show FRE (First Time Experience)", null, this::onFirstRunClick, "Other");
    }

    public static void onAnalyticsToggled(CompoundButton button, boolean isChecked) {
        Analytics.setDebugEnabled(isChecked);
    }

    public static void onCardInfoToggled(CompoundButton button, boolean isChecked) {
        AppSettings.DEBUG_SHOW_CARD_INFO.setBoolean(isChecked);
    }

    /**
     * Stores the store availability flag, then requests a sync of the STORE and WATCHFACES
     * endpoints so their content is fetched again under the new value.
     */
    public static void onStoreAvailableToggled(CompoundButton button, boolean isChecked) {
        AppSettings.IS_STORE_AVAILABLE.setBoolean(isChecked);
        SyncManager.INSTANCE.requestSync(SyncEndpoint.STORE, SyncEndpoint.WATCHFACES);
    }

    /**
     * Stores the inverse: turning the switch on marks the intro card as not shown, so it can be
     * displayed again.
     */
    public static void onStoreIntroToggled(CompoundButton button, boolean isChecked) {
        AppSettings.CARD_STORE_INTRO_SHOWN.setBoolean(!isChecked);
    }

    private void onFirstRunClick(View view) {
        openFirstRunExperience();
    }

    private void showFcmWarningPopup(View view) {
        postAutoDonationWarning();
    }

    private void showFcmDonatedPopup(View view) {
        postAutoDonationPerformed();
    }

    /**
     * Serializes the popup data with Gson and stores the JSON in FCM_POPUP_DATA; nothing is
     * displayed here, only the stored JSON changes.
     */
    public final void postAutoDonationPerformed() {
        // The two buttons take the main screen and the donation history deep links; the image
        // fields stay null and the last argument is FALSE.
        FcmPopup.FcmPopupData data = new FcmPopup.FcmPopupData("You're previous month's ad earnings were donated",
                "If you have ad earnings from a prior month that were not donated, we automatically donate them to support a Global Goal in the following month. You can see this activity in your donation history. Thanks for your support in helping us all reach our goals.",
                "OK", MainActivity.DEEP_LINK.toString(), "Donation History", HistoryActivity.DEEP_LINK.toString(), null, null,
                Boolean.FALSE);
        String json = new Gson().toJson(data);
        AppSettings.FCM_POPUP_DATA.setString(json);
        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same storage path as postAutoDonationPerformed, but the single button opens the donate URI
     * with an "ads=true" query parameter and an image URL is included.
     */
    public final void postAutoDonationWarning() {
        // The query parameter is appended to a copy built by buildUpon, so the base donate URI
        // itself stays unchanged.
        FcmPopup.FcmPopupData data = new FcmPopup.FcmPopupData("Donate your ad earnings before the end of the month",
                "It's almost the end of the month. It's your last chance to donate your ad earnings. We now automatically donate ad earnings from prior months.",
                "Donate", PaymentOptionsActivity.getDonateUri().buildUpon().appendQueryParameter("ads", "true").build().toString(),
                null, null, null, "https://picsum.photos/720/410", null);
        String json = new Gson().toJson(data);
        AppSettings.FCM_POPUP_DATA.setString(json);
        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * A single button that asks the server, through resetRewards, to drop bought rewards.
     */
    public final void setupRewardsSection() {
        sectionBuilder.addButton("Reset rewards", "This will send request to server to drop all bought rewards", this::resetRewards, "Rewards");
    }

    /**
     * One button builds a payment intent from editable fields; the switch stores whether payment
     * data is sent to the server.
     */
    public final void setupUpiSection() {
        sectionBuilder.addButton("Send UPI intent", "Add required parameters", this::showUpiIntentDialog, "UPI Payments");
        sectionBuilder.addSwitch("Send payment data to server", "When no UPI application this is the only way to test sending data to server. Success will end with ThankYou dialog", AppSettings.DEBUG_UPI_REQUEST_TO_SERVER.getBoolean(), SettingsDebugActivity::onUpiRequestToggled, "UPI Payments");
    }

    public static void onUpiRequestToggled(CompoundButton button, boolean isChecked) {
        AppSettings.DEBUG_UPI_REQUEST_TO_SERVER.setBoolean(isChecked);
    }

    private void showUpiIntentDialog(View view) {
        showUpiDialog();
    }

    /**
     * Builds ten labeled fields whose list positions sendUpiIntent reads by index, so any new
     * field must be appended with that method updated to match.
     */
    public final void showUpiDialog() {
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        View view = LayoutInflater.from(dialog.getContext()).inflate(LayoutIds.debug_dialog, null);
        view.findViewById(ViewIds.debug_title_1).setVisibility(View.GONE);
        view.findViewById(ViewIds.debug_title_2).setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.debug_list_1);
        // Order matters: entries 0 through 7 become the builder arguments in sendUpiIntent in
        // exactly this order.
        List fields = new LinkedList<>();
        fields.add(addLabeledEditText(layout, "PAYEE NAME (pn):", "Sample Charity"));
        fields.add(addLabeledEditText(layout, "PAYEE ADDRESS (pa):", "charity@example"));
        fields.add(addLabeledEditText(layout, "MERCHANT CODE (mc):", "8398"));
        fields.add(addLabeledEditText(layout, "TRANSACTION_REF (tr):", "sample"));
        fields.add(addLabeledEditText(layout, "TRANSACTION_NOTE (tn):", "donation"));
        fields.add(addLabeledEditText(layout, "AMOUNT (amount):", "100"));
        fields.add(addLabeledEditText(layout, "MINIMUM AMOUNT (mam):", "1"));
        fields.add(addLabeledEditText(layout, "GOAL (goal):", "1"));
        fields.add(addLabeledEditText(layout, "CURRENCY (currency):", "INR"));
        // Entries 8 and 9, currency and method, are disabled just below, and sendUpiIntent never
        // reads them, so they only show fixed values.
        fields.add(addLabeledEditText(layout, "PAY METHOD (method):", "UPI"));
        ((EditText) fields.get(8)).setEnabled(false);
        ((EditText) fields.get(9)).setEnabled(false);
        // Its checked state becomes the last argument of buildUpiUri; it starts checked.
        CheckBox undpCheckBox = new CheckBox(this);
        undpCheckBox.setText("Show UNDP form");
        undpCheckBox.setTextAppearance(StyleIds.debug_label);
        undpCheckBox.setChecked(true);
        layout.addView(undpCheckBox);
        view.findViewById(ViewIds.debug_title_3).setVisibility(View.GONE);
        view.findViewById(ViewIds.debug_title_4).setVisibility(View.GONE);
        dialog.setView(view);
        dialog.setNegativeButton(StringIds.cancel, null);
        // The lambda keeps the field list and checkbox, so the values are read when the button is
        // pressed, not when the dialog is built.
        dialog.setPositiveButton("Send intent", (di, which) -> sendUpiIntent(fields, undpCheckBox));
        dialog.show();
    }

    /**
     * Passes the first eight field texts plus the checkbox state to buildUpiUri and opens the
     * resulting URI with ACTION_VIEW.
     */
    private void sendUpiIntent(List fields, CheckBox undpCheckBox) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(PaymentOptionsActivity.buildUpiUri(((EditText) fields.get(0)).getText().toString(),
                ((EditText) fields.get(1)).getText().toString(), ((EditText) fields.get(2)).getText().toString(),
                ((EditText) fields.get(3)).getText().toString(), ((EditText) fields.get(4)).getText().toString(),
                ((EditText) fields.get(5)).getText().toString(), ((EditText) fields.get(6)).getText().toString(),
                ((EditText) fields.get(7)).getText().toString(), undpCheckBox.isChecked()));
        // Goes through the wrapper, which logs the call and returns without starting anything when
        // the intent is null.
        safedk_Context_startActivity(this, intent);
    }

    public final void setupPaypalSection() {
        sectionBuilder.addSwitch("Use PayPal Sandbox Account", null, AppSettings.PAYPAL_USE_SANDBOX.getBoolean(), SettingsDebugActivity::onPaypalSandboxToggled, "Donations/Subscriptions");

    }

    public static void onPaypalSandboxToggled(CompoundButton button, boolean isChecked) {
        AppSettings.PAYPAL_USE_SANDBOX.setBoolean(isChecked);
    }

    /**
     * The switch starts off; toggling it stores the test key flag and recreates the payment
     * module.
     */
    public final void setupStripeItem() {
        sectionBuilder.addSwitch(getString(StringIds.debug_stripe_test_key), null, false, this::onStripeTestToggled, "Donations/Subscriptions");
    }

    /**
     * The flag is stored before StripeModule.create() so that the new module is built under the
     * new value; a failure shows a toast and leaves the flag set.
     */
    private void onStripeTestToggled(CompoundButton button, boolean isChecked) {
        AppSettings.DEBUG_STRIPE_TEST_KEY.setBoolean(isChecked);
        try {
            StripeModule.create();
        } catch (Exception e) {
            Toast.makeText(this, "Failed to create Stripe module!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rows for creating, finishing, joining and deleting challenges, plus switches for the
     * challenge cards and joining after creation.
     */
    public final void setupChallengesSection() {
        sectionBuilder.addButton("Insert test challenge", "Wont work if you are not logged into Google account", this::insertTestChallenge, "Challenges");
        sectionBuilder.addButton("Finish all challenges", "Use this to mark challenges as done", this::finishAllChallenges, "Challenges");
        sectionBuilder.addButton("Join Challenge", "Enter id of existing challenge", this::showJoinChallengeDialog, "Challenges");
        sectionBuilder.addSwitch("Show Card After Challenge", "Will be reset after showing", AppSettings.SHOW_CARD_AFTER_CHALLENGE.getBoolean(), SettingsDebugActivity::onShowCardAfterChallengeToggled, "Challenges");
        // The switch starts on only when a challenge id is already stored for the during-challenge
        // card.
        sectionBuilder.addSwitch("Show Card During Challenge", "Will be shown for last created challenge if any", !TextUtils.isEmpty(AppSettings.SHOW_CARD_DURING_CHALLENGE_FOR_ID.getString()), SettingsDebugActivity::onShowCardDuringChallengeToggled, "Challenges");
        sectionBuilder.addSwitch(getString(StringIds.debug_join_challenge_after_creation), null, false, SettingsDebugActivity::onJoinAfterCreationToggled, "Challenges");
        sectionBuilder.addButton("Delete all your challenges", "Active, Canceled and Done, all challenges will be removed and you will start with a new empty history", this::deleteAllChallenges, "Challenges");
    }

    private void insertTestChallenge(View view) {
        createTestChallenge();
    }

    private void finishAllChallenges(View view) {
        finishChallenges();
    }

    private void deleteAllChallenges(View view) {
        deleteChallenges();
    }

    public static void onShowCardAfterChallengeToggled(CompoundButton button, boolean isChecked) {
        AppSettings.SHOW_CARD_AFTER_CHALLENGE.setBoolean(isChecked);
    }

    /**
     * Turning it on copies LAST_CHALLENGE_ID into the setting; turning it off stores null, which
     * the switch's initial state reads as off.
     */
    public static void onShowCardDuringChallengeToggled(CompoundButton button, boolean isChecked) {
        AppSettings.SHOW_CARD_DURING_CHALLENGE_FOR_ID.setString(isChecked ? AppSettings.LAST_CHALLENGE_ID.getString() : null);
    }

    public static void onJoinAfterCreationToggled(CompoundButton button, boolean isChecked) {
        AppSettings.DEBUG_JOIN_CHALLENGE_AFTER_CREATION.setBoolean(isChecked);
    }

    /**
     * Not cancelable, so only the two buttons close it; Join reads the typed id when pressed.
     */
    private void showJoinChallengeDialog(View view) {
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        dialog.setTitle("Enter challenge ID");
        EditText challengeIdEditText = new EditText(this);
        dialog.setView(challengeIdEditText);
        dialog.setCancelable(false);
        dialog.setNegativeButton("Cancel", (di, which) -> di.cancel());
        dialog.setPositiveButton("Join", (di, which) -> joinChallenge(challengeIdEditText));
        dialog.show();
    }

    /**
     * The production environment "prd" gets no host suffix; any other name is appended with a
     * dash, so "stg" yields a host ending in "-stg", and the typed id becomes the path.
     */
    private void joinChallenge(EditText challengeIdEditText) {
        String env = ServerApi.getEnvironment();
        safedk_Context_startActivity(this,
                UriUtils.createIntent(Uri.parse(String.format("https://donatewithfriends%s.charity.example/%s",
                env.equals("prd") ? "" : "-" + env, challengeIdEditText.getText()))));
    }

    /**
     * Needs either a non-empty access token or a signed-in Google account; otherwise only a toast
     * is shown and nothing is requested.
     */
    public void createTestChallenge() {
        GoogleAccount account = (GoogleAccount) GoogleAccounts.INSTANCE.getAccount().getValue();
        if (TextUtils.isEmpty(SamsungAccount.getInstance().getAccessToken()) && account == null) {
            Toast.makeText(this, "Log into Google or Samsung to create a new challenge", Toast.LENGTH_LONG).show();
            return;
        }
        // Picks one of four currencies and one of six amounts at random, so repeated taps create
        // challenges with varied values.
        List currencies = Arrays.asList(new String[]{"USD", "PLN", "JPY", "KRW"});
        String currency = (String) currencies.get(RandomUtils.getRandom().nextInt(currencies.size()));
        List amounts = Arrays.asList(new Integer[]{100, 200, 500, 1700, 200000, 1000000});
        int amount = (Integer) amounts.get(RandomUtils.getRandom().nextInt(amounts.size()));
        int goal = AppUtils.getUserGoal();
        // Without a Google account the id is the empty string, which happens when only the access
        // token check passed.
        String accountId = account != null ? account.getId() : "";
        // The returned status LiveData is observed with this activity's lifecycle, so results that
        // arrive after the screen closes are not shown.
        Database.getInstance().createChallenge(accountId, currency, amount, goal, "gpay", "pm_card_visa")
                .observe(this, status -> onChallengeCreated((RequestStatus) status));
    }

    /**
     * Only ERROR and FINISHED produce a toast; any other state is ignored while the request is
     * still running.
     */
    private void onChallengeCreated(RequestStatus status) {
        RequestStatus.State state = status.state;
        if (state == RequestStatus.State.ERROR) {
            Toast.makeText(this, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
        } else if (state == RequestStatus.State.FINISHED) {
            Toast.makeText(this, "New challenge created", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The database work runs on the disk executor, not the main thread.
     */
    public void finishChallenges() {
        AppExecutors.getInstance().diskIO().execute(SettingsDebugActivity::markAllChallengesFinished);
    }

    /**
     * Loads every challenge, builds a finished copy of each with asFinished, and passes the copies
     * as the middle argument to apply with empty lists on both sides.
     */
    public static void markAllChallengesFinished() {
        ChallengeDao dao = SreeDatabase.getInstance().challengeDao();
        List challenges = dao.getAll();
        List finished = new ArrayList<>();
        for (Challenge challenge : (List<Challenge>) challenges) {
            finished.add(challenge.asFinished());
        }
        dao.apply(Collections.emptyList(), finished, Collections.emptyList());
    }

    /**
     * Observed with observeForever so the result still arrives if the activity stops; the
     * application context is used for the toasts for the same reason.
     */
    public final void deleteChallenges() {
        LiveData status = Database.getInstance().deleteAllChallenges();
        status.observeForever(new Observer() {
            public void onStatusChanged(RequestStatus requestStatus) {
                // Intermediate states are skipped; once a final state arrives, one toast reports
                // success or the error message.
                if (requestStatus.state.isFinal()) {
                    if (requestStatus.error == null) {
                        Toast.makeText(SettingsDebugActivity.this.getApplicationContext(),
                                "All your challenges are gone now", Toast.LENGTH_LONG).show();
                    } else {
                        String message = "Cannot remove challenges. " + requestStatus.error.getMessage();
                        Toast.makeText(SettingsDebugActivity.this.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                    // Removing the observer on the first final state keeps the forever observer
                    // from staying registered after the request ends.
                    status.removeObserver(this);
                }
            }

            @Override
            public void onChanged(Object o) {
                onStatusChanged((RequestStatus) o);
            }
        });
    }

    /**
     * The row title shows the override id read when the row was built; the dialog receives the
     * fixed test account list.
     */
    public final void setupSamsungAccountSection() {
        selectedAccountId = AppSettings.DEBUG_OVERRIDE_SAMSUNG_ACCOUNT_ID.getString();
        SamsungAccount.TestAccount[] accounts = SamsungAccount.TEST_ACCOUNTS;
        sectionBuilder.addButton(getString(StringIds.debug_samsung_account_title) + " " + selectedAccountId,
                getString(StringIds.debug_samsung_account_summary), v -> showAccountDialog(accounts, v), "Samsung Account");
    }

    private void reportAdImpression(View view) {
        debugViewModel.reportAdImpression();
        Toast.makeText(this, "Reporting ad impression...", Toast.LENGTH_SHORT).show();
    }

    private void resetRewards(View view) {
        // The observer receives the LiveData itself, so it can remove itself from it.
        LiveData cursor = Database.getInstance().resetRewards();
        cursor.observeForever(new ResetRewardsObserver(this, cursor));
    }

    /**
     * The dialog offers fixed group names plus a free text box; typed text takes precedence over
     * the radio choice.
     */
    public final void setupAdGroupSection() {
        // One-element array so the dialog's click lambdas can update the chosen index, which a
        // captured local variable could not be.
        int[] selectedGroup = new int[1];
        SettingsSectionBuilder.Item item = sectionBuilder.addButton("", "Choose ad config group", v -> {
            String[] groups = {"(default)", "admob", "amazon", "applovin", "helium"};
            String group = AdsManager.INSTANCE.getCurrentConfig().getGroup();
            int selected = 0;
            if (!TextUtils.isEmpty(group)) {
                // A group not in the list gives indexOf -1, so no item is preselected.
                selected = Arrays.asList(groups).indexOf(group);
            }
            selectedGroup[0] = selected;
            AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
            dialog.setTitle("Select group:");
            EditText groupEditText = new EditText(this);
            dialog.setView(groupEditText);
            dialog.setSingleChoiceItems(groups, selected, (a, i) -> selectedGroup[0] = i);
            dialog.setNegativeButton("Cancel", null);
            dialog.setPositiveButton("Apply", (a, i) -> {
                int chosen = selectedGroup[0];
                String targetGroup = groupEditText.getText().toString();
                // Nothing is stored when the text is empty and no item was chosen (index -1).
                if (targetGroup.isEmpty() && chosen < 0) {
                    return;
                }
                if (targetGroup.isEmpty()) {
                    // Index 0, "(default)", stores null; for example choosing "applovin" at index
                    // 3 stores "applovin".
                    targetGroup = chosen == 0 ? null : groups[chosen];
                }
                AppSettings.DEBUG_TEST_AD_GROUP.setString(targetGroup);
                // After storing the group, an ad config sync is requested; the row title changes
                // when AdsManager emits the new config.
                Database.getInstance().syncAdConfig();
                Toast.makeText(App.getContext(), "Syncing...", Toast.LENGTH_LONG).show();
            });
            dialog.create().show();
        }, "Ads");
        // Keeps the row title in step with the current config for as long as this activity is
        // started.
        AdsManager.INSTANCE.getConfig().observe(this, config -> showCurrentAdGroup(item, (AdConfig) config));

    }

    /**
     * Environment and API rows come first, then buttons for refresh, test update, resource fetch
     * and maintenance, then the banner switch.
     */
    public final void setupServerSection() {
        setupServerEnvItem();
        setupServerApiSection();
        sectionBuilder.addButton(getString(StringIds.debug_refresh_title), getString(StringIds.debug_refresh_summary), this::refreshData, "Server");
        // A static handler, since it needs no activity state; the work itself runs on the network
        // executor.
        sectionBuilder.addButton(getString(StringIds.debug_test_update_title), getString(StringIds.debug_test_update_summary), SettingsDebugActivity::runTestUpdate, "Server");
        sectionBuilder.addButton("Fetch resources", "Click to fetch missing resources", this::fetchResources, "Server");
        sectionBuilder.addButton("Sever Maintenance", "Set time start and end of server maintenance", this::onMaintenanceClick, "Server");
        sectionBuilder.addSwitch("Show Server Mainenance banner", "Show yellow debug banner 24h before and red during maintenance.", AppSettings.DEBUG_SHOW_MAINTENANCE_BANNER.getBoolean(), SettingsDebugActivity::onMaintenanceBannerToggled, "Server");
    }

    private void refreshData(View view) {
        debugViewModel.refresh();
        Toast.makeText(this, "Refreshing...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets a test update version and then runs the update check with false, on whichever thread
     * runs this method.
     */
    public static void simulateUpdate() {
        AppConfig.getInstance().setUpdateVersion("1.0-test-update");
        Database.getInstance().checkForUpdate(false);
    }

    public static void runTestUpdate(View view) {
        AppExecutors.getInstance().networkIO().execute(SettingsDebugActivity::simulateUpdate);
    }

    private void onMaintenanceClick(View view) {
        showMaintenanceDialog();
    }

    public static void onMaintenanceBannerToggled(CompoundButton button, boolean isChecked) {
        AppSettings.DEBUG_SHOW_MAINTENANCE_BANNER.setBoolean(isChecked);
    }

    /**
     * Start offsets are in minutes; the duration group gets no label here.
     */
    public final void showMaintenanceDialog() {
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        View view = LayoutInflater.from(dialog.getContext()).inflate(LayoutIds.debug_dialog, null);
        view.findViewById(ViewIds.debug_title_1).setVisibility(View.GONE);
        view.findViewById(ViewIds.debug_title_2).setVisibility(View.GONE);
        String[] startOptions = {"0", "5", "60", "180", "1440", "14450"};
        ((TextView) view.findViewById(ViewIds.debug_title_3)).setText("Start in (minutes)");
        RadioGroup startGroup = addRadioGroup(view.findViewById(ViewIds.debug_list_3));
        addRadioViews(startOptions, startGroup);
        String[] durationOptions = {"0", "5", "10", "30", "60", "180", "1440", "2000"};
        RadioGroup durationGroup = addRadioGroup(view.findViewById(ViewIds.debug_list_4));
        addRadioViews(durationOptions, durationGroup);
        dialog.setView(view);
        dialog.setNegativeButton(StringIds.cancel, null);
        dialog.setPositiveButton(StringIds.ok, (di, which) -> mockMaintenance(startGroup, durationGroup));
        dialog.show();
    }

    /**
     * Defaults of 0 minutes start and 5 minutes duration apply when no radio button is checked.
     */
    private void mockMaintenance(RadioGroup startGroup, RadioGroup durationGroup) {
        int startIn = getCheckedNumber(startGroup, 0);
        int duration = getCheckedNumber(durationGroup, 5);
        // Example: start in 60 and duration 30 give start = now + 3,600,000 ms and end = start +
        // 1,800,000 ms.
        long start = System.currentTimeMillis() + startIn * 60000L;
        long end = duration * 60000L + start;
        AppSettings.SERVER_MAINTENANCE_START.setLong(start);
        AppSettings.SERVER_MAINTENANCE_END.setLong(end);
        Toast.makeText(this,
                "Maintenance will be mocked for the next " + duration + " min starting after next " + startIn + " min",
                Toast.LENGTH_SHORT).show();
        // Both bounds are stored in settings and also passed to ServerApi, so the running session
        // gets them without a restart.
        ServerApi.getInstance().setMaintenance(start, end);
    }

    /**
     * Rows to reset or edit content filters, preview random wallpapers and posts, send a test
     * notification and open the post card list.
     */
    public final void setupContentSection() {
        // The "X" placeholder is replaced on the next line by the actual ON or OFF state.
        contentFiltersItem = sectionBuilder.addButton("Content filters are X", "Click here to reset to content filters", this::resetContentFilters, "Content");
        updateContentFiltersLabel();
        sectionBuilder.addButton("Wallpaper filtering", "Select which wallpapers should be displayed", this::showWallpaperFilters, "Content");
        previewWallpapersItem = sectionBuilder.addButton("Preview wallpapers", null, this::previewWallpapers, "Content");
        sectionBuilder.addButton("Post filtering", "Select which post should be displayed", this::showPostFilters, "Content");
        // The summary is replaced with the actual post count by refreshPreviewLabels once posts
        // arrive.
        previewPostsItem = sectionBuilder.addButton("Preview posts", "Preview up to 10 randomly chosen posts", this::previewPosts, "Content");
        sectionBuilder.addButton("Show welcome notification", null, this::showWelcomeNotification, "Content");
        sectionBuilder.addButton("Show Post Cards", "Find Post Cards received from server", this::showPostCards, "Content");
        sectionBuilder.addSwitch("Disable Posts batch filtering", null, AppSettings.DEBUG_DISABLE_BATCH_FILTERING.getBoolean(), SettingsDebugActivity::onBatchFilteringToggled, "Content");
        sectionBuilder.addSwitch("Verbose Post logs", null, AppSettings.DEBUG_VERBOSE_POST_LOGS.getBoolean(), SettingsDebugActivity::onVerbosePostLogsToggled, "Content");
    }

    private void previewWallpapers(View view) {
        showWallpaperPreviewDialog();
    }

    private void previewPosts(View view) {
        showPostPreviewDialog();
    }

    private void showWelcomeNotification(View view) {
        showFcmNotificationDialog();
    }

    private void showPostCards(View view) {
        DebugShowPostsActivity.start(this);
    }

    public static void onBatchFilteringToggled(CompoundButton button, boolean isChecked) {
        AppSettings.DEBUG_DISABLE_BATCH_FILTERING.setBoolean(isChecked);
    }

    public static void onVerbosePostLogsToggled(CompoundButton button, boolean isChecked) {
        AppSettings.DEBUG_VERBOSE_POST_LOGS.setBoolean(isChecked);
    }

    /**
     * The title comes from buildCountryTitle; clicks open the travel dialog.
     */
    public final void setupCountrySection() {
        countryItem = sectionBuilder.addButton(buildCountryTitle(), getString(StringIds.debug_country_summary), this::showTravelDialog, "Other");
    }

    /**
     * Not cancelable; Reset stores an empty code and Travel stores the typed code, and both then
     * restart the process.
     */
    private void showTravelDialog(View view) {
        AlertDialog.Builder builder = DialogUtils.createBuilder(this);
        builder.setTitle(StringIds.debug_country_dialog_title);
        EditText countryEditText = new EditText(this);
        countryEditText.setTextColor(Color.RED);
        builder.setView(countryEditText);
        builder.setCancelable(false);
        // An empty code clears the debug country override.
        builder.setNeutralButton("Reset to default", (di, which) -> {
            AppSettings.DEBUG_COUNTRY_CODE.setString("");
            restartAfterCountryChange();
        });
        builder.setNegativeButton("Cancel", (di, which) -> {
            hideKeyboard(this, countryEditText);
            di.cancel();
        });
        builder.setPositiveButton("Travel", (di, which) -> {
            // Input is upper-cased with Locale.US, so "pl" is stored as "PL" whatever the device
            // locale is.
            String countryCode = countryEditText.getText().toString().toUpperCase(Locale.US);
            AppSettings.DEBUG_COUNTRY_CODE.setString(countryCode);
            restartAfterCountryChange();
        });
        Dialog dialog = builder.show();
        countryEditText.requestFocus();
        dialog.getWindow().setSoftInputMode(5);
    }

    /**
     * Builds "<title> <country name> (<code>)"; for example code "PL" gives "... Poland (PL)", and
     * "IN" replaces the code label with a string resource.
     */
    public final String buildCountryTitle() {
        String countryCode = AppConfig.getCountryCode();
        Locale locale = new Locale("", countryCode);
        String label = countryCode.equals("IN") ? getString(StringIds.debug_country_india) : countryCode;
        return getString(StringIds.debug_country_title) + " " + locale.getDisplayCountry(Locale.US) + " (" + label + ")";
    }

    /**
     * Clears the stored user country and sets the sync flag, flushes settings so they survive the
     * exit, then ends the process after 1000 ms, leaving the toast visible meanwhile.
     */
    public final void restartAfterCountryChange() {
        AppSettings.USER_COUNTRY.setString("");
        AppSettings.DEBUG_SYNC_WITH_SERVER.setBoolean(true);
        AppSettings.flush();
        Toast.makeText(this, "Restart needed...", Toast.LENGTH_LONG).show();
        AppExecutors.getInstance().mainThread().executeDelayed(1000L, () -> System.exit(0));
    }

    /**
     * Hides the soft keyboard using the EditText's window token.
     */
    public final void hideKeyboard(Context context, EditText text) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(text.getWindowToken(), 0);
    }

    /**
     * The switch starts on only when the plugin is installed and the debug flag is set.
     */
    public final void setupLockscreenSection() {
        AppSettings plugin = AppSettings.LOCKSCREEN_PLUGIN_INSTALLED;
        AppSettings uiFlag = AppSettings.DEBUG_DLS_ENABLED;
        sectionBuilder.addSwitch(
                getString(StringIds.debug_dls_title),
                getString(StringIds.debug_dls_summary),
                plugin.getBoolean() && uiFlag.getBoolean(),
                this::onDlsToggled,
                "Lockscreen/Chargscreen"
        );
        sectionBuilder.addButton(getString(StringIds.debug_notify_wallpaper_provider_title), getString(StringIds.debug_notify_wallpaper_provider_summary), this::notifyWallpaperProvider, "Lockscreen/Chargscreen");
        sectionBuilder.addButton("ArtUi HTML Editor", "Edit HTML and Preview Lockscreen Wallpapers",this::openArtHtmlEditor,"Lockscreen/Chargscreen");
    }

    /**
     * The active state is read before the flag changes, so onStateChanged receives the previous
     * state and can compare it with the new one.
     */
    private void onDlsToggled(CompoundButton button, boolean isChecked) {
        boolean wasActive = LockscreenPlugin.isActive();
        AppSettings.DEBUG_DLS_ENABLED.setBoolean(isChecked);
        DlsUtil.refresh();
        LockscreenPlugin.onStateChanged(this, wasActive);
    }

    private void notifyWallpaperProvider(View view) {
        WallpaperProvider.notifyWallpaperChanged();
        Toast.makeText(this, "Notified!", Toast.LENGTH_SHORT).show();
    }

    /**
     * The title shows the API stored when the row was built; a change ends the process, so it is
     * not retitled.
     */
    public final void setupServerApiSection() {
        sectionBuilder.addButton(
                "Current API: " + AppSettings.DEBUG_SERVER_API.getString(),
                "Choose API for all servers",
                this::showApiDialog,
                "Server");
    }

    /**
     * The current environment is captured once here and passed to both the dialog and
     * applyServerEnv.
     */
    public final void setupServerEnvItem() {
        String currentEnv = AppSettings.DEBUG_SERVER_ENV.getString();
        sectionBuilder.addButton(getString(StringIds.debug_server_env_title) + " " + currentEnv + " server", getString(StringIds.debug_server_env_summary), v -> showServerEnvDialog(currentEnv, v), "Server");
    }

    /**
     * The preselected index comes from indexOf, so an unknown current environment leaves nothing
     * selected.
     */
    private void showServerEnvDialog(String currentEnv, View view) {
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        dialog.setTitle(StringIds.debug_server_env_dialog_title);
        String[] envs = ServerEnvironments.ENV_NAMES;
        dialog.setSingleChoiceItems(envs, Arrays.asList(envs).indexOf(currentEnv), (a, i) -> {
            selectedServerEnv = ServerEnvironments.ENV_NAMES[i];
        });
        dialog.setNegativeButton("Cancel", null);
        dialog.setPositiveButton("Apply & Restart", (a, i) -> applyServerEnv(currentEnv, a));
        dialog.create().show();
    }

    /**
     * When the selection is new, it stores the environment, sets the sync flag, resets the server
     * session, flushes settings and ends the process; otherwise it only closes the dialog.
     */
    private void applyServerEnv(String currentEnv, DialogInterface dialog) {
        String env = this.selectedServerEnv;
        if (env != null && !TextUtils.equals(env, currentEnv)) {
            AppSettings.DEBUG_SERVER_ENV.setString(this.selectedServerEnv);
            AppSettings.DEBUG_SYNC_WITH_SERVER.setBoolean(true);
            ServerApi.getInstance().resetSession();
            AppSettings.flush();
            System.exit(0);
            return;
        }
        dialog.dismiss();
    }

    /**
     * Picks an API name for all servers; the selected value is stored and the process ends when
     * Apply is pressed.
     */
    private void showApiDialog(View view) {
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        dialog.setTitle("Select API");
        // -1 when the stored API is not in API_NAMES, which leaves the list with nothing checked.
        int defaultVal = Arrays.asList(ServerEnvironments.API_NAMES).indexOf(AppSettings.DEBUG_SERVER_API.getString());
        dialog.setSingleChoiceItems(ServerEnvironments.API_NAMES, defaultVal, (a, i) -> {
            selectedApi = ServerEnvironments.API_NAMES[i];
        });
        dialog.setNegativeButton("Cancel", null);
        dialog.setPositiveButton("Apply & Restart", (a, i) -> {
            // selectedApi holds the last entry tapped, kept across openings of this dialog. It is
            // flushed before the process exits. Tapping nothing only closes the dialog.
            if (selectedApi == null) {
                return;
            }
            AppSettings.DEBUG_SERVER_API.setString(selectedApi);
            AppSettings.DEBUG_SYNC_WITH_SERVER.setBoolean(true);
            AppSettings.flush();
            System.exit(0);
        });
        dialog.create().show();
    }

    /**
     * Every tap writes the chosen token straight to settings; OK only closes the dialog.
     */
    private void showStripeErrorDialog(View v) {
        var dialog = DialogUtils.createBuilder(this);
        dialog.setTitle(StringIds.debug_stripe_error_token_summary);
        String[] tokens = getResources().getStringArray(ArrayIds.stripe_error_tokens);
        // The last entry is the default selection; the loop searches backward and replaces it with
        // the index of the stored token when one matches.
        int selected = tokens.length - 1;
        String token = AppSettings.DEBUG_TEST_STRIPE_ERROR_TOKEN.getString();
        if (token != null) {
            for (int i = selected; i >= 0; --i) {
                if (token.equals(tokens[i])) {
                    selected = i;
                    break;
                }
            }
        }
        dialog.setSingleChoiceItems(tokens, selected, (d, which) -> AppSettings.DEBUG_TEST_STRIPE_ERROR_TOKEN.setString(tokens[which]));
        dialog.setPositiveButton("OK", null);
        dialog.create().show();
    }

    /**
     * Lists the test accounts as "id\n--\ndescription" items, preselecting the one that matches
     * the current selection.
     */
    private void showAccountDialog(SamsungAccount.TestAccount[] accounts, View v) {
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        dialog.setTitle(StringIds.debug_samsung_account_dialog_title);
        int defaultVal = -1;
        // The loop does not break, so if ids repeat the last match wins; no match leaves -1 and
        // nothing checked.
        for (int i = 0; i < accounts.length; ++i) {
            if (TextUtils.equals(accounts[i].id, selectedAccountId)) {
                defaultVal = i;
            }
        }

        CharSequence[] items = new CharSequence[SamsungAccount.TEST_ACCOUNTS.length];
        {
            int k = 0;
            for (SamsungAccount.TestAccount acc : SamsungAccount.TEST_ACCOUNTS) {
                items[k++] = acc.id + "\n--\n" + acc.description;
            }
        }
        dialog.setSingleChoiceItems(items, defaultVal, (a, i) -> {
            selectedAccountId = accounts[i].id;
        });

        dialog.setNegativeButton(getString(StringIds.cancel), null);
        // Selecting the live account id only dismisses; any other id is stored as the override,
        // the account is refreshed and this screen closes.
        dialog.setPositiveButton("Apply & Synchronize", (a, i) -> {
            if (TextUtils.equals(selectedAccountId, SamsungAccount.getInstance().getAccountId())) {
                a.dismiss();
            } else {
                AppSettings.DEBUG_OVERRIDE_SAMSUNG_ACCOUNT_ID.setString(selectedAccountId);
                SamsungAccount.getInstance().refresh();
                finish();
            }
        });
        dialog.create().show();
    }

    /**
     * The resource array is read in pairs: even positions are the stored tokens and odd positions
     * their descriptions, giving length / 2 entries.
     */
    private void showStripePaymentDialog(View v) {
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        dialog.setTitle(StringIds.debug_stripe_payment_method_summary);
        String[] methods = getResources().getStringArray(ArrayIds.stripe_payment_methods);
        String[] tokens = new String[methods.length / 2];
        String[] toks = new String[methods.length / 2];
        int j = 0;
        for (int i = 0; i < methods.length; i += 2) {
            tokens[j] = methods[i];
            // Each item shows the token and its description separated by a line of dashes; only
            // the bare token is saved.
            toks[j] = methods[i] + "\n---\n" + methods[i + 1];
            j += 1;
        }

        // As in the error token dialog, the last entry is the default and a stored token that
        // matches moves the selection to its index.
        int selected = tokens.length - 1;
        String token = AppSettings.DEBUG_TEST_STRIPE_PAYMENT_METHOD.getString();
        if (token != null) {
            for (int i = selected; i >= 0; --i) {
                if (token.equals(tokens[i])) {
                    selected = i;
                    break;
                }
            }
        }

        dialog.setSingleChoiceItems(toks, selected, (d, which) -> AppSettings.DEBUG_TEST_STRIPE_PAYMENT_METHOD.setString(tokens[which]));
        dialog.setPositiveButton("OK", null);
        dialog.create().show();
    }

    /**
     * Only reads the DEBUG_CONTENT_FILTERING flag; the stored filter lists do not affect the
     * label.
     */
    public final void updateContentFiltersLabel() {
        if (AppSettings.DEBUG_CONTENT_FILTERING.getBoolean()) {
            contentFiltersItem.setTitle("Content filters are ON");
        } else {
            contentFiltersItem.setTitle("Content filters are OFF");
        }
    }

    private void fetchResources(View view) {
        debugViewModel.fetchResources();
        Toast.makeText(this, "Fetching...", Toast.LENGTH_SHORT).show();
    }

    public final void openFirstRunExperience() {
        FirstRunTimeExpActivity.start(this, getIntent(), true);
    }

    /**
     * Each filter list is set to the single entry "#" and the master flag is turned off, then the
     * row label is updated.
     */
    public final void clearContentFilters() {
        AppSettings.DEBUG_ART_GOAL_FILTERING.setList(Collections.singletonList("#"), Function.identity());
        AppSettings.DEBUG_ART_TYPE_FILTERING.setList(Collections.singletonList("#"), Function.identity());
        AppSettings.DEBUG_POST_GOAL_FILTERING.setList(Collections.singletonList("#"), Function.identity());
        AppSettings.DEBUG_POST_BATCH_FILTERING.setList(Collections.singletonList("#"), Function.identity());
        AppSettings.DEBUG_CONTENT_FILTERING.setBoolean(false);
        updateContentFiltersLabel();
    }

    /**
     * Offers a goal list and a batch list built from the current posts; OK stores both checked
     * lists and turns content filtering on.
     */
    public final void showGoalsDialog() {
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        View dialogView = LayoutInflater.from(dialog.getContext())
                .inflate(LayoutIds.debug_dialog, null);
        LinearLayout goalsLayout = (LinearLayout) dialogView.findViewById(ViewIds.debug_list_1);
        setTextIfView(dialogView.findViewById(ViewIds.debug_title_1), "Goals to see:");
        {
            // Copies the posts list so iterating it is not affected by a later LiveData update.
            List<Post> postList = new ArrayList<>(posts);
            Set availableGoals = new HashSet<>();
            for (Post post : postList) {
                for (int goal : post.goals) {
                    availableGoals.add(goal);
                }
            }

            List goals = new LinkedList<>();
            // "ALL" is placed first because bindCheckBoxes treats index 0 as the box that sets all
            // the others; "empty_tags" follows it.
            goals.add("ALL");
            goals.add("empty_tags");
            // Only goals 1 to 17 that occur in at least one post are listed, in ascending order;
            // other goal numbers are not offered.
            for (int i = 1; i <= 17; ++i) {
                if (availableGoals.contains(i)) {
                    goals.add(Integer.toString(i));
                }
            }

            List goalsCbs = addCheckBoxes((String[]) goals.toArray(new String[0]), goalsLayout);
            bindCheckBoxes(goalsCbs);

            setTextIfView(dialogView.findViewById(ViewIds.debug_title_2), "Some posts are assigned to more than one goal! (hence more goal numbers are left than you choose to keep)");

            LinearLayout batchLayout = (LinearLayout) dialogView.findViewById(ViewIds.debug_list_3);
            setTextIfView(dialogView.findViewById(ViewIds.debug_title_3), "Batch:");
            // The set removes duplicate batch names before sorting.
            Set availableBatches = new HashSet<>();
            for (var postItem : postList) {
                availableBatches.add(postItem.batch);
            }
            List batches = new LinkedList<>(availableBatches);
            // Sorted before "ALL" is inserted at index 0, so the master box stays first.
            Collections.sort(batches);
            batches.add(0, "ALL");
            List batchCbList = addCheckBoxes((String[]) batches.toArray(new String[0]), batchLayout);
            bindCheckBoxes(batchCbList);
            dialogView.findViewById(ViewIds.debug_title_4).setVisibility(View.GONE);
            dialog.setView(dialogView);
            dialog.setNegativeButton(StringIds.cancel, null);
            // The checked labels are stored as shown, "ALL" included when checked, and
            // DEBUG_CONTENT_FILTERING is set to true.
            dialog.setPositiveButton(StringIds.ok, (a, i) -> {
                AppSettings.DEBUG_POST_GOAL_FILTERING.setList(collectCheckedTexts(goalsCbs), Function.identity());
                AppSettings.DEBUG_POST_BATCH_FILTERING.setList(collectCheckedTexts(batchCbList), Function.identity());
                AppSettings.DEBUG_CONTENT_FILTERING.setBoolean(true);
                updateContentFiltersLabel();
            });

            dialog.show();
        }
    }

    /**
     * Same pattern as showGoalsDialog but built from wallpapers: a goal list and a type list,
     * saved to the art filter settings on OK.
     */
    public final void showTypesDialog() {
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        View view = LayoutInflater.from(dialog.getContext())
                .inflate(LayoutIds.debug_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.debug_list_1);
        setTextIfView(view.findViewById(ViewIds.debug_title_1), "Goals to see:");
        {
            Set availableGoals = new HashSet<>();
            // A LinkedHashSet keeps "ALL" first and the types in the order they are first seen,
            // with repeats removed.
            Set availableTypes = new LinkedHashSet<>();
            availableTypes.add("ALL");
            for (Art art : new ArrayList<Art>(wallpapers)) {
                availableGoals.add(art.goalNo);
                availableTypes.add(art.type.name());
            }

            List goals = new LinkedList<>();
            goals.add("ALL");
            for (int i = 1; i <= 17; ++i) {
                if (availableGoals.contains(i)) {
                    goals.add(Integer.toString(i));
                }
            }

            List goalsCheckboxes = addCheckBoxes((String[]) goals.toArray(new String[0]), layout);
            bindCheckBoxes(goalsCheckboxes);

            LinearLayout typesLayout = (LinearLayout) view.findViewById(ViewIds.debug_list_2);
            setTextIfView(view.findViewById(ViewIds.debug_title_2), "Types to see:");
            List typesCheckboxes = addCheckBoxes((String[]) availableTypes.toArray(new String[0]), typesLayout);
            bindCheckBoxes(typesCheckboxes);
            view.findViewById(ViewIds.debug_title_3).setVisibility(View.GONE);

            view.findViewById(ViewIds.debug_title_4).setVisibility(View.GONE);
            dialog.setView(view);
            dialog.setNegativeButton(StringIds.cancel, null);
            dialog.setPositiveButton(StringIds.ok, (a, i) -> {
                AppSettings.DEBUG_ART_GOAL_FILTERING.setList(collectCheckedTexts(goalsCheckboxes), Function.identity());
                AppSettings.DEBUG_ART_TYPE_FILTERING.setList(collectCheckedTexts(typesCheckboxes), Function.identity());
                AppSettings.DEBUG_CONTENT_FILTERING.setBoolean(true);
                updateContentFiltersLabel();
            });
            dialog.show();
        }
    }

    /**
     * Returns the labels of the checked boxes in list order; with nothing checked the list is
     * empty.
     */
    public final List collectCheckedTexts(List checkBoxes) {
        List texts = new LinkedList<>();
        for (CheckBox box : (List<CheckBox>) checkBoxes) {
            if (box.isChecked()) {
                texts.add(box.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Does nothing when no wallpapers have arrived yet; otherwise it shows up to ten at random.
     */
    public final void showWallpaperPreviewDialog() {
        List wallpaperList = new ArrayList<>(wallpapers);
        if (wallpaperList.isEmpty()) {
            return;
        }

        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        View view = LayoutInflater.from(dialog.getContext())
                .inflate(LayoutIds.debug_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.debug_list_1);
        setTextIfView(view.findViewById(ViewIds.debug_title_1), "Preview");
        view.findViewById(ViewIds.debug_title_2).setVisibility(View.GONE);
        view.findViewById(ViewIds.debug_title_3).setVisibility(View.GONE);
        view.findViewById(ViewIds.debug_title_4).setVisibility(View.GONE);

        // Example: 25 wallpapers show 10, 4 wallpapers show all 4; the copy is shuffled so each
        // opening picks a new sample.
        int max = Math.min(10, wallpaperList.size());
        Collections.shuffle(wallpaperList);
        List subList = wallpaperList.subList(0, max);
        for (Art art : (List<Art>) subList) {
            FrameLayout wallpaperView = buildEventWallpaperView(art, 50);
            layout.addView(wallpaperView);
        }

        dialog.setView(view);
        dialog.setNegativeButton(StringIds.ok, null);
        dialog.show();
    }

    /**
     * Renders up to ten random posts as real cards bound to a minimal host.
     */
    public final void showPostPreviewDialog() {
        List postList = new ArrayList<>(posts);
        if (postList.isEmpty()) {
            return;
        }

        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        View view = LayoutInflater.from(dialog.getContext())
                .inflate(LayoutIds.debug_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.debug_list_1);
        setTextIfView(view.findViewById(ViewIds.debug_title_1), "Preview");
        view.findViewById(ViewIds.debug_title_2).setVisibility(View.GONE);
        view.findViewById(ViewIds.debug_title_3).setVisibility(View.GONE);
        view.findViewById(ViewIds.debug_title_4).setVisibility(View.GONE);

        int max = Math.min(10, postList.size());
        Collections.shuffle(postList);
        // For each post the view is created from its view type and the card class from createCard,
        // then bound together.
        for (Post post : (List<Post>) postList.subList(0, max)) {
            View cardView = CardViews.createView(this, CardViews.getViewType(post));
            // The host returns NoOpNavigation.INSTANCE for navigation and null for every other
            // service, ad curator, cache, saved state and view model.
            createCard(post).bind(new CardHost() {
                @Override
                public Object getService(Class type) {
                    return null;
                }

                @Override
                public AdCurator getAdCurator() {
                    return null;
                }

                @Override
                public AdViewCache getAdViewCache() {
                    return null;
                }

                @Override
                public Navigation getNavigation() {
                    return NoOpNavigation.INSTANCE;
                }

                @Override
                public SavedStateHandle getSavedState() {
                    return null;
                }

                @Override
                public Object getViewModel(Class type) {
                    return null;
                }
            }, cardView, post);
            // Full width, wrapped height, and a 50 px bottom margin separating the cards.
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 50);
            cardView.setLayoutParams(params);
            layout.addView(cardView);
        }

        dialog.setView(view);
        dialog.setNegativeButton(StringIds.ok, null);
        dialog.show();
    }

    /**
     * WIDE, HEADER and WEB types get their own card class; every other type uses PostCard.
     */
    public final Card createCard(Post post) {
        switch (post.type) {
            case WIDE:
                return new WidePostCard();
            case HEADER:
                return new HeaderPostCard();
            case WEB:
                return new WebPostCard();
            default:
                return new PostCard();
        }
    }

    /**
     * Builds fields for a test push message; the permission request does not block the dialog,
     * which opens either way.
     */
    public final void showFcmNotificationDialog() {
        // On API 33 and later, a POST_NOTIFICATIONS check result other than 0 (granted) launches
        // the permission request.
        if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
            permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        View view = LayoutInflater.from(dialog.getContext()).inflate(LayoutIds.debug_dialog, null);
        view.findViewById(ViewIds.debug_title_1).setVisibility(View.GONE);
        view.findViewById(ViewIds.debug_title_2).setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.debug_list_1);
        // sendTestFcmMessage reads these eight fields by index in this order, so their positions
        // must not change.
        List fields = new LinkedList<>();
        fields.add(addLabeledEditText(layout, "command:", "notification"));
        fields.add(addLabeledEditText(layout, "channel_id:", "com.samsung.sree.channels.notifications"));
        fields.add(addLabeledEditText(layout, "title:", "Notification Title"));
        fields.add(addLabeledEditText(layout, "body:", "Notification Body"));
        fields.add(addLabeledEditText(layout, "goal:", "null"));
        fields.add(addLabeledEditText(layout, "show_welcome:", "true"));
        fields.add(addLabeledEditText(layout, "welcome_title:", "Hello."));
        fields.add(addLabeledEditText(layout, "welcome_body:", "My name is Robin, I hope I live up to your expectations."));
        view.findViewById(ViewIds.debug_title_3).setVisibility(View.GONE);
        String[] links = {"https://app.charity.example/main?tab=subscribe",
                "https://app.charity.example/leaderboard", "https://app.charity.example/adwall",
                "https://app.charity.example/goal_details?goal=17",
                "https://app.charity.example/settings?screen=wallpaper_manager",
                "https://app.charity.example/history", "leave link empty"};
        // The link choices go into the fourth list slot, under the fourth title relabeled "link:".
        RadioGroup linkGroup = addRadioGroup(view.findViewById(ViewIds.debug_list_4));
        TextView linkLabel = (TextView) view.findViewById(ViewIds.debug_title_4);
        linkLabel.setText("link:");
        linkLabel.setTextSize(UiUtils.dpToPx(this, 5));
        addRadioButtons(links, linkGroup);
        // addRadioButtons gave the buttons ids 0 to 6, so id 0 selects the first link.
        linkGroup.check(0);
        dialog.setView(view);
        dialog.setNegativeButton(StringIds.cancel, null);
        dialog.setPositiveButton("Send Notification", (di, which) -> sendTestFcmMessage(fields, linkGroup));
        dialog.show();
    }

    /**
     * Copies each field into a Bundle under the key matching its label and sends it to FcmService
     * with the debug action.
     */
    private void sendTestFcmMessage(List fields, RadioGroup linkGroup) {
        Intent intent = new Intent(this, FcmService.class);
        intent.setAction(FcmService.ACTION_DEBUG_MESSAGE);
        Bundle bundle = new Bundle();
        bundle.putString("command", ((EditText) fields.get(0)).getText().toString());
        bundle.putString("channel_id", ((EditText) fields.get(1)).getText().toString());
        bundle.putString("title", ((EditText) fields.get(2)).getText().toString());
        bundle.putString("body", ((EditText) fields.get(3)).getText().toString());
        bundle.putString("goal", ((EditText) fields.get(4)).getText().toString());
        bundle.putString("show_welcome", ((EditText) fields.get(5)).getText().toString());
        bundle.putString("welcome_title", ((EditText) fields.get(6)).getText().toString());
        bundle.putString("welcome_body", ((EditText) fields.get(7)).getText().toString());
        // The "leave link empty" entry leaves out the link key entirely, as does having no link
        // selected, since that returns "".
        String link = getCheckedText(linkGroup, "");
        if (!TextUtils.equals(link, "leave link empty")) {
            bundle.putString("link", link);
        }
        intent.putExtra(FcmService.EXTRA_DATA, bundle);
        // Started with the application context; the bundle travels under FcmService.EXTRA_DATA.
        App.getContext().startService(intent);
    }

    private void scheduleEventWallpaperDialog(View view) {
        showWallpaperPicker();
    }

    private void showEventWallpapers(View view) {
        showScheduledEventWallpapers();
    }

    /**
     * Shows wallpapers of the selected packs and lets the checked ones be scheduled as event wallpapers.
     */
    public void showWallpaperPicker() {
        // Copies the wallpaper list so filtering and shuffling leave the LiveData's list
        // untouched.
        List all = new ArrayList<>(wallpapers);

        // Collects the ids of items that are selected inside packs that are themselves selected;
        // items in unselected packs are skipped.
        List selectedIds = new ArrayList<>();
        for (WallpaperCategory packItem : (List<WallpaperCategory>) wallpaperPacks) {
            for (WallpaperPack pack : (List<WallpaperPack>) packItem.getPacks()) {
                if (pack.isSelected()) {
                    for (WallpaperPackItem item : pack.getWallpapers()) {
                        if (item.isSelected()) {
                            selectedIds.add(item.getId());
                        }
                    }
                }
            }
        }

        List refreshList = new ArrayList<>();

        for (Art tempArt : (List<Art>) all) {
            // Keeps only the arts whose id is among the selected ids; contains on a list is a
            // linear search for each art.
            if (selectedIds.contains(tempArt.id)) {
                refreshList.add(tempArt);
            }
        }

        List wallpaperList = refreshList;

        // Nothing opens when no selected item matches a known art.
        if (wallpaperList.isEmpty()) {
            return;
        }

        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        View view = LayoutInflater.from(dialog.getContext())
                .inflate(LayoutIds.debug_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.debug_list_1);
        List<CheckBox> cbs = new LinkedList<>();
        // At most ten wallpapers are shown, picked at random from the matching ones.
        int max = Math.min(10, wallpaperList.size());

        Collections.shuffle(wallpaperList);
        List subList = wallpaperList.subList(0, max);
        for (Art art : (List<Art>) subList) {
            CheckBox cb = new CheckBox(new ContextThemeWrapper(this, StyleIds.debug_control));
            cb.setText(art.id);
            cb.setTextAppearance(StyleIds.debug_text);
            FrameLayout wallpaperView = buildEventWallpaperView(art, 50);
            // Tapping the preview toggles the checkbox above it; the checkbox and the wallpaper
            // are added as a pair.
            wallpaperView.setOnClickListener(v -> toggleCheckBox(cb, v));
            layout.addView(cb);
            cbs.add(cb);
            layout.addView(wallpaperView);
        }

        // Frequency, start delay in minutes and duration in minutes are radio lists in the second,
        // third and fourth list slots.
        String[] freq = new String[]{"0", "1", "2", "3", "5"};
        RadioGroup frCbs = addRadioGroup(view.findViewById(ViewIds.debug_list_2));
        addRadioViews(freq, frCbs);

        String[] startList = new String[]{"1", "5", "10", "20", "30", "60"};
        RadioGroup startAfterCbs = addRadioGroup(view.findViewById(ViewIds.debug_list_3));
        addRadioViews(startList, startAfterCbs);

        String[] duration = new String[]{"5", "10", "20", "30", "60", "1440"};
        RadioGroup durationCbs = addRadioGroup(view.findViewById(ViewIds.debug_list_4));
        addRadioViews(duration, durationCbs);

        dialog.setView(view);
        dialog.setNegativeButton(StringIds.cancel, null);
        // The handler receives the full shuffled list, whose first entries line up with the
        // checkbox list by index.
        dialog.setPositiveButton(StringIds.ok, (a, i) -> scheduleWallpapersFromDialog(frCbs, startAfterCbs, durationCbs, cbs, wallpaperList, a, i));
        dialog.show();
    }

    public static void toggleCheckBox(CheckBox box, View view) {
        box.setChecked(!box.isChecked());
    }

    /**
     * Falls back to frequency 1, start in 1 minute and duration 10 minutes when a group has
     * nothing checked.
     */
    private void scheduleWallpapersFromDialog(RadioGroup frequencyGroup, RadioGroup startGroup, RadioGroup durationGroup,
            List checkBoxes, List arts, DialogInterface dialog, int which) {
        int frequency = getCheckedNumber(frequencyGroup, 1);
        int startIn = getCheckedNumber(startGroup, 1);
        int duration = getCheckedNumber(durationGroup, 10);
        long currentTimeMillis = System.currentTimeMillis();
        // Adds the difference between now and toDeviceTime(now); if toDeviceTime subtracts a fixed
        // offset D, base is now + D, so a stored start reads back as now plus the chosen minutes.
        long base = currentTimeMillis + (currentTimeMillis - TimeConverter.toDeviceTime(currentTimeMillis));
        List selected = new LinkedList<>();
        // Checkbox i belongs to arts.get(i), because both lists were filled in the same order from
        // the shuffled list.
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (((CheckBox) checkBoxes.get(i)).isChecked()) {
                Art art = (Art) arts.get(i);
                art.frequency = frequency;
                // Example: start in 5 and duration 10 give showTimeStart = base + 300,000 ms and
                // showTimeEnd = showTimeStart + 600,000 ms.
                art.showTimeStart = startIn * 60000L + base;
                art.showTimeEnd = art.showTimeStart + duration * 60000L;
                selected.add(art);
            }
        }
        SettingsDebugActivity activity = this;
        // The database write runs on the disk executor; the summary dialog comes back on the main
        // thread.
        AppExecutors.getInstance().diskIO().execute(() -> saveEventWallpapers(selected, startIn, duration, activity));
    }

    /**
     * Passes the changed arts as the middle argument to apply, asks RotationSchedulerUtil to
     * schedule them, then reports back on the main thread.
     */
    public static void saveEventWallpapers(List arts, int startIn, int duration, Activity activity) {
        SreeDatabase.getInstance().artDao().apply(Collections.emptyList(), arts, Collections.emptyList());
        RotationSchedulerUtil.schedule(arts);
        AppExecutors.getInstance().mainThread().execute(() -> showEventWallpapersScheduled(arts, startIn, duration, activity));
    }

    /**
     * Builds the summary message from the count and the chosen minutes and shows it in a message
     * dialog on the given activity.
     */
    public static void showEventWallpapersScheduled(List arts, int startIn, int duration, Activity activity) {
        String message = arts.size() + " wallpapers became event wallpapers. They will be shown in " + startIn
                + " minutes for " + duration + " minutes";
        DialogUtils.createMessageDialog(activity, StringIds.debug_event_wallpapers_title, new SpannableString(message)).show();
    }

    /**
     * Lists the wallpapers whose start, in device time, is still ahead, earliest first; tapping
     * one toggles its details.
     */
    public final void showScheduledEventWallpapers() {
        long currentTimeMillis = System.currentTimeMillis();
        // Filters a copy of the wallpaper list with isArtUpcoming and orders it with
        // compareArtStart.
        List scheduled = (List) new ArrayList<Art>(wallpapers).stream()
                .filter(art -> isArtUpcoming(currentTimeMillis, art))
                .sorted(SettingsDebugActivity::compareArtStart).collect(Collectors.toList());
        if (scheduled.isEmpty()) {
            Toast.makeText(this, "No event wallpapers scheduled", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(LayoutIds.debug_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.debug_list_1);
        setTextIfView(view.findViewById(ViewIds.debug_title_1), "Tap wallpaper to learn details about it");
        view.findViewById(ViewIds.debug_title_2).setVisibility(View.GONE);
        view.findViewById(ViewIds.debug_title_3).setVisibility(View.GONE);
        view.findViewById(ViewIds.debug_title_4).setVisibility(View.GONE);
        for (Art art : (List<Art>) scheduled) {
            TextView idView = new TextView(this);
            idView.setText(art.id);
            idView.setTextAppearance(StyleIds.debug_text);
            // A 5 px bottom margin here, unlike the 50 px used in the preview and picker dialogs.
            View wallpaperView = buildEventWallpaperView(art, 5);
            LinearLayout details = buildArtDetails(art, inflater);
            details.setVisibility(View.GONE);
            View.OnClickListener listener = v -> details.setVisibility(
                    details.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            wallpaperView.setOnClickListener(listener);
            // The inner lockscreen_art view gets the same listener as its container, so taps on
            // the art also toggle the details.
            wallpaperView.findViewById(ViewIds.lockscreen_art).setOnClickListener(listener);
            layout.addView(idView);
            layout.addView(wallpaperView);
            layout.addView(details);
        }
        dialog.setView(view);
        dialog.setNegativeButton(StringIds.ok, null);
        dialog.show();
    }

    /**
     * The stored start is converted to device time before being compared with now.
     */
    public static boolean isArtUpcoming(long now, Art art) {
        return TimeConverter.toDeviceTime(art.showTimeStart) > now;
    }

    /**
     * Clamps the long difference into the int range so the sign is kept; a 3,000,000,000 ms
     * difference returns Integer.MAX_VALUE, while a plain cast would give -1,294,967,296.
     */
    public static int compareArtStart(Art first, Art second) {
        long difference = first.showTimeStart - second.showTimeStart;
        if (difference > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (difference < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) difference;
    }

    /**
     * Shows frequency, start and end, with both times converted to device time and formatted with
     * the default date-time format.
     */
    public final LinearLayout buildArtDetails(Art art, LayoutInflater inflater) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        TextView frequencyView = new TextView(this);
        frequencyView.setTextAppearance(StyleIds.debug_text);
        frequencyView.setText("Frequency: " + art.frequency);
        layout.addView(frequencyView);
        TextView startView = new TextView(this);
        long start = TimeConverter.toDeviceTime(art.showTimeStart);
        startView.setText("Start: " + dateFormat.format(new Date(start)));
        startView.setTextAppearance(StyleIds.debug_text);
        layout.addView(startView);
        TextView endView = new TextView(this);
        long end = TimeConverter.toDeviceTime(art.showTimeEnd);
        endView.setText("End: " + dateFormat.format(new Date(end)));
        endView.setTextAppearance(StyleIds.debug_text);
        layout.addView(endView);
        // Inflated with attachToRoot true, so the divider is already added to the layout below the
        // end time.
        inflater.inflate(LayoutIds.debug_divider, layout, true);
        return layout;
    }

    private void showEventNotificationDialog(View view) {
        showLocalNotificationDialog();
    }

    /**
     * Builds fields for a local event notification; scheduleEventNotification reads them by index.
     */
    public final void showLocalNotificationDialog() {
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        View view = LayoutInflater.from(dialog.getContext()).inflate(LayoutIds.debug_dialog, null);
        view.findViewById(ViewIds.debug_title_1).setVisibility(View.GONE);
        view.findViewById(ViewIds.debug_title_2).setVisibility(View.GONE);
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.debug_list_1);
        List fields = new LinkedList<>();
        fields.add(addLabeledEditText(layout, "Title:", "Good news"));
        fields.add(addLabeledEditText(layout, "Headline:", "Sample App"));
        fields.add(addLabeledEditText(layout, "Message:", "Sample App has a message"));
        fields.add(addLabeledEditText(layout, "Color(hex):", "#FF0000"));
        fields.add(addLabeledEditText(layout, "icon(url or res):", "res://ic_gg_wheel"));
        fields.add(addLabeledEditText(layout, "img(url or res):",
                "https://dev.charity.example/media/notifications/731-302x202.jpg?h=886670fa34bed6a66498e102576322cc"));
        fields.add(addLabeledEditText(layout, "actionUrl:", "https://app.charity.example/main?tab=donate"));
        // Start offsets here are in seconds, while the duration options below are in minutes.
        String[] startOptions = {"0", "5", "60"};
        ((TextView) view.findViewById(ViewIds.debug_title_3)).setText("Start in (seconds)");
        RadioGroup startGroup = addRadioGroup(view.findViewById(ViewIds.debug_list_3));
        addRadioViews(startOptions, startGroup);
        String[] durationOptions = {"5", "10", "20", "30", "60", "1440"};
        RadioGroup durationGroup = addRadioGroup(view.findViewById(ViewIds.debug_list_4));
        addRadioViews(durationOptions, durationGroup);
        dialog.setView(view);
        dialog.setNegativeButton(StringIds.cancel, null);
        dialog.setPositiveButton(StringIds.ok, (di, which) -> scheduleEventNotification(startGroup, durationGroup, fields));
        dialog.show();
    }

    /**
     * Defaults to 0 seconds start and 5 minutes duration when a group has nothing checked.
     */
    private void scheduleEventNotification(RadioGroup startGroup, RadioGroup durationGroup, List fields) {
        int startIn = getCheckedNumber(startGroup, 0);
        int duration = getCheckedNumber(durationGroup, 5);
        long currentTimeMillis = System.currentTimeMillis();
        // Example: start in 60 gives start = adjusted now + 60,000 ms, and duration 10 gives end =
        // start + 600,000 ms.
        long start = currentTimeMillis + (currentTimeMillis - TimeConverter.toDeviceTime(currentTimeMillis)) + startIn * 1000L;
        long end = start + duration * 60000L;
        // The random int becomes the notification id as a string and may be negative.
        int id = RandomUtils.getRandom().nextInt();
        // Field 3 is parsed with parseColorOrZero; the two null arguments sit after the icon text
        // and after the image text, and the actionUrl is field 6.
        EventNotification notification = new EventNotification(Integer.toString(id), ((EditText) fields.get(0)).getText().toString(),
                ((EditText) fields.get(1)).getText().toString(), ((EditText) fields.get(2)).getText().toString(),
                parseColorOrZero(((EditText) fields.get(3)).getText().toString()), ((EditText) fields.get(4)).getText().toString(), null,
                ((EditText) fields.get(5)).getText().toString(), null, ((EditText) fields.get(6)).getText().toString(), start,
                end, false, false, false);
        // The insert runs on the disk executor.
        AppExecutors.getInstance().diskIO().execute(() -> saveEventNotification(notification));
    }

    /**
     * Passes the notification as the last argument of apply, with two empty lists before it, then
     * refreshes event notifications.
     */
    public static void saveEventNotification(EventNotification notification) {
        SreeDatabase.getInstance().eventNotificationDao().apply(Collections.emptyList(), Collections.emptyList(),
                Collections.singletonList(notification));
        Database.getInstance().refreshEventNotifications();
    }

    /**
     * Invalid or empty input returns 0 instead of throwing; "#FF0000" parses to 0xFFFF0000, which
     * is -65536 as an int.
     */
    public final int parseColorOrZero(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The permission result is only logged; showFcmNotificationDialog does not wait for it.
     */
    public static void onPermissionResult(Boolean granted) {
        AppLogger.log("Misc", "POST_NOTIFICATIONS permission granted:" + granted);
    }

    private void onScheduledNotificationsClick(View view) {
        showScheduledNotificationList();
    }

    /**
     * Same flow as showScheduledEventWallpapers but for event notifications, listing id and title
     * rows that toggle a details block.
     */
    public final void showScheduledNotificationList() {
        long currentTimeMillis = System.currentTimeMillis();
        List scheduled = (List) new ArrayList<EventNotification>(eventNotifications).stream()
                .filter(notification -> isNotificationUpcoming(currentTimeMillis, notification))
                .sorted(SettingsDebugActivity::compareNotificationStart).collect(Collectors.toList());
        if (scheduled.isEmpty()) {
            Toast.makeText(this, "No event notifications scheduled", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(LayoutIds.debug_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(ViewIds.debug_list_1);
        setTextIfView(view.findViewById(ViewIds.debug_title_1), "Tap notification to learn details about it:");
        view.findViewById(ViewIds.debug_title_2).setVisibility(View.GONE);
        view.findViewById(ViewIds.debug_title_3).setVisibility(View.GONE);
        view.findViewById(ViewIds.debug_title_4).setVisibility(View.GONE);
        for (EventNotification notification : (List<EventNotification>) scheduled) {
            TextView idView = new TextView(this);
            idView.setText("Id: " + notification.getId());
            idView.setTextAppearance(StyleIds.debug_text);
            TextView titleView = new TextView(this);
            titleView.setText("Title: " + notification.getTitle());
            titleView.setTextAppearance(StyleIds.debug_text);
            LinearLayout details = buildNotificationDetails(notification);
            details.setVisibility(View.GONE);
            View.OnClickListener listener = v -> details.setVisibility(
                    details.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            idView.setOnClickListener(listener);
            titleView.setOnClickListener(listener);
            layout.addView(idView);
            layout.addView(titleView);
            layout.addView(details);
            // A divider follows each notification's block, after its details.
            inflater.inflate(LayoutIds.debug_divider, layout, true);
        }
        dialog.setView(view);
        dialog.setNegativeButton(StringIds.ok, null);
        dialog.show();
    }

    /**
     * Compares the start converted to device time with now, so only future starts are listed.
     */
    public static boolean isNotificationUpcoming(long now, EventNotification notification) {
        return TimeConverter.toDeviceTime(notification.getStartTime()) > now;
    }

    /**
     * Same clamped comparison as compareArtStart, applied to notification start times.
     */
    public static int compareNotificationStart(EventNotification first, EventNotification second) {
        long difference = first.getStartTime() - second.getStartTime();
        if (difference > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (difference < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) difference;
    }

    /**
     * Lists start, end, headline, message and action, a color swatch, and the icon and image
     * bitmaps.
     */
    public final LinearLayout buildNotificationDetails(EventNotification notification) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        long start = TimeConverter.toDeviceTime(notification.getStartTime());
        layout.addView(createDetailText("Start: " + dateFormat.format(new Date(start))));
        long end = TimeConverter.toDeviceTime(notification.getEndTime());
        layout.addView(createDetailText("End: " + dateFormat.format(new Date(end))));
        layout.addView(createDetailText("Headline: " + notification.getHeadline()));
        layout.addView(createDetailText("Msg: " + notification.getMessage()));
        layout.addView(createDetailText("Action: " + notification.getActionUrl()));
        LinearLayout colorRow = new LinearLayout(this);
        colorRow.setOrientation(LinearLayout.HORIZONTAL);
        colorRow.addView(createDetailText("Color: "));
        // Example: color -65536 gives toHexString "ffff0000", shown as "#FFFF0000".
        TextView colorView = createDetailText("#" + Integer.toHexString(notification.getColor()).toUpperCase());
        // A 20 x 20 bitmap filled with the color is used as the leading drawable of the color
        // text.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(notification.getColor().intValue());
        colorView.setCompoundDrawablesRelativeWithIntrinsicBounds(new BitmapDrawable(getResources(), bitmap), null, null,
                null);
        colorRow.addView(colorView);
        layout.addView(colorRow);
        layout.addView(createDetailText("Icon:"));
        ImageView iconView = new ImageView(this);
        iconView.setImageBitmap(loadBitmap(notification.getIconUrl(), notification.getIconData()));
        layout.addView(iconView);
        layout.addView(createDetailText("Image:"));
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(loadBitmap(notification.getImageUrl(), notification.getImageData()));
        layout.addView(imageView);
        return layout;
    }

    /**
     * Inline data, when present, is decoded and the URL is ignored; only without data is the URL
     * loaded.
     */
    public final Bitmap loadBitmap(String url, String data) {
        if (!TextUtils.isEmpty(data)) {
            return BitmapDecoder.decode(data);
        }
        return BitmapLoader.load(App.getContext(), url, null, null);
    }

    public final TextView createDetailText(String text) {
        TextView view = new TextView(this);
        view.setTextAppearance(StyleIds.debug_value);
        view.setText(text);
        return view;
    }

    /**
     * Replacing the list also rewrites the preview summaries with the new count.
     */
    private void setWallpapers(List wallpapers) {
        this.wallpapers = wallpapers;
        refreshPreviewLabels();
    }

    private void setPosts(List posts) {
        this.posts = posts;
        refreshPreviewLabels();
    }

    private void setEventNotifications(List eventNotifications) {
        this.eventNotifications = eventNotifications;
    }

    private void setWallpaperPacks(List wallpaperPacks) {
        this.wallpaperPacks = wallpaperPacks;
    }

    /**
     * The token result is delivered to onFcmTokenResult when the task completes.
     */
    public final void subscribeToFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                this::onFcmTokenResult);
    }

    /**
     * On success the token replaces the clipboard content; on failure only the exception is
     * logged.
     */
    private void onFcmTokenResult(Task task) {
        if (task.isSuccessful()) {
            String defaultToken = (String) task.getResult();
            AppLogger.log("Misc", "FCM token copied to clipboard");
            ClipData clip = ClipData.newPlainText("FCM token", defaultToken);
            ClipboardManager clipboard = getSystemService(ClipboardManager.class);
            clipboard.setPrimaryClip(clip);
        } else {
            AppLogger.log("Misc", "FCM token error: " + task.getException());
        }
    }

    /**
     * Either item or list may still be null when a LiveData value or setup arrives first, so each
     * label is written only when both exist.
     */
    public final void refreshPreviewLabels() {
        if (previewWallpapersItem != null && wallpapers != null) {
            String text = "Preview up to 10"
                    + " (out of " + wallpapers.size() + ") randomly chosen wallpapers";
            previewWallpapersItem.setSummary(text);
        }
        if (previewPostsItem != null && posts != null) {
            String text = "Preview up to 10"
                    + " (out of " + posts.size() + ") randomly chosen posts";
            previewPostsItem.setSummary(text);
        }
    }

    /**
     * Views that are not TextViews are left unchanged.
     */
    public final void setTextIfView(View view, String text) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(text);
        }
    }

    /**
     * Returns the boxes in the order of itemsList, so index 0 is the first label, which
     * bindCheckBoxes uses as the "ALL" box.
     */
    public final List addCheckBoxes(String[] itemsList, LinearLayout layout) {
        List cbList = new LinkedList<>();
        for (String item : itemsList) {
            TextView cb = new CheckBox(new ContextThemeWrapper(this, StyleIds.debug_control));
            cb.setText(item);
            cb.setTextAppearance(StyleIds.debug_text);
            layout.addView(cb);
            cbList.add(cb);
        }
        return cbList;
    }

    /**
     * Adds a label and an editable field under it, prefilled with the given text, and returns the
     * field for reading later.
     */
    public final EditText addLabeledEditText(LinearLayout layout, String label, String text) {
        TextView tv = new TextView(this);
        tv.setText(label);
        tv.setTextAppearance(StyleIds.debug_label);
        EditText et = new EditText(this);
        et.setText(text);
        et.setTextAppearance(StyleIds.debug_value);
        layout.addView(tv);
        layout.addView(et);
        return et;
    }

    /**
     * Requires a non-empty list; the first box becomes the master whose clicks set every box in
     * the list, itself included.
     */
    public final void bindCheckBoxes(List checkBoxes) {
        CheckBox checkAll = (CheckBox) checkBoxes.get(0);
        checkAll.setOnClickListener(v -> checkAllBoxes(checkBoxes, checkAll, v));
    }

    // Gives every box in the list the state of the "ALL" box.
    public static void checkAllBoxes(List checkBoxes, CheckBox checkAll, View view) {
        for (CheckBox box : (List<CheckBox>) checkBoxes) {
            box.setChecked(checkAll.isChecked());
        }
    }

    /**
     * The container must be a LinearLayout; the new group is appended to it and returned.
     */
    public final RadioGroup addRadioGroup(View rgContainer) {
        ViewGroup container = (LinearLayout) rgContainer;
        RadioGroup rg = new RadioGroup(this);
        container.addView(rg);
        return rg;
    }

    /**
     * With nothing checked, getCheckedRadioButtonId returns -1, lookup gives null and the default
     * is used; otherwise the button label is parsed.
     */
    public final int getCheckedNumber(RadioGroup group, int defaultValue) {
        TextView checked = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
        if (checked == null) {
            return defaultValue;
        }
        // Works because every label in these radio lists is a plain integer such as "60".
        return Integer.parseInt(checked.getText().toString());
    }

    /**
     * Same lookup as getCheckedNumber, but returns the label unparsed.
     */
    public final String getCheckedText(RadioGroup group, String defaultValue) {
        TextView checked = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
        if (checked == null) {
            return defaultValue;
        }
        return checked.getText().toString();
    }

    /**
     * Ids run from 0 upward in list order, so a caller can select an entry with check(index).
     */
    public final void addRadioButtons(String[] itemsList, RadioGroup rg) {
        int nextId = 0;
        for (String item : itemsList) {
            RadioButton rb = new RadioButton(new ContextThemeWrapper(this, StyleIds.debug_control));
            rb.setText(item);
            rb.setTextAppearance(StyleIds.debug_radio_text);
            rb.setId(nextId++);
            rg.addView(rb);
        }
    }

    /**
     * No ids are set here; the RadioGroup assigns one to each child as it is added, which
     * getCheckedNumber then looks up.
     */
    public final void addRadioViews(String[] itemsList, RadioGroup rg) {
        for (String item : itemsList) {
            TextView tv = new RadioButton(new ContextThemeWrapper(this, StyleIds.debug_control));
            tv.setText(item);
            tv.setTextAppearance(StyleIds.debug_text);
            rg.addView(tv);
        }
    }

    /**
     * Stacks the main view and, when present, the overlay view above it in a frame that fills the
     * width, is 500 px tall and has the given bottom margin.
     */
    public final FrameLayout buildEventWallpaperView(Art art, int marginBottom) {
        FrameLayout fl = new FrameLayout(this);
        LockscreenContent lsContent = LockscreenContentFactory.create(this, art);

        if (lsContent.mainView != null) {
            fl.addView(lsContent.mainView);
        }
        if (lsContent.overlayView != null) {
            fl.addView(lsContent.overlayView);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, 500);
        lp.setMargins(0, 0, 0, marginBottom);
        fl.setLayoutParams(lp);
        return fl;
    }

    private void showWhatsNewDialog(View view) {
        showWhatsNewIdsDialog();
    }

    /**
     * The default text lists two card ids; clearing it resets to the default cards instead.
     */
    public final void showWhatsNewIdsDialog() {
        AlertDialog.Builder dialog = DialogUtils.createBuilder(this);
        dialog.setTitle("Set What's New cards id");
        dialog.setMessage("(Left empty to show default cards)");
        EditText idsEditText = new EditText(this);
        idsEditText.setTextColor(Color.BLACK);
        idsEditText.setText("world_hope,samsung_youthday");
        dialog.setView(idsEditText);
        dialog.setCancelable(false);
        dialog.setNegativeButton("Cancel", null);
        dialog.setPositiveButton("Set Card Ids", (di, which) -> applyWhatsNewCards(idsEditText));
        dialog.show();
    }

    /**
     * Text is split on commas and applied on the disk executor; empty text resets What's New
     * instead.
     */
    public static void applyWhatsNewCards(EditText idsEditText) {
        String ids = idsEditText.getText().toString();
        if (!TextUtils.isEmpty(ids)) {
            String[] parts = ids.split(",");
            // Guards input made only of commas: "," splits to an empty array, so nothing is
            // applied.
            if (parts.length > 0) {
                List cardIds = Arrays.asList(parts);
                AppExecutors.getInstance().diskIO().execute(() -> showWhatsNewCards(cardIds));
            }
        } else {
            AppExecutors.getInstance().diskIO().execute(SettingsDebugActivity::resetWhatsNewCards);
        }
    }

    /**
     * Stores the card ids and then asks for them to be shown, in that order.
     */
    public static void showWhatsNewCards(List cardIds) {
        Database.getInstance().setWhatsNewCards(cardIds);
        Database.getInstance().showWhatsNew(cardIds);
    }

    public static void resetWhatsNewCards() {
        Database.getInstance().resetWhatsNew();
    }

    private void openArtHtmlEditor(View view) {
        DebugArtUiActivity.start(this);
    }

    /**
     * The update runs on the disk executor and the toast appears at once, before it finishes.
     */
    private void invalidateCursors(View view) {
        AppExecutors.getInstance().diskIO().execute(SettingsDebugActivity::invalidateDatabase);
        Toast.makeText(this, "Invalidating...", Toast.LENGTH_SHORT).show();
    }

    // Marks every table as modified so that all active LiveData queries run again.
    public static void invalidateDatabase() {
        // room_table_modification_log is Room's internal tracking table; refreshVersionsAsync then
        // makes the InvalidationTracker read it and notify observers.
        SreeDatabase.getInstance().getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE room_table_modification_log SET invalidated = 1");
        SreeDatabase.getInstance().getInvalidationTracker().refreshVersionsAsync();
    }

    /**
     * Called for each config emission, so the title follows the current group.
     */
    public static void showCurrentAdGroup(SettingsSectionBuilder.Item item, AdConfig config) {
        item.setTitle("Current group: " + config.getGroup());
    }

    private void showPostFilters(View view) {
        showGoalsDialog();
    }

    private void showWallpaperFilters(View view) {
        showTypesDialog();
    }

    private void resetContentFilters(View view) {
        clearContentFilters();
    }

    /**
     * Each switch starts off and writes its flag on every toggle.
     */
    public final void addPaymentFlag(String name, AppSettings flag) {
        sectionBuilder.addSwitch(name, null, false, (view, value) -> flag.setBoolean(value), "Donations/Subscriptions");
    }

    public final void addFlagToggle(String name, AppSettings flag) {
        sectionBuilder.addSwitch(name, null, false, (view, value) -> flag.setBoolean(value), "Donations/Subscriptions");
    }

    /**
     * Unlike the payment switches, this one starts from the flag's stored value.
     */
    public final void addAdFlag(String name, AppSettings flag) {
        sectionBuilder.addSwitch(name, null, flag.getBoolean(), (view, value) -> flag.setBoolean(value), "Ads");
    }

    /**
     * Logs the call through Logger.d, then starts the activity; a null intent is logged but not
     * started.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * The exit transition is applied after the activity is marked finishing.
     */
    @Override
    public void finish() {
        super.finish();
        UiUtils.applyExitTransition(this);
    }

    /**
     * The Up button finishes the screen; the item is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
