/*
 * Dispatches first-run screen clicks by buttonId: starting the flow, opening debug settings,
 * closing, toggling the lockscreen option, and the next button. In opt-in mode the next button
 * does one of three things. For a child account it turns the screen into a closing notice. When
 * the age is under the country limit it reveals the birth-date inputs. Otherwise it locks the
 * button and schedules FreTaskRunnable after 500 ms on the app's delayed executor.
 */
package app.fre

import android.content.Intent
import android.view.View
import app.core4.AppContainer
import app.core4.AppUtils
import app.di.PrefKey
import analytics.AnalyticsManager
import com.google.android.gms.common.api.internal.LooperExecutor
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.fre.FreActivity
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity
import account.sync.SamsungAccountManager

class FreClickListener(private val activity: FreActivity, private val buttonId: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (buttonId) {
            0 -> {
                // The started flag keeps repeated taps from registering a second observer on the
                // same live data.
                if (!activity.started) {
                    activity.started = true
                    val liveData = PrefKey.USER_COUNTRY.liveData
                    liveData.observe(activity, FreObserver(0, activity, liveData))
                }
            }
            1 -> {
                val intent = Intent(activity, SettingsDebugActivity::class.java)
                intent.putExtra("editStartParameters", true)
                AppUtils.startActivitySafe(activity, intent)
            }
            2 -> {
                // Logs the close event and then defers to back handling; unknown ids in the else
                // branch do exactly the same.
                AnalyticsManager.logEvent(Event.USER_FRE_CLOSE_APP, null)
                activity.onBackPressed()
            }
            3 -> {
                activity.onBackPressed()
            }
            4 -> {
                AnalyticsManager.logEvent(Event.FRE_LOCKSCREEN_CB_TAPPED, null)
                // The value is read after the click has toggled the checkbox, so the activity
                // keeps its new state.
                activity.lockscreenChecked = activity.binding.lockscreenCheckBox.isChecked
            }
            5 -> {
                if (activity.optInMode) {
                    if (activity.viewModel.hasSaid()) {
                        val accMgr = SamsungAccountManager.getInstance()
                        // The button is rewired to id 2, so the next tap closes the app. The
                        // notice uses the country limit both to pick the plural form and as the
                        // number shown.
                        if (SamsungAccountManager.isChildAccount) {
                            activity.binding.headerView.setVisibility(View.GONE)
                            val padding = AppUtils.dpToPx(activity, 0x24)
                            activity.binding.buttonContainer.setPadding(padding, 0, padding, 0)
                            activity.binding.nextButton.setText(R.string.close)
                            activity.binding.nextButton.setOnClickListener(FreClickListener(activity, 2))
                            activity.binding.lockscreenCheckBox.setVisibility(View.GONE)
                            activity.binding.lockscreenDescription.setVisibility(View.GONE)
                            activity.binding.lockscreenNote.setVisibility(View.GONE)
                            activity.binding.ageNotice.setVisibility(View.VISIBLE)
                            activity.binding.ageNotice.setText(activity.resources.getQuantityString(R.plurals.msg_enter_birth_date, AppUtils.countryGoalLimit(), AppUtils.countryGoalLimit()))
                            return
                        }
                    }
                    // The birth-date inputs appear only when there is no said value and the age is
                    // under the limit. The button stays disabled until BirthDateListener enables
                    // it for a valid age.
                    if (activity.age < AppUtils.countryGoalLimit() && !activity.viewModel.hasSaid()) {
                        activity.binding.nextButton.setEnabled(false)
                        activity.binding.lockscreenCheckBox.setVisibility(View.GONE)
                        activity.binding.lockscreenDescription.setVisibility(View.GONE)
                        activity.binding.lockscreenNote.setVisibility(View.GONE)
                        activity.binding.birthDateLabel.setVisibility(View.VISIBLE)
                        activity.binding.birthDateText.setVisibility(View.VISIBLE)
                        activity.binding.ageNotice.setVisibility(View.VISIBLE)
                        activity.binding.birthDatePicker.setVisibility(View.VISIBLE)
                        return
                    }
                    // Hides the locked button from accessibility services.
                    activity.binding.nextButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                    // The button is disabled and greyed so it cannot be tapped again during the
                    // 500 ms before FreTaskRunnable runs. The cast assumes the delayed executor is
                    // a LooperExecutor.
                    activity.binding.nextButton.setEnabled(false)
                    val color = activity.applicationContext.getColor(R.color.one_ui_blue_button_disabled_font)
                    activity.binding.nextButton.setTextColor(color)
                    (AppContainer.getInstance().delayedExecutor as LooperExecutor).executeDelayed(500L, FreTaskRunnable(activity, 0))
                } else {
                    // Outside opt-in mode the next button completes the first-run flow directly.
                    activity.completeFre()
                }
            }
            else -> {
                AnalyticsManager.logEvent(Event.USER_FRE_CLOSE_APP, null)
                activity.onBackPressed()
            }
        }
    }
}
