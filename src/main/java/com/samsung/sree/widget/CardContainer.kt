/*
 * Shows feed cards in a RecyclerView that is a linear list with one column or a staggered grid
 * with more, and acts as the CardHost that cards use for ads, navigation, saved state and shared
 * models. Cards arrive from setCards or from a view model's card LiveData, observed only while
 * attached and passed through submitCardsThrottled. Detaching stops that observation, destroys
 * pooled ad views and curated ads, and clears the model registry.
 */
package com.samsung.sree.widget

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import app.cards.CardHost
import app.di.ResourceIds
import ads.AdsRepositoryImpl
import ads.loader.NativeAdBase as NativeAdHolder
import ads.model.AdCurator
import ads.model.AdViewCache
import ads2.ValueHolder
import curation.FeedAdCurator
import app.feed.BaseFeedViewModel
import ads.AdsRepository
import viewext.findNavigation
import navigation.EmptyNavigation
import app.link.Navigation
import analytics.AnalyticsManager
import listeners.ContainerListener
import app.cards.support.BottomBannerDecoration
import app.cards.support.CardAdapter2
import app.cards.support.CardDiffCallback
import app.feed.FeedCardInfo
import app.feed.OrderedCard
import app.cards.support.CardItemAnimator
import app.cards.support.CardTypeMap
import app.cards.support.GridSpacingDecoration2
import app.cards.support.Updatable
import app.cards.support.VisibilityListener
import app.cards.support.CardRecyclerView

