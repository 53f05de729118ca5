package q5;

import android.content.SharedPreferences;

import java.util.Locale;

/**
 * What the watch app knows of its device (locale and country) and when it was last read. The refresh time moves
 * forward when the watch is set up again; the info is up to date when it was read after that time, in the current
 * locale.
 */
public final class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();

    private SharedPreferences prefs() {
        return AppContextHolder.INSTANCE.getContext().getSharedPreferences("device_info", 0);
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
}
