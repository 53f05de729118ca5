/*
 * Live preference value for the login that refresh re-reads from a second SharedPreferences
 * instance and decrypts before publishing.
 */
package account.sync;

import android.content.SharedPreferences;

import app.core4.PrefLiveData;

import crypto.AccountCrypto;

public final class LoginPreference extends PrefLiveData {
    public final SharedPreferences preferences;

    public LoginPreference(SharedPreferences sharedPreferences, SharedPreferences sharedPreferences2) {
        super("login", "", sharedPreferences);
        this.preferences = sharedPreferences2;
    }

    @Override // app.core4.PrefLiveData
    public final void refresh() {
        SharedPreferences sharedPreferences = this.preferences;
        // A missing key makes get return null, and that case is treated as an empty string.
        String str = (String) sharedPreferences.getAll().get("login");
        if (str == null) {
            str = "";
        }
        if (str.equals(getValue())) {
            return;
        }
        setValue(AccountCrypto.getInstance().decrypt(str));
    }
}