@StabilityInferred(parameters = 0)
class CardContainer(
    context: Context,
    attrs: AttributeSet?
) : CardRecyclerView(context, attrs, 0), CardHost {
    /**
     * When false, each ACTION_DOWN asks ancestors not to intercept the gesture, so parents cannot
     * take horizontal swipes from the list.
     */
    var enableHorizontalSwipe = false
    private val adapter = CardAdapter2(this)
    private val models: MutableList<Any> = ArrayList()
    private val spacingDecoration = BottomBannerDecoration().apply { bottomPaddingApplied = true }
    private val envTags = HashMap<Any, Any>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Ends the throttle window opened by submitCardsThrottled and submits the newest list held
     * back during it.
     */
    private val unlockRunnable = Runnable { this.onBatchReleased() }

    /** Scrolls back to the first card; run after a refresh or when a new card arrives at the top. */
    val scrollListener = Runnable { scrollToPosition(0) }
    @JvmField val columns: Int
    val slideAnimator = CardTypeMap(this)
    private val adCurator: FeedAdCurator
    /**
     * Set whenever the staggered layout manager requests layout; onLayout consumes it to scroll
     * back to the top.
     */
    private var needsRelayout = false
    private var bottomReachedListener: Updatable? = null

    @JvmField
    var submitPending = false

    @JvmField
    var pendingCards: List<Any>? = null

    lateinit var adsRepository: AdsRepository
    private lateinit var adViewCache: com.bumptech.glide.AdViewPool
    val containerListener: ContainerListener

    init {
        // Column count is read from index 0 of the styled attributes; a missing value (-1) or any
        // value of zero or less falls back to the card_container_columns resource.
        val a = context.obtainStyledAttributes(attrs, ResourceIds.cardContainerAttrs, 0, 0)
        var columns = a.getInteger(0, -1)
        a.recycle()
        if (columns <= 0) {
            columns = getResources().getInteger(R.integer.card_container_columns)
        }
        this.columns = columns
        // Exactly one column gives a plain linear list; two or more give the staggered grid whose
        // requestLayout also flags a scroll to the top.
        if (this.columns == 1) {
            layoutManager = LinearLayoutManager(getContext())
        } else {
            layoutManager = object : StaggeredGridLayoutManager2(this.columns, 1) {
                override fun requestLayout() {
                    super.requestLayout()
                    needsRelayout = true
                }
            }
        }
        adCurator = FeedAdCurator(adsRepository as AdsRepositoryImpl)

        setHasFixedSize(true)
        setAdapter(adapter)
        addItemDecoration(GridSpacingDecoration2(context, this.columns))
        addItemDecoration(spacingDecoration)
        itemAnimator = CardItemAnimator()
        adViewCache = com.bumptech.glide.AdViewPool(2)
        containerListener = ContainerListener(this, 3)
    }

    fun setOnBottomReachedListener(listener: Updatable?) {
        this.bottomReachedListener = listener
    }

    fun setOnBottomReachedListener(action: () -> Unit) {
        this.bottomReachedListener = Updatable { action() }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN && !enableHorizontalSwipe) {
            requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getAdCurator(): AdCurator = adCurator

    override fun getAdViewCache(): AdViewCache = adViewCache

    override fun getEnvTags() = this.envTags

    public override fun getLifecycleOwner(): LifecycleOwner? {
        return findViewTreeLifecycleOwner()
    }

    /**
     * An explicit navigation from setNavigation wins; otherwise it is looked up from the parent
     * view, and a view with no View parent gets EmptyNavigation.
     */
    override val navigation: Navigation
        get() = (this.explicitNavigation
            ?: (if (this.getParent() is View) findNavigation(this.getParent() as View) else EmptyNavigation))

    override fun getSavedState(): SavedStateHandle? {
        return if (this.model != null) this.model!!.savedStateHandle else null
    }

    /**
     * The Java setter is renamed because setModel(BaseFeedViewModel) already takes that JVM
     * signature; assigning this property directly does not start observing cards.
     */
    @set:JvmName("assignModel")
    var model: BaseFeedViewModel? = null

    private val cardsObserver = Observer<List<OrderedCard?>> { cards -> submitCardsThrottled(cards.filterNotNull()) }
    private var observedModel: BaseFeedViewModel? = null

    /** Shows the view model's cards: they are submitted whenever its card list changes, while the list is attached. */
    fun setModel(model: BaseFeedViewModel) {
        // Stops the previous model's updates from reaching this list; when not yet attached,
        // onAttachedToWindow starts observing the new one.
        observedModel?.cards?.removeObserver(cardsObserver)
        this.model = model
        observedModel = model
        if (isAttachedToWindow) model.cards.observeForever(cardsObserver)
    }

    /** Shows these cards, for screens that build their card list themselves. */
    fun setCards(cards: List<Any?>?) {
        submitCards(cards.orEmpty().filterNotNull())
    }

    /** Binds every shown card again, e.g. after the ads' time left changed. */
    fun reloadCards() {
        adapter.notifyDataSetChanged()
    }

    private var explicitNavigation: Navigation? = null

    fun setNavigation(navigation: Navigation?) {
        this.explicitNavigation = navigation
    }

    fun setSpacingEnabled(enabled: Boolean) {
        spacingDecoration.hasBottomBanner = enabled
        spacingDecoration.bottomPaddingApplied = false
        invalidateItemDecorations()
    }

    /**
     * Clearing pendingCards means a throttle window still open will not later overwrite this list
     * with an older one.
     */
    fun submitCards(cards: List<Any>) {
        pendingCards = null
        adapter.submitList(cards as List<FeedCardInfo>) {
        }
    }

    fun findModel(modelClass: Class<*>): Any? {
        for (model in models) {
            if (modelClass.isInstance(model)) {
                return model
            }
        }
        return null
    }

    fun getModelIfInstance(modelClass: Class<*>): BaseFeedViewModel? {
        return if (modelClass.isInstance(model)) model else null
    }

    /**
     * Every registered object that is an instance of the new model's class is removed first, then
     * the model is appended: [A, B1] plus B2 of B1's class gives [A, B2].
     */
    fun putModel(model: Any) {
        val modelClass = model.javaClass
        val it = models.iterator()
        while (it.hasNext()) {
            val m = it.next()
            if (modelClass.isInstance(m)) {
                it.remove()
            }
        }
        models.add(model)
    }

    fun slideIn() {
        // Starts 1.2 widths to the right, e.g. 1200 px for a 1000 px width, and slides to 0 after
        // a 250 ms delay.
        translationX = (width * 1.2).toLong().toFloat()
        animate().setStartDelay(250).setDuration(250).translationX(0f).start()
    }

    fun slideOut() {
        val offscreenX = (width * 1.2).toLong()
        animate().setStartDelay(10).setDuration(250).translationX(-offscreenX.toFloat()).start()
    }

    private fun onBatchReleased() {
        submitPending = false
        val pending = pendingCards ?: return
        pendingCards = null
        submitCards(pending)
    }

    /**
     * Lists of 30 cards or fewer go straight to the adapter. A larger one is submitted and opens a
     * 2000 ms window in which larger lists are only stored, the last one winning, until
     * onBatchReleased submits it. E.g. 40 cards at 0 ms show at once, 45 at 500 ms and 50 at 1000
     * ms are held, and the 50 show at 2000 ms.
     */
    fun submitCardsThrottled(cards: List<Any>) {
        if (cards.size > 30) {
            if (submitPending) {
                pendingCards = cards
                return
            }
            submitPending = true
            handler.postDelayed(unlockRunnable, 2000)
        }
        pendingCards = null
        adapter.submitList(cards as List<FeedCardInfo>) { }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes observing the model set by setModel; LiveData delivers its current value to the
        // new observer, so cards changed while detached are shown.
        observedModel?.cards?.observeForever(cardsObserver)
        requestLayout()
    }

    override fun onChildAttachedToWindow(child: View) {
        if (child is VisibilityListener) {
            child.onStart()
        }
        // Every attach logs a shown event, so a card scrolled out and back is logged again;
        // untagged views report unknown.
        val cardId = child.getTag(R.id.card_id_tag)?.toString() ?: "unknown"
        val b = Bundle()
        b.putString(EventParam.CARD_ID.name, cardId)
        b.putString(EventParam.ACTION.name, "shown")
        AnalyticsManager.logEvent(Event.USER_CARD_INTERACTION, b)
    }

    override fun onChildDetachedFromWindow(child: View) {
        if (child is VisibilityListener) {
            child.onStop()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        observedModel?.cards?.removeObserver(cardsObserver)
        adapter.onDetachedFromRecyclerView(this)
        layoutManager?.requestLayout()
        // Pooled ad views tagged with a ValueHolder are torn down by its value: 0 recycles a
        // MaxNativeAdView, anything else destroys the NativeAdView in ad_container; untagged views
        // are only dropped from the pool.
        for (views in adViewCache.viewPool.values) {
            for (view: View in views as List<View>) {
                val destroyer = view.getTag(R.id.view_destroyer) as ValueHolder?
                if (destroyer != null) {
                    if (destroyer.value == 0) {
                        (view as MaxNativeAdView).recycle()
                    } else {
                        (view.findViewById<View?>(R.id.ad_container) as NativeAdView).destroy()
                    }
                }
            }
        }
        adViewCache.viewPool.clear()
        // Loaded and pending ads are destroyed, then every curator list is emptied along with the
        // model registry.
        val loadedAds = adCurator.loadedAds as ArrayList<NativeAdHolder>
        for (ad in loadedAds) {
            ad.destroy()
        }
        loadedAds.clear()
        val pendingAds = adCurator.pendingAds as ArrayList<NativeAdHolder>
        for (ad in pendingAds) {
            ad.destroy()
        }
        pendingAds.clear()
        (adCurator.requests as ArrayList<*>).clear()
        (adCurator.placements as ArrayList<*>).clear()
        models.clear()
    }

    override fun onScrollStateChanged(state: Int) {
        // Fires only when scrolling has stopped and the list cannot move further down; the
        // listener is then dropped, so callers must register again for the next page.
        if (bottomReachedListener != null && state == RecyclerView.SCROLL_STATE_IDLE && !canScrollVertically(1)
        ) {
            bottomReachedListener!!.refresh()
            bottomReachedListener = null
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Scrolls to the first card 200 ms after a layout that the staggered manager requested;
        // resetting the flag limits this to once per request.
        if (needsRelayout) {
            postDelayed({ scrollToPosition(0) }, 200)
            needsRelayout = false
        }
    }

    /** The card list's diff callback (cards match by id, redraw when their data differs). */
    companion object : CardDiffCallback() {
        val ITEM_CALLBACK: CardDiffCallback get() = this
    }
}
