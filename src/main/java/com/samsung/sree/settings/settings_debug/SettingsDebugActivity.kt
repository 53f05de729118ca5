/*
 * Builds a developer settings screen out of toggles, action rows and text rows, grouped under
 * section names such as "Other", "Server", "Content", "Ads" and "Sync". onCreate inflates the
 * layout and checks that the items container and the toolbar exist. It gets the shared view model,
 * wires that model into several helper objects, and starts lifecycle-bound observers on Room table
 * invalidation and sync state. It then fills a SettingsListBuilder in one of two modes, chosen by
 * the intent extra "editStartParameters": a short list of start parameters or the full debug list.
 * Helper fields are created with the activity, captured by the row listeners built in onCreate,
 * and set to null again in onDestroy.
 */
package com.samsung.sree.settings.settings_debug

import ads.model.AdNetwork
import ads.model.AdListSource
import ads.AdsLoader as AdLoader
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.activity.injection.InjectedActivity
import com.applovin.impl.CardClickListeners
import com.google.android.gms.internal.ads.SettingsRowViews
import com.google.firebase.messaging.FirebaseMessaging
import com.paypal.pyplcheckout.ui.utils.LiveDataObserver as f
import com.samsung.sree.R
import com.samsung.sree.cards.CardRewardedVideo
import com.samsung.sree.db.DatabaseQuery as CategoryQueryCallable
import com.samsung.sree.db.RoomQueryFunction as QueryCallable
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.db.UnlockType
import com.samsung.sree.settings.SettingsList as SettingsListBuilder
import components.DebugComponent
import kotlinx.coroutines.launch
import cursors.CursorSettings
import app.debug.CodecInfo as AccountDebugSettings
import app.debug.AdFlagToggleListener
import app.debug.DebugButtonListener
import app.debug.DebugDialogClickListener
import app.debug.DebugListsClickListener
import app.debug.DebugPopupListener
import app.debug.SamsungPayLogStore as DonationDebugSettings
import app.debug.PreferencesSetLoader
import app.debug.DebugActions as FcmDebugSettings
import app.debug.DebugWallpaperState as FilterDebugSettings
import app.debug.AdapterListObserver as HelperObserver
import app.debug.LastSyncTimesLoader
import app.debug.SettingsDebugClickListener
import app.debug.DebugViewModel as SettingsDebugViewModel
import app.debug.SyncPeriodUpdater
import app.debug.TestAdsToggleListener
import app.debug.UiAbGroupSettings
import app.debug.ViewModelListObserver as ViewModelObserver
import app.debug.ServerOptionsState as SyncEndpointSettings
import app.support.DelegateHolder as EventNotificationSettings
import app.support.DelegateHolder as DebugHelper
import app.cards.TargetExtraClickListener
import lockscreen.LockscreenSettings
import app.dispatch2.ValueMapper as CategoryMapper
import observers.PermissionResultCallback
import observers.RowTextObserver
import app.di.PrefKey.*
import app.settings.RemoteConfig
import kotlinx.coroutines.CoroutineScope as AppScope
import app.features.KeyedLong as SettingsSectionBinder
import app.store.model.WallpaperFilter as CategoryFilter
import app.tasks.MediaSupport as UnlockPopupSettings
import app.flags.FlagProvider as UpiDebugSettings
import whatsnew.WhatsNewSettings
import java.util.Locale

/**
 * Activity that owns the debug list. Every row is built once in onCreate, and later changes reach
 * the screen only through the observers registered there or through the row fields kept below.
 */
