/*
 * Reacts to the consent form closing. It first resets the shared consent flags in ConsentManager,
 * then starts ads only when the platform's consent information says ads may be requested, and
 * finally initializes analytics and logs the consent choices. The activity is used only to look up
 * consent information, and the repository is handed on to the ads setup.
 */
package consent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import analytics.AnalyticsManager;

import ads.AdsRepository;

/**
 * Resets the consent state when the consent form is dismissed and initializes ads if they may be requested.
 */
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final FragmentActivity activity;
    public final AdsRepository privacyCallback;

    public ConsentFormDismissListener(final FragmentActivity activity, final AdsRepository privacyCallback) {
        this.activity = activity;
        this.privacyCallback = privacyCallback;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentManager.consentStateFlow.setValue(Boolean.FALSE);
        ConsentManager.consentChecked = false;
        if(UserMessagingPlatform.getConsentInformation(activity).canRequestAds()){
            ConsentManager.initAdsOnce(privacyCallback);
        }
        AnalyticsManager.INSTANCE.initialize();
        ConsentManager.logConsentChoices();
    }
}
