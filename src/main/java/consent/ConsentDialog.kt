/*
 * Builds the consent dialog for personalised ads. It shows a header view with a title, an image
 * and a message linking to the ad providers policy, plus a Yes button and a No button. Each button
 * gets its own ConsentDialogClickListener, and a key listener handles the back key, so every way
 * out records a choice and starts ads. The listeners read the injected adsRepository, so injection
 * must finish before any button or key is handled.
 */
package consent

import android.app.AlertDialog
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core4.AppUtils
import app.settings.DeviceHelper
import com.samsung.sree.R
import com.samsung.sree.ui.WebviewActivity
import com.samsung.sree.ui.link
import javax.inject.Inject
import ads.AdsRepository

class ConsentDialog : InjectableFragment() {

    @Inject
    lateinit var adsRepository: AdsRepository

    override fun createDialog(builder: AlertDialog.Builder): AlertDialog {
        // Choice 0 means acceptance and 1 means refusal; the No button sits in the neutral slot.
        builder.setCancelable(false)
            .setPositiveButton(
                R.string.yes,
                ConsentDialogClickListener(this, 0)
            ).setNeutralButton(
            R.string.no,
            ConsentDialogClickListener(this, 1)
        )
        val context = builder.context
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.dialog_with_header,
            null
        )

        // On tablets the view is held at least 400 dp tall, converted to pixels for the current
        // screen density.
        if (DeviceHelper.isTablet()) {
            view.minimumHeight = AppUtils.dpToPx(context, 400)
        }

        view.findViewById<TextView>(R.id.title)
            .setText(R.string.personalize_ads_title)
        view.findViewById<ImageView>(R.id.background)
            .setImageResource(R.drawable.lgdp_consent_image)
        val message: TextView = view.findViewById(R.id.message)
        val linkToShow: Uri = WebviewActivity.DATA_PREVIEW_URI
        AppUtils.setLinkedText(
            message,
            WebviewActivity.Content.AD_PROVIDERS_POLICY.link().toString(),
            R.string.personalize_ads_message
        )
        builder.setView(view)
        val dialog: AlertDialog = builder.create()

        dialog.setOnKeyListener(
            ConsentDialogKeyListener(dialog, this)
        )

        // Together with setCancelable(false), this leaves the buttons and the back key release as
        // the only ways to close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
