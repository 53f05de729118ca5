/*
 * Reacts to LiveData emissions during first-run setup, with kind choosing the behaviour and fixing
 * how target and source are cast. Kind 0 reveals and slides in the setup panel once a non-empty
 * string arrives. Kind 1 opens a ConditionVariable when a task reaches a final state. Kind 2
 * resumes a continuation with the account country code. Any other kind reports a failed sync or
 * starts config fetching. After acting, each branch detaches the observer from its source; values
 * it ignores leave it attached.
 */
package app.fre

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import account.SamsungUser
import account.sync.SamsungAccountManager
import analytics.AnalyticsManager
import app.core4.AppUtils
import app.settings.PreferenceSync
import app.settings.RemoteConfig
import app.sync4.EnabledConfigsFetcher
import app.sync4.SyncManager
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.consent.PrivacyLaw
import com.samsung.sree.fre.FreActivity
import com.samsung.sree.server.TaskResult
import com.samsung.sree.server.TaskState
import consent.ConsentManager
import kotlinx.coroutines.CancellableContinuation as l
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sync.AccountSyncCompletionHandler

/**
 * kind picks the branch in onChanged, and target and source must match it, or the casts throw
 * ClassCastException. Kind 0 takes FreActivity and LiveData, kind 1 takes ConditionVariable and
 * MutableLiveData, kind 2 takes a continuation and SamsungAccountManager, and any other kind takes
 * Context and MutableLiveData.
 */
