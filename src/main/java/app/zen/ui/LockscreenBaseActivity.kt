/*
 * Base for full-screen lockscreen activities: it inflates and checks the shared layout, wires
 * swipe gestures, shortcuts, notification icons, battery updates and an earnings counter, and
 * leaves the content, earnings data, visibility policy and intent helper to subclasses. Every
 * launch, including plain startActivity calls, goes through requestUnlock so the keyguard is
 * dismissed first. While it waits, the intent is held in pendingIntent, which survives recreation
 * through the saved state. onResume registers a battery receiver, an earnings observer and a
 * delayed hide task, and onPause removes all three, so the two must stay paired. onStop may finish
 * the activity after a screen wake, and it throttles onIdleStop.
 */
package app.zen.ui

import android.app.KeyguardManager
import android.app.SemStatusBarManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.loader.app.LoaderManager
import androidx.viewbinding.ViewBindings

import com.google.android.gms.internal.ads.AppReceivers
import com.safedk.android.utils.Logger
import com.samsung.android.bio.fingerprint.SemFingerprintManager
import com.samsung.sree.R
import com.samsung.sree.ads.presentation.widget.AdCarouselContainer
import com.samsung.sree.lockscreen.presentation.base.ChargescreenBannerCarousel
import com.samsung.sree.lockscreen.presentation.base.NotificationRow
import com.samsung.sree.lockscreen.presentation.base.Shortcut
import com.samsung.sree.ui.AppBaseActivity
import com.samsung.sree.ui.MainActivity

import app.art.binding2.AudioModeLiveData
import bindings.LockscreenBaseBinding
import app.settings.DeviceHelper
import app.settings2.UriIntentHelper
import app.settings2.ZenModeSourceImpl
import app.cards.TargetExtraClickListener
import logging.AppLogger
import app.art.binding.LockScreenVisibilityPolicy
import app.art.binding.VisibilityLevel
import app.notify.TypedPayload
import app.device.DispatchTask
import app.ads.CommonHelpers
import app.work.DispatchRunnable
import app.core4.AppExecutors
import app.core4.LocaleCurrencySettings

import java.util.Collections
import java.util.concurrent.ExecutorService

import kotlin.math.abs

abstract class LockscreenBaseActivity : AppBaseActivity(), ActivityHost {
    companion object {
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            (context as LockscreenBaseActivity).startActivitySafely(intent)
        }

