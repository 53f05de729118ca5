/*
 * Maps each enum constant to one entry in the private "config" SharedPreferences file, keyed by
 * the constant's name and falling back to a default given per constant. Typed getters read the
 * entry with that default, setters write it with apply, and getList and setList store a whole list
 * as one string joined by "#". A single static preferences handle serves every constant.
 * getLiveData wraps the same key, default and handle in a PrefLiveData so callers can observe
 * changes.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import app.cards.RedeemState;

import app.core4.PrefLiveData;
import app.core4.AppUtils;

import app.settings.RemoteConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public enum PrefKey {

    SHOW_PERSONALIZED_ADS(true),
    /**
     * The 0L literal selects the long constructor, so defValue is a Long and getLong is the getter
     * that matches it.
     */
    SHOW_PERSONALIZE_ADS_UPDATE_TIME(0L),
    RIGHT_TO_OBJECT_TIME(0L),

    CONSENT_LGPD_SHOWN(false),

    FIRST_RUN_EXPERIENCE_SHOWN(false),
    FIRST_RUN_EXPERIENCE_TIME(0L),
    LOCKSCREEN_ENABLED(false),
    FRE_LOCKSCREEN_STATUS(false),
    CHARGESCREEN_ENABLED(false),
    LOCKSCREEN_NOTIFICATION_ENABLED(false),
    CHARGESCREEN_NOTIFICATION_ENABLED(false),
    HIGHLIGHT_CARD(false),
    FACE_WIDGET_QUOTES_FROM_SERVER(false),
    /**
     * A null literal can bind only to the String constructor, so this default is a null String and
     * getString returns null until a value is stored.
     */
    LANGUAGES(null),

    LOCKSCREEN_PLUGIN_INSTALLED(false),

    DEBUG_DLS_ENABLED(true),
    PREF_RATED(false),
    RATE_US_COUNTER(0),
    RATE_US_SHOWN_COUNTER(0),
    CHARGESCREEN_OPT_IN_SHOWN(""),
    CHARGESCREEN_OPT_IN_OUTSIDE_APP_COUNTER(0),
    DEBUG_SET_DONATION_FAILURE(false),
    DEBUG_SET_SUBSCRIPTION_FAILURE(false),
    DEBUG_ENABLE_PAYPAL(false),
    DEBUG_ENABLE_SAMSUNG_PAY(false),
    DEBUG_STRIPE_TEST_KEY(false),

    APP_VERSION(0),
    LAST_APP_UPDATE_CHECK_TIME(0L),
    LAST_APP_UPDATE_RESULT_CODE(1),
    LAST_KNOWN_APP_VERSION(0),
    LAST_EARNINGS_MILESTONE_NOTIFICATION_SHOWN(-1),
    LAST_EARNINGS_MILESTONE_AMOUNT_USD(0L),
    CHARGESCREEN_OPT_IN_NOTIFICATION_SCHEDULED(false),
    CHARGESCREEN_OPT_IN_NOTIFICATION_FUTURE_TIME(0L),
    DEBUG_SYNC_WITH_SERVER(false),
    SERVER_ENV("prd"),
    SERVER_API("v37"),
    SERVER_URL(""),
    DEBUG_COUNTRY_CODE(""),
    DEBUG_TEST_ADS(false),
    DEBUG_TEST_AD_GROUP(null),
    DEBUG_GOOGLE_ADS(true),
    DEBUG_APPLOVIN_ADS(true),
    DEBUG_AMAZON_ADS(true),
    DEBUG_ADS_OVERLAY(false),
    DEBUG_DUPLICATE_ADS_ALLOWED(false),
    DEBUG_DELAY_AD_REQUEST(false),

    FCM_POPUP_DATA(""),

    FORCE_UPDATE_OLD_VERSION(0),
    FORCE_UPDATE_DISPLAY(false),
    FORCE_UPDATE_TITLE(""),
    FORCE_UPDATE_MESSAGE(""),
    FORCE_UPDATE_BUTTON(""),
    FORCE_UPDATE_STORE(""),

    /**
     * The default "#" splits into no elements, so getList returns an empty list until something is
     * stored.
     */
    FCM_TOPICS("#"),

    HOW_THIS_APP_WORKS_ACKNOWLEDGED(false),
    FIRST_WALLPAPER_DISPLAYED(false),
    LOCKSCREEN_USER_SWIPED_COUNT(0),
    LAST_EARNINGS_NOTIFICATION_TIME(0L),
    ENHANCED_ADS(false),
    LAST_STAT_VISIBLE(0),

    USER_COUNTRY("".toUpperCase()),
    SUBSCRIPTION_TAB_VISITED(false),

    SWITCH_TO_ENGLISH_CLICKED(false),
    SHOW_INFO_ABOUT_CURRENCY(true),
    FIREBASE_TOKEN(""),

    DEBUG_OVERRIDE_SAMSUNG_ACCOUNT_ID("none"),

    ENHANCED_ADS_POSITION(0),
    AUDIO_ENABLED(true),
    DEFAULT_PAYMENT_METHOD(null),
    DEBUG_CONTENT_FILTERING(false),
    DEBUG_ART_GOAL_FILTERING("#"),
    DEBUG_ART_TYPE_FILTERING("#"),
    DEBUG_POST_GOAL_FILTERING("#"),
    DEBUG_POST_BATCH_FILTERING("#"),
    DEBUG_POST_TYPE_FILTERING("#"),
    SQA_FULL_DEBUG_VIEW(false),
    FIRST_START_IN_INDIA(true),

    DEBUG_UPI_REQUEST_TO_SERVER(false),
    IS_PROMOTION_COOKIE(false),
    PAYPAL_USE_SANDBOX(false),

    ADWALL_ENTRY_ORIGINS(""),
    WAS_HOW_TO_USE_SEEN(false),
    IS_WIDGET_ADDED(false),
    LAST_PRIVACY_UPDATE_DATE(0L),
    LAST_ACCEPTED_PRIVACY_DATE(0L),

    LEADERBOARD_PERMISSION_UPDATE_TIME(0L),
    LEADERBOARD_PERMISSION_GRANTED(false),
    WAS_LEADERBOARD_PERMISSION_ASKED(false),
    IS_LEADERBOARD_AVAILABLE(false),
    AVATAR_FALLBACK(0),
    SHOW_WHATS_NEW(false),
    LAST_TIME_DIFF(0L),
    USER_CONFIG_TIME_DIFF(0L),
    DLS_VERSION(""),
    DLS_VERSION_CHECK_TIME(0L),
    DEBUG_SHOW_CARD_INFO(true),
    SERVER_MAINTENANCE_START(0L),
    SERVER_MAINTENANCE_END(0L),
    PERMISSIONS_CHECKED(false),
    CARD_STORE_INTRO_SHOWN(false),
    PAYMENTS_ONLY_WITH_SA(true),

    DEBUG_DISABLE_BATCH_FILTERING(false),
    LAST_PRIVACY_LAW(""),
    DEBUG_VERBOSE_POST_LOGS(false),
    NOTIFICATION_PERMISSIONS_ASKED(false),
    IS_STORE_AVAILABLE(true),
    DEBUG_SHOW_ASSET_MAKER(false),
    STORE_ENTRY_COUNT(0),
    SUBSCRIBE_ENTRY_COUNT(0),
    TLP_APP_OPEN_ADS_LAST_IMPRESSION(0L),
    DEBUG_SEND_ENSURE_DONATION_ANYWAY(false),
    LOGIN_ENCRYPTION_KEY_CREATED_TIME(0L),
    LOGIN_DATA_ENCRYPTED(false),
    WATCH_APP_VERSION(""),
    DEBUG_ANALYTICS_ENABLED(false),
    DEBUG_BLOCK_DIALOGS_ON_START(false),
    DEBUG_FCM_TOPICS_HISTORY("#"),

    WATCHED_REWARDED_VIDEO_COUNT(0),
    WATCHED_MAX_ADS_DATE(""),
    AD_MAX_TO_REWARD(10),
    /**
     * Stores the enum's ordinal as an int, so reordering RedeemState constants changes what saved
     * values mean.
     */
    CAN_REDEEM_PRIZE_STATUS(RedeemState.NO_REDEEM.ordinal()),
    WATCH_AD_REWARD_ID(""),
    WATCH_AD_LAST_REWARD_ID(""),
    DEBUG_UI_AB_GROUP(-1),
    /**
     * This default, like REQUEST_GRACE_PERIOD's, is read from RemoteConfig once when the enum
     * initialises, so later config changes do not alter it.
     */
    DEBUG_SHOW_REACTIONS(RemoteConfig.REACTIONS_ENABLED.getBoolean()),
    SMART_SWITCH_SYNCED(false),
    SMART_SWITCH_DATA_RESTORED(0),
    SMART_SWITCH_DATA_RESTORE_ERRORS(0),
    SMART_SWITCH_NEW_UID(""),
    DEBUG_DO_NOT_REMOVE_POPUPS(false),
    DEBUG_ADS_BAN(false),
    DEBUG_ENDPOINTS_PROFILE(false),

    ADS_ENABLED(true),
    REQUEST_GRACE_PERIOD(RemoteConfig.REQUEST_GRACE_PERIOD.getLong()),
    DEBUG_RESOURCES_PROFILE(false),
    FULL_WALLPAPERS_DOWNLOAD(false),
    WALLPAPERS_COUNT(0);

    /**
     * Separator for getList and setList; an item whose text contains "#" comes back from getList
     * as several elements.
     */
    private static final String PREF_DELIMITER = "#";
    /**
     * Obtained once at class initialisation, so AppUtils.activeContext must be set before
     * any constant is first used.
     */
    private static final SharedPreferences preferences = AppUtils.activeContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    /**
     * A boxed Boolean, Integer, Long or String, fixed by which constructor the constant's literal
     * selects; the typed getters cast it, so a getter of another type throws ClassCastException.
     */
    private final Object defValue;

    PrefKey(final boolean defValue) {
        this.defValue = defValue;
    }

    PrefKey(final int defValue) {
        this.defValue = defValue;
    }

    PrefKey(final long defValue) {
        this.defValue = defValue;
    }

    PrefKey(final String defValue) {
        this.defValue = defValue;
    }

    /**
     * Commits an edit that removes only the key "", using commit, which writes synchronously and
     * returns after the disk write, unlike the apply calls the setters make.
     */
    public static void flush() {
        getPreferences().edit().remove("").commit();
    }

    private static SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * If the entry holds another type, SharedPreferences throws ClassCastException instead of
     * returning the default.
     */
    public boolean getBoolean() {
        return getPreferences().getBoolean(name(), (boolean) defValue);
    }

    public float getFloat() {
        return getPreferences().getFloat(name(), (float) defValue);
    }

    public int getInt() {
        return getPreferences().getInt(name(), (int) defValue);
    }

    /**
     * Splits the stored string on "#" and applies converter to each piece; for example "3#7" with
     * Integer::valueOf gives [3, 7]. An empty string gives an empty list, and so does any
     * exception, such as a converter failure or a null stored string like the LANGUAGES default,
     * which drops every element.
     */
    public <T> List<T> getList(final Function<String, T> converter) {
        try {
            final String stored = getString();
            if (stored.isEmpty()) {
                return Collections.emptyList();
            }
            return Arrays.stream(stored
                            .split(PREF_DELIMITER))
                    .map(converter)
                    .collect(Collectors.toList());
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /**
     * Each call builds a new PrefLiveData on the shared preferences with this key and default.
     */
    public LiveData getLiveData() {
        return new PrefLiveData(name(), defValue, getPreferences());
    }

    public long getLong() {
        return getPreferences().getLong(name(), (long) defValue);
    }

    /**
     * Reads through getAll, so the value keeps whatever type was stored and is not cast; a missing
     * key returns defValue, so the result cannot tell an unset key from one set to the default.
     */
    public Object getRaw() {
        Object value = getPreferences().getAll().get(name());
        return value == null ? defValue : value;
    }

    public String getString() {
        return getPreferences().getString(name(), (String) defValue);
    }

    /**
     * Setters use apply: getters see the new value at once while the disk write happens in the
     * background.
     */
    public void setBoolean(final boolean value) {
        getPreferences().edit().putBoolean(name(), value).apply();
    }

    public void setFloat(final float value) {
        getPreferences().edit().putFloat(name(), value).apply();
    }

    public void setInt(final int value) {
        getPreferences().edit().putInt(name(), value).apply();
    }

    /**
     * Joins the converted items with "#"; for example [1, 2] with String::valueOf stores "1#2". A
     * null list, an empty list or a converter failure all store "", which getList reads back as an
     * empty list.
     */
    public <T> void setList(List<T> items, final Function<T, String> converter) {
        if (items != null) {
            try {
                final String value = items.stream()
                        .map(converter)
                        .collect(Collectors.joining(PREF_DELIMITER));
                setString(value);
            } catch (Exception e) {
                setString("");
            }
        } else {
            setString("");
        }
    }

    public void setLong(final long value) {
        getPreferences().edit().putLong(name(), value).apply();
    }

    public void setString(final String value) {
        getPreferences().edit().putString(name(), value).apply();
    }

    /**
     * True once any setter has written this key, even when the stored value equals the default.
     */
    public boolean wasEverSet() {
        return getPreferences().contains(name());
    }
}
