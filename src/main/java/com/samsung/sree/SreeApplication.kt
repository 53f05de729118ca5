/*
 * Sets up process-wide state when the application process starts, and reacts to locale changes.
 * onCreate runs in a fixed order: it loads or creates two persistent random identifiers and the
 * version name, and creates the analytics bridge. It enables crash collection when the privacy law
 * and stored consent allow it, and migrates preferences when the stored version code is lower than
 * the installed one. It then registers a locale receiver and queues startup tasks on the shared
 * executor and handler. startActivity sends launches through the lockscreen wrapper while its
 * charge-screen activity exists, and inStartActivity blocks re-entry.
 */
package com.samsung.sree

import account.sync.SamsungAccountManager
import ads.LockscreenContextWrapper
import ads.AdsRepository
import analytics.AnalyticsConfiguration
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Trace
import android.support.multidex.MultiDex
import android.text.TextUtils
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.map
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import app.di.BaseApplication
import app.di.PrefKey
import app.di.StartupTask
import app.bridge.AppBridge
import app.cards.ObserverAdapter
import com.google.android.gms.internal.ads.AppReceivers
import com.google.android.gms.tasks.TaskCompletionSource
import com.iabtcf.decoder.TCString
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.samsung.sree.consent.PrivacyLaw
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.RoomQueryFunction
import com.samsung.sree.lockscreen.presentation.LockscreenModule
import com.samsung.sree.sync.SyncEndpoint
import app.core4.AppContainer
import app.core4.AppUtils
import app.core4.CountryCodeResolver
import app.core4.LocaleCurrencySettings
import app.core4.NetworkUtils
import app.core4.BundleUtils as RandomUtils
import app.form2.DispatchLambda
import app.form2.DispatchFunction as NotificationsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import holder.BridgeHolder
import java.util.UUID
import javax.inject.Inject
import locale.LocaleChangeNotifier
import app.art.binding.LockScreenVisibilityPolicy
import app.art.binding.PrefRepository
import app.notifications.NotificationsRepository
import app.notify.NotificationHelper
import consent.ConsentManager.resolvePrivacyLaw
import app.sync4.SyncManager
import app.sync4.ValueCollector
import app.ui2.LaunchTimeObserver
import app.util.LogUtils
import app.widget.ArtSource
import app.widget.ArtWidgetRefreshJob
import app.widget.WidgetArtManager
import app.zen.ui.NotificationAccessUtil

/**
 * Implements Configuration.Provider so that WorkManager builds its workers through the injected
 * HiltWorkerFactory.
 */
class SreeApplication : BaseApplication(), Configuration.Provider {

    /**
     * Read each time WorkManager asks for its configuration; the lateinit access throws if that
     * happens before injection.
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var activityRegistry: AdsRepository

    /**
     * onCreate casts this to WidgetArtManager, so any other ArtSource implementation makes that
     * cast throw ClassCastException.
     */
    @Inject
    lateinit var updateScheduler: ArtSource

    /**
     * The database behind its DAO supplies the invalidation tracker that onCreate watches for
     * changes to the notification table.
     */
    @Inject
    lateinit var notificationRepository: NotificationsRepository

    /**
     * Passed together with dependencyContainer to LockscreenModule.initialize near the end of
     * onCreate.
     */
    @Inject
    lateinit var lockscreenHelper: PrefRepository

    @Inject
    lateinit var dependencyContainer: LockScreenVisibilityPolicy

    /**
     * True only while startActivity is delegating to the lockscreen wrapper, so any nested
     * startActivity call made during that delegation goes to the platform implementation instead
     * of looping.
     */
    var inStartActivity = false

