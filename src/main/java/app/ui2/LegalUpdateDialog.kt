/*
 * Shows a dialog about updated legal terms, whose title, message and button text come from remote
 * config strings and fall back to bundled resources when a string is empty. The message is parsed
 * as HTML and made tappable. In the fallback message, the terms and privacy URLs get locale
 * parameters and are wrapped in anchor tags that fill a format string. onCreateDialog supplies an
 * ActivityDialog, onCreateView fills the views and observes the last-accepted privacy date for the
 * view's lifetime, and onStart sizes the window once it exists.
 */
package app.ui2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import callbacks.FragmentCallback
import app.cards.ObserverAdapter
import com.samsung.sree.R
import app.settings.PreferenceSync
import app.settings.RemoteConfig
import app.fre.FreLegalClickListener
import app.di.PrefKey

/**
 * Dialog to display updated terms and conditions and privacy links
 */

class LegalUpdateDialog : DialogFragment() {
    /**
     * These four view fields are assigned only in onCreateView, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: TextView
    lateinit var message: TextView
    lateinit var button: Button
    lateinit var icon: ImageView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        return ActivityDialog(this, activity, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The two-argument inflate attaches the layout to container when container is non-null and
        // then returns container itself, so the lookups below still find the views.
        val root = inflater.inflate(R.layout.dialog_legal_update, container)

        title = root.findViewById(R.id.legal_info_title)
        message = root.findViewById(R.id.legal_info_message)
        button = root.findViewById(R.id.legal_info_button)
        icon = root.findViewById(R.id.legal_info_image)

        val titleText = RemoteConfig.PRIVACY_UPDATE_TITLE.getString()
        // An empty remote title falls back to R.string.legal_update_title.
        title.text = if (titleText.isEmpty()) requireContext().getString(R.string.legal_update_title) else titleText

        val messageText = RemoteConfig.PRIVACY_UPDATE_MESSAGE.getString()
        message.text = if (messageText.isNullOrEmpty()) {
            // The four format arguments come in open and close pairs: with link1 = X, the first is
            // <a href=X> and the second is </a>, so the resource string must place each pair
            // around the words to be linked.
            val linkBefore = "<a href="
            // Both remote URLs pass through appendLocaleParams before being embedded, so the links
            // carry locale parameters.
            val link1 = PreferenceSync.appendLocaleParams(RemoteConfig.TERMS_AND_CONDITIONS_URL.getString())
            val link2 = PreferenceSync.appendLocaleParams(RemoteConfig.PRIVACY_NOTICE_URL.getString())
            val linkAfter = "</a>"
            Html.fromHtml(
                getString(
                    R.string.legal_update_message, "$linkBefore$link1>", linkAfter,
                    "$linkBefore$link2>", linkAfter
                ), Html.FROM_HTML_MODE_COMPACT
            )
        } else
            Html.fromHtml(RemoteConfig.PRIVACY_UPDATE_MESSAGE.getString(), Html.FROM_HTML_MODE_COMPACT)
        // Without LinkMovementMethod, the anchors render as link-styled text, but taps on them do
        // nothing.
        message.movementMethod = LinkMovementMethod.getInstance()

        val buttonText = RemoteConfig.PRIVACY_UPDATE_BUTTON.getString()
        button.text = if (buttonText.isEmpty()) button.context.getString(R.string.fre_agree_continue) else buttonText
        button.setOnClickListener(FreLegalClickListener(3))

        icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_terms_cond))

        // The observer is bound to viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        PrefKey.LAST_ACCEPTED_PRIVACY_DATE.getLiveData().observe(viewLifecycleOwner,
            ObserverAdapter(FragmentCallback(this, 25), 18))

        return root
    }

    override fun onStart() {
        super.onStart()

        // The width is a dimension resource truncated to whole pixels, and the height fills the
        // parent. The transparent window background lets the layout's own background define the
        // visible shape. When dialog or window is null, run is skipped.
        val width = resources.getDimension(R.dimen.payment_dialog_width).toInt()
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.run {
            setLayout(width, height)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
