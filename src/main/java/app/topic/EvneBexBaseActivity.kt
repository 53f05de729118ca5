/*
 * A base activity for screens that show a compose bottom navigation bar and an optional ad banner.
 * The bar's current state sits in the `updates` state flow, which `NavigationBar` collects. A tap
 * on the bar comes back through `setState` and `onResult`, which either opens the call-to-action
 * link or starts the main tab and finishes this screen. `onResume` either schedules `adsCallback`
 * after one second or hides the banner and destroys the ad, and `onPause` cancels that pending
 * task. The `kind` passed to the secondary constructor picks both the extra context listener and
 * the branch that `injectMembers` runs once per instance.
 */
package app.topic

import account.sync.AccountRepository
import ads.AdsRepository
import ads.AdsRepositoryImpl
import ads.model.AdPlacementSpec
import ads.model.ViewableAdSlot
import ads.loader.AdLoaderTask as NativeAdSlot
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cards.ActionClickListener
import com.google.android.gms.common.api.internal.LooperExecutor
import com.samsung.sree.R
import com.samsung.sree.topic_landing.presentation.ui.EvneBexPageActivity
import com.samsung.sree.ui.AppBaseActivity
import com.samsung.sree.ui.MainActivity
import app.core4.AppContainer
import app.di.FeatureFlagsComponent
import app.di.PrefKey
import app.dispatch3.RunnableTask
import app.donations.StatusCallback
import kotlinx.coroutines.flow.MutableStateFlow
import app.link.LinkOpener
import app.fre.ActivityContextListener
import navigation.bottombar.CallToAction
import navigation.bottombar.NavBarEvent
import navigation.bottombar.ResultCallback
import navigation.bottombar.SelectedTab
import screens.DonationFeedInjector
import screens.MainActivityInjector
import app.store2.UnlockRepository

