/*
 * Exposes one SharedPreferences key as LiveData. It listens for changes only while it has active
 * observers, and re-reads the key whenever it becomes active again, so changes made while it was
 * inactive are picked up.
 */
package app.core4;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

public class PrefLiveData extends LiveData implements SharedPreferences.OnSharedPreferenceChangeListener {
    public Object defaultValue;
    public String key;
    public SharedPreferences prefs;

    public PrefLiveData(String str, Object obj, SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
        this.key = str;
        this.defaultValue = obj;
    }

    public void refresh() {
        // Reads through getAll, so any stored type works. A missing key falls back to
        // defaultValue, and an equal value is not set again, so observers are not notified twice.
        Object obj = this.prefs.getAll().get(this.key);
        if (obj == null) {
            obj = this.defaultValue;
        }
        if (obj.equals(getValue())) {
            return;
        }
        setValue(obj);
    }

    @Override // androidx.lifecycle.LiveData
    public final void onActive() {
        this.prefs.registerOnSharedPreferenceChangeListener(this);
        refresh();
    }

    @Override // androidx.lifecycle.LiveData
    public final void onInactive() {
        this.prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // A null key, which the platform may send after clear, matches nothing, so clearing does
        // not trigger a refresh.
        if (this.key.equals(str)) {
            refresh();
        }
    }

    public PrefLiveData() {
    }
}
