/*
 * Provides the shared base for the app's screens, handling locale, orientation, privacy consent,
 * the options menu, clock checks and the sync service binding. attachBaseContext and onResume work
 * as a pair: the first builds the activity with the primary app locale, and the second recreates
 * it when that locale no longer matches. onCreate and onNewIntent both pass the delivered intent
 * to handleIntentExtras for analytics. onStart binds the sync service and onStop unbinds it, so
 * the binding lasts only while the activity is started.
 */
package com.samsung.sree.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.coroutineScope
import ads.AdsRepository
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.SyncService
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.consent.PrivacyLaw
import com.samsung.sree.db.UnlockType
import com.samsung.sree.fre.FreActivity
import com.samsung.sree.leaderboard.domain.model.LeaderboardType
import com.samsung.sree.server.ServerClient
import com.samsung.sree.settings.AboutActivity
import com.samsung.sree.settings.SettingsActivity
import com.samsung.sree.settings.SettingsFragment
import com.samsung.sree.settings.SettingsLauncher
import consent.ConsentManager
import app.cards.support.AlertDialogUtils
import freebie.FreebieUris
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import locator.ServiceLocator
import app.link.LinkOpener
import app.link.Navigation
import app.link.NavigationHost
import app.settings.DeviceHelper
import app.settings.RemoteConfig
import app.di.PrefKey
import session.SessionTracker
import app.cards.RedeemState
import analytics.AnalyticsManager
import app.ui2.LaunchTimeObserver as AppStartTracker
import app.ui2.BaseHiltActivity
import app.ui2.DialogObserver as BaseActivityObserver
import app.ui2.ForceUpdateDialog
import app.ui2.EmptyServiceConnection as SyncServiceConnection
import app.ui2.WrongTimeDialog
import update.ForceUpdateExempt
import app.core4.AppContainer
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.core4.UriUtils
import java.time.DateTimeException
import java.util.concurrent.ExecutorService
import javax.inject.Inject

/**
 * Final overrides keep locale, navigation, menu visibility, decor tagging and service binding the
 * same for every subclass, while onCreate, onResume and the menu handler stay open to extension.
 */
abstract class AppBaseActivity : BaseHiltActivity(), NavigationHost {

    @Inject
    lateinit var adsRepository: AdsRepository

    /**
     * One connection object is reused for every bind and unbind pair, so the same instance must be
     * passed to unbindService.
     */
    private val serviceConnection = SyncServiceConnection()

    /**
     * Runs before onCreate, so the layout inflates with the primary locale's resources. For
     * example, with a device locale of en-US and a primary locale of fr-FR, a copy of the
     * configuration set to fr-FR produces the wrapped context; when the locales already match, the
     * base is passed on unchanged.
     */
    final override fun attachBaseContext(base: Context) {
        val locale = LocaleCurrencySettings.getPrimaryLocale()
        var base = base
        if (locale != base.resources.configuration.locales[0]) {
            val configuration = Configuration(base.resources.configuration)
            configuration.setLocale(locale)
            base = base.createConfigurationContext(configuration)
        }
        super.attachBaseContext(base)
    }

    final override val navigation: Navigation get() = LinkOpener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       
        // Below API 35 the window is laid out inside the system bars and the status bar is made
        // transparent; from API 35 on this block is skipped.
        if (SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            window.statusBarColor = Color.TRANSPARENT
        }
        // Because && binds tighter than ||, this reads as tablet OR (foldable AND not on the cover
        // display). A tablet or an unfolded foldable may rotate freely, while a phone or a
        // foldable on its cover screen is locked to portrait.
        requestedOrientation =
            if (DeviceHelper.isTablet() || DeviceHelper.isFoldDevice() && !DeviceHelper.isFoldCoverDisplay(
                    this
                )
            ) {
                ActivityInfo.SCREEN_ORIENTATION_USER
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        handleIntentExtras(intent)
        // Registering only on a fresh start keeps the privacy update observer from being added
        // again when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            PrefKey.LAST_PRIVACY_UPDATE_DATE.liveData.observe(this, BaseActivityObserver(this, 0))
        }

