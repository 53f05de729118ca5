/*
 * Hosts the app's main tabs in one fragment container and moves between them using int tab
 * constants, which it turns to and from short route names. handleIntent routes each incoming
 * intent. A "main" URI picks a tab, clear and stack flags, an optional command and a follow-up
 * link. A "store" URI picks the storefront or a collection page, and any other intent shows the
 * default tab. showTab is where every fragment swap happens: it remaps tabs that the locale or
 * config cannot show, commits the fragment, then records currentTab and the route. onCreate first
 * applies preferences restored by Smart Switch, then sets up views, observers and sync, while
 * stackNavigation and pendingNavigation carry a deferred back-stack reset from onStop to onResume
 * or onResult.
 */
package com.samsung.sree.ui

import account.sync.AccountRepository
import ads.model.AdPlacementSpec
import ads.AdsRepository
import analytics.AnalyticsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View
import androidx.annotation.IntDef
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import app.cards.support.AlertDialogUtils
import app.core4.AppUtils
import app.core4.LiveDataUtils
import app.core4.LocaleCurrencySettings
import app.core4.PrefLiveData
import app.core4.UriUtils
import app.di.PrefKey
import app.donations.StatusCallback
import app.feed.SyncViewModel
import app.feed.WhatsNewPostsViewModel
import app.fre.BackPressHandler
import app.link.LinkOpener
import app.util.LogUtils
import app.core3.SwitchFunction as UserPopupsQuery
import app.settings.DeviceHelper
import app.settings.RemoteConfig
import app.store2.UnlockRepository
import app.store3.StoreCollectionsFragment
import app.store3.StorefrontFragment
import app.sync4.SyncManager
import app.topic.EvneBexBaseActivity
import app.ui2.DispatchingObserver
import app.ui2.DonateFragment
import app.ui2.GoalsFragment
import app.ui2.IndiaFragment
import app.ui2.MainActivityObserver
import app.ui2.SubscribeFragment
import app.ui2.UpdatesFragment
import com.google.android.gms.internal.ads.AppReceivers
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.db.PrefKeyEntries
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.RoomQueryFunction
import com.samsung.sree.db.SmartSwitchBackupRestore
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.WallpaperManager
import impact.video.ImpactFragment
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

class MainActivity : EvneBexBaseActivity(2) {

    /**
     * Maps a route name back to its tab, and an unknown name keeps currentTab. Without stack
     * navigation the call usually changes nothing when the tab is already shown, because showTab
     * returns early for a repeated tab that is not a store tab and is not cleared. Example: result
     * "goals" while currentTab is TAB_GOALS gives no change.
     */
    override fun onResult(result: String, flag: Boolean) {
        val tab = when (result) {
            FRAGMENT_IMPACT -> Tabs.TAB_IMPACT
            FRAGMENT_STORAGE -> Tabs.TAB_STOREFRONT
            FRAGMENT_STORE_COLLECTIONS_PAGE -> Tabs.TAB_STORE_COLLECTIONS_PAGE
            FRAGMENT_DONATE -> Tabs.TAB_DONATE
            FRAGMENT_SUBSCRIBE -> Tabs.TAB_SUBSCRIBE
            FRAGMENT_UPDATES -> Tabs.TAB_UPDATES
            FRAGMENT_INDIA -> Tabs.TAB_INDIA
            FRAGMENT_GOALS -> Tabs.TAB_GOALS
            else -> currentTab
        }
        if (stackNavigation) {
            stackNavigation = false
            // popBackStackImmediate returns true while it popped an entry, so this empty loop
            // drains the whole back stack before the cleared tab is shown.
            while (supportFragmentManager.popBackStackImmediate()) {
            }
            showTab(tab, clearStack = true, stacking = false)
            // Runs the replace transaction now, so the container already holds the new fragment
            // when this returns.
            supportFragmentManager.executePendingTransactions()
        } else {
            showTab(tab, clearStack = false, stacking = false)
        }
    }

