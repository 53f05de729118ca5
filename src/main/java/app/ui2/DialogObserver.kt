package app.ui2

import android.os.SystemClock
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.samsung.sree.ui.AppBaseActivity
import app.di.PrefKey as Prefs

// Observer shared by two call sites; [kind] selects which dialog check runs.
class DialogObserver(
    val activity: AppBaseActivity,
    val kind: Int,
) : Observer<Any> {
    /**
     * The meaning of the value depends on kind. Kind 0 reads it as a privacy date, and any other
     * kind reads it as a time value.
     */
    override fun onChanged(it: Any) {
        when (kind) {
            0 -> {
                val lastPrivacyDate = it as Long
                val host = activity
                // Shows the dialog only when a privacy date was reported and it is newer than the
                // stored acceptance date, which is 0 when none was ever stored.
                if (lastPrivacyDate > 0 && Prefs.LAST_ACCEPTED_PRIVACY_DATE.getLong() < lastPrivacyDate) {
                    val dg: DialogFragment = LegalUpdateDialog()
                    dg.show(host.supportFragmentManager, "dialog_legal_update")
                    // Back press and outside taps cannot dismiss the dialog, so the user has to
                    // act on it.
                    dg.isCancelable = false
                }
            }

            else -> {
                val host = activity
                val dateSeconds = it as Long
                // The threshold is 10 * 60 * 1000 = 600,000. Values at or below it, including 0,
                // show nothing.
                if (dateSeconds != 0L && dateSeconds > 10 * 60 * 1000) {
                    val fm = host.supportFragmentManager
                    // The show time is stamped on the monotonic clock, which wall-clock changes do
                    // not affect.
                    WrongTimeDialog.lastShownTime = SystemClock.elapsedRealtime()
                    WrongTimeDialog().show(fm, "WrongTimeDialog")
                }
            }
        }
    }
}
