/*
 * A SharedPreferences view over another instance in which booleans, floats, ints and longs are
 * kept as strings. edit returns an EditorWrapper that writes these values as text, and the typed
 * getters parse that text back. Strings, string sets, contains, getAll and listener registration
 * go straight to the delegate, so getAll shows the raw strings.
 */
package app.core4;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class PrefsWrapper implements SharedPreferences {
    public SharedPreferences delegate;

    @Override // android.content.SharedPreferences
    public final boolean contains(String str) {
        return this.delegate.contains(str);
    }

    @Override // android.content.SharedPreferences
    public final SharedPreferences.Editor edit() {
        // Each call makes a fresh wrapper around a fresh delegate editor.
        EditorWrapper editorWrapper = new EditorWrapper();
        editorWrapper.delegate = this.delegate.edit();
        return editorWrapper;
    }

    @Override // android.content.SharedPreferences
    public final Map getAll() {
        return this.delegate.getAll();
    }

    @Override // android.content.SharedPreferences
    public final boolean getBoolean(String str, boolean z) {
        // The typed getters read through getString, so values must have been stored as strings. A
        // key stored as a real boolean by another writer makes the delegate throw
        // ClassCastException, which is not caught here.
        String string = this.delegate.getString(str, null);
        if (string == null) {
            return z;
        }
        try {
            // parseBoolean never throws: "TRUE" gives true, and any other text, such as "yes",
            // gives false rather than the default.
            return Boolean.parseBoolean(string);
        } catch (NumberFormatException unused) {
            return z;
        }
    }

    @Override // android.content.SharedPreferences
    public final float getFloat(String str, float f) {
        String string = this.delegate.getString(str, null);
        if (string == null) {
            return f;
        }
        try {
            return Float.parseFloat(string);
        } catch (NumberFormatException unused) {
            return f;
        }
    }

    @Override // android.content.SharedPreferences
    public final int getInt(String str, int i) {
        String string = this.delegate.getString(str, null);
        if (string == null) {
            return i;
        }
        try {
            // A missing key or unparsable text gives the default. "42" gives 42, while "abc", or
            // "9999999999" (which overflows int), gives i.
            return Integer.parseInt(string);
        } catch (NumberFormatException unused) {
            return i;
        }
    }

    @Override // android.content.SharedPreferences
    public final long getLong(String str, long j) {
        String string = this.delegate.getString(str, null);
        if (string == null) {
            return j;
        }
        try {
            // The same "9999999999" parses here without error.
            return Long.parseLong(string);
        } catch (NumberFormatException unused) {
            return j;
        }
    }

    @Override // android.content.SharedPreferences
    public final String getString(String str, String str2) {
        return this.delegate.getString(str, str2);
    }

    @Override // android.content.SharedPreferences
    public final Set getStringSet(String str, Set set) {
        return this.delegate.getStringSet(str, set);
    }

    @Override // android.content.SharedPreferences
    public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.delegate.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    @Override // android.content.SharedPreferences
    public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.delegate.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }
}