    /** The activity lifecycle listener that StartupTask registers; none is set in this build. */
    @JvmField var lifecycleListener: android.app.Application.ActivityLifecycleCallbacks? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes in secondary dex files can be loaded by everything that
        // follows.
        MultiDex.install(this)
    }

    fun clearAllUserData() {
        // The listener service is asked to unbind only when one is held; then ActivityManager
        // wipes all of this app's data, and on success the platform kills the process, so nothing
        // after this call should be relied on.
        NotificationAccessUtil.listenerService?.requestUnbind()
        val am = getSystemService(ActivityManager::class.java)
        am.clearApplicationUserData()
    }

    fun onLocaleChanged() {
        LogUtils.logInfo("Misc", "localeChanged. Languages=${LocaleCurrencySettings.getInstance().languageTags} currency=${LocaleCurrencySettings.getInstance().currencyCode} network=${NetworkUtils.isNetworkConnected(this)}")
        // StartupTask runs this on the background executor: the value is posted to the main thread
        DatabaseProvider.getInstance().currencyCode.postValue(LocaleCurrencySettings.getInstance().currencyCode)
        // Both launches return at once; the full sync and ValueCollector run alongside the rest of
        // this method, so the language preference below may be written before either finishes.
        kotlinx.coroutines.GlobalScope.launch { SyncManager.requireFullSync() }
        (kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)).launch(block = ValueCollector)
        // joinWithCommas leaves a trailing comma, so the tags [en-US, de-DE] are stored as
        // "en-US,de-DE,".
        PrefKey.LANGUAGES.setString(joinWithCommas(LocaleCurrencySettings.getInstance().languageTags))
        LocaleChangeNotifier.notifyChanged()

        // Re-create the channels so their names follow the new language
        val manager = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
        if (manager != null) {
            val channels = manager.notificationChannels
            if (channels != null) {
                for (channel in channels) {
                    // Channels are matched by id; any id not listed here, including channels
                    // created elsewhere, gets the generic channel name.
                    channel.name = when (channel.id) {
                        "com.samsung.sree.channels.notifications" -> getString(R.string.notif_channel_notifications)
                        "com.samsung.sree.channels.updates" -> getString(R.string.notif_channel_app_updates)
                        "com.samsung.sree.channels.reminders" -> getString(R.string.notif_channel_reminders)
                        "com.samsung.sree.channels.donations" -> getString(R.string.notif_channel_donation_progress)
                        else -> getString(R.string.gg_notification_channel_name)
                    }
                    // Creating a channel with an existing id updates its name instead of adding a
                    // duplicate, which is why this loop acts as a rename.
                    manager.createNotificationChannel(channel)
                }
            }
        }
    }

    /**
     * Built fresh on each read; only the worker factory is customised, and every other WorkManager
     * setting keeps its default.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/samsung/sree/SreeApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        // The "user" file keeps both identifiers below; each is generated once and reused on later
        // launches until app data is cleared.
        val prefs = getSharedPreferences("user", Context.MODE_PRIVATE)

        AppUtils.uuid = prefs.getString("uuid", null)
        // A missing or empty stored value creates a new random UUID; apply writes asynchronously,
        // but AppUtils.uuid already holds the value for readers in this process.
        if (TextUtils.isEmpty(AppUtils.uuid)) {
            AppUtils.uuid = UUID.randomUUID().toString()
            val editor = prefs.edit()
            editor.putString("uuid", AppUtils.uuid)
            editor.apply()
        }

        // Same create-once pattern as uuid, under its own key, so the two identifiers never depend
        // on each other.
        AppUtils.iid = prefs.getString("iid", null)
        if (TextUtils.isEmpty(AppUtils.iid)) {
            AppUtils.iid = UUID.randomUUID().toString()
            val editor = prefs.edit()
            editor.putString("iid", AppUtils.iid)
            editor.apply()
        }

        // Any failure to read the package info falls back to a fixed version string instead of
        // failing startup.
        val v = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            "3.7.00.1"
        }
        AppUtils.appVer = v

        AppUtils.initContexts(applicationContext)

        // The country is resolved in the background only when none is stored, and onCreate does
        // not wait, so the migration checks below may read the user country before resolution
        // finishes.
        if (PrefKey.USER_COUNTRY.getString().isNullOrEmpty()) {
            kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Default, block = { CountryCodeResolver.resolve() })
        }

        // This config is used only if a new AppBridge has to be created below.
        val config = AnalyticsConfiguration().apply {
            samsungAccountAllowed = -1
            testMode = true
        }

        // Create the analytics instance unless a usable one is already set up
        Trace.beginSection("SamsungAnalytics setConfiguration")
        val instance = AppBridge.instance
        // An existing instance counts as usable when it has a deviceManager and either the context
        // is restricted or a partner code is set.
        val alreadyConfigured = instance != null &&
                instance.deviceManager != null &&
                (LogUtils.isRestricted(applicationContext) || instance.deviceManager.partnerCode != null)

        if (!alreadyConfigured) {
            // The check is repeated under the class lock so concurrent callers can't both replace
            // the instance; an unusable instance is swapped for the one kept in BridgeHolder, and
            // if that still lacks a deviceManager a new AppBridge is built and stored there too.
            synchronized(AppBridge::class.java) {
                val inst = AppBridge.instance
                val resetInner = inst != null &&
                        inst.deviceManager != null &&
                        !LogUtils.isRestricted(applicationContext) &&
                        inst.deviceManager.partnerCode == null

                if (resetInner) {
                    AppBridge.instance = BridgeHolder.bridge
                }

                if (AppBridge.instance == null || AppBridge.instance.deviceManager == null) {
                    AppBridge.instance = AppBridge(this, config)
                    BridgeHolder.bridge = AppBridge.instance
                }
            }
        }

        Trace.endSection()

        // GDPR and KVKK grant only when a stored TC string decodes and its publisher purposes
        // consent contains purpose 1; a missing, empty or undecodable string means no consent.
        // NONE, CPRA and LGPD grant without a check, and any other law denies.
        val grantedPurposes = when (resolvePrivacyLaw()) {
            PrivacyLaw.GDPR, PrivacyLaw.KVKK -> {
                val prefsDebug = PreferenceManager.getDefaultSharedPreferences(AppUtils.activeContext)
                val tcValue = prefsDebug.getString("ZALBENIX_TCString", null)
                val decoded = try {
                    if (tcValue.isNullOrEmpty()) null else TCString.decode(tcValue)
                } catch (e: Throwable) {
                    LogUtils.logError("Consent", "Failed to parse TCString: $e")
                    null
                }
                decoded?.getPubPurposesConsent()?.containsAll(1) ?: false
            }
            PrivacyLaw.NONE, PrivacyLaw.CPRA, PrivacyLaw.LGPD -> true
            else -> false
        }
        // Turn on crash report collection once consent allows it
        if (grantedPurposes) {
            // The component is looked up only when consent is granted, and a missing one throws
            // out of onCreate.
            val crashlytics = com.google.firebase.FirebaseApp.getInstance().get(s9.c::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            val arbiter = crashlytics.a.b
            // Locks are taken in the order arbiter, then arbiter.c, and the persisted flag is
            // written before the inner check runs.
            synchronized(arbiter) {
                arbiter.f = false
                arbiter.g = true
                val editor = arbiter.a.edit()
                editor.putBoolean("firebase_crashlytics_collection_enabled", true)
                editor.apply()
                synchronized(arbiter.c) {
                    if (arbiter.a()) {
                        // arbiter.e gates the change: the task's result is set only when e is
                        // false, and a new TaskCompletionSource replaces the old one only when e
                        // was true and the check fails.
                        if (!arbiter.e) {
                            arbiter.d.trySetResult(null)
                            arbiter.e = true
                        }
                    } else if (arbiter.e) {
                        arbiter.d = TaskCompletionSource()
                        arbiter.e = false
                    }
                }
            }
        }

        val lifecycle = ProcessLifecycleOwner.get()
        // Registering on the process lifecycle owner gives LaunchTimeObserver process-wide
        // foreground and background events rather than per-activity ones.
        lifecycle.lifecycle.addObserver(LaunchTimeObserver.getInstance())

        val version = AppUtils.appVersionCode()
        // The new code is stored before any migration step runs, so each step runs at most once
        // per upgrade, even if a later step throws.
        if (PrefKey.APP_VERSION.getInt() < version) {
            val oldVer = PrefKey.APP_VERSION.getInt()
            PrefKey.APP_VERSION.setInt(version)

            // Migrations are skipped unless a previous version was recorded or the first-run
            // experience was already shown.
            if (oldVer > 0 || PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
                // Called before isChildAccount is read; the returned instance itself is not used.
                SamsungAccountManager.getInstance()
                if (SamsungAccountManager.isChildAccount &&
                    PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()
                ) {
                    PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(false)
                    PrefKey.FIRST_RUN_EXPERIENCE_TIME.setLong(0L)
                }

                // Each step compares oldVer with a version-code threshold, so it applies only to
                // upgrades from below it; an upgrade from 285_000_000 passes the 290_000_000,
                // 320_000_000 and 330_000_000 checks.
                if (oldVer < 290_000_000 && PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
                    PrefKey.LAST_ACCEPTED_PRIVACY_DATE.setLong(1658238060000L)
                }

                if (oldVer < 320_000_000 && "BR" == LocaleCurrencySettings.getUserCountry() &&
                    PrefKey.SHOW_PERSONALIZED_ADS.getBoolean()
                ) {
                    PrefKey.CONSENT_LGPD_SHOWN.setBoolean(true)
                }

                // && binds tighter than ||, so each line is its own version-and-country pair, and
                // any single match resets the first-run flags; a BR user upgrading from
                // 355_000_000 matches the third pair.
                if (oldVer < 330_000_000 && TextUtils.equals(LocaleCurrencySettings.getUserCountry(), "FR") ||
                    oldVer < 350_000_000 && TextUtils.equals(LocaleCurrencySettings.getUserCountry(), "US") ||
                    oldVer < 360_100_000 && TextUtils.equals(LocaleCurrencySettings.getUserCountry(), "BR")
                ) {
                    PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(false)
                    PrefKey.FIRST_RUN_EXPERIENCE_TIME.setLong(0L)
                }

                // This reads the newly stored version rather than oldVer, and reads the first-run
                // flag after the resets above, so a user whose flag was just cleared gets no
                // immediate sync.
                if (PrefKey.APP_VERSION.getInt() >= 360_000_000 && PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
                    SyncManager.syncNow(SyncEndpoint.REMOTE_CONFIG)
                    SyncManager.requestSync(SyncEndpoint.POSTS)
                    SyncManager.syncNow(SyncEndpoint.SUBSCRIPTIONS)
                }
            }
        }

        val forceOldVer = PrefKey.FORCE_UPDATE_OLD_VERSION
        // A stored value of 0 is left alone; otherwise, once the installed code passes it, the
        // value and the display flag are both reset, so a stored 350_000_000 with 351_000_000
        // installed clears them.
        if (forceOldVer.getInt() != 0 && version > forceOldVer.getInt()) {
            forceOldVer.setInt(0)
            PrefKey.FORCE_UPDATE_DISPLAY.setBoolean(false)
        }

        // Registered at runtime, so LOCALE_CHANGED broadcasts reach the receiver only while this
        // process is alive.
        registerReceiver(AppReceivers(8, this, false), IntentFilter("android.intent.action.LOCALE_CHANGED"))
        AppContainer.getInstance().executor.execute(com.applovin.impl.sdk.AppRunnables(2))
        // StartupTask variant 0 runs on the executor right away, and variant 1 is posted to the
        // handler further down with a 10000 delay.
        AppContainer.getInstance().executor.execute(StartupTask(this, 0))
        LockscreenModule.initialize(this, dependencyContainer, lockscreenHelper)
        // nextInt(14) + 1 gives 1 to 14 inclusive, so avatarIcon never gets 0, and a new random
        // fallback is picked on every launch.
        PrefKey.AVATAR_FALLBACK.setInt(AppUtils.avatarIcon(RandomUtils.getThreadRandom().nextInt(14) + 1))
        AppContainer.getInstance().handler.executeDelayed(10000L, StartupTask(this, 1))
        // The cast runs on every API level, even though the refresh job only starts on Android 15
        // and later.
        val scheduler = updateScheduler as WidgetArtManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            (kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)).launch { ArtWidgetRefreshJob(scheduler).run() }
        }

        // Observe the notification table only once per process
        val arRepo = notificationRepository
        // The flag lives in NotificationHelper, so any other code that sets it also stops this
        // observer from being attached.
        if (!NotificationHelper.alarmScheduled) {
            // The LiveData re-emits whenever Room reports a change to the notification table;
            // false marks the query as non-transactional, and each emission passes through
            // DispatchLambda before reaching the observer.
            val liveData =
                arRepo.notificationsDao.database.invalidationTracker.createLiveData(
                    arrayOf("notification"),
                    false,
                    RoomQueryFunction(24)
                ).map(
                DispatchLambda(arRepo, 17)
            )
            // observeForever has no lifecycle owner, so the observer stays attached for the life
            // of the process.
            liveData.observeForever(ObserverAdapter<Any?> { NotificationsCallback(26, this, arRepo).invoke(it) })
            NotificationHelper.alarmScheduled = true
        }
    }

    override fun startActivity(intent: Intent) {
        // Delegation happens only when the app isn't already delegating and the wrapper has a
        // charge-screen activity; in every other case the platform implementation starts the
        // activity.
        if (!inStartActivity) {
            if (LockscreenContextWrapper.getInstance().chargescreenActivity != null) {
                inStartActivity = true
                try {
                    Logger.d("SafeDK-Special|SafeDK: Call> Llf/b;->startActivity(Landroid/content/Intent;)V")
                    LockscreenContextWrapper.getInstance().startActivity(intent)
                } finally {
                    // Cleared in finally so a throwing wrapper can't leave every later call stuck
                    // on the platform path.
                    inStartActivity = false
                }
                return
            }
        }
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        super.startActivity(intent)
    }

    companion object {
        const val DEFAULT_ZERO = 0

        /**
         * Appends a comma after every element, the last one included; an empty list gives an empty
         * string, and ["en"] gives "en,".
         */
        @JvmStatic
        fun joinWithCommas(list: ArrayList<String>): String {
            val sb = StringBuilder()
            for (s in list) {
                sb.append(s).append(",")
            }
            return sb.toString()
        }
    }
}
