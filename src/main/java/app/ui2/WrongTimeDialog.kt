/*
 * Shows a wrong-clock warning that cannot be cancelled, with tablet-specific wording. The OK
 * button, handled by a DialogClickListener, is the only way to close it.
 */
package app.ui2

import android.app.AlertDialog
import app.cards.DialogClickListener
import com.samsung.sree.R
import app.settings.DeviceHelper

class WrongTimeDialog : BaseDialogFragment() {

    companion object {
        var lastShownTime: Long = 0
    }


    override fun createDialog(builder: AlertDialog.Builder): AlertDialog {
        // Back presses and outside touches are ignored, leaving only the neutral button.
        isCancelable = false

        builder.run {
            if (DeviceHelper.isTablet()) {
                setTitle(R.string.wrong_time_dialog_title_tablet)
                setMessage(R.string.wrong_time_dialog_msg_tablet)
            } else {
                setTitle(R.string.wrong_time_dialog_title)
                setMessage(R.string.wrong_time_dialog_msg)
            }
            setNeutralButton(R.string.ok, DialogClickListener(9))
        }

        return builder.create()
    }
}
