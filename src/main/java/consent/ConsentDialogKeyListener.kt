/*
 * Treats releasing the back key on the consent dialog as a refusal, storing the same values as the
 * No button and starting ads.
 */
package consent

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.KeyEvent
import app.di.PrefKey

class ConsentDialogKeyListener(
    private val dialog: AlertDialog,
    private val owner: ConsentDialog
) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Releasing back counts as declining personalised ads.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dialog.dismiss()
            PrefKey.CONSENT_LGPD_SHOWN.setBoolean(true)
            PrefKey.SHOW_PERSONALIZED_ADS.setBoolean(false)
            PrefKey.SHOW_PERSONALIZE_ADS_UPDATE_TIME.setLong(System.currentTimeMillis())
            ConsentManager.initAdsOnce(owner.adsRepository)
            return true
        }
        // Other keys, and the back key going down, are not consumed and fall through to default
        // handling.
        return false
    }
}
