/*
 * Shows the watch face store as two tabs, available and owned, built from data that AppServices
 * delivers to this activity, which registers itself as the StoreView. When online, onCreate starts
 * a refresh on the network executor; when offline, it opens the no-internet error screen and
 * finishes. A swipe-to-refresh starts another refresh. Results arrive in onWatchFacesLoaded, move
 * to the main thread, and become StoreItems, a new pager adapter and a new tab mediator. Failures
 * and missing content open an error screen and finish, item taps come back through
 * onStoreItemClicked, and onDestroy removes the registration.
 */
package com.samsung.sree.app.ui.screens.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.samsung.sree.R
import com.samsung.sree.app.db.entities.OwnedWatchFace
import com.samsung.sree.app.server.StoreProductResponseBodyItem
import com.samsung.sree.app.ui.screens.error.ErrorActivity
import com.samsung.sree.app.ui.screens.managefaces.ManageFacesActivity
import com.samsung.sree.app.ui.screens.settings.SettingsActivity
import com.samsung.sree.app.ui.screens.watchfacedetail.WatchFaceDetailActivity
import databinding.ActivityStoreBinding
import databinding.StoreTabBinding
import errors.ErrorKind
import q5.ExecutorHolder
import r5.AppServices
import r5.StoreView
import storeitems.StoreCallbacks
import storeitems.StoreItem
import storeitems.StoreItemMapper
import storeitems.StorePagerAdapter
import util.ActionUrlOpener
import util.AppConfig
import util.NetworkState

class StoreActivity : AppCompatActivity(), StoreView, StoreCallbacks {
    private lateinit var binding: ActivityStoreBinding
    /**
     * Both lists are cleared and refilled in place on each load, then passed to the new pager
     * adapter.
     */
    private val availableItems: MutableList<StoreItem> = ArrayList()
    private val ownedItems: MutableList<StoreItem> = ArrayList()
    private val itemMapper = StoreItemMapper()
    /**
     * Kept so the previous mediator can be detached before a new one is attached; it is null until
     * the first load.
     */
    private var tabMediator: TabLayoutMediator? = null

    private fun refreshWatchFaces() {
        AppServices.refreshWatchFaces()
    }

    /**
     * The swipe spinner is turned off at once and the loading indicator is shown in its place;
     * bindWatchFaces hides it again. Unlike in onCreate, the refresh here runs on the thread that
     * calls the swipe listener.
     */
    private fun onRefresh() {
        binding.swipeRefresh.isRefreshing = false
        binding.loadingIndicator.visibility = View.VISIBLE
        refreshWatchFaces()
    }

