/*
 * Shows a thank-you dialog built from a layout that holds a message and an image. createDialog
 * sets the title, picks the message by device type and adds one close button; its null listener
 * means the button only closes the dialog.
 */
package app.ui2

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.settings.DeviceHelper
import com.samsung.sree.R

class ChargeScreenThanksDialog : BaseDialogFragment()
{
    override fun createDialog(builder: AlertDialog.Builder): AlertDialog
    {
        val inflater = LayoutInflater.from(builder.context)
        val dialogView = inflater.inflate(R.layout.thanks_for_enabling_image, null)

        builder.setTitle(R.string.simple_popup_thank_you_title)
        // Tablets get their own message text, and every other device gets the default one.
        if (DeviceHelper.isTablet())
        {
            dialogView.findViewById<TextView>(R.id.message).setText(R.string.popup_chargescreen_enabled_msg_tablet)
        }
        else
        {
            dialogView.findViewById<TextView>(R.id.message).setText(R.string.popup_chargescreen_enabled_msg)
        }
        dialogView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.how_2)
        builder.setNegativeButton(R.string.close, null)
        builder.setView(dialogView)
        return builder.create()
    }
}
