/*
 * Shows the same thank-you layout as ChargeScreenThanksDialog, with its own message and image and
 * one close button. The view is inflated with the builder's context, so it picks up the dialog
 * theme.
 */
package app.ui2

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.samsung.sree.R

class EnhancedAdsThanksDialog : BaseDialogFragment()
{
    override fun createDialog(builder: AlertDialog.Builder): AlertDialog
    {
        val inflater = LayoutInflater.from(builder.context)
        val dialogView = inflater.inflate(R.layout.thanks_for_enabling_image, null)

        builder.setTitle(R.string.simple_popup_thank_you_title)
        dialogView.findViewById<TextView>(R.id.message).setText(R.string.thank_you_msg_enhanced_ads)
        val imageView = dialogView.findViewById<ImageView>(R.id.image)
        imageView.setImageResource(R.drawable.how_4)
        // Screen readers skip the image and read only the message.
        imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        // A null listener means the close button only dismisses the dialog.
        builder.setNegativeButton(R.string.close, null)
        builder.setView(dialogView)
        return builder.create()
    }
}