class FreObserver(
    val kind: Int,
    val target: Any?,
    val source: Any?
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val src = source
        val tgt = target

        when (kind) {
            0 -> {
            val url = value as String?
                if (!TextUtils.isEmpty(url)) {
                val activity = tgt as FreActivity
                if (!activity.optInMode) {
                    // Hide the consent sections and show only the next button
                    with(activity.binding) {
                        agreeCheckBox.visibility = android.view.View.GONE
                        thirdSection.visibility = android.view.View.GONE
                        firstSection.visibility = android.view.View.GONE
                        secondSection.visibility = android.view.View.GONE
                        backButton.visibility = android.view.View.GONE
                        skipButton.visibility = android.view.View.GONE
                        spacer.visibility = android.view.View.GONE
                        container.background = null
                        birthDatePicker.visibility = android.view.View.GONE
                        messageText.visibility = android.view.View.GONE
                        subtitleText.visibility = android.view.View.GONE
                        footerText.visibility = android.view.View.GONE
                        nextButton.visibility = android.view.View.VISIBLE
                        nextButton.setOnClickListener(FreClickListener(activity, 3))
                    }
                } else {
                    activity.viewModel
                    // Under KVKK the agreement and privacy texts are built and the third section
                    // and checkbox are made visible; other laws leave those views as the layout
                    // sets them.
                    if (ConsentManager.resolvePrivacyLaw() == PrivacyLaw.KVKK) {
                        activity.binding.detailText?.let {
                            it.visibility = android.view.View.VISIBLE
                            it.movementMethod = LinkMovementMethod.getInstance()
                        }
                        val msg = activity.getString(R.string.fre_agree_terms_condition_msg)
                        val transfer = activity.getString(R.string.fre_cross_border_data_transfer)
                        // trimIndent drops the blank first and last lines and the shared
                        // indentation, leaving the agreement message and the transfer notice on
                        // two lines.
                        val template = """
		$msg
		$transfer
		""".trimIndent()

                        val termsUrl = PreferenceSync.appendLocaleParams(RemoteConfig.TERMS_AND_CONDITIONS_URL.getString())
                        val privacyUrl = PreferenceSync.appendLocaleParams(RemoteConfig.PRIVACY_NOTICE_URL.getString())
					activity.binding.linkText.apply {
						this.template = template
						firstUrlText = termsUrl
						secondUrlText = privacyUrl
						applyTemplate()
					}

                        activity.binding.detailText?.let { tv ->
                            val link = PreferenceSync.appendLocaleParams(RemoteConfig.PRIVACY_NOTICE_URL.getString())
                            val raw = activity.getString(R.string.kvkk_privacy_notice)
                            // Placeholder positions come from the raw text, and formatting with
                            // two empty strings deletes both placeholders. The span ends at idx2 -
                            // 4 because the four-character first placeholder precedes it. For "See
                            // %1$snotice%2$s." idx1 is 4 and idx2 is 14; the text shown is "See
                            // notice." and the span covers 4 to 10.
                            val idx1 = raw.indexOf("%1\$s")
                            val idx2 = raw.indexOf("%2\$s")
                            val formatted = java.lang.String.format(raw, "", "")
                            val span = SpannableString(formatted)
                            val color = activity.getColor(R.color.fre_text)
                            span.setSpan(ColoredUrlSpan(link).apply { linkColor = color }, idx1, idx2 - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tv.text = span
                        }

                        activity.binding.thirdSection.visibility = android.view.View.VISIBLE
                        activity.binding.agreeCheckBox.visibility = android.view.View.VISIBLE
                    }

					activity.binding.agreeCheckBox.setOnClickListener(FreClickListener(activity, 4))
					activity.binding.agreeCheckBox.isChecked = activity.lockscreenChecked
					// Today's date is read as three integers and shown in the locale's long date
					// format.
					val year = AppUtils.currentDateAsInt("yyyy")
					val month = AppUtils.currentDateAsInt("M")
					val day = AppUtils.currentDateAsInt("dd")
					val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
					val formatted = java.time.LocalDate.of(year, month, day).format(formatter)
					activity.binding.messageText.text = formatted
					activity.binding.birthDatePicker.setOnDateChangedListener(BirthDateListener(activity))
					activity.binding.backButton.setOnClickListener(FreClickListener(activity, 5))
					activity.binding.skipButton.setOnClickListener(FreClickListener(activity, 6))
					activity.binding.titleText.setOnClickListener(FreClickListener(activity, 1))
                }

                AnalyticsManager.logEvent(Event.FRE_POPUP_SLIDE_OUT, null)

                activity.binding.container.run {
                    // The container starts shifted down by its own height and decelerates up to
                    // rest over one second. A height of 800 px moves from 800 to 0; if the
                    // container is not yet laid out, its height is 0 and there is no movement.
                    translationY = height.toFloat()
                    visibility = android.view.View.VISIBLE
                    animate()
                        .setInterpolator(DecelerateInterpolator(1.0f))
                        .translationY(0.0f)
                        .setDuration(1000L)
                        .start()
                }

                (src as LiveData<*>).removeObserver(this)
            }
        }

            1 -> {
               val result = value as TaskResult
                // Only a final state opens the ConditionVariable, releasing a thread blocked on
                // it; other states keep observing.
                if (result.state.isFinal) {
                val cv = tgt as android.os.ConditionVariable
                cv.open()
                (src as MutableLiveData<*>).removeObserver(this)
             }
                }

            2 -> {
                val user = value as SamsungUser
                val cont = tgt as l<String>

                // An inactive continuation only needs the observer removed. An active one waits
                // until a non-empty country code is available.
                if (cont.isActive) {
                    val code = (src as SamsungAccountManager).countryCodeTwoLetter
                    if (!code.isNullOrEmpty()) {
                       (src as SamsungAccountManager).profileLiveData.removeObserver(this)
                     cont.resumeWith(Result.success(code))
                 }
             } else {
                  (src as SamsungAccountManager).profileLiveData.removeObserver(this)
                     }
            }

            else -> {
            val result = value as TaskResult

                // An error shows a failure toast, detaches and returns, so the FINISHED check is
                // skipped.
                if (TaskState.ERROR == result.state) {
                val context = tgt as Context
                Toast.makeText(context, context.getString(R.string.account_syncing_fail), Toast.LENGTH_SHORT).show()
                (src as MutableLiveData<*>).removeObserver(this)
                return
            }

                    // On success the fetch runs in GlobalScope, unbound to any lifecycle, and
                    // AccountSyncCompletionHandler runs when the job ends. Any other state leaves
                    // the observer attached.
                    if (TaskState.FINISHED == result.state) {
                    val context = tgt as Context
                val syncManager = SyncManager
                GlobalScope.launch { EnabledConfigsFetcher(true).invoke(this) }
                    .invokeOnCompletion(AccountSyncCompletionHandler(context, 1))

                (src as MutableLiveData<*>).removeObserver(this)
            }
            }
        }
    }
}
