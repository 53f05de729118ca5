/*
 * Card view that asks the feed curator for one ad when bound and shows a loading placeholder, the
 * rendered ad or a call-to-action view in an inner FrameLayout. bind resets the card, stores the
 * placement and the host's view pool, subscribes with onAdReady as the callback, and refreshes
 * right away only if the card is started. refresh reads the subscription's result and swaps views
 * accordingly, while reset cancels the subscription and returns every view to the pool, so it runs
 * before each rebinding. onMeasure gives SKINNY ads a minimum height.
 */
package com.samsung.sree.widget

import ads.loader.NativeAdBase as Ad
import ads.model.AdPlacementSpec as AdPlacement
import ads.model.AdSlotRequest
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.Keep
import androidx.transition.TransitionManager
import app.cards.CardHost as CardBindingContext
import app.cards.CardBinding as Recyclable
import com.samsung.sree.ads.AdType
import com.samsung.sree.cards.CardView
import app.core4.AppUtils
import app.cards.support.Reloadable as Clearable
import app.cards.support.VisibilityListener as Visibility
import ads.nativead.AnimationAttachListener as ViewAttachListener
import com.bumptech.glide.AdViewPool as AdHandler
import curation.FeedAdCurator
import kotlin.math.ceil

/**
 * Inflates an ad for display.
 *
 * Shows a loading placeholder until the ad is ready, and a call-to-action view when the ad
 * request fails.
 */