    /**
     * -1 means no tab has been shown yet; handleIntent and showTab both test for it, and a
     * recreated activity starts here again until it reads the container.
     */
    var currentTab: Int = -1
    lateinit var viewModel: SyncViewModel
    lateinit var injectedAdsRepository: AdsRepository
    lateinit var adsController: StatusCallback
    lateinit var appDatabase: AccountRepository
    lateinit var restoreController: UnlockRepository

    /**
     * Built when the activity object is created, before onCreate. Room re-runs the query each time
     * the "autoDonatePopupData" table is invalidated, and onCreate observes the result.
     */
    val autoDonatePopupData =
        (DatabaseProvider.getInstance().roomDatabase as SreeDatabase).artDao.db.invalidationTracker.createLiveData(
            arrayOf("autoDonatePopupData"),
            false,
            RoomQueryFunction(7)
        )

    /**
     * Reads the tab from the fragment that is really in the container. It compares exact classes
     * with ===, so a subclass does not match. It returns -1 for an empty container or any other
     * fragment.
     */
    fun getCurrentTabIndex(): Int {
        val f = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        val fcls = f?.javaClass
        return if (fcls === UpdatesFragment::class.java) {
            Tabs.TAB_UPDATES
        } else if (fcls === GoalsFragment::class.java) {
            Tabs.TAB_GOALS
        } else if (fcls === DonateFragment::class.java) {
            Tabs.TAB_DONATE
        } else if (fcls === SubscribeFragment::class.java) {
            Tabs.TAB_SUBSCRIBE
        } else if (fcls === IndiaFragment::class.java) {
            Tabs.TAB_INDIA
        } else if (fcls === ImpactFragment::class.java) {
            Tabs.TAB_IMPACT
        } else if (fcls === StorefrontFragment::class.java) {
            Tabs.TAB_STOREFRONT
        } else if (fcls === StoreCollectionsFragment::class.java) {
            Tabs.TAB_STORE_COLLECTIONS_PAGE
        } else -1
    }

    /**
     * Works from currentTab, not from the container. -1 or any unmapped value falls back to
     * "updates", and the storefront tab is named "store".
     */
    fun getCurrentTabName(): String {
        return when (currentTab) {
            Tabs.TAB_GOALS -> FRAGMENT_GOALS
            Tabs.TAB_DONATE -> FRAGMENT_DONATE
            Tabs.TAB_INDIA -> FRAGMENT_INDIA
            Tabs.TAB_SUBSCRIBE -> FRAGMENT_SUBSCRIBE
            Tabs.TAB_UPDATES -> FRAGMENT_UPDATES
            Tabs.TAB_IMPACT -> FRAGMENT_IMPACT
            Tabs.TAB_STOREFRONT -> FRAGMENT_STORAGE
            Tabs.TAB_STORE_COLLECTIONS_PAGE -> FRAGMENT_STORE_COLLECTIONS_PAGE
            else -> FRAGMENT_UPDATES
        }
    }

