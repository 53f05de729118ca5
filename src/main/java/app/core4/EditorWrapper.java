/*
 * Stores every boolean, float, int and long as its string form in the wrapped editor, so that
 * PrefsWrapper can parse them back. Strings, string sets, removal, clear, apply and commit pass
 * straight through.
 */
package app.core4;

import android.content.SharedPreferences;

import java.util.Set;

public final class EditorWrapper implements SharedPreferences.Editor {
    /**
     * Must be set before any call; PrefsWrapper.edit sets it.
     */
    public SharedPreferences.Editor delegate;

    @Override
    public final void apply() {
        this.delegate.apply();
    }

    @Override
    public final SharedPreferences.Editor clear() {
        this.delegate.clear();
        return this;
    }

    @Override
    public final boolean commit() {
        return this.delegate.commit();
    }

    @Override
    public final SharedPreferences.Editor putBoolean(String str, boolean z) {
        // putBoolean("x", true) stores "true". Returning this rather than the delegate keeps
        // chained puts going through the conversion.
        this.delegate.putString(str, Boolean.toString(z));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putFloat(String str, float f) {
        this.delegate.putString(str, Float.toString(f));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putInt(String str, int i) {
        this.delegate.putString(str, Integer.toString(i));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putLong(String str, long j) {
        this.delegate.putString(str, Long.toString(j));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putString(String str, String str2) {
        this.delegate.putString(str, str2);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putStringSet(String str, Set set) {
        // Sets are stored as given, without conversion.
        this.delegate.putStringSet(str, set);
        return this;
    }

    @Override
    public final SharedPreferences.Editor remove(String str) {
        this.delegate.remove(str);
        return this;
    }
}