        // Consent is applied only once the first run experience has been completed.
        if (PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            val lifecycle = this.lifecycle
            val adsRepository = this.adsRepository

            // When the law is already known, consent is applied at once; otherwise the coroutine
            // below waits for the first resolved value.
            if (ConsentManager.resolvePrivacyLaw() != PrivacyLaw.UNSET) {
                ConsentManager.applyConsentForLaw(this, adsRepository)
            } else {
                // The privacy law is not known yet, so the consent is applied once it is resolved.
                lifecycle.coroutineScope.launch {
                    // The coroutine runs in the lifecycle scope, so it is cancelled if the
                    // activity is destroyed before the law resolves.
                    ConsentManager.privacyLawFlow.first { it != PrivacyLaw.UNSET }
                    ConsentManager.applyConsentForLaw(this@AppBaseActivity, adsRepository)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialogs owned by this activity stops them from outliving the window they
        // were shown on.
        AlertDialogUtils.dismissDialogsFor(this)
    }

    final override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        val menuItemStore = menu.findItem(R.id.store)
        // The expression is true only when both the store flag and the impact tab config are true.
        // With the store flag false, the item is hidden whatever the config says.
        menuItemStore?.isVisible =
            PrefKey.IS_STORE_AVAILABLE.getBoolean() && (RemoteConfig.isImpactTabAvailable(this) || !PrefKey.IS_STORE_AVAILABLE.getBoolean())
        val menuItemLeaderboard = menu.findItem(R.id.leaderboard)
        if (menuItemLeaderboard != null) menuItemLeaderboard.isVisible =
            PrefKey.IS_LEADERBOARD_AVAILABLE.getBoolean()
        return super.onMenuOpened(featureId, menu)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentExtras(intent)
    }

    /**
     * Each handled item returns true to consume the click, and any other id falls through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        return if (itemId == R.id.settings) {
            safedkContextStartActivity(
                this,
                UriUtils.buildViewIntent(SettingsActivity.settingsUri)
            )
            true
        } else if (itemId == R.id.about) {
            safedkContextStartActivity(this, Intent(this, AboutActivity::class.java))
            true
        } else if (itemId == R.id.contact_us) {
            SettingsFragment.contactSupport(this)
            true
        } else if (itemId == R.id.donation_history) {
            safedkContextStartActivity(
                this,
                UriUtils.buildViewIntent(UriUtils.buildGlobalGoalsUri("history"))
            )
            true
        } else if (itemId == R.id.faq) {
            WebviewLauncher.open(this, WebviewActivity.Content.FAQ)
            true
        } else if (itemId == R.id.leaderboard) {
            ServiceLocator.openLeaderboard(
                this, LeaderboardType.GLOBAL, "menu"
            )
            true
        } else if (itemId == R.id.store) {
            MainActivity.launchStore(this, "collections", "my")
            true
        } else if (itemId == R.id.wallpaper) {
            SettingsLauncher.open(this, SettingsActivity.Screen.WALLPAPER_MANAGER, false)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        
        // peekDecorView returns null if the decor view has not been created, in which case no tag
        // is set.
        val decorView = window.peekDecorView()
        decorView?.setTag(R.id.navigation_owner, this)
    }

    override fun onResume() {
        super.onResume()
        val locale = LocaleCurrencySettings.getPrimaryLocale()
        // Pairs with attachBaseContext: if the primary locale changed while the activity was in
        // the background, recreating it runs attachBaseContext again with the new locale.
        if (resources.configuration.locales[0] != locale) {
            recreate()
            return
        }
        
        val fragmentManager = supportFragmentManager
        // Showing a dialog after the state is saved would raise an exception, and the tag lookup
        // keeps a second force update dialog from being stacked on resume.
        if (!fragmentManager.isStateSaved) {
            if (fragmentManager.findFragmentByTag("ForceUpdateDialog") == null && this !is ForceUpdateExempt &&
                PrefKey.FORCE_UPDATE_DISPLAY.getBoolean()
            ) {
                
                ForceUpdateDialog().show(
                    fragmentManager,
                    "ForceUpdateDialog"
                )
            }
        }

        
        SessionTracker.getInstance().onActivityResumed()
        
        // Setting lastShownTime when the dialog appears makes this check fail on later resumes
        // until the start tracker records a time at or past it.
        if (AppStartTracker.getInstance().lastStartTime >= WrongTimeDialog.lastShownTime) {
            
            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The network clock is unavailable until the device has synced its time.
                val networkTime = try {
                    SystemClock.currentNetworkTimeClock().millis()
                } catch (e: DateTimeException) {
                    null
                }
                if (networkTime != null) {
                    // For example, with a network time of 1,000,000 ms and a device time of
                    // 1,090,000 ms, the offset is 90,000 ms, which exceeds 60,000, so the dialog
                    // is shown.
                    val offset = Math.abs(networkTime - System.currentTimeMillis())
                    if (offset > MAX_CLOCK_OFFSET_MILLIS) {
                        val fm = supportFragmentManager
                        WrongTimeDialog.lastShownTime = SystemClock.elapsedRealtime()
                        WrongTimeDialog().show(fm, "WrongTimeDialog")
                    }
                }
            } else {
                // Before API 33 the offset comes from the server client instead, and an offset of
                // exactly 60,000 ms already counts here because the comparison is >=.
                val offset = Math.abs(ServerClient.getServerTimeOffset())
                if (offset >= MAX_CLOCK_OFFSET_MILLIS) {
                    if (!supportFragmentManager.isStateSaved) {
                        // The stored difference is reset to 0 and a task is queued on the app
                        // executor; the observer registered below then reacts to later changes of
                        // that preference.
                        PrefKey.USER_CONFIG_TIME_DIFF.setLong(0L)
                        (AppContainer.getInstance().executor as ExecutorService)
                            .execute(com.applovin.impl.sdk.AppRunnables(3))
                        
                        PrefKey.USER_CONFIG_TIME_DIFF.liveData.observe(this, BaseActivityObserver(this, 1))
                    }
                }
            }
        }
    }

    final override fun onStart() {
        super.onStart()
        // BIND_AUTO_CREATE starts the service if it is not running, and the binding stays in place
        // until onStop.
        bindService(Intent(this, SyncService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        super.onStop()
        unbindService(serviceConnection)
    }

    /**
     * A true result means the activity has already called finish and the first run screen is
     * starting.
     */
    fun redirectToFreIfNeeded(): Boolean {
        
        val showFre = !PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()
        if (showFre) {
            
            val currentIntent = intent
            val freIntent = Intent(this, FreActivity::class.java)
            // The current intent travels as an extra so the first run screen can carry the launch
            // target along.
            freIntent.putExtra("com.samsung.sree.arg_next_screen", currentIntent)
            freIntent.putExtra("com.samsung.sree.arg_opt_in_mode", true)
            AppUtils.startActivityWithTransition(
                this,
                R.anim.slide_in_end_to_start,
                freIntent,
                R.anim.slide_out_end_to_start
            )
            
            finish()
        }
        return showFre
    }

    fun openWatchAdReward() {
        val status = PrefKey.CAN_REDEEM_PRIZE_STATUS.getInt()
        // The status is stored as an enum ordinal, so the unlock link opens only when it equals
        // GET_REDEEM.
        if (status == RedeemState.GET_REDEEM.ordinal) {
            val uri = FreebieUris.unlockUri(PrefKey.WATCH_AD_REWARD_ID.getString(), UnlockType.WATCH_ADS)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            safedkContextStartActivity(this, intent)
        }
    }

    /**
     * A null view is ignored. Otherwise the view's padding is replaced by the system bar insets on
     * every inset pass, so any padding set in the layout is overwritten.
     */
    fun applyWindowInsetsListener(view: View?) {
        if (view == null) {
            return
        }
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsets: WindowInsetsCompat ->
            val insets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(insets.left, insets.top, insets.right, insets.bottom)
            // Returning the insets unconsumed lets child views receive them too.
            windowInsets
        }
    }

