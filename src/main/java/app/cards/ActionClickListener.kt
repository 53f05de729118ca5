/*
 * Dispatches a click to one of many UI actions chosen by the integer which, casting receiver to
 * the type that case expects: opening tabs, settings screens and store pages, closing dialogs or
 * activities, queuing a donation-history PDF download, or changing views. Each which value works
 * only with a receiver of the matching type, and any other type makes the cast throw
 * ClassCastException at click time. The two companion helpers start an activity from a context or
 * a fragment and skip a null intent. Cases 3, 6 and 16 go through them. Any value without its own
 * branch, such as 14 or 19, falls to the else branch, which expects a FactCardView.
 */
package app.cards

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.cards.support.FactCardView
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.core4.NetworkUtils
import app.core4.UriUtils
import app.di.PrefKey
import app.feed.CardDismissListener
import app.topic.EvneBexBaseActivity
import account.sync.SamsungAccountManager
import analytics.AnalyticsManager
import ads.nativead.AdViewState
import app.ui2.ExportDonationsDialog
import app.ui2.ForceUpdateDialog
import app.ui2.UpdatesFragment
import app.ui2.WhatsNewDialog
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.ads.presentation.ui.AdWallActivity
import com.samsung.sree.analytics.Event
import com.samsung.sree.cards.CardBlueBox
import com.samsung.sree.lockscreen.presentation.EnableNotificationsOverlayActivity
import com.samsung.sree.lockscreen.presentation.LockscreenActivity
import com.samsung.sree.rewards.presentation.ui.RedeemRewardActivity
import com.samsung.sree.settings.SettingsActivity
import com.samsung.sree.settings.SettingsLauncher
import com.samsung.sree.settings.SettingsList
import com.samsung.sree.ui.EnableOverlayActivity
import com.samsung.sree.ui.MainActivity
import com.samsung.sree.ui.WelcomeNotificationActivity
import com.samsung.sree.widget.CardContainer
import com.samsung.sree.widget.EarningsCounter
import com.samsung.sree.widget.LeaderboardItemView

/**
 * The receiver is untyped. which picks both the action and the type that receiver is cast to. An
 * int that matches no case is not an error and reaches the FactCardView branch.
 */
class ActionClickListener(val receiver: Any?, val which: Int) : View.OnClickListener {

