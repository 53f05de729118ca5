/*
 * Shows the updates feed as a fragment whose view model is shared with its host activity. On a
 * fresh start, onCreate reloads refreshable card sources and resets any filter. onCreateView binds
 * the layout by hand, throwing with the first missing view's ID, then wires the card container,
 * the stats card, the observers and the highlight controller; onActivityCreated then adds the
 * collapsing header, which needs the cardAdapter made earlier. onPause, onResume and onDestroyView
 * read fragmentBinding and highlightController with !!, so they rely on onCreateView having
 * finished, and onResume queues clearHighlightTask, which onPause cancels.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.events.CacheContext
import app.store.ZenCardAdapter
import com.google.android.gms.common.api.internal.LooperExecutor
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.Screen
import com.samsung.sree.server.WallpaperManager
import com.samsung.sree.settings.PermissionActivity
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel
import com.samsung.sree.ui.MainActivity
import com.samsung.sree.widget.CardContainer
import com.samsung.sree.widget.Dimmer
import com.samsung.sree.widget.ZenContainer
import app.cards.Refreshable
import app.cards.FeedCardBinder
import app.cards.ActionClickListener
import com.samsung.android.sdk.samsungpay.v2.MultiTypeDispatcher
import databinding.HeaderBinding
import databinding.UpdatesFragmentBinding
import solvania.TopicFilterAdapter
import app.features.HeaderView
import app.link.Navigation
import app.link.NavigationHost
import navigation.Navigations
import app.di.PrefKey
import app.stats.click.DonationStatsLiveData
import app.stats.click.StatsCardBinder
import consent.ConsentManager
import analytics.AnalyticsManager
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.core4.NetworkUtils
import app.feed.UpdatesViewModel
import app.feed.LiveDataItem
import app.core4.AppExecutors
import app.core4.SoundPlayer
import java.util.Objects

open class UpdatesFragment : HiltInjectedFragment(), NavigationHost {
    /**
     * Taken from the activity's ViewModelProvider in onCreate, so it outlives this fragment and
     * carries filter, card and layout state across recreation.
     */
    @JvmField var viewModel: UpdatesViewModel? = null
    @JvmField var fragmentBinding: UpdatesFragmentBinding? = null
    @JvmField var cardAdapter: ZenCardAdapter? = null
    @JvmField var connectionListener: HomeConnectionListener? = null
    @JvmField var headerView: HeaderView? = null
    @JvmField var headerBinding: HeaderBinding? = null
    /**
     * True only between the end of a successful onCreateView and onDestroyView.
     */
    @JvmField var viewCreated: Boolean = false
    @JvmField var highlightController: LightboxController? = null
    @JvmField var mediaController: TopicFilterAdapter? = null
    /**
     * Built with the fragment at construction. onResume uses its host and its launcher for the
     * notification permission request.
     */
    @JvmField val permissionHelper: PermissionRequester = PermissionRequester(this)
    /**
     * Handed to ZenCardAdapter. It opens a card's url with a new FeedCardBinder and reads
     * navigation and requireContext() only when invoked, so the fragment must be attached at that
     * moment.
     */
    @JvmField val refreshTask = CacheContext { key, url -> FeedCardBinder(0).openLink(requireContext(), navigation, url, key) }
    /**
     * Kept as one shared instance so the cancel in onPause matches the runnable that onResume
     * scheduled.
     */
    @JvmField val clearHighlightTask = HomeActionRunnable(this, 5)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.setCurrentScreen(requireActivity(), "Updates")

        val firstStart = savedInstanceState == null

        viewModel = ViewModelProvider(requireActivity()).get(UpdatesViewModel::class.java)
        if (firstStart) {
            val model = viewModel!!
            // Marked only when there is no saved state, before the sources are refreshed and the
            // cards rebuilt.
            model.firstLoad = true
            // Throws if the card registry has not been set yet. Only cards backed by a
            // Refreshable source are reloaded; others keep their current value.
            val sections = Objects.requireNonNull(model.cardRegistry.value) as List<*>
            for (section in sections) {
                // Every registry entry must be a LiveDataItem, or this cast throws.
                val data = (section as LiveDataItem).liveData
                if (data is Refreshable) {
                    data.refresh()
                }
            }
            model.setScreen(Screen.UPDATES, -1, model.artRepository, model.statsRepository)
            model.refreshGoalList()
            // The published card list is emptied before rebuildCards fills it again.
            model.cards.value = emptyList()
            model.rebuildCards()
        }
        // Any active filter is cleared on a fresh start. With the ALL filter there is nothing to
        // undo, so this block is skipped.
        if (savedInstanceState == null && viewModel!!.filter != UpdatesViewModel.UpdatesFilter.ALL) {
            viewModel!!.filter = UpdatesViewModel.UpdatesFilter.ALL
            viewModel!!.selectedGoal = -1
            viewModel!!.filterInfo.value = null
            // Rebuilds the post and carousel sources for the cleared filter.
            viewModel!!.setRefreshing(false)
            viewModel!!.refreshGoalList()
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.updates_fragment, container, false)
        // id always names the next view to look up. When a lookup returns null, the chain falls
        // through with id still set, and the throw below reports that view; for example, a missing
        // card_container leaves id at R.id.card_container.
        var id = R.id.app_bar_content
        val appBarContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.app_bar_content)
        if (appBarContent != null) {
            id = R.id.app_bar_frame
            val appBarFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.app_bar_frame)
            if (appBarFrame != null) {
                id = R.id.card_container
                val cardContainer = ViewBindings.findChildViewById<CardContainer>(view, R.id.card_container)
                if (cardContainer != null) {
                    id = R.id.collapsing_app_bar
                    // collapsing_app_bar, collapsing_toolbar, coordinator and toolbar are only
                    // checked for presence and are not stored in the binding.
                    if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.collapsing_app_bar) != null) {
                        id = R.id.collapsing_toolbar
                        if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.collapsing_toolbar) != null) {
                            id = R.id.coordinator
                            if (ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.coordinator) != null) {
                                id = R.id.filter_selector
                                val filterSelector = ViewBindings.findChildViewById<RecyclerView>(view, R.id.filter_selector)
                                if (filterSelector != null) {
                                    id = R.id.refresh_layout
                                    val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.refresh_layout)
                                    if (refreshLayout != null) {
                                        id = R.id.toolbar
                                        if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                                            id = R.id.toolbar_topic_filter
                                            if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_topic_filter) != null) {
                                                // The root must be a ConstraintLayout, or this cast
                                                // throws. toolbar_topic_filter is fetched again with
                                                // findViewById for the binding.
                                                fragmentBinding = UpdatesFragmentBinding(
                                                    view as ConstraintLayout, appBarContent, appBarFrame,
                                                    cardContainer, filterSelector, refreshLayout,
                                                    view.findViewById(R.id.toolbar_topic_filter)
                                                )

                                                (activity as MainActivity).isLoading.observe(viewLifecycleOwner, ObserverBranch(this, 0))
                                                // The column count comes from resources, so it can
                                                // differ by configuration.
                                                cardAdapter = ZenCardAdapter(resources.getInteger(R.integer.card_container_columns), refreshTask)

                                                // The see-more card's click (kind 7) is found among the container's models.
                                                fragmentBinding!!.cardContainer.putModel(ActionClickListener(this, 7))
                                                fragmentBinding!!.cardContainer.setModel(viewModel!!)
                                                fragmentBinding!!.cardContainer.setOnBottomReachedListener(MultiTypeDispatcher(21))

                                                // Swap the stats card when the layout mode changed since the last view
                                                val model = viewModel!!
                                                val context = requireContext()
                                                // One column means carousel mode. The stats card is
                                                // swapped only when this differs from isNarrow, the
                                                // mode stored at the last view creation. Going from
                                                // wide to narrow replaces stat_single with
                                                // stats_carousel, going from narrow to wide does the
                                                // reverse, and an unchanged mode leaves the cards as
                                                // they are, with cardsChanged false.
                                                val carouselMode = AppUtils.cardContainerColumns(context) == 1
                                                model.statsAdapter = DonationStatsLiveData(carouselMode)
                                                val wasCarousel = model.isNarrow
                                                val cardsChanged: Boolean
                                                if (!wasCarousel && carouselMode) {
                                                    model.removeCard("stat_single")
                                                    model.addCard(18, 55, model.statsAdapter, StatsCardBinder(1), CardStatsCarousel::class.java, "stats_carousel")
                                                    cardsChanged = true
                                                } else if (!wasCarousel || carouselMode) {
                                                    cardsChanged = false
                                                } else {
                                                    model.removeCard("stats_carousel")
                                                    model.addCard(18, 55, model.statsAdapter, StatsCardBinder(0), CardStatSingle::class.java, "stat_single")
                                                    cardsChanged = true
                                                }
                                                // Stored so the next onCreateView compares against
                                                // this layout.
                                                model.isNarrow = carouselMode
                                                // The swap result goes to the card list observer,
                                                // which is tied to the view lifecycle and stops with
                                                // the view.
                                                viewModel!!.cards.observe(viewLifecycleOwner, ListObserver(3, this, cardsChanged))
                                                viewModel!!.supportRepository.observeUserDonations().observe(viewLifecycleOwner, ObserverBranch(this, 2))

                                                // A pull to refresh posts runnable kind 2 on the
                                                // card container after 250 ms. applyFilter posts the
                                                // same kind with no delay.
                                                fragmentBinding!!.refreshLayout.setOnRefreshListener { fragmentBinding!!.cardContainer.postDelayed(HomeActionRunnable(this, 2), 250) }

                                                val binding = fragmentBinding!!
                                                val controller = LightboxController(requireActivity(), binding.refreshLayout, binding.cardContainer, viewModel)
                                                highlightController = controller
                                                val owner: LifecycleOwner = viewLifecycleOwner
                                                // Restores the flag that onSaveInstanceState saved
                                                // under pendingClearHighlight. Without a bundle, the
                                                // controller keeps its own value.
                                                if (savedInstanceState != null) {
                                                    controller.injected = savedInstanceState.getBoolean("pendingClearHighlight", false)
                                                }
                                                val controllerModel = controller.presenter
                                                // When the highlight preference is set, swipe
                                                // refresh is turned off and the dimmer is switched
                                                // on, invalidating only if it was off. A
                                                // child-attach listener is then added, and each
                                                // cardSource change, observed with the view
                                                // lifecycle owner, invalidates the lightbox.
                                                if (PrefKey.HIGHLIGHT_CARD.getBoolean()) {
                                                    controller.swipeRefresh.isEnabled = false
                                                    val dimmer: Dimmer = controller.lightbox
                                                    if (!dimmer.active) {
                                                        dimmer.active = true
                                                        dimmer.invalidate()
                                                    }
                                                    dimmer.setListener(com.samsung.android.sdk.samsungpay.v2.payment.AppCallbacks(controller, 12))
                                                    val attachListener = DimmerChildAttachListener(controller)
                                                    val cards = controller.cardContainer
                                                    cards.addOnChildAttachStateChangeListener(attachListener)
                                                    controllerModel.cardSource.observe(owner) { controller.lightbox.invalidate() }
                                                }

                                                // Set only after all wiring has succeeded.
                                                viewCreated = true
                                                if (LocaleCurrencySettings.isIndiaUser()) {
                                                    PrefKey.FIRST_START_IN_INDIA.setBoolean(false)
                                                }
                                                // Starts a full wallpaper download when the
                                                // full-download flag is unset but the wallpaper
                                                // count is above zero. A count of 0 skips the
                                                // download.
                                                if (!PrefKey.FULL_WALLPAPERS_DOWNLOAD.getBoolean() && PrefKey.WALLPAPERS_COUNT.getInt() > 0) {
                                                    WallpaperManager.downloadAllWallpapers(EventParam.APP_REENTER)
                                                }

                                                return fragmentBinding!!.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup failed, and id holds the view that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val root = requireView()
        // Built on the root that onCreateView created. restoreState gets the bundle even when it
        // is null on a fresh start.
        headerView = HeaderView(root, "", false)
        headerView!!.restoreState(savedInstanceState)

        // The host is found from the app bar's context and must be an AppCompatActivity, or the
        // cast throws. A missing action bar skips the logo.
        val hostActivity = AppUtils.findActivity((headerView!!.appBar as AppBarLayout).context) as AppCompatActivity
        hostActivity.supportActionBar?.setLogo(R.drawable.samsung_gg_logo)

        // Inflated with no parent, then bound by the same id chain as onCreateView, so each
        // missing view leaves its ID in id for the throw below.
        val header = LayoutInflater.from(requireContext()).inflate(R.layout.updates_header, null, false)
        var id = R.id.no_internet_layout
        val noInternetLayout = ViewBindings.findChildViewById<LinearLayout>(header, R.id.no_internet_layout)
        if (noInternetLayout != null) {
            id = R.id.zen
            val zen = ViewBindings.findChildViewById<ZenContainer>(header, R.id.zen)
            if (zen != null) {
                id = R.id.zenEmpty
                val zenEmpty = ViewBindings.findChildViewById<ImageView>(header, R.id.zenEmpty)
                if (zenEmpty != null) {
                    val headerFrame = header as FrameLayout
                    // The zen container is given cardAdapter, which onCreateView created. The
                    // framework runs onCreateView first, so the adapter is set by this point.
                    headerBinding = HeaderBinding(headerFrame, noInternetLayout, zen, zenEmpty)
                    headerView!!.setContent(headerFrame)
                    (headerBinding!!.zenContainer as ZenContainer).setAdapter(cardAdapter)
                    (headerBinding!!.emptyImage as ImageView).setImageResource(R.drawable.ic_sgg_logo_white_color)
                    headerBinding!!.root.postDelayed(HomeActionRunnable(this, 6), 1000L)
                    // Registered once per created view. onDestroyView removes it and nulls the
                    // field.
                    connectionListener = HomeConnectionListener(this, requireContext())
                    NetworkUtils.getInstance().addCallback(connectionListener!!)
                    viewModel!!.statsSource.observe(viewLifecycleOwner, ObserverBranch(this, 3))

                    val collapsingHeader = headerView!!
                    val offsetListener = AppBarOffsetListener(this, 0)
                    val appBar = collapsingHeader.appBar as AppBarLayout
                    appBar.addOnOffsetChangedListener(offsetListener)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + header.resources.getResourceName(id))
    }

    final override fun onDestroyView() {
        // highlightController must exist here, so this step relies on onCreateView having
        // completed.
        super.onDestroyView()
        viewCreated = false
        highlightController!!.resetLightbox()
        // Null when onActivityCreated never registered a listener for this view, in which case
        // there is nothing to remove.
        if (connectionListener != null) {
            NetworkUtils.getInstance().removeCallback(connectionListener)
            connectionListener = null
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are null-checked, so saving with no view writes neither. The saved flag is
        // read back in onCreateView.
        if (headerView != null) headerView!!.saveState(outState)
        if (highlightController != null) outState.putBoolean("pendingClearHighlight", highlightController!!.injected)
    }

    final override fun onPause() {
        super.onPause()
        // Stops any refresh spinner left by applyFilter, seeMoreRefresh or a pull. It then cancels
        // the task that onResume queued, so a pause within its 10 s keeps it from running.
        fragmentBinding!!.refreshLayout.isRefreshing = false
        (AppExecutors.getInstance().mainThread as LooperExecutor).cancel(clearHighlightTask)
    }

    final override fun onResume() {
        // Ends by queuing clearHighlightTask on the main thread to run 10000 ms later.
        super.onResume()
        // Removing before observing keeps one consent observer across repeated resumes. This
        // observer uses the fragment, not the view, as its owner.
        ConsentManager.consentLiveData.removeObservers(this)
        ConsentManager.consentLiveData.observe(this, ObserverBranch(this, 1))

        // The lightbox is reset, and the flag cleared, when injected is true. It is also reset
        // when injected is false, the dimmer is active and the highlight preference is now off;
        // otherwise it is left alone.
        val controller = highlightController!!
        if (!controller.injected) {
            if (controller.lightbox.active) {
                if (!PrefKey.HIGHLIGHT_CARD.getBoolean()) {
                    controller.injected = false
                    controller.resetLightbox()
                }
            }
        } else {
            controller.injected = false
            controller.resetLightbox()
        }

        val requester = permissionHelper
        val permissionsChecked = PrefKey.PERMISSIONS_CHECKED
        // Runs while PERMISSIONS_CHECKED is unset. For country code KR it opens PermissionActivity
        // and leaves the flag unset, so this can repeat on later resumes. Elsewhere the flag is
        // set before the request, whatever the request's outcome.
        if (!permissionsChecked.getBoolean()) {
            val isKorea = "KR" == LocaleCurrencySettings.getCountryCode()
            val fragment = requester.host
            if (isKorea) {
                val context = fragment.requireContext()
                safeStartActivity(context, Intent(context, PermissionActivity::class.java))
            } else {
                permissionsChecked.setBoolean(true)
                // Requests only on API 33 or later, with a context attached, when the permission
                // is not granted (checkSelfPermission returns 0 for granted).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && fragment.context != null
                    && ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.POST_NOTIFICATIONS") != 0
                ) {
                    requester.launcher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
        }
        (AppExecutors.getInstance().mainThread as LooperExecutor).executeDelayed(10000L, clearHighlightTask)
    }

    final override fun onStop() {
        super.onStop()
        // Releases the holder's player on every stop and nulls the reference, so no released
        // player stays in the holder. An empty holder is skipped.
        val player = mediaPlayerHolder
        val mediaPlayer: MediaPlayer? = player.player
        if (mediaPlayer != null) {
            mediaPlayer.release()
            player.player = null
        }
    }

    /**
     * refreshTask reads this when a card link is opened.
     */
    final override val navigation: Navigation get() = Navigations.UPDATES

    fun applyFilter() {
        // Shows the spinner and jumps to the top. It then posts runnable kind 2 at once and kind 3
        // after 250 ms on the card container.
        fragmentBinding!!.refreshLayout.isRefreshing = true
        fragmentBinding!!.cardContainer.scrollToPosition(0)
        fragmentBinding!!.cardContainer.postDelayed(HomeActionRunnable(this, 2), 0L)
        fragmentBinding!!.cardContainer.postDelayed(HomeActionRunnable(this, 3), 250)
        // Without a SavedStateHandle on the container, the recycler-state removal is skipped.
        val savedState: SavedStateHandle? = fragmentBinding!!.cardContainer.getSavedState()
        savedState?.remove<Any>("gen17_recycler_state")
        AnalyticsManager.logEvent(Event.UPDATES_FILTER_APPLIED, null)
    }

    /**
     * With allVisible it scrolls to the top and posts kind 1 after kind 0, both at 250 ms. Without
     * it, only kind 0 runs and the scroll position is kept.
     */
    fun seeMoreRefresh(allVisible: Boolean) {
        fragmentBinding!!.refreshLayout.isRefreshing = true
        if (allVisible) {
            fragmentBinding!!.cardContainer.scrollToPosition(0)
        }
        fragmentBinding!!.cardContainer.postDelayed(HomeActionRunnable(this, 0), 250)
        if (allVisible) {
            fragmentBinding!!.cardContainer.postDelayed(HomeActionRunnable(this, 1), 250)
        }
        val savedState: SavedStateHandle? = fragmentBinding!!.cardContainer.getSavedState()
        savedState?.remove<Any>("gen17_recycler_state")
        AnalyticsManager.logEvent(Event.NAV_SEE_MORE_PRESSED, null)
    }

    /**
     * Declared after the methods but initialized with the other fields at construction. Only
     * onStop touches it here.
     */
    @JvmField val mediaPlayerHolder = SoundPlayer()

    companion object {
        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