    override val tabs: Array<AdPlacementSpec>
        get() = arrayOf(AdPlacementSpec.mainBanner)

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is in place before any view is
        // inflated.
        setTheme(R.style.AppTheme_Dark_DarkActionBar)
        super.onCreate(savedInstanceState)
        // Apply the preferences restored by Smart Switch once
        if (PrefKey.SMART_SWITCH_SYNCED.boolean) {
            val backupData = SmartSwitchBackupRestore.preferenceTypes
            var data: JSONObject? = null
            val restoreDir = File(filesDir, "restore")
            val source = File(restoreDir, "pref.dec")
            try {
                BufferedReader(
                    InputStreamReader(
                        FileInputStream(source)
                    ),
                    8192
                ).use {
                    // Reads the whole file as one string and parses it. A missing file raises
                    // IOException and bad JSON raises JSONException, and both leave data null.
                    data = JSONObject(it.readText())
                }
            } catch (e: IOException) {
                LogUtils.logError("sgg_smart_switch", "Restore Data: Error when reading file: $e")
            } catch (e: JSONException) {
                LogUtils.logError("sgg_smart_switch", "Restore Data: Error when reading file: $e")
            } finally {
                // The restore folder is deleted in finally, on success and on failure alike, so
                // the decrypted backup is read at most once.
                if (restoreDir.exists()) {
                    restoreDir.deleteRecursively()
                }
            }

            if (data != null) {
                var count = 0
                var errorCount = 0
                // A key counts only when it is present in both the JSON and the backup type map.
                // Each successful branch continues to the next key, so errorCount++ runs only
                // after an unknown type or a ClassCastException. Example: 10 matching keys, one
                // holding text where "int" is expected, gives count 10 and errorCount 1.
                for (o in PrefKeyEntries.allOptions) {
                    if (data!!.has(o.name)) {
                        if (backupData.containsKey(o)) {
                            count++
                            // sometimes backed up values are different than accepted values
                            try {
                                when (backupData[o]) {
                                    "string" -> {
                                        val value = data!![o.name] as String
                                        o.string = value
                                        continue
                                    }

                                    "int" -> {
                                        // The cast to Int needs the JSON value to be an Integer.
                                        // The long and float branches go through Number, so any
                                        // numeric JSON value converts; for example, an Integer 5
                                        // becomes 5L.
                                        val value = data!![o.name] as Int
                                        o.int = value
                                        continue
                                    }

                                    "long" -> {
                                        val value = (data!![o.name] as Number).toLong()
                                        o.long = value
                                        continue
                                    }

                                    "boolean" -> {
                                        val value = data!![o.name] as Boolean
                                        o.boolean = value
                                        continue
                                    }

                                    "float" -> {
                                        val value = (data!![o.name] as Number).toFloat()
                                        o.float = value
                                        continue
                                    }

                                    else -> {
                                        LogUtils.logError(
                                            "sgg_smart_switch",
                                            "${o.name} unknown type: ${backupData[o]}"
                                        )
                                    }
                                }
                            } catch (e: ClassCastException) {
                                LogUtils.logError(
                                    "sgg_smart_switch",
                                    "$o: ${backupData[o]} = ${data!!.get(o.name)}\nerror $e\n${backupData[o]} was not set"
                                )
                            }
                            errorCount++
                        }
                    }
                }
                // These counts are written only when the file parsed. A null data skips them and
                // leaves the earlier values in place.
                PrefKey.SMART_SWITCH_DATA_RESTORED.int = count
                PrefKey.SMART_SWITCH_DATA_RESTORE_ERRORS.int = errorCount
            }
            PrefKey.SMART_SWITCH_SYNCED.boolean = false
            val newUid = PrefKey.SMART_SWITCH_NEW_UID
            // The uid from the backup is stored under "uuid" in the "user" preferences, and
            // cached, only when it is non-empty and differs from the cached value.
            if (!TextUtils.isEmpty(newUid.string)) {
                if (!TextUtils.equals(AppUtils.cachedText, newUid.string)) {
                    val uuid = newUid.string as String
                    val sp = AppUtils.appContext.getSharedPreferences("user", Context.MODE_PRIVATE)
                    val editor = sp.edit()
                    editor.putString("uuid", uuid)
                    editor.apply()
                    AppUtils.cachedText = uuid
                }
            }
            // Re-applies the lockscreen and chargescreen settings from the preference values just
            // restored.
            AppUtils.setLockscreenEnabled(
                this@MainActivity,
                PrefKey.LOCKSCREEN_ENABLED.boolean
            )
            AppUtils.setChargescreenEnabled(
                this@MainActivity,
                PrefKey.CHARGESCREEN_ENABLED.boolean
            )
            restoreController.startSync(true)
        }

