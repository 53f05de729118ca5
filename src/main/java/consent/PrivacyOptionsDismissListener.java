/*
 * When the privacy options form closes, clears the consent-checked flag, initializes analytics,
 * logs the choices and logs any form error; unlike the other dismiss listener it does not touch
 * ads or the consent state flow.
 */
package consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import analytics.AnalyticsManager;

import app.util.LogUtils;

/** Consent form shown was dismissed by the user. */
public final class PrivacyOptionsDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentManager.consentChecked = false;
        AnalyticsManager.INSTANCE.initialize();
        ConsentManager.logConsentChoices();
        if (formError != null) {
            LogUtils.log("Consent", "showPrivacyOptionsForm form error: " + formError.getErrorCode() + " " + formError.getMessage());
        }
    }
}