class AdNewContainer @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr), Clearable, Visibility,
    Recyclable<AdNewContainer, AdPlacement> {
    /**
     * Holds at most one of the ad, placeholder or call-to-action view, because refresh and reset
     * clear it before adding.
     */
    private val container = FrameLayout(context)
    /**
     * True between onStart and onStop; bind uses it to decide whether to refresh immediately.
     */
    private var attached = false
    private var adRequest: AdPlacement? = null
    /**
     * refresh treats a null resolve() result as not ready yet and keeps the placeholder.
     */
    private var adSubscription: AdSlotRequest? = null
    /**
     * Supplied by the host in bind; every view shown here is taken from this pool and returned to
     * it, so it must be set before refresh or reset touch a view.
     */
    private var adViewCache: AdHandler? = null
    private var adView: View? = null
    private var placeholderView: View? = null
    private var ctaView: View? = null
    // kept so the ad can be detached from its view on reset
    private var renderedAd: Ad? = null

    init {
        setBackgroundColor(context.getColor(com.samsung.sree.R.color.card_background))
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onStop() {
        // Hiding only ends running transitions. A result that arrives while hidden is shown on the
        // next onStart().
        attached = false
        TransitionManager.endTransitions(container)
    }

    override fun onStart() {
        attached = true
        refresh()
    }

    override fun bind(
        context: CardBindingContext?,
        card: AdNewContainer,
        data: AdPlacement?,
    ) {
        // Returns the previous binding's views to the pool and cancels its subscription before the
        // new request.
        reset()
        adRequest = data
        adViewCache = context?.adViewCache as AdHandler?
        adSubscription = (context?.adCurator as FeedAdCurator?)?.requestAd(adRequest!!, this::onAdReady)
        // While hidden, onStart() does the refresh instead.
        if (attached) {
            refresh()
        }
    }

    override fun reload() {
        reset()
    }

    /**
     * Cancels the ad subscription, releases the ad, placeholder and call-to-action views, clears
     * the card padding that a native ad set and leaves the container empty.
     */
    fun reset() {
        // An incomplete subscription is taken off the curator's request list and put on its
        // finished list; a completed one is left as it is.
        adSubscription?.let { subscription ->
            val curator = subscription.queue
            if (!subscription.completed) {
                subscription.toString()
                curator.requests.remove(subscription)
                curator.finishedRequests.add(subscription)
            }
        }
        adSubscription = null
        container.removeAllViews()
        // Only a rendered ad has a view to return: the ad is released from the view, the view is
        // pooled, then the ad is destroyed.
        renderedAd?.let {
            adView?.apply {
                it.releaseView(this)
                adViewCache!!.poolAd(this)
                it.destroy()
            }
        }
        renderedAd = null
        adView = null

        placeholderView?.apply {
            adViewCache!!.poolFallback(this)
        }
        placeholderView = null

        ctaView?.apply {
            adViewCache!!.poolNoAd(this)
        }
        ctaView = null
        // Undoes the 16dp card padding that refresh sets for NATIVE ads.
        setPadding(0, 0, 0, 0)
    }

    /**
     * Displays the ready ad, or the call-to-action view when the ad request failed. Displays a
     * loading animation while nothing else is shown.
     */
    fun refresh() {
        // Once an ad is shown, later refreshes change nothing until reset clears adView.
        if (adView == null) {
            val result = adSubscription?.resolve()
            if (result != null && result.isSuccess) {
                TransitionManager.beginDelayedTransition(container)
                container.removeAllViews()

                placeholderView?.apply {
                    adViewCache!!.poolFallback(this)
                }
                placeholderView = null

                ctaView?.apply {
                    adViewCache!!.poolNoAd(this)
                }
                ctaView = null

                // The success value is cast to the native ad type; any other type throws.
                val adValue = result.getOrNull()!! as Ad
                val adView = adViewCache!!.adView(this, adValue)
                adValue.bindView(adView)
                // SKINNY pads the inner ad_container by 16dp on each side, while NATIVE pads the
                // whole card instead.
                if (adRequest?.adType == AdType.SKINNY) {
                    adView
                        .findViewById<View>(com.samsung.sree.R.id.ad_container)?.also { view ->
                            AppUtils.dpToPx(context, 16).also {
                                view.setPadding(it, it, it, it)
                            }
                        }
                } else if (adRequest?.adType == AdType.NATIVE) {
                    AppUtils.dpToPx(context, 16).also {
                        setPadding(it, it, it, it)
                    }
                }

                container.addView(adView)
                this.adView = adView
                renderedAd = adValue
            } else if (result != null && result.isFailure) {
                TransitionManager.beginDelayedTransition(container)
                container.removeAllViews()
                placeholderView?.apply {
                    adViewCache!!.poolFallback(this)
                }
                placeholderView = null

                ctaView = adViewCache!!.noAdView(this, adRequest!!.adType).apply {
                    findViewById<View>(com.samsung.sree.R.id.button)?.setOnClickListener { }
                }

                container.addView(ctaView)
            }
        }

        // Reached while the result is pending or there is no subscription; it adds a placeholder
        // once, since a later call finds placeholderView set.
        if (adView == null && placeholderView == null && ctaView == null) {
            placeholderView = adViewCache!!.fallbackView(this, adRequest!!.adType).also {
                container.addView(it)
                it.findViewById<ImageView>(com.samsung.sree.R.id.logo)?.apply {
                    animation = AnimationUtils.loadAnimation(
                        this@AdNewContainer.context,
                        com.samsung.sree.R.anim.rotate,
                    )
                    addOnAttachStateChangeListener(ViewAttachListener(this, 1))
                }
            }
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val adType =
            adRequest?.adType

        // Example: a width of 1080 px at density 3 gives ceil(1080 * 9 / 16) = 608 plus 144dp =
        // 432 px, a minimum of 1040 px.
        if (adType == AdType.SKINNY) {
            val minHeight =
                ceil(measuredWidth * 9f / 16f).toInt() + AppUtils.dpToPx(
                    context,
                    144,
                )
            if (measuredHeight < minHeight) {
                // A shorter measurement is raised to the minimum, within the limits of
                // heightMeasureSpec.
                setMeasuredDimension(
                    measuredWidthAndState,
                    View.resolveSizeAndState(
                        minHeight,
                        heightMeasureSpec,
                        measuredHeightAndState and View.MEASURED_STATE_TOO_SMALL,
                    ),
                )
            }
        }
    }

    /**
     * The request argument is ignored; refresh re-reads the stored subscription.
     */
    private fun onAdReady(request: AdSlotRequest?) {
        refresh()
    }
}
