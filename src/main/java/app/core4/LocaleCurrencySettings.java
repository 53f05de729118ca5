/*
 * Holds the user's language and currency choice as a lazily created singleton, read from the
 * "user" SharedPreferences under the keys "language" and "currency". getInstance loads it once.
 * saveCurrency only writes the preference, so reloadSettings must follow to refresh the in-memory
 * values and rebuild AppUtils.activeContext. When nothing is saved, the system locale list and a
 * currency derived from the user's country or first system locale are used. Most other static
 * methods are aliases of getInstance, getPrimaryLocale or getUserCountry.
 */
package app.core4;

import android.content.SharedPreferences;
import android.os.LocaleList;
import android.text.TextUtils;
import android.widget.Toast;

import app.di.PrefKey;
import com.samsung.sree.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class LocaleCurrencySettings {
    public static LocaleCurrencySettings instance;
    public String currencyCode;
    public ArrayList<String> languageTags;
    public LocaleList locales;
    public static final List<String> supportedLanguages = Arrays.asList("en", "fr", "de", "es", "pt");

    /**
     * An empty saved language means the whole system LocaleList is used, while a saved tag gives a
     * one-entry list; languageTags mirrors locales in the same order.
     */
    public final void loadFrom(SharedPreferences sharedPreferences) {
        String string = sharedPreferences.getString("language", "");
        if (TextUtils.isEmpty(string)) {
            this.locales = LocaleList.getDefault();
        } else {
            this.locales = new LocaleList(Locale.forLanguageTag(string));
        }
        ArrayList tags = new ArrayList();
        for (int i = 0; i < this.locales.size(); i++) {
            tags.add(this.locales.get(i).toLanguageTag());
        }
        this.languageTags = tags;
        String savedCurrency = sharedPreferences.getString("currency", "");
        this.currencyCode = TextUtils.isEmpty(savedCurrency) ? getDefaultCurrencyCode() : savedCurrency;
    }

    /**
     * A user whose country is IN gets INR whatever the locale. Otherwise the first system locale
     * decides, and a locale Currency can't map, such as one with no country, falls back to USD.
     */
    public static String getDefaultCurrencyCode() {
        if ("IN".equals(getUserCountry())) {
            return "INR";
        }
        Locale locale = LocaleList.getDefault().get(0);
        try {
            return Currency.getInstance(locale).getCurrencyCode();
        } catch (Throwable th) {
            return Currency.getInstance(Locale.US).getCurrencyCode();
        }
    }

    /**
     * A stored country wins; otherwise the first system locale's country is used, which can be an
     * empty string.
     */
    public static String getUserCountry() {
        String string = PrefKey.USER_COUNTRY.getString();
        return TextUtils.isEmpty(string) ? LocaleList.getDefault().get(0).getCountry() : string;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; AppUtils.activeContext
     * must already be set.
     */
    public static synchronized LocaleCurrencySettings getInstance() {
        if (instance == null) {
            LocaleCurrencySettings localeCurrencySettings = new LocaleCurrencySettings();
            localeCurrencySettings.loadFrom(AppUtils.activeContext.getSharedPreferences("user", 0));
            instance = localeCurrencySettings;
        }
        return instance;
    }

    public static String joinLanguageTags() {
        return String.join(",", getInstance().languageTags);
    }

    /**
     * First entry of the loaded list; the CurrencyFormats formatters use this locale.
     */
    public static Locale getPrimaryLocale() {
        return getInstance().locales.get(0);
    }

    public static Locale getLocale() {
        return getPrimaryLocale();
    }

    public static Locale getPreferredLocale() {
        return getPrimaryLocale();
    }

    public static String getCountryCode() {
        return getUserCountry();
    }

    public static String getPreferredLanguagesString() {
        return joinLanguageTags();
    }

    public static LocaleCurrencySettings current() {
        return getInstance();
    }

    public static LocaleCurrencySettings getCurrencyInfo() {
        return getInstance();
    }

    public static LocaleCurrencySettings getCurrency() {
        return getInstance();
    }

    public static boolean isIndiaUser() {
        return "IN".equals(getUserCountry());
    }

    /**
     * apply writes to disk asynchronously, but the in-memory preferences update at once, so an
     * immediate reloadSettings sees the new code.
     */
    public static void saveCurrency(String str) {
        AppUtils.activeContext.getSharedPreferences("user", 0).edit().putString("currency", str).apply();
    }

    /** An empty code stands for the default currency of the user's country. */
    public static void setCustomCurrency(String str) {
        saveCurrency(str);
    }

    /**
     * Reloads into the existing instance, so code holding it sees the change, and then replaces
     * AppUtils.activeContext.
     */
    public static void reloadSettings() {
        SharedPreferences sharedPreferences = AppUtils.activeContext.getSharedPreferences("user", 0);
        getInstance().loadFrom(sharedPreferences);
        AppUtils.activeContext = AppUtils.createLocalizedContext();
    }

    /**
     * Does nothing when the current code is in the supported list. Otherwise the first time only
     * sets SHOW_INFO_ABOUT_CURRENCY and later times show a long toast (duration 1); in both cases
     * the currency is reset to USD and the settings are reloaded.
     */
    public static void resetUnsupportedCurrency(List<String> list) {
        if (list.contains(getInstance().currencyCode)) {
            return;
        }
        if (PrefKey.SHOW_INFO_ABOUT_CURRENCY.getBoolean()) {
            Toast.makeText(AppUtils.activeContext, R.string.currency_no_longer_supported, 1).show();
        } else {
            PrefKey.SHOW_INFO_ABOUT_CURRENCY.setBoolean(true);
        }
        saveCurrency("USD");
        reloadSettings();
    }
}