abstract class EvneBexBaseActivity(@Suppress("UNUSED_PARAMETER") marker: Char) :
    AppBaseActivity(), ResultCallback {

    init {
        // Added for every instance. The primary constructor runs first, so this listener is
        // registered before the kind-specific one that the secondary constructor adds.
        this.addOnContextAvailableListener(ActivityContextListener(this, 23))
    }

    var adView: ViewableAdSlot? = null
    var navigationBanner: FrameLayout? = null
    var position: Int = 0

    /**
     * Starts on the "updates" tab. `onResult` branches on whichever value is current when a tap
     * arrives.
     */
    val updates = MutableStateFlow<NavBarEvent>(SelectedTab("updates"))
    /**
     * Holds only this instance: it is added in `onCreate` and removed in `onDestroy`.
     */
    val activeInstances = ArrayList<EvneBexBaseActivity>()
    val isLoading = MutableLiveData<Boolean>(false)
    /**
     * The same reference is passed to `executeDelayed` in `onResume` and to `cancel` in `onPause`,
     * so the cancel targets the pending task.
     */
    val adsCallback = RunnableTask(this, 5)
    /** Failed banner loads so far; a_2 kind 7 retries while it is below 3. */
    var retryCount = 0
    val logTag: String? = EvneBexBaseActivity::class.simpleName

    var kind: Int = 0
    /**
     * Set by the first `injectMembers` call, so later calls skip fetching dependencies again.
     */
    var injected: Boolean = false

    // Selects which concrete activity this base is injecting
    constructor(kind: Int) : this('\u0000') {
        // kind must match the concrete subclass. inject() casts to EvneBexPageActivity for 0,
        // DonationFeedActivity for 1 and MainActivity for any other value.
        this.kind = kind
        // Every branch clears `injected`, and only the listener argument differs. Kind 1 gets 4,
        // kind 2 gets 7, and 0 or any other value gets 2.
        when (kind) {
            1 -> {
                injected = false
                this.addOnContextAvailableListener(ActivityContextListener(this, 4))
            }

            2 -> {
                injected = false
                this.addOnContextAvailableListener(ActivityContextListener(this, 7))
            }

            else -> {
                injected = false
                this.addOnContextAvailableListener(ActivityContextListener(this, 2))
            }
        }
    }

    /**
     * Passed to `NavigationBar` as the tab-tap callback, and called by observers to switch between
     * tabs and a call to action.
     */
    fun setState(v: NavBarEvent) {
        updates.value = v
    }

    fun setRoute(route: String?) {
        updates.value = SelectedTab(route)
    }

    /**
     * `route` is used only for a `SelectedTab` state. Any other `NavBarEvent` subtype falls
     * through the `when` and does nothing.
     */
    override fun onResult(route: String, isUpdate: Boolean) {
        when (updates.value) {
            is CallToAction -> {
                // `analyticsScreen` returns an empty string unless a subclass overrides it. The
                // `!!` throws if an override returns null.
                val url = this.analyticsScreen!!
                LinkOpener.openUrl(this@EvneBexBaseActivity, url)
                return
            }

            is SelectedTab -> {
                // The last argument is always false here, while `isUpdate` is passed through
                // unchanged.
                MainActivity.startMainTab(this@EvneBexBaseActivity, route, isUpdate, false)
                // Disable the transition animation
                overridePendingTransition(0, 0)
                // This screen closes once the main tab has been started, so pressing Back does not
                // return to it.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activeInstances.add(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        val ad = this.adView
        if (ad != null) {
            (ad as NativeAdSlot).destroy()
            adView = null
        }
        unregisterInstance(this)
    }

    override fun onPause() {
        super.onPause()
        (AppContainer.getInstance().scheduler as LooperExecutor).cancel(adsCallback)
    }

    override fun onResume() {
        super.onResume()

        // The banner is scheduled only when ads are not disabled and either the `ENHANCED_ADS`
        // pref is on or no banner layout was found. For example, with a `navigation_banner` layout
        // present and the pref off, the else branch hides the banner.
        if (!(this.adsRepository as AdsRepositoryImpl).hasNoAds() &&
            (PrefKey.ENHANCED_ADS.getBoolean() || navigationBanner == null)
        ) {
            // When an ad already exists, nothing is scheduled, so a resume does not load a second
            // one.
            if (this.adView == null) {
                (AppContainer.getInstance().scheduler as LooperExecutor).executeDelayed(1000L, adsCallback)
            }
        } else {
            navigationBanner?.setVisibility(View.GONE)
            isLoading.setValue(false)
            (this.adView as NativeAdSlot?)?.destroy()
            // The reference is cleared after `destroy`, so the next resume that qualifies
            // schedules a fresh load.
            adView = null
        }
    }

    /**
     * `final` so subclasses cannot bypass the `injected` guard.
     */
    final override fun injectMembers() {
        when (kind) {
            0 -> if (!injected) {
                injected = true
                // This cast and the activity cast both throw if `kind` does not match the concrete
                // subclass.
                val injector = generatedComponent() as EvneBexInjector
                val activity = this as EvneBexPageActivity
                val appComponent = (injector as FeatureFlagsComponent).appComponent
                activity.adsRepository = appComponent.adsRepositoryProvider.get() as AdsRepository
            }

            1 -> if (!injected) {
                injected = true
                val injector = generatedComponent() as DonationFeedInjector
                val activity = this as com.samsung.sree.ui.DonationFeedActivity
                val appComponent = (injector as FeatureFlagsComponent).appComponent
                activity.adsRepository = appComponent.adsRepositoryProvider.get() as AdsRepository
            }

            else -> if (!injected) {
                injected = true
                val injector = generatedComponent() as MainActivityInjector
                val activity = this as MainActivity
                val appComponent = (injector as FeatureFlagsComponent).appComponent
                // Unlike kinds 0 and 1, this branch also fills four more fields.
                // `injectedAdsRepository` gets its own `get()` call on the same provider as
                // `adsRepository`.
                activity.adsRepository = appComponent.adsRepositoryProvider.get() as AdsRepository
                activity.adsController = appComponent.statusCallbackProvider.get() as StatusCallback
                activity.appDatabase = appComponent.accountRepositoryProvider.get() as AccountRepository
                activity.restoreController = appComponent.unlockRepositoryProvider.get() as UnlockRepository
                activity.injectedAdsRepository = appComponent.adsRepositoryProvider.get() as AdsRepository
            }
        }
    }

    // Abstract member to get ad placement IDs
    abstract val tabs: Array<AdPlacementSpec>

    // Opened when the navigation shows a call to action
    open val analyticsScreen: String?
        get() = ""

    /**
     * Must run after the content view containing `navigation_container` is set, or `findViewById`
     * returns null and `setContent` throws.
     */
    fun setupNavigationBanner() {
        val composeView = findViewById<ComposeView>(R.id.navigation_container)
        composeView.setContent {
            NavigationBar(
                updates.collectAsStateWithLifecycle(),
                this@EvneBexBaseActivity::onResult,
                this@EvneBexBaseActivity::setState,
            )
        }
        val layout = findViewById<FrameLayout?>(R.id.navigation_banner)
        navigationBanner = layout
        // The banner layout is optional. When it is absent, `navigationBanner` stays null, and
        // `onResume` treats that as allowing the banner load.
        if (layout != null) {
            layout.findViewById<ImageView>(R.id.close_button)
                .setOnClickListener(ActionClickListener(this, 23))
        }
    }

    fun unregisterInstance(activity: EvneBexBaseActivity) {
        if (!activeInstances.isEmpty()) {
            activeInstances.remove(activity)
        }
    }
}

/**
 * The bottom bar of the screens with tabs: shows [state] and reports a tab tap as the new state
 * followed by [onResult] with the tab's route; the call-to-action button reports the current route.
 */
@androidx.compose.runtime.Composable
fun NavigationBar(
    state: androidx.compose.runtime.State<NavBarEvent>,
    onResult: (String, Boolean) -> Unit,
    setState: (NavBarEvent) -> Unit,
) {
    // `remember` keeps one flow across recompositions, and the next line copies the latest state
    // into it each time so `BottomNavigation` sees changes.
    val flow = androidx.compose.runtime.remember { MutableStateFlow(state.value) }
    flow.value = state.value
    navigation.bottombar.BottomNavigation(
        flow,
        { item ->
            setState(SelectedTab(item.tab))
            // A null tab is reported as an empty route.
            onResult(item.tab.orEmpty(), false)
        },
        { onResult((state.value as? SelectedTab)?.tab ?: "", false) },
    )
}