        @JvmStatic
        fun expandNotifications(activity: LockscreenBaseActivity) {
            try {
                (activity.getSystemService("sem_statusbar") as SemStatusBarManager).expandNotificationsPanel()
            } catch (e: Exception) {
                AppLogger.logError("Lockscreen", "Couldn't expand Notification Drawer $e")
            }
        }
    }

    lateinit var binding: LockscreenBaseBinding
    /**
     * Elapsed-realtime of the last onIdleStop call, used by onStop to run it at most once per 1000
     * ms.
     */
    var lastRealtime: Long = 0
    lateinit var keyguardManager: KeyguardManager
    var batteryReceiver: AppReceivers? = null
    var batteryManager: BatteryManager? = null
    /**
     * Messages for the bottom line; toggleText chooses between them using altTextShown.
     */
    var altText: CharSequence? = null
    var defaultText: CharSequence? = null
    var altTextShown = false
    lateinit var gestureHandler: SwipeTouchListener
    /**
     * Set by onUserLeaveHint and cleared by the next onResume.
     */
    var leftApp = false
    /**
     * Intent waiting for the keyguard to be dismissed: set by deferStartActivity, cleared by
     * launchActivity and written to the saved state.
     */
    @JvmField var pendingIntent: Intent? = null
    @JvmField var unlocked = false
    @JvmField var dataSource: LockScreenVisibilityPolicy? = null
    /**
     * Posted on bottomMsg 2000 ms after each resume and removed in onPause, so a pending run is
     * dropped when the activity pauses.
     */
    val hideRunnable = DispatchTask(this, 22)
    /**
     * Last visibility level applied; onResume compares the policy's current level against it to
     * decide whether to reload notifications.
     */
    var visibility: VisibilityLevel = VisibilityLevel.ALL_VISIBLE
    /**
     * Runs tasks on the main thread through a main-looper Handler; it is handed to the audio mode
     * LiveData.
     */
    val uiExecutor = androidx.core.os.ExecutorCompat.create(Handler(Looper.getMainLooper()))
    val loaderCallbacks = ListLoaderCallbacks(this)
    /**
     * Kept so onPause can detach the observer added in onResume, since each resume fetches fresh
     * data and adds a new observer.
     */
    private var earningsData: LiveData<Any?>? = null
    private var earningsObserver: LockscreenObserver? = null

    override fun getActivityClass(): Class<*> = javaClass

    override fun finishActivity() = finish()

    abstract fun refreshContent()

    abstract fun getEarningsData(): LiveData<Any?>

    open fun onDrag(x: Float, y: Float) {}

    abstract fun onIdleStop()

    open fun onUnlockRequested(fragment: SwipeDirection) {
        requestUnlock(null)
    }

    /**
     * With unlocked set, the runnable runs at once on the calling thread. Otherwise the keyguard
     * is asked to dismiss, and DismissCallback receives the lock state read before the request
     * plus the runnable, which may be null.
     */
    fun requestUnlock(runnable: Runnable?) {
        if (unlocked) {
            runnable?.run()
        } else {
            val isLocked = keyguardManager.isDeviceLocked
            keyguardManager.requestDismissKeyguard(
                this,
                DismissCallback(this, isLocked, runnable)
            )
        }
    }

    /**
     * Shows an activity shortcut from a payload built by loadShortcutInfo: primary is the icon,
     * secondary the description and tertiary the ComponentName, which must be non-null or the !!
     * throws. A null payload hides the view and clears its icon, description and click listener,
     * so the button keeps nothing from an earlier binding.
     */
    fun bindShortcut(view: Shortcut, data: TypedPayload?) {
        if (data == null) {
            view.visibility = View.INVISIBLE
            view.setImageDrawable(null)
            view.contentDescription = null
            view.setOnClickListener(null)
            return
        }
        view.visibility = View.VISIBLE
        view.setImageDrawable(data.primary as Drawable?)
        view.contentDescription = data.secondary as CharSequence?
        view.setOnClickListener(TargetExtraClickListener(24, this, data))
        val comp = data.tertiary as ComponentName?
        if ("com.sec.android.app.camera".equals(comp!!.packageName) && "com.sec.android.app.camera.Camera" == comp.className) {
            view.setRevealColor(-16777216)
        } else {
            val service = data.tertiary as ComponentName?
            if ("com.samsung.android.dialer".equals(service!!.packageName) && "com.samsung.android.dialer.DialtactsActivity" == service.className && !keyguardManager.isDeviceLocked) {
                view.setRevealColor(-1)
            } else {
                view.setRevealColor(2013265919)
            }
        }
    }

    /**
     * The intent is stored before unlock is requested, so onSaveInstanceState can keep it if the
     * activity is recreated while the keyguard prompt is open.
     */
    fun deferStartActivity(intent: Intent) {
        pendingIntent = intent
        requestUnlock(DispatchRunnable(12, this, intent))
    }

    /**
     * Clears pendingIntent first, so a later saved state does not restore an intent that was
     * already tried. A missing target shows a short no-app toast instead of crashing.
     */
    fun launchActivity(intent: Intent?) {
        this.pendingIntent = null
        try {
            safeStartActivity(this, intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.no_app_found), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Without altText it always shows defaultText. With altText, each call flips altTextShown and
     * shows defaultText when the flag was false before the call, or altText when it was true.
     * onResume calls it right after setting defaultText.
     */
    fun toggleText() {
        val alt = altText
        if (alt == null) {
            binding.bottomMsg.text = defaultText
        } else {
            val shown = altTextShown
            altTextShown = !shown
            if (!shown) {
                binding.bottomMsg.text = defaultText
            } else {
                binding.bottomMsg.text = alt
            }
        }
    }

    /**
     * A null or empty list while the listener is disabled shows the enable-permission prompt
     * instead of the row. Otherwise the prompt is hidden, and the row is either INVISIBLE and
     * unclickable when empty or shows icons with a click handler.
     */
    fun updateNotifications(notifications: List<NotificationInfo>?) {
        if ((notifications == null || notifications.isEmpty())
            && !NotificationAccessUtil.isListenerEnabled(this)
        ) {
            binding.notificationRow.visibility = View.GONE
            binding.enablePermission.visibility = View.VISIBLE
            return
        }
        binding.enablePermission.visibility = View.GONE
        if (notifications == null || notifications.isEmpty()) {
            binding.notificationRow.visibility = View.INVISIBLE
            binding.notificationRow.setOnClickListener(null)
        } else {
            binding.notificationRow.visibility = View.VISIBLE
            binding.notificationRow.setOnClickListener(ClickHandler(this, 1))
            val row = binding.notificationRow
            val numIcons = notifications.size
            val tv_more = row.moreText
            val iv = row.icons
            // Up to four icons show directly. Unused slots are GONE, except slot 0, which stays
            // INVISIBLE to hold the row height. icons needs at least four entries.
            if (numIcons <= 4) {
                for (i in 0 until numIcons) {
                    iv[i].visibility = View.VISIBLE
                    iv[i].setImageDrawable(notifications[i].icon)
                }
                for (i in numIcons until 4) iv[i].visibility =
                    if (i == 0) View.INVISIBLE else View.GONE
                tv_more.visibility = View.GONE
            } else {
                for (i in 0..2) {
                    iv[i].visibility = View.VISIBLE
                    iv[i].setImageDrawable(notifications[i].icon)
                }
                iv[3].visibility = View.GONE
                tv_more.visibility = View.VISIBLE
                tv_more.text = "+" + (numIcons - 3)
            }
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // Any audio mode other than 0 ends the activity, and the observer below finishes it too
        // when the audio LiveData later reports true.
        val audioManager = getSystemService(AudioManager::class.java)!!
        if (audioManager.mode != 0) {
            finish()
        }
        AudioModeLiveData(audioManager, uiExecutor).observe(this, LockscreenObserver(this, 1))
        keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        batteryManager = getSystemService(BatteryManager::class.java)
        // Inflated without a parent and set as content only after every required view is found.
        val view = layoutInflater.inflate(R.layout.lockscreen_activity_base, null, false)
        // Id of the required view that was looked up last, reported when it is missing
        var missingId = 0
        // Each lookup records its id first, so when one returns null the run block yields null and
        // the exception names the missing view. Some views are looked up only to prove they exist.
        val binding = run {
            missingId = R.id.ad_carousel_container
            val adCarouselContainer =
                ViewBindings.findChildViewById<AdCarouselContainer>(view, R.id.ad_carousel_container) ?: return@run null
            missingId = R.id.ad_container
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_container) ?: return@run null
            missingId = R.id.bottom_msg
            val bottomMsg = ViewBindings.findChildViewById<TextView>(view, R.id.bottom_msg) ?: return@run null
            missingId = R.id.chargescreen_carousel_container
            val chargescreenCarousel =
                ViewBindings.findChildViewById<ChargescreenBannerCarousel>(view, R.id.chargescreen_carousel_container)
                    ?: return@run null
            missingId = R.id.clock_area
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.clock_area) ?: return@run null
            missingId = R.id.color_band
            ViewBindings.findChildViewById<ImageView>(view, R.id.color_band) ?: return@run null
            missingId = R.id.cue_container
            val cueContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.cue_container) ?: return@run null
            missingId = R.id.cue_first_affordance
            ViewBindings.findChildViewById<ImageView>(view, R.id.cue_first_affordance) ?: return@run null
            missingId = R.id.cue_second_affordance
            ViewBindings.findChildViewById<ImageView>(view, R.id.cue_second_affordance) ?: return@run null
            missingId = R.id.date
            val date = ViewBindings.findChildViewById<TextClock>(view, R.id.date) ?: return@run null
            missingId = R.id.earnings_counter
            val earningsCounter = ViewBindings.findChildViewById<TextView>(view, R.id.earnings_counter) ?: return@run null
            missingId = R.id.earnings_image
            val earningsImage = ViewBindings.findChildViewById<ImageView>(view, R.id.earnings_image) ?: return@run null
            missingId = R.id.enable_permission
            val enablePermission =
                ViewBindings.findChildViewById<TextView>(view, R.id.enable_permission) ?: return@run null
            missingId = R.id.full_container
            val fullContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.full_container) ?: return@run null
            missingId = R.id.left_button
            val leftButton = ViewBindings.findChildViewById<Shortcut>(view, R.id.left_button) ?: return@run null
            missingId = R.id.notification_row
            val notificationRow =
                ViewBindings.findChildViewById<NotificationRow>(view, R.id.notification_row) ?: return@run null
            missingId = R.id.right_button
            val rightButton = ViewBindings.findChildViewById<Shortcut>(view, R.id.right_button) ?: return@run null
            // The root view fills two binding parameters, the binding root and the rootLayout
            // field.
            val rootLayout = view as FrameLayout
            missingId = R.id.screen_content
            val screenContent = ViewBindings.findChildViewById<LinearLayout>(view, R.id.screen_content) ?: return@run null
            missingId = R.id.shell_container
            val shellContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.shell_container) ?: return@run null
            missingId = R.id.time
            val time = ViewBindings.findChildViewById<TextClock>(view, R.id.time) ?: return@run null
            missingId = R.id.unlock_area
            val unlockArea = ViewBindings.findChildViewById<LinearLayout>(view, R.id.unlock_area) ?: return@run null
            LockscreenBaseBinding(
                rootLayout, adCarouselContainer, adContainer,
                bottomMsg, chargescreenCarousel, cueContainer, date, earningsCounter,
                earningsImage, enablePermission, fullContainer, leftButton, notificationRow,
                rightButton, rootLayout, screenContent, shellContainer,
                time, unlockArea
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        this.binding = binding
        setContentView(view)
        // Touches on screenContent feed the swipe listener, which is also given unlockArea; both
        // shortcut buttons get squeeze listeners built from the same callback class with different
        // kinds.
        val gh = SwipeTouchListener(
            this, FadeCallback(this, 0), FadeCallback(this, 1),
            binding.screenContent, binding.unlockArea
        )
        gestureHandler = gh
        binding.screenContent.setOnTouchListener(gh)
        binding.enablePermission.setOnClickListener(ClickHandler(this, 0))
        binding.leftButton.setSqueezeListener(FadeCallback(this, 2))
        binding.rightButton.setSqueezeListener(FadeCallback(this, 3))
        // Hides navigation and lays out full screen; onWindowFocusChanged reapplies the same flags
        // on each focus gain.
        binding.rootLayout
            .systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // Unless started with debug_start, the activity continues only if it matches
        // CommonHelpers.lastClass, and it then becomes the active session; any other instance
        // finishes itself.
        if (!intent.getBooleanExtra("debug_start", false)) {
            if (CommonHelpers.lastClass == activityClass) {
                CommonHelpers.activeSession = this
            } else {
                finishActivity()
            }
        }
        // Restores the keyguard flow after recreation. With an intent helper, the saved fold flag
        // counts only if the helper is enabled and the device is not currently on the fold cover
        // display; without one, the saved flag is used as is.
        var isFolded = false
        if (state != null && state.containsKey("LockscreenActivity.isFolded")) {
            val viewModel: UriIntentHelper? = getUriIntentHelper()
            if (viewModel == null) {
                isFolded = state.getBoolean("LockscreenActivity.isFolded")
            } else if (state.getBoolean("LockscreenActivity.isFolded")
                && getUriIntentHelper().isEnabled()
            ) {
                if (!DeviceHelper.isFoldCoverDisplay(this)) {
                    isFolded = true
                }
            }
        }
        // A saved pending intent asks for unlock again with a follow-up task; without one, only
        // the plain unlock request is repeated.
        if (isFolded) {
            pendingIntent = state!!.getParcelable<Intent>("LockscreenActivity.pendingActivityIntent")
            if (pendingIntent != null) {
                requestUnlock(DelayedTask(this, 3))
            } else {
                requestUnlock(null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared session only if it still points here, so a newer instance that already
        // took over is left in place.
        if (CommonHelpers.activeSession == this) {
            CommonHelpers.activeSession = null
        }
    }

    override fun onPause() {
        super.onPause()
        val receiver = batteryReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
            batteryReceiver = null
        }
        binding.bottomMsg.removeCallbacks(hideRunnable)
        val observer = earningsObserver
        if (observer != null) {
            earningsData?.removeObserver(observer)
            earningsObserver = null
        }
        earningsData = null
    }

    override fun onResume() {
        super.onResume()
        // Registered only when absent, so repeated resumes without a pause do not stack receivers.
        if (batteryReceiver == null) {
            val filter = IntentFilter()
            filter.addAction("android.intent.action.BATTERY_CHANGED")
            val receiver = AppReceivers(14, this, false)
            batteryReceiver = receiver
            registerReceiver(receiver, filter)
        }
        gestureHandler.fadeIn()
        // Under-display sensors (position 2) get the swipe hint as well
        var fingerprintLock = false
        var sensorPosition = 0
        // Any failure, such as reading a missing setting key or creating the fingerprint manager,
        // counts as no fingerprint lock.
        try {
            if (Settings.Secure.getInt(contentResolver, "fingerprint_screen_lock") == 1) {
                val manager = SemFingerprintManager.createInstance(this)
                sensorPosition = manager.characteristics.sensorPosition
                fingerprintLock = true
            }
        } catch (e: Exception) {
            fingerprintLock = false
        }
        // Example: fingerprint lock on, sensor position 1 and a locked device give the fingerprint
        // hint, while position 2 or an unlocked device gives the swipe hint.
        val hid = fingerprintLock && sensorPosition != 2 && keyguardManager.isDeviceLocked
        defaultText = getText(if (hid) R.string.fingerprint_to_unlock else R.string.swipe_up_to_unlock)
        toggleText()
        // When set, the task is run once here and again further down in this method.
        if (leftApp) {
            leftApp = false
            (AppExecutors.getInstance().executor as ExecutorService).execute(DelayedTask(this, 2))
        }
        binding.bottomMsg.postDelayed(hideRunnable, 2000L)
        dataSource = getScreenHelper()
        // getScreenHelper must return a ZenModeSourceImpl or this cast throws. When the level
        // changes, shown notifications are cleared and the loader reloads before the new level is
        // stored.
        val newVis = (dataSource as ZenModeSourceImpl).getLockScreenVisibility(this)
        if (newVis != visibility) {
            updateNotifications(Collections.emptyList<NotificationInfo>())
            // The shown icons are cleared first so notifications allowed at the old level do not
            // linger until loader 0 reloads; a missing loader is only logged.
            val loader =
                LoaderManager.getInstance(this).getLoader<Any?>(0)
            if (loader != null) {
                loader.onContentChanged()
            } else {
                AppLogger.logError("Lockscreen", "Failed to create lockscreen loader.")
            }
            visibility = newVis
        }
        // initLoader keeps an existing loader 0 with its original arguments, so LS_TYPE only
        // reaches a newly created loader.
        val args = Bundle()
        args.putInt("LS_TYPE", layoutId)
        LoaderManager.getInstance(this)
            .initLoader(0, args, loaderCallbacks)
        // Removes the first 'a' from the 12-hour pattern so no AM/PM marker shows: "h:mm a"
        // becomes "h:mm ", with the space kept.
        var text = binding.time.format12Hour
        if (text != null && text.toString().contains("a")) { // AM/PM
            text = SpannableStringBuilder(text)
            for (i in text.indices) {
                if (text[i] == 'a') {
                    text.delete(i, i + 1)
                    break
                }
            }
            binding.time.setFormat12Hour(text)
        }
        val locale = LocaleCurrencySettings.getPreferredLocale()
        // Builds a locale-ordered weekday, month and day pattern and applies it to both formats,
        // so the date looks the same in 12- and 24-hour mode.
        val format = DateFormat.getBestDateTimePattern(locale, "EEE, MMMM d")
        binding.date.format12Hour = format
        binding.date.format24Hour = format
        val earnings = getEarningsData()
        val earningsObs = LockscreenObserver(this, 0)
        earnings.observe(this, earningsObs)
        earningsData = earnings
        earningsObserver = earningsObs
        // The counter and the image open the same donate screen through the subclass's intent
        // helper.
        val imp = getUriIntentHelper()
        val uri = MainActivity.buildMainUri("donate", true, false)
        val intent = imp.createViewIntent(uri)
        binding.earningsCounter.setOnClickListener(IntentLauncher(this, intent, 0))
        binding.earningsImage.setOnClickListener(IntentLauncher(this, intent, 1))
        (AppExecutors.getInstance().executor as ExecutorService).execute(DelayedTask(this, 2))
        // Subclass content is refreshed last, after the loader, observers and listeners are in
        // place.
        refreshContent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores whether the activity is on the fold cover display now, along with any pending
        // intent, for onCreate to resume the unlock flow.
        outState.putBoolean("LockscreenActivity.isFolded", DeviceHelper.isFoldCoverDisplay(this))
        outState.putParcelable("LockscreenActivity.pendingActivityIntent", pendingIntent)
    }

    /**
     * After a stop not caused by finishing or a configuration change, the activity finishes if the
     * screen is on, the last seen time is over 300 ms old and within 300 ms of the wake time, and
     * there is no secure keyguard. Example: now 5000, lastSeen 4500 and wakeTime 4400 give 500 >
     * 300 and 100 < 300.
     */
    final override fun onStop() {
        super.onStop()
        if (!isFinishing && !isChangingConfigurations) {
            var finish = false
            if (CommonHelpers.isScreenInteractive) {
                val now = SystemClock.elapsedRealtime()
                val lastSeen = CommonHelpers.lastSeenTime
                if (now - lastSeen > 300L && abs(CommonHelpers.wakeTime - lastSeen) < 300L) {
                    val km = CommonHelpers.keyguardManager
                    if (km == null || !km.isDeviceSecure) {
                        finish = true
                    }
                }
            }
            if (finish) {
                finish()
            }
        }
        // Idle work is throttled: a stop 800 ms after the last call skips onIdleStop, while one
        // after 1200 ms runs it and resets lastRealtime.
        if (!isFinishing) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastRealtime > 1000L) {
                lastRealtime = now
                onIdleStop()
            }
        }
    }

    final override fun onUserLeaveHint() {
        // Marks that the user left, so the next onResume runs its extra task.
        super.onUserLeaveHint()
        leftApp = true
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            binding.rootLayout.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            gestureHandler.fadeIn()
        }
    }

    /**
     * Every startActivity call on this activity waits for unlock; the real launch goes through
     * startActivitySafely to avoid re-entering here.
     */
    final override fun startActivity(intent: Intent) {
        deferStartActivity(intent)
    }

    abstract fun getScreenHelper(): LockScreenVisibilityPolicy?

    /**
     * Loads icon and label of the given activity, or returns null if it is null or not found.
     */
    fun loadShortcutInfo(cn: ComponentName?): TypedPayload? {
        if (cn == null) return null
        return try {
            val pman = getApplicationContext().packageManager
            val ai: PackageItemInfo = pman.getActivityInfo(cn, 0)
            // The slots match what bindShortcut reads: tertiary holds the component, primary the
            // icon and secondary the label. Only a missing activity returns null; other exceptions
            // propagate.
            val si = TypedPayload(20, false)
            si.tertiary = cn
            si.primary = ai.loadIcon(pman)
            si.secondary = ai.loadLabel(pman)
            si
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    abstract fun getUriIntentHelper(): UriIntentHelper

    /**
     * Calls the superclass directly, so this is the path that launches without the unlock
     * deferral.
     */
    private fun startActivitySafely(intent: Intent) {
        super.startActivity(intent)
    }
}
