/*
 * Builds a thank-you alert shown after the lockscreen feature is enabled: the image layout
 * supplies the message and picture, and Close has no listener, so it only dismisses. The created
 * dialog is returned to BaseDialogFragment.
 */
package app.ui2

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.samsung.sree.R

class LockscreenThanksDialog : BaseDialogFragment() {

    override fun createDialog(builder: AlertDialog.Builder): AlertDialog {
        val view = LayoutInflater.from(builder.context)
            .inflate(R.layout.thanks_for_enabling_image, null)

        builder.setTitle(R.string.simple_popup_thank_you_title)
        view.findViewById<TextView>(R.id.message).setText(R.string.thank_you_msg_lockscreen)
        val image = view.findViewById<ImageView>(R.id.image)
        image.setImageResource(R.drawable.how_1)
        // The picture is marked decorative, so screen readers read only the title and message.
        image.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        builder.setNegativeButton(R.string.close, null)
        builder.setView(view)
        return builder.create()
    }
}
