/*
 * Shows one store product, chosen by the id query parameter of a store/details URI. The product
 * cards come from StoreProductViewModel, and a horizontal preview strip is fed by PreviewViewModel
 * through observeStore. onCreate runs three guards, each ending in finish(), before inflating any
 * layout. onNewIntent repeats the id check and reloads the product in the same instance.
 */
package com.samsung.sree.store.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import listener.TouchListener

import com.google.android.gms.internal.ads.o0
import com.google.android.material.appbar.AppBarLayout
import com.samsung.sree.AppPrefs
import com.samsung.sree.R
import com.samsung.sree.ui.BaseActivity
import com.samsung.sree.ui.CardContainerObserver
import com.samsung.sree.ui.FirstRunTimeExpActivity
import com.samsung.sree.widget.CardContainer

import kotlinx.coroutines.launch

import app.core4.UriUtils
import util.LayoutUtils

import observer.ObserverWrapper

import store.PreviewAdapter
import store.PreviewFactory
import store.PreviewViewModel
import store.StoreFactory
import store.StoreProductViewModel
import store.autoScroll
import store.observeStore

class StoreProductDetailsActivity : BaseActivity() {

    /**
     * The viewModels delegate keeps this model across configuration changes, which is why onCreate
     * skips loadProduct when restoring state.
     */
    private val model by viewModels<StoreProductViewModel> { StoreFactory(this) }

    private val previewModel by viewModels<PreviewViewModel> { PreviewFactory(this) }
    private lateinit var infoImage: ImageView
    private lateinit var actionButton: Button
    private lateinit var action2Button: Button

    companion object {
        /**
         * Incoming URIs must match this for their id to be read, in both onCreate and onNewIntent.
         */
        private val DETAILS_URI: Uri = UriUtils.build("store/details")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!AppPrefs.IS_STORE_AVAILABLE.getBoolean()) {
            finish()
            return
        }

        // Until the first-run experience has been shown, the current intent is passed on to
        // FirstRunTimeExpActivity and this screen closes.
        if (!AppPrefs.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            FirstRunTimeExpActivity.launch(this, intent, true)
            finish()
            return
        }

        val data = intent.data
        // The id is null when the URI does not match or lacks the parameter; a link ending in
        // details?id= yields an empty string, which also finishes below.
        val id = if (UriUtils.matches(DETAILS_URI, data)) data!!.getQueryParameter("id") else null
        if (id.isNullOrEmpty()) {
            finish()
            return
        }

        // The layout is inflated only after every guard has passed.
        setContentView(R.layout.activity_product_details)

        actionButton = findViewById(R.id.action)
        action2Button = findViewById(R.id.action_2)
        // The buttons bar starts out hidden.
        setBarVisible(findViewById<View>(R.id.buttons_layout), false)
        val appBarLayout = findViewById<AppBarLayout>(R.id.collapsing_app_bar)

        setSupportActionBar(findViewById(R.id.toolbar))
        // The setSupportActionBar call just above makes the action bar non-null here; its title is
        // blanked.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = ""
        val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refresh_layout)

        LayoutUtils.bindRefresh(refreshLayout!!, appBarLayout!!)

        refreshLayout.setOnRefreshListener {
            previewModel.refresh()
        }

        val preview_columns = resources.getInteger(R.integer.card_container_columns)
        // The single-column flag goes to the adapter and also turns on paging and auto-scroll
        // below.
        val adapter = PreviewAdapter(preview_columns == 1)
        findViewById<RecyclerView>(R.id.preview_recycler).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@StoreProductDetailsActivity, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
            if (preview_columns == 1) {
                // Single-column layouts page through the previews one at a time
                val snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(this)

                // The same touchState instance goes to both TouchListener and autoScroll, so touch
                // handling and the scroll loop share it.
                val touchState = o0()
                setOnTouchListener(TouchListener(touchState, 6))
                // Launched in the lifecycle's coroutine scope, so the auto-scroll loop is
                // cancelled when the activity is destroyed.
                lifecycle.coroutineScope.launch {
                    autoScroll(lifecycle, 6L * 1000, touchState, 30L * 1000, this@apply)
                }
            }

        }

        val cardContainer = findViewById<CardContainer>(R.id.card_container)
        cardContainer.setModel(model)
        LayoutUtils.setCornerRadius(findViewById<View>(R.id.bottom_corners), 12)
        infoImage = findViewById(R.id.info_image)
        model.storeData.observe(this, ObserverWrapper(CardContainerObserver(cardContainer, 9), 6))
        // Loads only on a fresh start; after recreation the retained model already holds the
        // product.
        if (savedInstanceState == null) {
            model.loadProduct(id)
        }

        // observeStore binds the preview data to the adapter and the refresh layout for as long as
        // lifecycleScope lives.
        lifecycleScope.launch {
            observeStore(this@StoreProductDetailsActivity, refreshLayout, adapter)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the newest one.
        setIntent(intent)

        val data = intent.data
        val id = if (UriUtils.matches(DETAILS_URI, data)) data!!.getQueryParameter("id") else null

        // An invalid new intent closes the screen even if a product is already showing.
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        model.loadProduct(id)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow simply finishes, returning to whatever screen is below in the
        // back stack.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