class SettingsDebugActivity : InjectedActivity(7) {
    /**
     * Null until onCreate assigns it. The observers and helpers set up there read it with !!, so
     * none of them may run before onCreate.
     */
    var vm: SettingsDebugViewModel? = null
    /**
     * Built in onCreate over the items container. Every toggle, action and row on the screen is
     * added through this builder, in the order the calls are made.
     */
    var infoList: SettingsListBuilder? = null
    /**
     * Row whose text updateContentFilterText rewrites. It is only assigned in the full-list
     * branch, so calling updateContentFilterText in start-parameters mode, or before onCreate,
     * throws on the !!.
     */
    var contentFiltersItem: SettingsRowViews? = null
    var previewWallpapersItem: SettingsRowViews? = null
    /**
     * Grace-period row, kept after it is created so the row stays reachable after onCreate.
     */
    var gracePeriodItem: SettingsRowViews? = null
    /**
     * The helper fields below are nullable only so that onDestroy can drop them. onCreate
     * dereferences each one it uses with !!, so they must stay non-null until onCreate has
     * finished.
     */
    var unlockPopupSettings: UnlockPopupSettings? = UnlockPopupSettings(10)
    /**
     * Its target is cast to a CoroutineScope when SyncPeriodUpdater is launched near the end of
     * onCreate. A target of any other type makes that cast throw ClassCastException.
     */
    val syncManager = DebugComponent(19)
    var upiSettings: UpiDebugSettings? = UpiDebugSettings(10)
    var adGroupSettings: UiAbGroupSettings? = UiAbGroupSettings()
    var settingsSectionBinder: SettingsSectionBinder? = SettingsSectionBinder(10)
    var whatsNewSettings: WhatsNewSettings? = WhatsNewSettings(11)
    var syncEndpointSettings: SyncEndpointSettings? = SyncEndpointSettings()
    var wallpaperFilterSettings: FilterDebugSettings? = FilterDebugSettings()
    var eventNotificationSettings: EventNotificationSettings? = EventNotificationSettings()
    /**
     * Its target is set to permissionLauncher before the "Show welcome notification" row is added,
     * so the row's listener can request the permission through it.
     */
    var permissionRequester: DebugComponent? = DebugComponent(18, false)
    var postFilterSettings: FilterDebugSettings? = FilterDebugSettings()
    var debugHelper: DebugHelper? = DebugHelper()
    var accountSettings: AccountDebugSettings? = AccountDebugSettings()
    var donationSettings: DonationDebugSettings? = DonationDebugSettings()
    var fcmSettings: FcmDebugSettings? = FcmDebugSettings()
    var lockscreenSettings: LockscreenSettings? = LockscreenSettings(10)
    var cursorSettings: CursorSettings? = CursorSettings(17, false)
    /**
     * Built with this activity, unlike debugHelper, which receives the view model as its delegate.
     * It is passed to the art and sync observers and set as the delegate holder or callback of the
     * endpoint and filter helpers.
     */
    val activityDebugHelper = DebugHelper(this)
    /**
     * Registered in a field initializer, so registration happens while the activity is
     * constructed. The Activity Result API requires this to happen before the activity is started;
     * registering later, from a click, would throw.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback(1)
    )

    companion object {
        const val BASE_VALUE = 0
    }

    /**
     * Mirrors generated view-binding checks. If either required view is missing, no rows are built
     * and a NullPointerException names the missing resource. Otherwise the method sets up the
     * content and action bar, wires the view model, builds one of the two lists, applies insets
     * and returns early.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        // Inflated with no parent and without attaching, so the root is returned on its own and is
        // handed to setContentView only after both required children are found.
        val view = inflater.inflate(R.layout.activity_settings_debug, null, false)
        val items = ViewBindings.findChildViewById<LinearLayout>(view, R.id.items)
        // Holds the id of the first required view that was not found. It is read only on the
        // failure path after the branches.
        val missingId: Int
        if (items != null) {
            // Assumes the layout root is a LinearLayout. Any other root type throws
            // ClassCastException here, before anything is shown.
            val root = view as LinearLayout
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                setContentView(root)
                // After setSupportActionBar, supportActionBar refers to this toolbar, which makes
                // the !! calls below non-null.
                setSupportActionBar(toolbar)
                // Default title. The start-parameters branch overwrites it with a literal string.
                supportActionBar!!.setTitle(R.string.settings_debug)
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                infoList = SettingsListBuilder(inflater, items, true)
                // ViewModelProvider scoped to this activity hands back the same view model
                // instance after a configuration change, while the observers below are registered
                // again on each onCreate.
                val viewModel = ViewModelProvider(this)[SettingsDebugViewModel::class.java]
                vm = viewModel

                // Room's invalidation tracker re-runs the given query whenever the "art" table
                // changes. The false argument means the query does not run inside a transaction.
                // Observing with this activity as owner stops delivery once it is destroyed.
                val artsLiveData = viewModel.artRepository.artDao.database.invalidationTracker
                    .createLiveData(arrayOf("art"), false, QueryCallable(2))
                artsLiveData.map(androidx.work.impl.model.MapperDispatcher(15))
                    .observe(this, HelperObserver(viewModel, activityDebugHelper, 1))
                // Same pattern for the "wallpaperCategory" table: the result is mapped, then
                // delivered to the view-model observer.
                vm!!.wallpaperRepository.wallpaperCategoryDao.database.invalidationTracker
                        .createLiveData(arrayOf("wallpaperCategory"), false, CategoryQueryCallable(5))
                    .map(CategoryMapper(1)).observe(this, ViewModelObserver(vm!!, 0))
                // Sync state goes to a HelperObserver that holds both the view model and the
                // activity helper, like the art observer but with a different mode value.
                vm!!.syncRepository.observeSyncState()
                    .observe(this, HelperObserver(vm!!, activityDebugHelper, 0))
                (vm!!.notificationRepository.database as SreeDatabase).notificationDao().database.invalidationTracker
                    .createLiveData(arrayOf("notification"), false, QueryCallable(21))
                    .observe(this, ViewModelObserver(vm!!, 1))
                // Hands the view model to each helper before any row is created, because the
                // listeners built below reach the model through these helpers.
                debugHelper!!.let {
                    it.delegate = vm
                    syncEndpointSettings!!.viewModel = vm
                    eventNotificationSettings!!.delegate = vm
                    wallpaperFilterSettings!!.data = vm
                    postFilterSettings!!.data = vm
                    cursorSettings!!.viewModel = vm
                }
                // The safe call yields null when there are no extras or the key is absent. Since
                // null is not equal to true, that case falls through to the full debug list.
                if (intent.extras?.getBoolean("editStartParameters") == true) {
                    supportActionBar!!.title = "SGG Start Parameters"
                    // The country picker is added first in both branches, so it is the first row
                    // the builder receives.
                    settingsSectionBinder!!.showCountryPicker(this, infoList!!)
                    infoList!!.addToggle(
                        "Block Popups on start",
                        "Block all dialogs (but Consent) on start the application",
                        DEBUG_BLOCK_DIALOGS_ON_START.getBoolean(),
                        AdFlagToggleListener(20),
                        "Other"
                    )

                    // The false argument selects the start-parameters variant of the server rows.
                    // The full list passes true to the same two calls.
                    syncEndpointSettings!!.addServerItems(this, infoList!!, false)
                    syncEndpointSettings!!.addServerToggles(this, infoList!!, false)

                    infoList!!.addToggle(
                        "Endpoints Profiler",
                        "Enable/Disable endpoint requests profiler",
                        DEBUG_ENDPOINTS_PROFILE.getBoolean(),
                        AdFlagToggleListener(21), "Server"
                    )
                    infoList!!.addToggle(
                        "Resource Download Profiler",
                        "Enable/Disable assets download profiler",
                        DEBUG_RESOURCES_PROFILE.getBoolean(),
                        AdFlagToggleListener(22), "Server"
                    )
                } else {
                    settingsSectionBinder!!.showCountryPicker(this, infoList!!)
                    // Non-null local copy captured by both the cursor invalidation action and the
                    // store visibility switch listener.
                    val cursors = cursorSettings!!
                    infoList!!.addToggle(
                        getString(R.string.settings_debug_analytics),
                        getString(R.string.settings_debug_analytics_long),
                        false,
                        AdFlagToggleListener(10),
                        "Other"
                    )
                    infoList!!.addAction(
                        "Invalidate cursors",
                        "Click to requery active DB live data",
                        TargetExtraClickListener(14, cursors, this),
                        "Other"
                    )
                    infoList!!.addToggle(
                        "Long click card info",
                        "Show class and id info after long click on card",
                        DEBUG_SHOW_CARD_INFO.getBoolean(),
                        AdFlagToggleListener(11),
                        "Other"
                    )
                    infoList!!.addToggle(
                        "Is Store Available",
                        "Change Store visibility for your device",
                        IS_STORE_AVAILABLE.getBoolean(),
                        com.paypal.pyplcheckout.ui.feature.billingagreements.view.customview.SwitchListeners(
                            cursors,
                            2
                        ),
                        "Other"
                    )
                    // Inverted flag: the switch is on while CARD_STORE_INTRO_SHOWN is false. For
                    // example, once the intro card has been marked shown (true), the switch starts
                    // off.
                    infoList!!.addToggle(
                        "Store Intro Card",
                        "Show FRE/Intro store card",
                        !CARD_STORE_INTRO_SHOWN.getBoolean(),
                        AdFlagToggleListener(12),
                        "Other"
                    )
                    infoList!!.addAction(
                        "Show FRE (First Time Experience)",
                        null,
                        DebugButtonListener(this, 6),
                        "Other"
                    )
                    infoList!!.addAction(
                        "What's New Dialog",
                        "Set content and show after restart",
                        TargetExtraClickListener(21, whatsNewSettings!!, this),
                        "Other"
                    )
                    infoList!!.addAction(
                        "FCM auto-donation warning",
                        "Show FCM popup on Updates",
                        DebugPopupListener(
                            fcmSettings!!,
                            this,
                            0
                        ),
                        "Other"
                    )
                    infoList!!.addAction(
                        "FCM auto-donation performed",
                        "Show FCM popup on Updates",
                        DebugPopupListener(
                            fcmSettings!!,
                            this,
                            1
                        ),
                        "Other"
                    )
                    infoList!!.addAction(
                        this.getString(R.string.settings_override_samsung_account_title) + " " + DEBUG_OVERRIDE_SAMSUNG_ACCOUNT_ID.getString(),
                        this.getString(R.string.settings_override_samsung_account_descr),
                        TargetExtraClickListener(17, accountSettings!!, this),
                        "Samsung Account"
                    )
                    // The true argument selects the full-list variant of the server rows and
                    // toggles.
                    syncEndpointSettings!!.addServerItems(this, infoList!!, true)
                    syncEndpointSettings!!.addServerToggles(this, infoList!!, true)
                    infoList!!.addAction(
                        "Require sync endpoints ",
                        "Select which endpoints should be required to sync",
                        SettingsDebugClickListener(syncEndpointSettings!!, this, 1),
                        "Server"
                    )
                    infoList!!.addAction(
                        getString(R.string.settings_force_refresh_title),
                        getString(R.string.settings_force_refresh_summary),
                        SettingsDebugClickListener(syncEndpointSettings!!, this, 2),
                        "Server"
                    )
                    infoList!!.addAction(
                        getString(R.string.settings_update),
                        getString(R.string.settings_update_long),
                        SettingsDebugClickListener(syncEndpointSettings!!, this, 3),
                        "Server"
                    )
                    infoList!!.addAction(
                        "Fetch resources",
                        "Click to fetch missing resources",
                        SettingsDebugClickListener(syncEndpointSettings!!, this, 4),
                        "Server"
                    )
                    infoList!!.addToggle(
                        "Hide payments if not signed in SA",
                        "Allow Server to hide payments if user isn't logged in Samsung account.",
                        PAYMENTS_ONLY_WITH_SA.getBoolean(),
                        AdFlagToggleListener(16),
                        "Server"
                    )
                    infoList!!.addToggle(
                        "Show reactions",
                        "Server value: " + RemoteConfig.REACTIONS_ENABLED.getBoolean(),
                        DEBUG_SHOW_REACTIONS.getBoolean(),
                        AdFlagToggleListener(17),
                        "Server"
                    )
                    infoList!!.addToggle(
                        "Don't remove popups from DB",
                        "After receiving and showing popups they won't be removed, so will appear with every onResume MainActivity",
                        DEBUG_DO_NOT_REMOVE_POPUPS.getBoolean(),
                        AdFlagToggleListener(18),
                        "Server"
                    )
                    infoList!!.addToggle(
                        "Enable endpoints profile",
                        "Profiling log is available only on Android Studio with OkHttp Profiler Plugin\nRequires App restart",
                        DEBUG_ENDPOINTS_PROFILE.getBoolean(),
                        AdFlagToggleListener(19),
                        "Server"
                    )
                    // Text is computed once when the row is built. For example, a stored grace
                    // period of 30000 reads "No repeat req for 30000 millisec".
                    val message = "No repeat req for ${REQUEST_GRACE_PERIOD.getLong()} millisec"
                    gracePeriodItem = infoList!!.addRow(
                        "Change Request Grace Period",
                        message,
                        SettingsDebugClickListener(
                            syncEndpointSettings!!,
                            this,
                            0
                        ),
                        "Server",
                        false
                    )
                    // Set before any row listener can run, because clicks are only handled after
                    // onCreate returns.
                    syncEndpointSettings!!.delegateHolder = activityDebugHelper
                    // The title holds "X" only briefly: updateContentFilterText, called right
                    // after this assignment, replaces it with ON or OFF. That call must follow the
                    // assignment, because it dereferences contentFiltersItem.
                    contentFiltersItem = infoList!!.addRow(
                        "Content filters are X",
                        "Click here to reset to content filters",
                        DebugButtonListener(this, 8),
                        "Content",
                        false
                    )
                    updateContentFilterText()
                    // The filter helper reports back through the activity helper. The callback is
                    // set before the two dialog rows that use wallpaperFilterSettings.
                    wallpaperFilterSettings!!.callback = activityDebugHelper
                    infoList!!.addAction(
                        "Wallpaper filtering",
                        "Select which wallpapers should be displayed",
                        DebugDialogClickListener(wallpaperFilterSettings!!, this, 0),
                        "Content"
                    )
                    // Kept in a field so the row remains reachable after onCreate. It has no
                    // summary text when it is created.
                    previewWallpapersItem = infoList!!.addRow(
                        "Preview wallpapers", null,
                        DebugDialogClickListener(wallpaperFilterSettings!!, this, 1),
                        "Content",
                        false
                    )
                    // Must precede the row below, whose listener uses permissionRequester to
                    // launch the permission request.
                    permissionRequester!!.target = permissionLauncher
                    infoList!!.addAction(
                        "Show welcome notification",
                        null,
                        TargetExtraClickListener(13, permissionRequester!!, this),
                        "Content"
                    )
                    infoList!!.addAction(
                        "Send FCM Notification",
                        "Send FCM Notification for a selected UID",
                        DebugButtonListener(this, 3),
                        "Content"
                    )
                    infoList!!.addAction(
                        "Show FCM topic history", null, DebugPopupListener(
                            fcmSettings!!, this,
                            2
                        ), "Content"
                    )
                    // Same callback wiring as the wallpaper filter, here for the post filter
                    // helper.
                    postFilterSettings!!.callback = activityDebugHelper
                    infoList!!.addAction(
                        "Post filtering",
                        "Select which post should be displayed",
                        TargetExtraClickListener(15, postFilterSettings!!, this),
                        "Content"
                    )
                    infoList!!.addAction(
                        "Show Post Cards",
                        "Find Post Cards received from server",
                        DebugButtonListener(this, 7),
                        "Content"
                    )
                    infoList!!.addToggle(
                        "Disable Posts batch filtering",
                        null,
                        DEBUG_DISABLE_BATCH_FILTERING.getBoolean(),
                        AdFlagToggleListener(13),
                        "Content"
                    )
                    infoList!!.addToggle(
                        "Verbose Post logs",
                        null,
                        DEBUG_VERBOSE_POST_LOGS.getBoolean(),
                        AdFlagToggleListener(14),
                        "Content"
                    )
                    infoList!!.addToggle(
                        "Show author of photo info in headers",
                        null,
                        DEBUG_SHOW_ASSET_MAKER.getBoolean(),
                        AdFlagToggleListener(15),
                        "Content"
                    )
                    infoList!!.addAction(
                        "Set event wallpaper",
                        "Use this option to schedule event wallpapers",
                        DebugDialogClickListener(wallpaperFilterSettings!!, this, 2),
                        "Special Events"
                    )
                    infoList!!.addAction(
                        "Scheduled event wallpapers",
                        "Tap here to see future event wallpapers",
                        DebugDialogClickListener(wallpaperFilterSettings!!, this, 3),
                        "Special Events"
                    )
                    infoList!!.addAction(
                        "Set event notification",
                        "Select event notification data",
                        DebugListsClickListener(eventNotificationSettings!!, this, 0),
                        "Special Events"
                    )
                    infoList!!.addAction(
                        "Scheduled event notification",
                        "Tap here to see future notifications",
                        DebugListsClickListener(eventNotificationSettings!!, this, 1),
                        "Special Events"
                    )
                    // The switch starts on only when both flags are true. For example, if the
                    // plugin is not installed, it starts off whatever DEBUG_DLS_ENABLED holds.
                    infoList!!.addToggle(
                        this.getString(R.string.settings_dls_enabled),
                        this.getString(R.string.settings_dls_enabled_long),
                        LOCKSCREEN_PLUGIN_INSTALLED.getBoolean() && DEBUG_DLS_ENABLED.getBoolean(),
                        TestAdsToggleListener(this, 1),
                        "Lockscreen/Chargscreen"
                    )
                    infoList!!.addAction(
                        this.getString(R.string.settings_provider_refresh_title),
                        this.getString(R.string.settings_provider_refresh_summary),
                        DebugButtonListener(this, 4),
                        "Lockscreen/Chargscreen"
                    )
                    infoList!!.addAction(
                        "ArtUi HTML Editor",
                        "Edit HTML and Preview Lockscreen Wallpapers",
                        DebugButtonListener(this, 5),
                        "Lockscreen/Chargscreen"
                    )
                    val donations = donationSettings!!
                    // Preferences are loaded in a coroutine on the donation helper's own scope,
                    // while the rows below are added right away. Their listeners can therefore run
                    // before loading finishes.
                    donations.scope.launch { PreferencesSetLoader(this@SettingsDebugActivity, donations).load() }
                    infoList!!.addToggle(
                        "Enable PayPal", "Make PayPal appear for any currency. " +
                                "Not all currencies are supported, don't use for Stripe testing!",
                        DEBUG_ENABLE_PAYPAL.getBoolean(),
                        AdFlagToggleListener(6), "Donations/Subscriptions"
                    )
                    infoList!!.addToggle(
                        "Enable Samsung Pay", "Make Samsung Pay appear for any currency. " +
                                "Not all currencies are supported, don't use for Stripe testing!",
                        DEBUG_ENABLE_SAMSUNG_PAY.getBoolean(),
                        AdFlagToggleListener(7), "Donations/Subscriptions"
                    )
                    infoList!!.addToggle(
                        "Set donation failure",
                        "Make any donation always fail. Won't apply for donation paid by PayPal",
                        DEBUG_SET_DONATION_FAILURE.getBoolean(),
                        AdFlagToggleListener(8), "Donations/Subscriptions"
                    )
                    infoList!!.addToggle(
                        "Set subscription failure", "Make any subscription always fail",
                        DEBUG_SET_SUBSCRIPTION_FAILURE.getBoolean(),
                        AdFlagToggleListener(9), "Donations/Subscriptions"
                    )
                    infoList!!.addAction(
                        "SamsungPay Status", "Logs from Samsung Pay",
                        TargetExtraClickListener(12, this, donations), "Donations/Subscriptions"
                    )
                    val adsHelper = debugHelper!!
                    // One-element array used as a mutable holder that the listener can write into.
                    // It records the selected ad config group across clicks.
                    val selectedConfig = IntArray(1)
                    val parentListener = CardClickListeners(6, adsHelper, this, selectedConfig, false)
                    // Created with an empty title. The observer on AdLoader.configState writes the
                    // row text whenever the config state changes.
                    val serverGroupRow = infoList!!.addRow(
                        "", "Choose ad config group",
                        parentListener, "Ads", false
                    )
                    AdLoader.configState.observe(this, RowTextObserver(serverGroupRow, 9))
                    infoList!!.addToggle("Mock ads ban", null, DEBUG_ADS_BAN.getBoolean(), AdFlagToggleListener(0), "Ads")
                    infoList!!.addToggle(
                        getString(R.string.settings_ads_debug),
                        getString(R.string.settings_ads_debug_desc),
                        DEBUG_TEST_ADS.getBoolean(),
                        TestAdsToggleListener(this, 0),
                        "Ads"
                    )

                    // Only APPLOVIN and GOOGLE providers get an enable toggle. Providers of other
                    // networks add no toggle, but their ads are still listed if they are an
                    // AdListSource.
                    for (provider in AdLoader.activeProviders) {
                        val name = provider.getFullName()
                        when (provider.getNetwork()) {
                            AdNetwork.APPLOVIN ->
                                infoList!!.addToggle(
                                    name, null, DEBUG_APPLOVIN_ADS.getBoolean(),
                                    AdFlagToggleListener(1), "Ads"
                                )
                            AdNetwork.GOOGLE ->
                                infoList!!.addToggle(
                                    name, null, DEBUG_GOOGLE_ADS.getBoolean(),
                                    AdFlagToggleListener(2), "Ads"
                                )
                            else -> {}
                        }
                        if (provider is AdListSource) {
                            // Each ad is cast to a Pair, and its second element is cast to String
                            // for the label, so any other element type throws ClassCastException.
                            // The tab-and-spaces prefix indents each ad under its provider's
                            // toggle.
                            for (ad in provider.getAds()) {
                                infoList!!.addAction(
                                    "\t    " + ((ad as Pair<*, *>).second as String), null,
                                    TargetExtraClickListener(8, ad, this), "Ads"
                                )
                            }
                        }
                    }
                    // The string templates wrap each resource string unchanged, so the title and
                    // summary are exactly the resource texts.
                    infoList!!.addToggle(
                        "${getString(R.string.settings_ads_debug_overlay)}",
                        "${getString(R.string.settings_ads_debug_overlay_desc)}",
                        DEBUG_ADS_OVERLAY.getBoolean(), AdFlagToggleListener(3), "Ads"
                    )
                    infoList!!.addToggle(
                        "${getString(R.string.settings_ads_debug_allow_duplicates)}",
                        "${getString(R.string.settings_ads_debug_allow_duplicates_desc)}",
                        DEBUG_DUPLICATE_ADS_ALLOWED.getBoolean(), AdFlagToggleListener(4), "Ads"
                    )
                    infoList!!.addToggle(
                        "Delay ad request for 5 seconds",
                        "Ads will be requested 5 seconds later than they would be normally",
                        DEBUG_DELAY_AD_REQUEST.getBoolean(), AdFlagToggleListener(5), "Ads"
                    )
                    infoList!!.addAction(
                        getString(R.string.settings_report_earning_title),
                        getString(R.string.settings_report_earning_summary),
                        TargetExtraClickListener(9, adsHelper, this), "Ads"
                    )
                    infoList!!.addAction(
                        "Reset ad counter", "Reset ad counter for reward",
                        DebugButtonListener(this, 0), "Ads"
                    )
                    // The counter limit is read each time a summary is built, so the texts show
                    // the value current at build time.
                    val adMaxToReward = AD_MAX_TO_REWARD
                    infoList!!.addAction(
                        "Set max ad counter", "Set ad counter to ${adMaxToReward.getInt()}",
                        DebugButtonListener(this, 1), "Ads"
                    )
                    // Shows the limit minus one without going below zero. For example, a limit of
                    // 10 reads "Set ad counter to 9", while 0 or a negative limit reads 0.
                    infoList!!.addAction(
                        "Set 1 more ad to reward",
                        "Set ad counter to ${
                            if (adMaxToReward.getInt() > 0)
                                adMaxToReward.getInt() - 1 else 0
                        }",
                        DebugButtonListener(this, 2), "Ads"
                    )
                    val abGroupSettings = adGroupSettings!!
                    val selectedAbGroup = IntArray(1)
                    // One AB group per button style.
                    val groupCount = CardRewardedVideo.ButtonStyle.entries.size
                    // One entry per UI AB group plus a last entry that resets to the server value
                    val groups = arrayOfNulls<String>(groupCount + 1)
                    for (index in 0 until groupCount) {
                        // The remote value is read on every pass of the loop, and once more when
                        // the matching label is built.
                        val abGroup = RemoteConfig.UI_AB_GROUP
                        if (index == abGroup.getInt()) {
                            groups[index] = "${abGroup.getInt()} - (default)"
                        } else {
                            groups[index] = index.toString()
                        }
                    }
                    groups[groupCount] = "Reset to server group"
                    // The listener gets the labels and a one-element holder for the chosen index,
                    // in the same way as the ad config group row.
                    val abGroupRow = infoList!!.addRow(
                        "", "Choose UI AB group",
                        CardClickListeners(7, abGroupSettings, this, selectedAbGroup, groups),
                        "Ads", false
                    )
                    // Re-renders the AB group row from the same labels whenever the stored debug
                    // group changes, for as long as this activity is alive.
                    DEBUG_UI_AB_GROUP.getLiveData().observe(this, f<Any?>(7, abGroupRow, groups))
                    infoList!!.addAction(
                        "Send UPI intent",
                        "Add required parameters",
                        TargetExtraClickListener(20, upiSettings!!, this),
                        "UPI Payments"
                    )

                    infoList!!.addToggle(
                        "Send payment data to server",
                        "When no UPI application this is the only way to test sending data to server. Success will end with ThankYou dialog",
                        DEBUG_UPI_REQUEST_TO_SERVER.getBoolean(),
                        AdFlagToggleListener(23),
                        "UPI Payments"
                    )

                    // Lowercased with Locale.US, so the names do not depend on the device locale;
                    // for example, a Turkish locale would otherwise turn "I" into a dotless i.
                    val unlockTypes = UnlockType.entries.map { it.name.lowercase(Locale.US) }
                    // ALL and UNDEFINED are left out, so only concrete categories are offered.
                    val categories = CategoryFilter.entries
                        .filter { it != CategoryFilter.ALL && it != CategoryFilter.UNDEFINED }
                        .map { it.name.lowercase(Locale.US) }
                    // The two calls differ only in the final flag. Each call gets its own fresh
                    // ArrayList copies, so the two rows never share a list.
                    unlockPopupSettings!!.addRewardsSettingsItem(this, infoList!!, ArrayList(unlockTypes), ArrayList(categories), true)
                    unlockPopupSettings!!.addRewardsSettingsItem(this, infoList!!, ArrayList(unlockTypes), ArrayList(categories), false)
                    // Nullable copy of the builder: the row below is added with a safe call, and
                    // the same reference is handed to SyncPeriodUpdater.
                    val syncList = infoList
                    // Filled asynchronously by LastSyncTimesLoader. A click before loading finishes
                    // sees an empty list.
                    val lastSyncInfo = ArrayList<String>()
                    // Runs in lifecycleScope, so loading is cancelled if the activity is destroyed
                    // first.
                    lifecycleScope.launch { LastSyncTimesLoader(lastSyncInfo, this@SettingsDebugActivity).load() }
                    syncList?.addAction(
                        "Last sync info",
                        "Display last sync info from worker sync manager",
                        TargetExtraClickListener(18, this, lastSyncInfo),
                        "Sync"
                    )
                    (syncManager.target as AppScope).launch { SyncPeriodUpdater(this@SettingsDebugActivity, syncList).run() }
                    // Token retrieval is asynchronous. Its completion listener receives the
                    // activity and runs after onCreate has returned.
                    FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(com.samsung.android.sdk.samsungpay.v2.payment.AppCallbacks(this, 21))
                }
                // Window insets are applied only on the success path. The early return below keeps
                // the code that follows, which throws, from running.
                applyWindowInsetsListener(root)
                return
            }
            missingId = R.id.toolbar
        } else {
            missingId = R.id.items
        }
        // Turns the numeric id into its resource name, so the exception message names the missing
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Drops the helper references after super.onDestroy. vm, infoList and the row fields are not
     * cleared. Listeners built in onCreate keep their own references, so only later reads through
     * these fields are affected, and those reads throw on their !!.
     */
    override fun onDestroy() {
        super.onDestroy()
        unlockPopupSettings = null
        upiSettings = null
        adGroupSettings = null
        settingsSectionBinder = null
        whatsNewSettings = null
        syncEndpointSettings = null
        wallpaperFilterSettings = null
        eventNotificationSettings = null
        permissionRequester = null
        postFilterSettings = null
        debugHelper = null
        accountSettings = null
        donationSettings = null
        fcmSettings = null
        lockscreenSettings = null
        cursorSettings = null
    }

    /**
     * Every call to finish, including the home button path, plays the slide animation. The
     * suppression is there because overridePendingTransition is deprecated on newer Android
     * versions.
     */
    override fun finish() {
        super.finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.slide_in_start_to_end, R.anim.slide_out_start_to_end)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Closes only this activity and returns to the previous screen. The super result is
            // still returned, so the base class also sees the event.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Reads the flag again on each call, so the row always shows the current value. It requires
     * contentFiltersItem to be set and casts that row's b view to TextView.
     */
    fun updateContentFilterText() {
        val status = when (DEBUG_CONTENT_FILTERING.getBoolean()) {
            true -> "ON"
            false -> "OFF"
        }
        (contentFiltersItem!!.b as TextView).text = "Content filters are $status"
    }

    /**
     * Uses the input's window token to hide the soft keyboard. The flags value 0 adds no extra
     * conditions to hiding.
     */
    fun hideKeyboard(input: EditText) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(input.windowToken, 0)
    }
}