    companion object {
        // Largest tolerated difference between the device clock and the reference time.
        private const val MAX_CLOCK_OFFSET_MILLIS = 60000L

        /**
         * Only view intents whose URI has ref=dls log a wallpaper click, while the two
         * notification extras are checked on every intent.
         */
        @JvmStatic
        fun handleIntentExtras(intent: Intent) {
            val goalIntentUri = intent.data
            if (goalIntentUri != null) {
                val ref = goalIntentUri.getQueryParameter("ref")
                if (TextUtils.equals(ref, "dls")) {
                    val goalIntentString = goalIntentUri.getQueryParameter("goal_info")
                    // Missing, malformed or unknown goal numbers are reported as 0.
                    val goalNumber = try {
                        // For example, goal_info=5 gives 5 if it is a valid goal, while a missing
                        // value or text such as "abc" throws and yields 0.
                        val parsed = Integer.parseInt(goalIntentString)
                        if (AppUtils.isValidGoalNumber(parsed)) parsed else 0
                    } catch (e: Exception) {
                        0
                    }
                    val wallpaperId = goalIntentUri.getQueryParameter("id")
                    // The flag is false when swipe_mode is absent, "false" or "0", and true for
                    // any other value.
                    val swipeMode =
                        if (goalIntentUri.getBooleanQueryParameter("swipe_mode", false)) 1 else 0

                    AnalyticsManager.logEvent(
                        Event.NAV_WALLPAPER_CLICK, bundleOf(
                            EventParam.GOAL_NUMBER_STRING.name to goalNumber.toString(),
                            EventParam.WALLPAPER_ID.name to wallpaperId,
                            EventParam.IS_SWIPE_MODE.name to swipeMode
                        )
                    )
                }
            }
            if (intent.hasExtra("sgg_firebase_cloud_messaging")) {
                AnalyticsManager.logEvent(
                    Event.USER_FCM_CLICKED, null
                )
            }
            if (intent.hasExtra("sgg_event_notification")) {
                val logParam =
                    bundleOf(
                        EventParam.EVENT_ID.name to intent.getStringExtra(
                            "sgg_event_notification"
                        )
                    )
                AnalyticsManager.logEvent(
                    Event.USER_EVENT_NOTI_CLICKED, logParam
                )
            }
        }

        /**
         * A null intent is logged and then ignored instead of being passed to startActivity.
         */
        @JvmStatic
        fun safedkContextStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}

/** The base of the legacy screens: the same app base under the name they use. */
abstract class BaseActivity : AppBaseActivity()
