/*
 * Serves three unrelated callbacks through one class. A toggle change writes preferences, an
 * ad-inspector close logs its error, and a consent-form load failure clears the loading flag and
 * logs. Only onToggled reads variant: 14 selects the audio toggle and any other value takes the
 * leaderboard-consent path. That path stores the new state and the time, may request a user-config
 * sync and logs an analytics event.
 */
package app.startup

import analytics.AnalyticsManager
import app.cards.support.ToggleFilter
import app.di.PrefKey
import logging.AppLogger as AppLog
import app.sync4.SyncManager
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.samsung.sree.analytics.Event
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.widget.ToggleButton
import consent.ConsentManager

// One class serving many callbacks; variant selects which behaviour an instance has.
class ToggleAndAdCallbacks(@JvmField val variant: Int) : ToggleFilter, OnAdInspectorClosedListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener {

    override fun onToggled(button: ToggleButton): Boolean {
        when (variant) {
            14 -> {
                // Stores the inverse of isChecked, as the leaderboard path does, so a button
                // reporting checked writes false.
                PrefKey.AUDIO_ENABLED.setBoolean(!button.isChecked)
                return true
            }
            else -> {
                PrefKey.LEADERBOARD_PERMISSION_GRANTED.setBoolean(!button.isChecked)
                PrefKey.LEADERBOARD_PERMISSION_UPDATE_TIME.setLong(System.currentTimeMillis())
                // Sync is requested only once the first-run experience has been shown, and before
                // that only the preferences change.
                if (PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
                    SyncManager.requestSync(SyncEndpoint.USER_CONFIG)
                }
                // Unchecked means permission is now stored as granted, so GRANTED is logged, and
                // checked logs REVOKED.
                if (!button.isChecked) {
                    AnalyticsManager.logEvent(Event.LEADERBOARD_CONSENT_GRANTED, null)
                } else {
                    AnalyticsManager.logEvent(Event.LEADERBOARD_CONSENT_REVOKED, null)
                }
                return true
            }
        }
    }

    /**
     * A null error is still logged, printed as "null" by the string template.
     */
    override fun onAdInspectorClosed(error: AdInspectorError?) {
        AppLog.log("AdMob", "Cannot start AdInspector: $error")
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        // The flag is reset on failure so it no longer reports a form load in progress.
        ConsentManager.isLoadingForm = false
        AppLog.log("Consent", "loadConsentForm form error: " + error.errorCode + " " + error.message)
    }
}
