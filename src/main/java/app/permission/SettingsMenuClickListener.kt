/*
 * Performs one settings menu action per click, chosen by the integer actionId captured along with
 * the fragment at construction, so each menu entry needs its own listener. The branches start
 * activities, switch screens in SettingsActivity, show dialogs, open web views, request a home
 * screen widget pin or show the privacy options form. Codes 0 to 15 are matched, and any other
 * value opens the ad providers policy page. Cases 0, 2, 6 and 15 launch through the companion
 * helpers, which log each call and skip a null intent. Most branches call requireContext or
 * requireActivity, so they throw if the click arrives after the fragment is detached.
 */
package app.permission

import account.sync.SamsungAccountManager
import analytics.AnalyticsManager
import app.core4.AppUtils
import app.core4.NetworkUtils
import app.di.PrefKey
import app.fre.FreObserver
import app.link.LinkOpener
import app.settings.RemoteConfig
import app.ui2.ExportDonationsDialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.ump.UserMessagingPlatform
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.appwidget.domain.receivers.SmallHomeScreenWidget
import com.samsung.sree.consent.PrivacyLaw
import com.samsung.sree.settings.AboutActivity
import com.samsung.sree.settings.GdprDataActivity
import com.samsung.sree.settings.PermissionActivity
import com.samsung.sree.settings.SettingsActivity
import com.samsung.sree.settings.SettingsFragment
import com.samsung.sree.ui.HowToUseActivity
import com.samsung.sree.ui.WebviewActivity
import com.samsung.sree.ui.WebviewLauncher
import consent.ConsentManager
import consent.PrivacyOptionsDismissListener

