/*
 * Dialog button handler for a text field on the debug screen. One form hides the soft keyboard and
 * cancels the dialog. The other stores the typed text, upper-cased, as the debug country code and
 * then resets the debug settings.
 */
package app.debug;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;

import app.di.PrefKey;
import app.features.KeyedLong;

import java.util.Locale;

public final class DebugCountryCodeDialogListener implements DialogInterface.OnClickListener {
    public final KeyedLong settingsHelper;
    public final EditText countryInput;
    public final SettingsDebugActivity activity;
    public final int mode;

    /**
     * The order of the constructor arguments picks the mode. This form, with the EditText second,
     * sets mode 1 and saves the input.
     */
    public DebugCountryCodeDialogListener(KeyedLong obj, EditText editText, SettingsDebugActivity a) {
        mode = 1;
        settingsHelper = obj;
        countryInput = editText;
        activity = a;
    }

    public DebugCountryCodeDialogListener(KeyedLong obj, SettingsDebugActivity a, EditText editText) {
        mode = 0;
        settingsHelper = obj;
        activity = a;
        countryInput = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:

                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(countryInput.getWindowToken(), 0);
                dialog.cancel();
                break;
            default:

                // Locale.US keeps upper-casing independent of the device locale, so "de" becomes
                // "DE". Empty input is stored as an empty string.
                String c = countryInput.getText().toString().toUpperCase(Locale.US);
                PrefKey.DEBUG_COUNTRY_CODE.setString(c);
                KeyedLong.Companion.resetDebugSettings(activity);
        }
    }
}