        // When this reports true, setup stops here and nothing below runs.
        if (redirectToFreIfNeeded()) {
            return
        }
        WallpaperManager.refreshExpiredArt()
        WallpaperManager.refreshAllTemporaryArt()
        WallpaperManager.syncArtAssets()
        // When a link extra was handed to another activity, this activity finishes without ever
        // setting a content view.
        if (tryOpenLink(intent)) {
            finish()
            return
        }
        viewModel = ViewModelProvider(this).get(SyncViewModel::class.java)
        setContentView(R.layout.activity_main)
        applyWindowInsetsListener(window.decorView)
        setupNavigationBanner()
        activeInstances.add(this)
        if (!PrefKey.ADS_ENABLED.boolean) {
            adsController.observeSubscriptions().observe(this, MainActivityObserver(this, 3))
        }
        // A null state means a fresh launch, so the intent is routed and the rate-us counter goes
        // up unless the user has rated. On recreation the fragment manager has already restored
        // the fragment, so currentTab, which is back at -1, is rebuilt from the container.
        if (savedInstanceState == null) {
            handleIntent(intent)
            if (!PrefKey.PREF_RATED.boolean) {
                PrefKey.RATE_US_COUNTER.int = PrefKey.RATE_US_COUNTER.int + 1
            }
        } else {
            currentTab = getCurrentTabIndex()
            setRoute(getCurrentTabName())
        }

        LiveDataUtils.bindObserver(this, injectedAdsRepository.lastUpdateTime, MainActivityObserver(this, 0))

        // While either condition holds, the flag is set to true and no what's-new dialog is
        // prepared this time. Example: SHOW_WHATS_NEW false now means no dialog on this start, and
        // the next start takes the else branch.
        if (PrefKey.DEBUG_BLOCK_DIALOGS_ON_START.boolean || !PrefKey.SHOW_WHATS_NEW.boolean) {
            PrefKey.SHOW_WHATS_NEW.boolean = true
        } else {
            val model = ViewModelProvider(this).get(WhatsNewPostsViewModel::class.java)
            // the observer shows the dialog when there are what's-new posts
            model.postIds.map { it.isNotEmpty() }.observe(this, MainActivityObserver(this, 4))

            val sharedPreferences = AppUtils.appContext.getSharedPreferences("user", Context.MODE_PRIVATE)
            PrefLiveData("language", "", sharedPreferences).observe(this, DispatchingObserver(model, 2))
        }

        autoDonatePopupData.observe(this, MainActivityObserver(this, 1))

        PrefKey.FCM_POPUP_DATA.liveData.observe(this, MainActivityObserver(this, 2))

        restoreController.startSync(false)