class SettingsMenuClickListener(
    val fragment: SettingsFragment,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val settingsFragment = fragment
        when (actionId) {
            0 -> {
                // Sign-in runs only when the device is online, and request code 124 is what the
                // fragment's onActivityResult receives with the returned sign-in result.
                if (NetworkUtils.isNetworkConnected(settingsFragment.requireContext())) {
                    SamsungAccountManager.getInstance()
                    startFragmentActivityForResult(
                        fragment = settingsFragment,
                        intent = SamsungAccountManager.createSignInPopupIntent,
                        requestCode = 124
                    )
                } else {
                    // The offline branch shows its toast through AppUtils.activeContext rather
                    // than the fragment's context.
                    val activeContext = AppUtils.activeContext
                    Toast.makeText(
                        activeContext,
                        activeContext.getString(R.string.network_error_occured),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Cases 1, 5, 12 and 13 only switch the host SettingsActivity to a named screen. The
            // non-null cast throws if the fragment has no activity or a different one.
            1 -> {
                (settingsFragment.activity as SettingsActivity).openScreen(SettingsActivity.Screen.WALLPAPER_MANAGER)
            }

            2 -> {
                val activity = settingsFragment.activity
                val intent = Intent(activity, AboutActivity::class.java)
                // activity!! throws if the fragment is detached when the click arrives.
                startContextActivity(
                    context = activity!!,
                    intent = intent
                )
            }

            3 -> {
                // Contacting support goes through a static SettingsFragment helper given the
                // fragment's context.
                SettingsFragment.contactSupport(settingsFragment.requireContext())
            }

            4 -> {
                val requireContext = settingsFragment.requireContext()
                // When online, a short progress toast appears, then profileSynced is cleared
                // before the account service is bound.
                if (NetworkUtils.isNetworkConnected(requireContext)) {
                    Toast.makeText(
                        requireContext,
                        requireContext.getString(R.string.samsung_account_syncing_progress),
                        Toast.LENGTH_SHORT
                    ).show()
                    var samsungAccountManager2 = SamsungAccountManager.getInstance()
                    samsungAccountManager2.profileSynced = false
                    var samsungAccountManager3 = SamsungAccountManager.getInstance()
                    val bindAccountService = samsungAccountManager3.bindAccountService()
                    // observeForever is not tied to any lifecycle. The FreObserver is built with
                    // 3, the context and the same LiveData, and bindAccountService!! throws if
                    // binding returned null.
                    bindAccountService!!.observeForever(
                        FreObserver(
                            3,
                            requireContext,
                            bindAccountService
                        )
                    )
                } else {
                    // The offline case uses a long toast with a different message from case 0.
                    Toast.makeText(
                        requireContext,
                        requireContext.getString(R.string.connection_problem_msg),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            5 -> {
                (settingsFragment.activity as SettingsActivity).openScreen(SettingsActivity.Screen.WATCHFACE_MANAGER)
            }

            6 -> {
                // The intent takes the nullable context, while the launch uses requireContext,
                // which throws if the fragment is detached.
                val intent2 = Intent(settingsFragment.context, PermissionActivity::class.java)
                startContextActivity(
                    context = settingsFragment.requireContext(),
                    intent = intent2
                )
            }

            7 -> {
                val event = Event.EXPORT_DONATION_HISTORY_ENTERED
                val bundle = Bundle()
                bundle.putString(EventParam.entryPoint.name, "Settings")
                // The analytics event is logged with entryPoint "Settings" even when the dialog
                // ends up not shown.
                AnalyticsManager.logEvent(event, bundle)
                // The nullable cast yields null for a detached fragment, which skips the dialog,
                // but it still throws when the host is not a SettingsActivity.
                val settingsActivity = settingsFragment.activity as SettingsActivity?

                val downloadDonationsDialogFragment = ExportDonationsDialog()
                if (settingsActivity != null) {
                    downloadDonationsDialogFragment.show(
                        settingsActivity.supportFragmentManager,
                        "DownloadDonationsDialogFragment"
                    )
                }
            }

            8 -> {
                // Currency selection is a dialog owned by the fragment itself.
                settingsFragment.showCurrencyDialog()
            }

            9 -> {
                // The seen flag is stored on click, before HowToUseActivity is started.
                PrefKey.WAS_HOW_TO_USE_SEEN.setBoolean(true)
                val requireContext2 = settingsFragment.requireContext()
                val intent3 = Intent(requireContext2, HowToUseActivity::class.java)
                AppUtils.startActivitySlide(
                    requireContext2,
                    intent3
                )
            }

            10 -> {
                AnalyticsManager.logEvent(Event.MENU_ADD_WIDGET_CLICKED, null)
                // The platform AppWidgetManager is asserted non-null. The pin request passes no
                // extras and no success callback, and its boolean result is not read.
                var widgetManager = settingsFragment.requireContext().getSystemService(
                    AppWidgetManager::class.java
                )!!
                widgetManager.requestPinAppWidget(
                    ComponentName(
                        settingsFragment.requireContext(),
                        SmallHomeScreenWidget::class.java
                    ), null, null
                )
            }

            11 -> {
                var requireActivity2 = settingsFragment.requireContext()
                WebviewLauncher.open(requireActivity2, WebviewActivity.Content.FAQ)
            }

            12 -> {
                (settingsFragment.activity as SettingsActivity).openScreen(SettingsActivity.Screen.CHARGESCREEN)
            }

            13 -> {
                (settingsFragment.activity as SettingsActivity).openScreen(SettingsActivity.Screen.ENHANCED_ADS)
            }

            14 -> {
                var requireActivity3 = settingsFragment.requireActivity()
                var privacyLaw = ConsentManager.resolvePrivacyLaw()
                // Only GDPR and KVKK show a form, and under every other privacy law this click
                // does nothing.
                when (privacyLaw) {
                    PrivacyLaw.GDPR,
                    PrivacyLaw.KVKK -> {
                        // The privacy options form is opened only once
                        if (!ConsentManager.privacyOptionsShown) {
                            // The flag is set before the form appears, so repeat clicks while it
                            // is displayed are ignored as well.
                            ConsentManager.privacyOptionsShown = true
                            UserMessagingPlatform.showPrivacyOptionsForm(
                                requireActivity3,
                                PrivacyOptionsDismissListener()
                            )
                        }
                    }

                    else -> Unit
                }
            }

            15 -> {
                var samsungAccountManager4 = SamsungAccountManager.getInstance()
                // Users who ever had an account open the remotely configured privacy URL, and
                // everyone else starts GdprDataActivity with the SEND action.
                if (samsungAccountManager4.everHadSa) {
                    LinkOpener.openUrl(
                        settingsFragment.requireContext(),
                        RemoteConfig.GATEKEEPER_PRIVACY_URL.getString()
                    )
                } else {
                    val requireContext4 = settingsFragment.requireContext()
                    val intent4 = Intent(requireContext4, GdprDataActivity::class.java)
                    intent4.action = "android.intent.action.SEND"
                    startContextActivity(requireContext4, intent4)
                }
            }

            else -> {
                // Any actionId above 15, or a negative one, opens the ad providers policy web
                // view.
                var requireContext3 = settingsFragment.requireContext()
                WebviewLauncher.open(requireContext3, WebviewActivity.Content.AD_PROVIDERS_POLICY)
            }
        }
    }

    companion object {
        @JvmStatic
        fun startContextActivity(
            context: Context,
            intent: Intent?
        ) {
            // Logging happens before the null check, so a null intent is logged but never started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

            intent ?: return
            context.startActivity(intent);
        }

        @JvmStatic
        fun startFragmentActivityForResult(
            fragment: Fragment,
            intent: Intent?,
            requestCode: Int
        ) {
            // This follows the same log-then-skip pattern, and a non-null intent is started
            // through the fragment so the result comes back to that fragment with requestCode.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");

            intent ?: return
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
