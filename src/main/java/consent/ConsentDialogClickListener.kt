/*
 * Records the user's answer to the consent dialog. Choice 0 turns personalised ads on, and any
 * other choice turns them off. Both paths mark the consent as shown, record the time and start ads
 * through initAdsOnce.
 */
package consent

import android.content.DialogInterface
import app.di.PrefKey
import com.samsung.sree.sync.SyncEndpoint
import app.sync4.SyncManager

class ConsentDialogClickListener(
    private val dialog: ConsentDialog,
    private val choice: Int
) : DialogInterface.OnClickListener {
    /**
     * The button index in which is ignored; the choice fixed at construction decides the outcome.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (this.choice) {
            0 -> {
                dialogInterface.dismiss()
                PrefKey.CONSENT_LGPD_SHOWN.setBoolean(true)
                PrefKey.SHOW_PERSONALIZED_ADS.setBoolean(true)
                PrefKey.SHOW_PERSONALIZE_ADS_UPDATE_TIME.setLong(System.currentTimeMillis())

                // A config sync is pushed only after the first-run experience has been shown.
                if (PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
                    SyncManager.syncNow(SyncEndpoint.USER_CONFIG)
                }

                ConsentManager.initAdsOnce(dialog.adsRepository)
            }
            else -> {
                dialogInterface.dismiss()
                PrefKey.CONSENT_LGPD_SHOWN.setBoolean(true)
                PrefKey.SHOW_PERSONALIZED_ADS.setBoolean(false)
                PrefKey.SHOW_PERSONALIZE_ADS_UPDATE_TIME.setLong(System.currentTimeMillis())
                ConsentManager.initAdsOnce(dialog.adsRepository)
            }
        }
    }
}
