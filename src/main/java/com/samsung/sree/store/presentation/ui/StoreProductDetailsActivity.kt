/*
 * A screen that shows one store product, opened through a details URI that carries the product id
 * in an id query parameter. onCreate stops early when the store is off, when the first-run flow
 * takes over or when no id is found. Otherwise it builds the layout, a horizontal preview list and
 * a card container bound to the product view model. Loading runs in a coroutine that fills the
 * previews and ends the refresh spinner, while card reloads come from the details LiveData and the
 * ads update time; swipe-to-refresh and new intents both go through the refresh view model.
 */
package com.samsung.sree.store.presentation.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.samsung.sree.R
import com.samsung.sree.db.UnlockType
import com.samsung.sree.widget.CardContainer

import ads.AdsRepository
import app.features.HeaderView
import app.activity.injection.InjectedActivity
import app.di.PrefKey
import app.core4.LiveDataUtils
import app.core4.UriUtils
import app.cards.support.RoundedCornerUtils
import app.store3.PreviewPagerAdapter
import app.store3.RepeatOnStartedCoroutine
import store.StoreProductDetailsViewModel
import store.StoreRefreshViewModel
import timing.Clock
import app.store2.StoreRepository

import javax.inject.Inject
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoreProductDetailsActivity : InjectedActivity(11) {
    @JvmField
    var infoImage: ImageView? = null
    @JvmField
    var actionButton: Button? = null
    @JvmField
    var action2Button: Button? = null
    lateinit var appBarHelper: HeaderView
    @Inject
    lateinit var storeRepository: StoreRepository
    lateinit var productAdsRepository: AdsRepository

    /**
     * Both view models come from viewModels(), so they are scoped to this activity and outlive
     * configuration changes; product simply exposes the private one.
     */
    private val productViewModel: StoreProductDetailsViewModel by viewModels()
    val product: StoreProductDetailsViewModel get() = productViewModel
    val cardsViewModel: StoreRefreshViewModel by viewModels()
    @JvmField
    val unlockType = UnlockType.DIRECT_DONATION

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is checked before any layout is set, so a closed store finishes the screen without
        // building views.
        if (!PrefKey.IS_STORE_AVAILABLE.getBoolean()) {
            finish()
            return
        }
        if (redirectToFreIfNeeded()) {
            return
        }

        val uri = intent.data
        var productId: String? = null
        // The id is read only when the intent data matches DETAILS_URI; any other or missing URI
        // leaves productId null.
        if (UriUtils.isSameUri(DETAILS_URI, uri)) {
            productId = uri!!.getQueryParameter("id")
        }

        // A null id and an empty one such as "id=" both end here, so the non-null assertion on
        // productId further down is only reached with a real value.
        if (productId.isNullOrEmpty()) {
            finish()
            return
        }

        setContentView(R.layout.activity_product_details)
        actionButton = findViewById(R.id.action)
        action2Button = findViewById(R.id.action_2)
        applyWindowInsetsListener(window.decorView)

        val appBarLayout: AppBarLayout = findViewById(R.id.collapsing_app_bar)

        appBarHelper = HeaderView(this, "", true)
        appBarHelper.restoreState(savedInstanceState)

        val refreshLayout: SwipeRefreshLayout = findViewById(R.id.refresh_layout)
        RoundedCornerUtils.applyRoundedCornersWithAppBar(refreshLayout, appBarLayout)

        refreshLayout.setOnRefreshListener { cardsViewModel.refresh(true) }

        // preview
        val columns = resources.getInteger(R.integer.card_container_columns)
        // The single-column flag sets how the adapter shows previews: one column gets snapping
        // pages and auto-scroll, several columns get item widths taken from the list.
        val previewAdapter = PreviewPagerAdapter(columns == 1)
        val previewRecycler: RecyclerView = findViewById(R.id.preview_recycler)
        previewRecycler.setHasFixedSize(true)
        previewRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        previewRecycler.adapter = previewAdapter
        if (columns == 1) {
            PagerSnapHelper().attachToRecyclerView(previewRecycler)
            // Auto-scrolls the previews every 6 s, pausing for 30 s after the user touches them
            val previewLifecycle = lifecycle
            val clock = Clock()
            previewRecycler.setOnTouchListener { _, _ ->
                clock.reset()
                // Returning false leaves the touch unconsumed, so the list still scrolls and snaps
                // normally.
                false
            }
            previewLifecycle.coroutineScope.launch {
                while (true) {
                    delay(6000L)
                    // A tick is skipped while the screen is below RESUMED or the clock shows under
                    // 30000 ms, so the loop keeps running but moves nothing.
                    if (!previewLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || clock.elapsed() < 30000L) {
                        continue
                    }
                    val count = previewRecycler.adapter?.itemCount ?: 0
                    if (count == 0) {
                        continue
                    }
                    val layoutManager = previewRecycler.layoutManager as LinearLayoutManager
                    // The next page wraps around: with 3 previews and item 2 first visible, (2 +
                    // 1) % 3 = 0 scrolls back to the first.
                    previewRecycler.smoothScrollToPosition((layoutManager.findFirstVisibleItemPosition() + 1) % count)
                }
            }
        } else {
            // On every layout change the adapter gets the list's current width, so item sizes
            // follow resizes and rotation.
            previewRecycler.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                previewAdapter.setItemWidth(view.width)
            }
        }

        val cardContainer = findViewById<CardContainer>(R.id.card_container)
        cardContainer.setModel(productViewModel)
        val bottomCorners = findViewById<View>(R.id.bottom_corners)
        RoundedCornerUtils.applyRoundedCorners(bottomCorners, 12)
        infoImage = findViewById(R.id.info_image)

        // Each new details value reloads the container's cards from the model set just above.
        productViewModel.details.observe(this) { cardContainer.reloadCards() }

        // Card content also depends on ads state, so cards are reloaded each time the ads
        // repository's last update time changes.
        LiveDataUtils.bindObserver(this, adsRepository.lastUpdateTime) {
            findViewById<CardContainer>(R.id.card_container).reloadCards()
        }

        lifecycleScope.launch {
            // The second argument is true only on a fresh start, not when the activity is rebuilt
            // from saved state.
            productViewModel.loadProduct(productId!!, savedInstanceState == null)
            // Previews are set only after loading returns, and notifyDataSetChanged redraws the
            // whole list because the list is replaced rather than edited.
            previewAdapter.apply { items = productViewModel.previews; notifyDataSetChanged() }
            // Clears the spinner once the first load is done, including when a swipe started it
            // meanwhile.
            refreshLayout.isRefreshing = false
        }
        // Each start observes the product: its unlock on the buttons, its previews, the refresh state.
        lifecycleScope.launch { RepeatOnStartedCoroutine(savedInstanceState, refreshLayout, this@StoreProductDetailsActivity, Ref.ObjectRef<String>().apply { element = productId }, previewAdapter) }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lifecycleScope.launch {
            // Storing the new intent makes later reads of intent see it before the cards refresh.
            setIntent(intent)
            cardsViewModel.refresh(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with restoreState in onCreate so the header state survives recreation.
        appBarHelper.saveState(outState)
    }

    companion object {
        @JvmField
        val DETAILS_URI: Uri = UriUtils.buildGlobalGoalsUri("store/details")
    }
}