    private fun bindWatchFaces(
        availableWatchFaces: List<StoreProductResponseBodyItem>,
        ownedWatchFaces: List<OwnedWatchFace>,
    ) {
        binding.loadingIndicator.visibility = View.GONE
        availableItems.clear()
        ownedItems.clear()
        availableItems.addAll(itemMapper.mapAvailable(availableWatchFaces))
        ownedItems.addAll(itemMapper.mapOwned(ownedWatchFaces))
        // Detaching first stops the old mediator from syncing tabs with the replaced adapter. The
        // new mediator's attach() calls setTabContent for each page position.
        tabMediator?.detach()
        binding.viewPager.setAdapter(StorePagerAdapter(availableItems, ownedItems, this))
        tabMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                setTabContent(tab, position)
            }).also { it.attach() }
    }

    private fun setTabContent(tab: TabLayout.Tab, position: Int) {
        val tabBinding = StoreTabBinding.inflate(
            layoutInflater,
            binding.tabLayout,
            false
        )
        // Position 0 gets the available label, and any other position is labelled owned.
        if (position == 0) {
            tabBinding.tabButton.setText(getString(R.string.available))
        } else {
            tabBinding.tabButton.setText(getString(R.string.owned))
        }
        // Clicking the custom tab view selects the tab it belongs to.
        tabBinding.root.setOnClickListener { v: View ->
            this.selectTab(
                tab,
                v
            )
        }
        tab.setCustomView(tabBinding.root)
    }

    private fun selectTab(tab: TabLayout.Tab, view: View) {
        tab.select()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        // When offline, the no-internet screen replaces this one. The registration and swipe
        // listener below still run, and onDestroy unregisters.
        if (NetworkState.isConnected()) {
            binding.loadingIndicator.visibility = View.VISIBLE
            // The refresh runs off the main thread.
            ExecutorHolder.companion.instance?.networkExecutor
                ?.execute { this.refreshWatchFaces() }
        } else {
            startActivity(
                ErrorActivity.companion.createIntent(
                    this,
                    ErrorKind.NO_INTERNET,
                    AppConfig.defaultActionUrl
                )
            )
            finish()
        }
        AppServices.registerStoreView(this)
        binding.swipeRefresh.setOnRefreshListener { this.onRefresh() }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppServices.unregisterStoreView(this)
    }

    /**
     * Nothing to do here: onCreate and onRefresh show the loading indicator instead.
     */
    override fun onLoadingStarted() {
    }

    override fun onWatchFacesLoaded(
        availableWatchFaces: List<StoreProductResponseBodyItem>,
        ownedWatchFaces: List<OwnedWatchFace>,
    ) {
        // The views are updated on the main thread.
        ExecutorHolder.companion.instance?.mainThreadExecutor?.execute {
            bindWatchFaces(
                availableWatchFaces, ownedWatchFaces
            )
        }
    }

    /**
     * Each error path passes the default action URL and then finishes, which removes this screen
     * from the back stack.
     */
    override fun onContentNotAvailable() {

        startActivity(
            ErrorActivity.companion.createIntent(
                this,
                ErrorKind.CONTENT_NOT_AVAILABLE,
                AppConfig.defaultActionUrl
            )
        )
        finish()
    }

    private fun openErrorScreen() {
        startActivity(
            ErrorActivity.companion.createIntent(
                this,
                ErrorKind.SOMETHING_WENT_WRONG,
                AppConfig.defaultActionUrl
            )
        )
        finish()
    }

    /**
     * Both onFailure and onError ignore the cause and show the generic error screen.
     */
    override fun onFailure(t: Throwable) {
        openErrorScreen()
    }

    override fun onError(e: Exception) {
        openErrorScreen()
    }

    override fun onStoreItemClicked(storeItem: StoreItem) {
        // Watch face cards act directly and return early: available ones open their unlock URL,
        // and owned ones open the detail screen by id. Only the two footer kinds produce an
        // intent, which is started below; any other kind does nothing. A data value of the wrong
        // type makes its cast throw.
        var intent = when (storeItem.kind) {
            StoreItem.Kind.ITEM_AVAILABLE_WATCH_FACE_CARD -> {
                val watchFace = storeItem.data as StoreProductResponseBodyItem
                ActionUrlOpener.open(this, watchFace.unlockActionUrl)
                return
            }

            StoreItem.Kind.ITEM_OWNED_WATCH_FACE_CARD -> {
                val watchFace = storeItem.data as OwnedWatchFace
                WatchFaceDetailActivity.Companion.start(watchFace.id)
                return
            }

            StoreItem.Kind.FOOTER_MANAGE_FACES -> {
                ManageFacesActivity.launcher.createIntent(this)
            }

            StoreItem.Kind.FOOTER_SETTINGS -> {
                SettingsActivity.launcher.createIntent(this)
            }

            else -> return
        }
        startActivity(intent)
    }

    companion object {
        fun createIntent(context: Context?): Intent {
            val intent = Intent(context, StoreActivity::class.java)
            // Only NEW_TASK is set, so this intent can be started from a non-activity Context, and
            // unlike GoalsActivity's intents it does not clear the task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }
}