        // A new value is delivered each time the "userPopups" table is invalidated.
        appDatabase.userPopupsDao.db.invalidationTracker
            .createLiveData(arrayOf("userPopups"), false, UserPopupsQuery(2))
            .observe(this, MainActivityObserver(this, 5))

        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 2))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterInstance(this)
    }

    /**
     * Routes one intent to a tab. It first dismisses dialogs and removes any "WhatsNewDialog"
     * fragment, so that nothing from the previous screen stays on top.
     */
    fun handleIntent(intent: Intent) {
        // reset previous data
        AlertDialogUtils.dismissDialogsFor(this)
        val dialog =
            supportFragmentManager.findFragmentByTag("WhatsNewDialog")
        if (dialog != null) {
            supportFragmentManager.beginTransaction().remove(dialog).commit()
        }

        var tab = Tabs.TAB_UPDATES
        // The default tab is India for India users whose FIRST_START_IN_INDIA flag is not set, and
        // Updates for everyone else.
        if (LocaleCurrencySettings.isIndiaUser() && !PrefKey.FIRST_START_IN_INDIA.boolean) {
            tab = Tabs.TAB_INDIA
        }

        val uri = intent.data

        if (UriUtils.isSameUri(MAIN_URI, uri)) {
            // A launch from recents shows the default tab with the stack cleared and ignores the
            // URI's parameters.
            if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
                showTab(tab, true, false)
                return
            }
            val uriTab = uri!!.getQueryParameter("tab")
            if (TextUtils.isEmpty(uriTab)) {
                // With no tab parameter, the default is shown only when nothing is on screen yet;
                // otherwise the current tab stays.
                if (currentTab == -1) {
                    showTab(tab, true, false)
                }
                return
            }

            val clear = uri.getBooleanQueryParameter("clear", false)
            // Kept in a field because onStop, onResult and onBackPressed act on it later.
            stackNavigation = uri.getBooleanQueryParameter("stack", false)
            val rawCommand = uri.getQueryParameter("cmd")
            storeTab =
                uri.getQueryParameter("store_tab")
            if (TextUtils.isEmpty(storeTab)) {
                storeTab = Tabs.STORE_TAB_COLLECTIONS
            }
            fallbackTab =
                uri.getQueryParameter("fallback_tab")
            if (TextUtils.isEmpty(fallbackTab)) {
                fallbackTab = Tabs.STORE_TAB_MY
            }

            // The tab name is lowercased before matching, and any unknown name gives Updates.
            // Example: "?tab=Goals&clear=true&stack=false" leads to showTab(TAB_GOALS, true,
            // false). "store_collections_page" here depends on a collectionId left by an earlier
            // store intent; otherwise showTab turns it into the storefront.
            tab = when (uriTab?.lowercase(Locale.getDefault())) {
                FRAGMENT_GOALS -> Tabs.TAB_GOALS
                FRAGMENT_DONATE -> Tabs.TAB_DONATE
                FRAGMENT_SUBSCRIBE -> Tabs.TAB_SUBSCRIBE
                FRAGMENT_INDIA -> Tabs.TAB_INDIA
                FRAGMENT_UPDATES -> Tabs.TAB_UPDATES
                FRAGMENT_STORAGE -> Tabs.TAB_STOREFRONT
                FRAGMENT_STORE_COLLECTIONS_PAGE -> Tabs.TAB_STORE_COLLECTIONS_PAGE
                FRAGMENT_IMPACT -> Tabs.TAB_IMPACT
                else -> Tabs.TAB_UPDATES
            }
            showTab(tab, clear, stackNavigation)

            if (!TextUtils.isEmpty(rawCommand)) {
                // "el" turns on the lockscreen and "ec" the chargescreen. The confirmation dialog
                // appears only when the setter returns true, with a tablet wording where that
                // applies. Other commands are ignored.
                when (rawCommand) {
                    "el" -> {
                        if (AppUtils.setLockscreenEnabled(this@MainActivity, true)) {
                            AlertDialogUtils.createMessageDialog(
                                this@MainActivity,
                                if (DeviceHelper.isTablet()) {
                                    R.string.popup_lockscreen_enabled_msg_tablet
                                } else {
                                    R.string.popup_lockscreen_enabled_msg
                                }
                            ).show()
                        }
                    }

                    "ec" -> {
                        if (AppUtils.setChargescreenEnabled(this@MainActivity, true)) {
                            AlertDialogUtils.createMessageDialog(
                                this@MainActivity,
                                if (DeviceHelper.isTablet()) {
                                    R.string.popup_chargescreen_enabled_msg_tablet
                                } else {
                                    R.string.popup_chargescreen_enabled_msg
                                }
                            ).show()
                        }
                    }
                }
            }

            // "then" is an optional follow-up link opened after the tab. Example: then=<global
            // goals link>&swipe_mode=true opens that link with swipe_mode=true appended.
            var link = uri.getQueryParameter("then")
            if (TextUtils.isEmpty(link)) {
                link = null
            } else if (UriUtils.isGlobalGoalsUrl(link) && uri.getBooleanQueryParameter(
                    "swipe_mode",
                    false
                )
            ) {
                // pass the swipe mode on to the follow-up link
                link = Uri.parse(link)
                    .buildUpon()
                    .appendQueryParameter("swipe_mode", true.toString())
                    .build()
                    .toString()
            }

            if (!TextUtils.isEmpty(link)) {
                LinkOpener.openUrl(this@MainActivity, link)
            }
        } else if (UriUtils.isSameUri(STORE_URI, uri)) {
            // In a store URI, "tab" is the store's inner tab, not a main tab. A non-empty
            // collection_id opens the collections page, and otherwise the storefront opens.
            // stackNavigation keeps whatever value it already has.
            storeTab = uri!!.getQueryParameter("tab")
            if (TextUtils.isEmpty(storeTab)) {
                storeTab = Tabs.STORE_TAB_COLLECTIONS
            }
            fallbackTab = uri.getQueryParameter("fallback_tab")
            if (TextUtils.isEmpty(fallbackTab)) {
                fallbackTab = Tabs.STORE_TAB_MY
            }

            collectionId = uri.getQueryParameter("collection_id")
            tab =
                if (!TextUtils.isEmpty(collectionId)) Tabs.TAB_STORE_COLLECTIONS_PAGE else Tabs.TAB_STOREFRONT

            showTab(tab, false, stackNavigation)
        } else {
            showTab(tab, true, false)
        }
    }

    /**
     * Only links that pass isGlobalGoalsUrl are launched, and only inside this app's package. It
     * returns true only when startActivity did not throw ActivityNotFoundException. The local
     * intent shadows the parameter.
     */
    fun tryOpenLink(intent: Intent): Boolean {
        val intentLink = intent.getStringExtra("link")
        if (UriUtils.isGlobalGoalsUrl(intentLink)) {
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(intentLink))
                intent.setPackage(packageName)
                loggedStartActivity(this, intent)
                return true
            } catch (ignored: ActivityNotFoundException) {
            }
        }
        return false
    }

    /**
     * Every tab switch goes through here. First the requested tab is remapped to one that can be
     * shown. Example: an India user asking for TAB_SUBSCRIBE gets TAB_UPDATES, and a non-India
     * user asking for TAB_INDIA gets TAB_UPDATES too.
     */
    fun showTab(t: Int, clearStack: Boolean, stacking: Boolean) {
        @Tabs var tab = t
        if (LocaleCurrencySettings.isIndiaUser() && tab == Tabs.TAB_SUBSCRIBE) {
            tab = Tabs.TAB_UPDATES
        }
        if (!LocaleCurrencySettings.isIndiaUser() && tab == Tabs.TAB_INDIA) {
            tab = Tabs.TAB_UPDATES
        }
        // TextUtils.isEmpty also treats null as empty, so any tab that reaches the collections
        // branch has a non-null collectionId, which the !! below relies on.
        if (tab == Tabs.TAB_STORE_COLLECTIONS_PAGE && TextUtils.isEmpty(collectionId)) {
            tab = Tabs.TAB_STOREFRONT
        }

        // When the store is unavailable, the storefront gives way to Impact if Impact is
        // available. If it is not, the storefront stays but opens on collections with a wallpapers
        // fallback. Example: neither is available and TAB_IMPACT is asked for; the next block
        // turns it into the storefront with collections and wallpapers.
        if (tab == Tabs.TAB_STOREFRONT && !PrefKey.IS_STORE_AVAILABLE.boolean) {
            if (RemoteConfig.isImpactTabAvailable(this)) {
                tab = Tabs.TAB_IMPACT
            } else {
                storeTab = Tabs.STORE_TAB_COLLECTIONS
                fallbackTab = Tabs.STORE_TAB_WALLPAPERS
            }
        }

        if (tab == Tabs.TAB_IMPACT && !RemoteConfig.isImpactTabAvailable(this)) {
            if (!PrefKey.IS_STORE_AVAILABLE.boolean) {
                storeTab = Tabs.STORE_TAB_COLLECTIONS
                fallbackTab = Tabs.STORE_TAB_WALLPAPERS
            }
            tab = Tabs.TAB_STOREFRONT
        }

        // Asking again for the tab already shown does nothing, unless the stack is cleared. The
        // two store tabs are always rebuilt so that new storeTab or collectionId values take
        // effect.
        if (currentTab == tab && tab != Tabs.TAB_STOREFRONT && tab != Tabs.TAB_STORE_COLLECTIONS_PAGE && !clearStack) {
            return
        }

        // The banner is shown and isLoading set to true only when both views exist and the ads
        // repository does not report no-ads.
        if (adView != null && navigationBanner != null && !adsRepository.hasNoAds()) {
            adView?.view?.visibility = View.VISIBLE
            navigationBanner!!.visibility = View.VISIBLE
            isLoading.setValue(true)
        }

        var f: Fragment? = null
        when (tab) {
            Tabs.TAB_UPDATES -> {
                AnalyticsManager.logEvent(Event.NAV_UPDATES_TAB_ENTERED, null)
                f = UpdatesFragment()
            }

            Tabs.TAB_GOALS -> {
                AnalyticsManager.logEvent(Event.NAV_GOALS_TAB_ENTERED, null)
                f = GoalsFragment()
            }

            Tabs.TAB_DONATE -> {
                AnalyticsManager.logEvent(Event.NAV_DONATE_TAB_ENTERED, null)
                f = DonateFragment()
            }

            Tabs.TAB_SUBSCRIBE -> {
                AnalyticsManager.logEvent(Event.NAV_SUBSCRIBE_TAB_ENTERED, null)
                f = SubscribeFragment()
            }

            Tabs.TAB_INDIA -> {
                AnalyticsManager.logEvent(Event.NAV_INDIA_TAB_ENTERED, null)
                f = IndiaFragment()
            }

            Tabs.TAB_IMPACT -> {
                AnalyticsManager.logEvent(Event.NAV_IMPACT_TAB_ENTERED, null)
                f = ImpactFragment()
            }

            Tabs.TAB_STOREFRONT -> {
                AnalyticsManager.logEvent(Event.NAV_STOREFRONT_TAB_ENTERED, null)
                f =
                    StorefrontFragment().apply {
                        arguments = bundleOf(
                            "tab" to storeTab,
                            "fallback" to fallbackTab,
                        )
                    }
            }

            Tabs.TAB_STORE_COLLECTIONS_PAGE -> {
                AnalyticsManager.logEvent(Event.NAV_STORE_COLLECTIONS_ENTERED, null)
                f = StoreCollectionsFragment().apply {
                    arguments = bundleOf(
                        "collectionId" to this@MainActivity.collectionId!!,
                        "tab" to storeTab,
                    )
                }
            }
        }
        // f stays null only for a value that is not one of the known tab constants. The route is
        // then cleared and currentTab is left unchanged.
        if (f == null) {
            setRoute(null)
            return
        }

        // A back-stack entry is added only when stacking while a tab is already shown, so the
        // first fragment is never stacked. commitAllowingStateLoss lets the swap commit even after
        // the state has been saved, for example from onNewIntent.
        if (!stacking || currentTab == -1) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, f)
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, f)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
        // currentTab is updated only after the commit call, and the route is then built from it.
        currentTab = tab
        setRoute(getCurrentTabName())
    }

    public override fun onPause() {
        super.onPause()
        // Removes the receiver that onResume registers; each resume creates and registers a new
        // one, so the two calls stay paired.
        unregisterReceiver(powerReceiver!!)
    }

    override fun onResume() {
        super.onResume()
        // pendingNavigation is set by onStop while stack navigation was active. On return, the
        // back stack is drained and the current tab is shown fresh with nothing stacked.
        if (pendingNavigation) {
            pendingNavigation = false
            val tab = currentTab
            while (supportFragmentManager.popBackStackImmediate()) {
            }
            showTab(tab, clearStack = true, stacking = false)
            supportFragmentManager.executePendingTransactions()
        }
        SyncManager.scheduleSync()

        // Listen for the charger being connected
        powerReceiver = AppReceivers(9, this, false)
        val ifilter = IntentFilter(Intent.ACTION_POWER_CONNECTED)
        registerReceiver(powerReceiver, ifilter)
    }

    /**
     * setIntent comes before handleIntent so that getIntent returns the new intent. Unlike
     * onCreate, a link that opens does not finish the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (redirectToFreIfNeeded()) {
            return
        }
        if (tryOpenLink(intent)) {
            return
        }
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onStop() {
        super.onStop()
        // An active stacked flow becomes a pending reset, which onResume carries out when the user
        // comes back.
        if (stackNavigation) {
            stackNavigation = false
            pendingNavigation = true
        }
    }

    /**
     * After super handles the back press, the shown fragment may have changed, so the tab and
     * route are read again from the container. Example: Goals stacked over Updates, then back,
     * leaves UpdatesFragment, so currentTab becomes 0 and the route becomes "updates".
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isFinishing) {
            // when no more back stack
        } else {
            currentTab = getCurrentTabIndex()
            setRoute(getCurrentTabName())
            if (stackNavigation) {
                stackNavigation = false
            }
        }
    }

    @Retention(
        AnnotationRetention.SOURCE
    )
    @IntDef(
        Tabs.TAB_UPDATES,
        Tabs.TAB_GOALS,
        Tabs.TAB_DONATE,
        Tabs.TAB_SUBSCRIBE,
        Tabs.TAB_INDIA,
        Tabs.TAB_IMPACT,
        Tabs.TAB_STOREFRONT,
        Tabs.TAB_STORE_COLLECTIONS_PAGE
    )
    annotation class Tabs {

        companion object {
            const val TAB_UPDATES: Int = 0 // tab index
            const val TAB_GOALS: Int = 1
            const val TAB_DONATE: Int = 4
            const val TAB_SUBSCRIBE: Int = 5
            const val TAB_INDIA: Int = 6
            const val TAB_IMPACT: Int = 7
            const val TAB_STOREFRONT: Int = 8
            const val TAB_STORE_COLLECTIONS_PAGE: Int = 9

            /**
             * These strings are passed as the StorefrontFragment "tab" and "fallback" arguments
             * and as the collections page's "tab" argument.
             */
            const val STORE_TAB_COLLECTIONS: String = "collections"
            const val STORE_TAB_WALLPAPERS: String = "wallpapers"
            const val STORE_TAB_MY: String = "my"
        }
    }

    /**
     * Shared by handleIntent and showTab and kept between calls, so a later storefront or
     * collections tab reuses the last values set.
     */
    var storeTab: String? = null
    var fallbackTab: String? = null
    var collectionId: String? = null

    var powerReceiver: AppReceivers? = null
    /**
     * stackNavigation is true while a "stack=true" flow is active. pendingNavigation asks onResume
     * to reset the back stack.
     */
    var stackNavigation = false
    var pendingNavigation = false

    companion object {
        /**
         * Route names that handleIntent and onResult accept and getCurrentTabName returns; the
         * storefront's name is "store".
         */
        private const val FRAGMENT_UPDATES = "updates"
        private const val FRAGMENT_STORAGE = "store"
        private const val FRAGMENT_STORE_COLLECTIONS_PAGE = "store_collections_page"
        private const val FRAGMENT_GOALS = "goals"
        private const val FRAGMENT_DONATE = "donate"
        private const val FRAGMENT_SUBSCRIBE = "subscribe"
        private const val FRAGMENT_INDIA = "india"
        private const val FRAGMENT_IMPACT = "impact"

        @JvmField
        val MAIN_URI: Uri = UriUtils.buildGlobalGoalsUri("main")

        @JvmField
        val STORE_URI: Uri = UriUtils.buildGlobalGoalsUri("store")

        @JvmStatic
        fun buildMainUri(tab: String?, clear: Boolean, value: Boolean): Uri {
            return MAIN_URI.buildUpon()
                .appendQueryParameter("tab", tab)
                .appendQueryParameter("clear", clear.toString())
                .appendQueryParameter("stack", value.toString())
                .build()
        }

        @JvmStatic
        fun buildUpdatesUri(): Uri {
            return MAIN_URI.buildUpon()
                .appendQueryParameter("tab", FRAGMENT_UPDATES)
                .appendQueryParameter("clear", true.toString())
                .appendQueryParameter("stack", false.toString())
                .appendQueryParameter("cmd", "ec")
                .build()
        }

        @JvmStatic
        fun startMainTab(c: Context, fragmentName: String?, clear: Boolean, stackNavigation: Boolean) {
            loggedStartActivity(c, UriUtils.buildViewIntent(buildMainUri(fragmentName, clear, stackNavigation)))
        }

        @JvmStatic
        fun launchStore(context: Context, tab: String?, fallback: String?) {
            launchStoreWithFlags(context, tab, fallback, false)
        }

        @JvmStatic
        fun launchStoreWithFlags(context: Context, tab: String?, fallback: String?, newTask: Boolean) {
            val intent = UriUtils.buildViewIntent(
                STORE_URI.buildUpon()
                    .appendQueryParameter("tab", tab)
                    .appendQueryParameter("fallback_tab", fallback)
                    .build()
            )
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            loggedStartActivity(context, intent)
        }

        @JvmStatic
        fun loggedStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored, so callers may pass the result of a builder that can fail.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
