/*
 * Enum of named settings, each with a typed default, whose current values live in one private
 * SharedPreferences file opened for the class. A constant's key is its lower-cased name. Each
 * getter reads that key and falls back to the default, cast to the getter's type, so a constant
 * must be read with the getter matching the constructor it used. String values can also be split
 * into mapped lists, and any setting can be wrapped as LiveData over the same preferences.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.samsung.sree.cards.CardRewardedVideo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.stream.Collectors;

import app.core4.BundleUtils;
import app.core4.PrefLiveData;
import app.core4.PrefsWrapper;
import app.core4.AppUtils;

public enum RemoteConfig {

    TERMS_AND_CONDITIONS_URL("https://www.sdg-app.example/eula"),
    PRIVACY_NOTICE_URL("https://www.sdg-app.example/pp"),
    PRIVACY_NOTICE_KOR_URL("https://www.sdg-app.example/cauopikor"),
    UNITED_NATIONS_URL("https://www.un.org/sustainabledevelopment/"),

    DONATE_TO_UNITED_NATIONS_URL("https://give.undp.org/give/120717/#!/donation/checkout"),
    DONATE_TO_UNITED_NATIONS_USA_URL("https://www.classy.org/give/107877/#!/donation/checkout"),
    UNDP_BLOG("https://www.undp.org/blog.html"),
    UNDP_URL("https://www.undp.org/"),
    UNDP_AND_SAMSUNG_PARTNERSHIP_URL("https://www.undp.org/press-releases/undp-and-samsung-unveil-global-goals-partnership"),

    GLOBAL_GOAL_1_DETAILS_URL("https://www.globalgoals.org/1-no-poverty"),
    GLOBAL_GOAL_2_DETAILS_URL("https://www.globalgoals.org/2-zero-hunger"),
    GLOBAL_GOAL_3_DETAILS_URL("https://www.globalgoals.org/3-good-health-and-well-being"),
    GLOBAL_GOAL_4_DETAILS_URL("https://www.globalgoals.org/4-quality-education"),
    GLOBAL_GOAL_5_DETAILS_URL("https://www.globalgoals.org/5-gender-equality"),
    GLOBAL_GOAL_6_DETAILS_URL("https://www.globalgoals.org/6-clean-water-and-sanitation"),
    GLOBAL_GOAL_7_DETAILS_URL("https://www.globalgoals.org/7-affordable-and-clean-energy"),
    GLOBAL_GOAL_8_DETAILS_URL("https://www.globalgoals.org/8-decent-work-and-economic-growth"),
    GLOBAL_GOAL_9_DETAILS_URL("https://www.globalgoals.org/9-industry-innovation-and-infrastructure"),
    GLOBAL_GOAL_10_DETAILS_URL("https://www.globalgoals.org/10-reduced-inequalities"),
    GLOBAL_GOAL_11_DETAILS_URL("https://www.globalgoals.org/11-sustainable-cities-and-communities"),
    GLOBAL_GOAL_12_DETAILS_URL("https://www.globalgoals.org/12-responsible-consumption-and-production"),
    GLOBAL_GOAL_13_DETAILS_URL("https://www.globalgoals.org/13-climate-action"),
    GLOBAL_GOAL_14_DETAILS_URL("https://www.globalgoals.org/14-life-below-water"),
    GLOBAL_GOAL_15_DETAILS_URL("https://www.globalgoals.org/15-life-on-land"),
    GLOBAL_GOAL_16_DETAILS_URL("https://www.globalgoals.org/16-peace-justice-and-strong-institutions"),
    GLOBAL_GOAL_17_DETAILS_URL("https://www.globalgoals.org/17-partnerships-for-the-goals"),

    GDPR_GOOGLE_ADMOB_URL("https://admob.google.com/home/"),

    DOUBLE_DONATION(false),
    FIREBASE_ANALYTICS_ENABLED(true),

    STRIPE_KEY_GPAY_LIVE(""),
    STRIPE_KEY_GPAY_TEST(""),

    /**
     * An empty default read through getList gives a one-element list holding the mapper's result
     * for the empty string, not an empty list.
     */
    GPAY_WHITELISTED_COUNTRIES(""),
    SPAY_WHITELISTED_COUNTRIES(""),

    GOOGLE_ADS_ONLY_BUTTON_CLICKABLE(false),
    TERMS_AND_PRIVACY_UPDATED(false),

    SPAY_SERVICE_ID(""),
    SPAY_MERCHANT_ID(""),
    GATEKEEPER_PRIVACY_URL("https://privacy.vendor.example/"),

    CURRENCIES("USD"),
    STRIPE_SUPPORTED_CURRENCY("USD"),
    BLOCK_SUBSCRIPTIONS(false),
    SHOW_QUOTES_ON_LS(true),
    /**
     * The L suffix selects the long constructor, so these must be read with getLong; getInt would
     * fail casting the boxed Long to int.
     */
    FULLSCREEN_AD_TIMEOUT(10000L),
    BEST_AD_TIMEOUT(5000L),
    PAYPAL_KEY_LIVE(""),
    PAYPAL_KEY_SANDBOX(""),
    PAYPAL_CURRENCIES(""),
    AMAZON_APP_KEY("YOUR_AMAZON_APP_KEY"),
    LAST_PRIVACY_UPDATE(""),
    PRIVACY_UPDATE_TITLE(""),
    PRIVACY_UPDATE_MESSAGE(""),
    PRIVACY_UPDATE_BUTTON(""),
    SAMSUNG_ACCOUNT_RESYNC_TIME(20 * 24 * 3600000L), // 20 days default
    AMAZON_BID_TIMEOUT_MS(2000L),
    CHARGESCREEN_AD_TIMEOUT_MS(1800_000L), // 30 min
    ACCESSIBILITY_SERVICE_ALLOW_LIST(""),
    TAX_BREAK_YEARS(""),
    STORE_ALLOWED_COUNTRIES(""),
    SHOW_IMPACT_TAB(false),
    SAMSUNG_ACCOUNT_BLOCKS_PAYMENTS(true),
    WATCH_FACE_TUTORIAL_LINK("https://storage.googleapis.com/cms-sgg-file-store-prd/androidAssets/Watch_tut_hi_res.mp4"),
    /**
     * Passing null selects the String constructor, the only one taking a reference. This constant
     * is read with getBooleanOrNull, where the null default means no answer is stored.
     */
    IS_DEVICE_FOLD(null),
    GIFT_DONATION_CARD_ASSET_URL("https://storage.googleapis.com/cms-sgg-file-store-prd/androidAssets/Interstitial_donation_gift_card_new_asset.webp"),
    /**
     * The default is drawn once, when the enum initializes, from 0 up to one less than the
     * ButtonStyle entry count, so with 3 entries it is 0, 1 or 2. A stored int replaces it.
     */
    UI_AB_GROUP(BundleUtils.getThreadRandom().nextInt(CardRewardedVideo.ButtonStyle.getEntries().size())),
    REACTIONS_ENABLED(false),
    REQUEST_GRACE_PERIOD(2000L);

    /**
     * Maps goals 1 to 17 to their detail setting, read through getString so a stored value
     * overrides the default. Any other number, such as 0 or 18, falls back to goal 1.
     */
    public static String getGoalInfo(int goal) {
        return switch (goal) {
            case 1 -> GLOBAL_GOAL_1_DETAILS_URL.getString();
            case 2 -> GLOBAL_GOAL_2_DETAILS_URL.getString();
            case 3 -> GLOBAL_GOAL_3_DETAILS_URL.getString();
            case 4 -> GLOBAL_GOAL_4_DETAILS_URL.getString();
            case 5 -> GLOBAL_GOAL_5_DETAILS_URL.getString();
            case 6 -> GLOBAL_GOAL_6_DETAILS_URL.getString();
            case 7 -> GLOBAL_GOAL_7_DETAILS_URL.getString();
            case 8 -> GLOBAL_GOAL_8_DETAILS_URL.getString();
            case 9 -> GLOBAL_GOAL_9_DETAILS_URL.getString();
            case 10 -> GLOBAL_GOAL_10_DETAILS_URL.getString();
            case 11 -> GLOBAL_GOAL_11_DETAILS_URL.getString();
            case 12 -> GLOBAL_GOAL_12_DETAILS_URL.getString();
            case 13 -> GLOBAL_GOAL_13_DETAILS_URL.getString();
            case 14 -> GLOBAL_GOAL_14_DETAILS_URL.getString();
            case 15 -> GLOBAL_GOAL_15_DETAILS_URL.getString();
            case 16 -> GLOBAL_GOAL_16_DETAILS_URL.getString();
            case 17 -> GLOBAL_GOAL_17_DETAILS_URL.getString();
            default -> GLOBAL_GOAL_1_DETAILS_URL.getString();
        };
    }

    /**
     * Splits on a comma and any whitespace around it, so "USD , EUR" gives USD and EUR.
     */
    private static final String PREF_DELIMITER = "\\s*,\\s*";
    private static final SharedPreferences preferences;
    /**
     * A boxed Boolean, Long, Integer or String, or null, depending on the constructor; each getter
     * casts it to its own type.
     */
    private final Object defValue;

    static {
        // Opened once, when the class initializes, through AppUtils.activeContext. That
        // context must be set before any constant is first touched.
        SharedPreferences sharedPreferences = AppUtils.activeContext.getSharedPreferences("remote-config", Context.MODE_PRIVATE);
        // Callers get this PrefsWrapper, and its delegate is set before the wrapper is stored in
        // the static field.
        PrefsWrapper wrapper = new PrefsWrapper();
        wrapper.delegate = sharedPreferences;
        preferences = wrapper;
    }

    RemoteConfig(String defValue) {
        this.defValue = defValue;
    }

    RemoteConfig(boolean defValue) {
        this.defValue = defValue;
    }

    RemoteConfig(long defValue) {
        this.defValue = defValue;
    }

    RemoteConfig(int defValue) {
        this.defValue = defValue;
    }

    private String getKey() {
        return name().toLowerCase(Locale.US);
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean getBoolean() {
        return getPreferences().getBoolean(getKey(), (boolean) defValue);
    }

    public Boolean getBooleanOrNull() {
        // The value is stored as a string, not a boolean. "true" in any case gives TRUE, any other
        // string gives FALSE, and null comes back only when nothing is stored and the default is
        // null.
        var value = getPreferences().getString(getKey(), (String) defValue);
        return value == null ? null : Boolean.valueOf(value);
    }

    public long getLong() {
        return getPreferences().getLong(getKey(), (long) defValue);
    }

    public String getString() {
        return getPreferences().getString(getKey(), (String) defValue);
    }

    public int getInt() {
        return getPreferences().getInt(getKey(), (int) defValue);
    }

    public <T extends Object> List<T> getList(Function<? super String, ? extends T> mapper) {

        try {
            // Trimming first keeps outer spaces off the first and last entries, so " 5, 7 " with
            // Integer::valueOf gives [5, 7].
            return Arrays.stream(getString().trim().split(PREF_DELIMITER))
                    .map(mapper)
                    .collect(Collectors.toList());
        } catch (Exception e) {
            // Any exception, including one the mapper throws on a bad entry, gives an empty list
            // rather than a partial one.
            return Collections.emptyList();
        }
    }

    public <T> LiveData<List<T>> getListLiveData(Function<? super String, ? extends T> mapper) {
        // Captures this constant so the LiveData can rebuild the list through getList with the
        // same mapper.
        return new RemoteConfigListLiveData(this, getPreferences(), getKey(), mapper);
    }

    public <T> LiveData<T> getLiveData() {
        return new PrefLiveData(getKey(), defValue, getPreferences());
    }

    public static boolean isImpactTabAvailable(Context context) {
        // True only when the impact-tab setting is on and PreferenceSync.isDesktopModeEnabled
        // returns false.
        return SHOW_IMPACT_TAB.getBoolean() && !PreferenceSync.isDesktopModeEnabled(context);
    }
}
