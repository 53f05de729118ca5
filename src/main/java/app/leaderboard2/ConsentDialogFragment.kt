/*
 * Shows a dialog asking whether the signed-in user may appear on the leaderboard, with a preview
 * of their own row and total donations. onCreateView inflates the layout and wires both buttons to
 * recordConsent. It then fills the preview from the "user", "currency" and "rate" arguments, or
 * dismisses at once if any of them is unavailable. recordConsent stores the choice, may request a
 * sync, logs an event and closes the dialog. onStart sizes and centers the window around the
 * inflated content.
 */
package app.leaderboard2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import analytics.AnalyticsManager
import app.core4.CurrencyFormats
import app.di.PrefKey
import app.sync4.SyncManager
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.widget.LeaderboardItemView

class ConsentDialogFragment : DialogFragment() {
    lateinit var userLayout: LeaderboardItemView
    lateinit var title: TextView
    lateinit var message: TextView
    lateinit var allowButton: Button
    lateinit var disallowButton: TextView

    /**
     * Both buttons call this, the allow button with true and the disallow button with false. The
     * choice and its update time are written before any sync is requested. The user-config sync is
     * skipped until the first-run experience flag is set, but the analytics event and the
     * dismissal happen either way.
     */
    fun recordConsent(allow: Boolean) {
        PrefKey.LEADERBOARD_PERMISSION_GRANTED.setBoolean(allow)
        PrefKey.LEADERBOARD_PERMISSION_UPDATE_TIME.setLong(System.currentTimeMillis())
        if (PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            SyncManager.syncNow(SyncEndpoint.USER_CONFIG)
        }
        AnalyticsManager.logEvent(if (allow) Event.LEADERBOARD_CONSENT_GRANTED else Event.LEADERBOARD_CONSENT_REVOKED, null)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dialogView = inflater.inflate(R.layout.dialog_leaderboard_consent, container)
        userLayout = dialogView.findViewById(R.id.user_layout)
        title = dialogView.findViewById(R.id.title)
        message = dialogView.findViewById(R.id.message)
        allowButton = dialogView.findViewById(R.id.allow_button)
        disallowButton = dialogView.findViewById(R.id.disallow_button)
        disallowButton.semSetButtonShapeEnabled(true)

        title.setText(R.string.leaderboard_consent_dialog_title)

        allowButton.setOnClickListener {
            recordConsent(true)
        }

        disallowButton.setOnClickListener {
            recordConsent(false)
        }
        // If arguments is null, all three values are null and the dialog dismisses. rate can only
        // be null through the safe call, because Bundle.getDouble returns 0.0 for a missing key.
        val user = arguments?.getSerializable("user") as? LeaderboardUser
        val currency = arguments?.getString("currency")
        val rate = arguments?.getDouble("rate")
        if (user != null && currency != null && rate != null) {
            LeaderboardItemView.updateWithoutTime(
                userLayout, null, 4, Color.WHITE, true
            )
            userLayout.setIsCurrentUser(true)
            userLayout.bindUser(user, currency, rate, true)
            userLayout.positionView.visibility = View.GONE
            // The amounts are summed using the given currency and rate. A total of 0 or less picks
            // the no-earnings message; otherwise the formatted total is inserted into the main
            // message. If the fragment has no context, msg is null.
            val totalDonations = CurrencyFormats.sumAmounts(user.donations.total, currency, rate)
            val msg = if (totalDonations > 0) {
                val totalDonationsText = CurrencyFormats.formatCurrency(totalDonations, currency, false)
                getContext()?.getString(
                    R.string.leaderboard_consent_dialog_msg,
                    totalDonationsText
                )
            } else getContext()?.getString(R.string.leaderboard_consent_dialog_no_earnings_msg)
            message.text = msg
        } else {
            dismiss()
        }

        return dialogView
    }

    /**
     * Nothing changes when there is no dialog or window. Otherwise the width comes from the
     * payment dialog dimension, the height wraps the content, and the transparent background lets
     * the layout's own background show.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(
                resources.getDimension(R.dimen.payment_dialog_width).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)
        }
    }

}