    companion object {
        @JvmStatic
        fun startActivityFromContext(context: Context, intent: Intent?) {
            // The log line is written before the null check, so a null intent is still logged but
            // nothing starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityFromFragment(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }

    override fun onClick(view: View) {
        when (which) {
            0 -> {
                // Card click analytics are sent first, then the global event is logged, and only
                // then does the main donate tab open.
                val binder = receiver as CardBinding<*, *>
                binder.sendClickAnalytics("samsung_matching", null)
                AnalyticsManager.logEvent(Event.DONATE_SAMSUNG_DOUBLE_CARD, null)
                MainActivity.startMainTab(view.context, "donate", true, true)
            }
            1 -> {
                // receiver may be null, and then the click does nothing. A container without a
                // CardDismissListener model is also a no-op.
                val host = receiver as CardHost?
                if (host != null) {
                    val listener = (host as CardContainer).getModelIfInstance(CardDismissListener::class.java) as CardDismissListener?
                    listener?.dismissCard("card_enable_lockscreen")
                }
            }
            2 -> {
                // A bare cast statement smart-casts receiver for the lines after it and throws
                // here if the type differs.
                receiver as CardBinding<*, *>
                receiver.sendClickAnalytics("card_enable_lockscreen", null)
                SettingsLauncher.open(view.context, SettingsActivity.Screen.LOCKSCREEN, true)
            }
            3 -> {
                // receiver must itself be a Context, such as an activity, because the intent is
                // started from it.
                val uri = UriUtils.buildGlobalGoalsUri("subscribe")
                val intent = UriUtils.createIntent(uri)
                startActivityFromContext(receiver as Context, intent)
            }
            4 -> {
                // The dialog is dismissed and then its host activity is finished, so that host
                // must be an EnableOverlayActivity.
                receiver as EnableOverlayActivity.ThankYouDialogFragment
                receiver.dismiss()
                (receiver.activity as EnableOverlayActivity).finish()
            }
            5 -> {
                receiver as ExportDonationsDialog
                val context = receiver.requireContext()
                val downloadManager: DownloadManager = context.getSystemService(DownloadManager::class.java)
                val languageTags = LocaleCurrencySettings.joinLanguageTags()
                // A selected item that is not a String gives an empty year. The file is then
                // titled with a double space, and the year query parameter is sent empty.
                val year = receiver.spinner.selectedItem as? String ?: ""
                val title = "Global Goals $year Donation History.pdf"
                val server = PrefKey.SERVER_ENV.string
                val api = PrefKey.SERVER_API.string
                // A non-empty SERVER_URL takes precedence. Only when it is empty is the base built
                // from the SERVER_ENV and SERVER_API preferences.
                val builder = Uri.parse(PrefKey.SERVER_URL.string.ifEmpty { "https://$server.appserver.example/api/$api/" }).buildUpon()
                builder.appendPath("donationHistoryDownload")
                // Appending an empty segment leaves a trailing slash, so the final URI reads
                // base/donationHistoryDownload/?year=Y.
                builder.appendPath("")
                builder.appendQueryParameter("year", year)
                val uri = builder.build()
                // The request sends the language tags, account token and uid as headers. It saves
                // the PDF under the same title in the public Downloads folder and notifies the
                // user when the download completes.
                val request = DownloadManager.Request(uri)
                        .setMimeType("application/pdf")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setTitle(title)
                        .addRequestHeader("Accept-Language", languageTags)
                        .addRequestHeader("saToken", SamsungAccountManager.getInstance().token)
                        .addRequestHeader("uid", AppUtils.uid)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title)
                // The started event is logged before enqueue, so a failing enqueue logs both the
                // started and error events. Any exception shows the error toast instead of
                // crashing.
                try {
                    AnalyticsManager.logEvent(Event.DONATION_HISTORY_DOWNLOAD_STARTED, null)
                    downloadManager.enqueue(request)
                    Toast.makeText(context, R.string.download_queued, Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Toast.makeText(context, R.string.action_error, Toast.LENGTH_SHORT).show()
                    AnalyticsManager.logEvent(Event.DONATION_HISTORY_DOWNLOAD_ERROR, null)
                }
            }
            6 -> {
                receiver as ForceUpdateDialog
                // A phone without that store app says so instead of closing the app.
                fun openStore(intent: Intent) = try {
                    startActivityFromFragment(receiver, intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(view.context, R.string.action_error, Toast.LENGTH_SHORT).show()
                }
                // Only the exact preference value galaxy selects the deep link. Any other value,
                // including an empty one, uses the web details URL restricted to the store
                // package.
                if ("galaxy" == PrefKey.FORCE_UPDATE_STORE.string) {
                    val intent = Intent().apply {
                        data = Uri.parse("samsungapps://ProductDetail/com.samsung.sree/?source=2131951697")
                        putExtra("type", "cover")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    }
                    openStore(intent)
                } else {
                    val intent = Intent().apply {
                        data = Uri.parse("https://play.google.com/store/apps/details?id=com.samsung.sree")
                        // setPackage limits resolution to that store app. If it is not installed,
                        // startActivity throws ActivityNotFoundException and a toast shows instead.
                        setPackage("com.android.vending")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    }
                    openStore(intent)
                }
            }
            7 -> {
                receiver as UpdatesFragment
                // The same listener can sit on several views of the fragment, and only the
                // see_more view triggers the refresh.
                if (view.id == R.id.see_more) {
                    receiver.seeMoreRefresh(true)
                }
            }
            8 -> {
                receiver as WelcomeNotificationActivity
                receiver.finish()
            }
            9 -> {
                receiver as WhatsNewDialog
                receiver.dismissAndMarkSeen()
            }
            10 -> {
                receiver as AdViewState
                // This invokes the callback held by the ad state. What it does is up to whoever
                // set onDonateClicked.
                receiver.onDonateClicked.invoke()
            }
            11 -> {
                receiver as RedeemRewardActivity
                receiver.finish()
            }
            12 -> {
                val settings = receiver as SettingsList
                // A TargetRunnables with code 22 runs on the view's message queue 200 ms after the
                // click, not during it.
                view.postDelayed(com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(settings, 22), 200L)
            }

            13 -> {
                receiver as CardBlueBox
                SettingsLauncher.open(receiver.context, SettingsActivity.Screen.ENHANCED_ADS, true)
            }
            15 -> {
                receiver as CheckBox
                // This flips the box itself, so a click on another view wired to this listener
                // toggles it just as a tap on the box would.
                receiver.isChecked = !receiver.isChecked
            }
            16 -> {
                receiver as LeaderboardItemView
                // Without a connection, only a toast shows. No event is logged and no sign-in
                // starts.
                if (NetworkUtils.isNetworkConnected(receiver.context)) {
                    AnalyticsManager.logEvent(Event.LEADERBOARD_SA_LOGIN, null)
                    val context = receiver.context
                    SamsungAccountManager.getInstance()
                    startActivityFromContext(context, SamsungAccountManager.createSignInPopupIntent)
                } else {
                    Toast.makeText(receiver.context, receiver.context.getString(R.string.network_error_occured), Toast.LENGTH_SHORT).show()
                }
            }
            17 -> {
                receiver as EnableNotificationsOverlayActivity
                receiver.finish()
            }
            18 -> {
                receiver as LockscreenActivity
                receiver.removeCueAndOverlay()
            }
            20 -> {
                receiver as CardBinding<*, *>
                receiver.sendClickAnalytics("ad_wall_entry", null)
                val context = view.context
                // The origin extra is set to card before the slide transition starts the ad wall.
                // The navigation event is logged after the start.
                val intent = Intent(context, AdWallActivity::class.java)
                intent.putExtra("origin", "card")
                AppUtils.startActivitySlide(context, intent)
                AnalyticsManager.logEvent(Event.NAV_AD_WALL_ENTERED, null)
            }
            23 -> {
                receiver as EvneBexBaseActivity
                // Either view may be null, and each one present is hidden. isLoading is set false
                // in every case.
                val ad = receiver.adView
                if (ad != null) {
                    ad.view.visibility = View.GONE
                }
                val banner = receiver.navigationBanner
                if (banner != null) {
                    banner.visibility = View.GONE
                }
                receiver.isLoading.value = false
            }
            28 -> {
                // The click goes to the counter's static handler with both the counter and the
                // clicked view.
                EarningsCounter.performClick(receiver as EarningsCounter, view)
            }

            else -> {
                // Any pending hint callback is removed before reposting, so repeated taps leave
                // one pending hint. The card is made visible and its body scrolled to the top
                // before the hint runs.
                receiver as FactCardView
                val runnable = receiver.hintRunnable
                receiver.removeCallbacks(runnable)
                receiver.visible = true
                receiver.body.scrollTo(0, 0)
                receiver.post(runnable)
            }
        }
    }
}
