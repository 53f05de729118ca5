package q5;

import android.content.Context;
import android.content.SharedPreferences;

import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * What the watch app knows of its device (locale and country) and when it was last read. The refresh time moves
 * forward when the watch is set up again; the info is up to date when it was read after that time, in the current
 * locale. The request bodies of the watch's server calls read the device's id, languages and country from it.
 */
public final class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();

    private SharedPreferences prefs() {
        return AppContextHolder.INSTANCE.getContext().getSharedPreferences("device_info", Context.MODE_PRIVATE);
    }

    public long getRefreshTime() {
        return prefs().getLong("refresh_time", 0L);
    }

    public void setRefreshTime(long refreshTime) {
        prefs().edit().putLong("refresh_time", refreshTime).apply();
    }

    public boolean isUpToDate() {
        SharedPreferences prefs = prefs();
        long readTime = prefs.getLong("read_time", 0L);
        return readTime > 0L && readTime >= getRefreshTime() && Locale.getDefault().toLanguageTag().equals(prefs.getString("locale", null));
    }

    public void refreshDeviceInfo() {
        Locale locale = Locale.getDefault();
        prefs().edit().putString("locale", locale.toLanguageTag()).putString("country", locale.getCountry())
                .putLong("read_time", System.currentTimeMillis()).apply();
    }

    public synchronized String uid() {
        String uid = prefs().getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs().edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public List<String> languages() {
        LocaleList locales = LocaleList.getDefault();
        List<String> languages = new ArrayList<>();
        for (int i = 0; i < locales.size(); i++) {
            languages.add(locales.get(i).toLanguageTag());
        }
        return languages;
    }

    /** The currency of the device's country (its locale), in which the store shows prices. */
    public String currency() {
        try {
            return java.util.Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return "USD";
        }
    }

    public String country() {
        return Locale.getDefault().getCountry();
    }
}
