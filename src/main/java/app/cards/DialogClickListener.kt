/*
 * Dialog button listener whose effect depends only on the action code given at construction, not
 * on which button was pressed.
 */
package app.cards

import android.content.DialogInterface
import app.settings.RemoteConfig
import app.di.PrefKey

class DialogClickListener(val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        // Codes 0 and 1 cancel the dialog, code 12 only stores the remote-config grace period and
        // leaves the dialog open, and any other code dismisses it.
        when (action) {
            0, 1 -> dialog.cancel()
            12 -> PrefKey.REQUEST_GRACE_PERIOD.setLong(RemoteConfig.REQUEST_GRACE_PERIOD.long)
            else -> dialog.dismiss()
        }
    }
}
