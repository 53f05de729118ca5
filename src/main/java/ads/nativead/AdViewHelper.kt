/*
 * Shows a native ad in Compose through an AndroidView that hosts two remembered FrameLayouts, with
 * AdViewState as the slot's shared mutable record. A request comes from FeedAdCurator.requestAd,
 * either during composition while isVisible is true or on each ON_RESUME via AdLoadCoroutine.
 * bindAdView then turns the resolved result into a native ad view, a no-ad view or a spinning
 * fallback. releaseAd undoes this and returns views to AdViewPool; it runs before each
 * composition-time request and on disposal.
 */
package ads.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.transition.TransitionManager
import com.bumptech.glide.AdViewPool
import com.samsung.sree.R
import curation.FeedAdCurator
import donations.DonateClickAction
import ads.model.AdPlacementSpec
import ads.loader.NativeAdBase
import kotlinx.coroutines.launch

internal object AdViewHelper {

    @Composable
    fun ComposeNativeAd(
        modifier: Modifier = Modifier,
        adViewCache: AdViewPool,
        adLocation: AdPlacementSpec,
        adCurator: FeedAdCurator,
        isVisible: Boolean,
    ) {
        val context = LocalContext.current
        val isAdVisible = remember { mutableStateOf(false) }
        // Set true after a composition-time request, after which AdLoadCoroutine skips its own
        // request.
        val isAdBeingLoaded = remember { mutableStateOf(false) }
        // frame holds the single ad, no-ad or fallback child and is cleared on each swap; parent
        // wraps it with the card background.
        val frame = remember {
            FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
        val parent = remember {
            FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(context.getColor(R.color.card_background))
                addView(frame)
            }
        }
        // Remembered without keys, so the first adViewCache and adLocation stay captured even if
        // later calls pass different ones.
        val adViewState = remember {
            AdViewState(
                frame = frame,
                parent = parent,
                adViewCache = adViewCache,
                adLocation = adLocation,
                onDonateClicked = DonateClickAction(context, 5)
            )
        }
        // Runs on every recomposition while isVisible is true: each pass releases the previous
        // request and views, then requests, binds and flags loading.
        if (isVisible) {
            releaseAd(adViewState)
            val visibilityCallback = remember(context, adViewState) {
                VisibilityCallback(context, adViewState, isAdVisible, 0)
            }
            adViewState.adRequest = adCurator.requestAd(adLocation, visibilityCallback)
            bindAdView(context, adViewState)
            isAdBeingLoaded.value = true
        }
        // Keying the effect on the updated owner re-registers the observer when the lifecycle
        // owner changes and removes the old one on dispose.
        val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
        val coroutine = rememberCoroutineScope()
        DisposableEffect(lifecycleOwner.value) {
            // Loads the ad each time the screen is resumed
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Launched in the composition's scope, so a pending load is cancelled when the
                    // composable leaves.
                    coroutine.launch {
                        AdLoadCoroutine(adViewState, adCurator, adLocation, context, isAdVisible, isAdBeingLoaded)
                    }
                }
            }
            val lifecycle = lifecycleOwner.value.lifecycle
            lifecycle.addObserver(observer)
            onDispose {
                lifecycle.removeObserver(observer)
            }
        }
        AndroidView(
            factory = { parent },
            modifier = modifier
        )
        // Keyed on Unit, so this release runs only when the composable leaves composition.
        DisposableEffect(key1 = Unit, effect = {
            onDispose {
                releaseAd(adViewState)
            }
        })
    }

    /**
     * An unfinished request moves from its queue's requests to finishedRequests; a completed one
     * is only dropped from the state.
     */
    fun releaseAd(adViewState: AdViewState) {
        val request = adViewState.adRequest
        if (request != null) {
            val curator = request.queue
            if (!request.completed) {
                request.toString()
                curator.requests.remove(request)
                curator.finishedRequests.add(request)
            }
        }
        adViewState.adRequest = null
        // Children are detached from frame before pooling, since Android will not add a view that
        // still has a parent.
        adViewState.frame.removeAllViews()
        // The ad is released, its view pooled and the ad destroyed only when both ad and adView
        // are set; the fields are cleared either way.
        adViewState.ad?.let { ad ->
            adViewState.adView?.let {
                ad.releaseView(it)
                adViewState.adViewCache.poolAd(adViewState.adView!!)
                adViewState.ad!!.destroy()
            }
        }
        adViewState.ad = null
        adViewState.adView = null
        adViewState.fallbackView?.let {
            adViewState.adViewCache.poolFallback(it)
        }
        adViewState.fallbackView = null
        adViewState.noAdView?.let {
            adViewState.adViewCache.poolNoAd(it)
        }
        adViewState.noAdView = null
    }

    /**
     * An existing adView is left as is. Otherwise the request is resolved: success shows the
     * pooled native view, failure shows a no-ad view, and if nothing is set at all a fallback is
     * shown.
     */
    fun bindAdView(context: Context, adViewState: AdViewState) {
        val adView = adViewState.adView
        val location = adViewState.adLocation
        val adViewCache = adViewState.adViewCache
        val adType = location.adType
        val parent = adViewState.parent
        val frame = adViewState.frame
        if (adView == null) {
            val request = adViewState.adRequest
            val adData = request?.resolve()
            if ( adData != null && adData.isSuccess) {
                // Starting the transition before the children change animates the swap.
                TransitionManager.beginDelayedTransition(frame)
                frame.removeAllViews()
                adViewState.fallbackView?.let {
                    adViewCache.poolFallback(it)
                }
                adViewState.fallbackView = null
                adViewState.noAdView?.let {
                    adViewCache.poolNoAd(it)
                }
                adViewState.noAdView = null
                // The success value is taken as NativeAdBase and bound before being attached to
                // frame.
                val nativeAd = adData.getOrNull() as NativeAdBase
                val adView = adViewCache.adView(parent, nativeAd)

                nativeAd.bindView(adView)
                frame.addView(adView)
                adViewState.adView = adView
                adViewState.ad = nativeAd
                adViewState.isAdPrepared = true
            } else if (adData != null && adData.isFailure) {
                TransitionManager.beginDelayedTransition(frame)
                frame.removeAllViews()
                adViewState.fallbackView?.let {
                    adViewCache.poolFallback(it)
                }
                adViewState.fallbackView = null
                adViewState.noAdView?.let {
                    adViewCache.poolNoAd(it)
                }
                val noAdView = adViewCache.noAdView(parent, adType)
                adViewState.noAdView = noAdView

                // The button is optional in the no-ad layout; when present it runs
                // onDonateClicked.
                val const = noAdView.findViewById<View?>(R.id.button)
                const?.setOnClickListener {
                    adViewState.onDonateClicked()
                }
                frame.addView(noAdView)
            }
        }
        // Example: just after requestAd, if resolve gives null, none of the three views is set, so
        // the spinning fallback is shown until a later bind replaces it.
        if (adViewState.adView == null && adViewState.fallbackView == null && adViewState.noAdView == null) {
            adViewState.fallbackView = adViewCache.fallbackView(parent, adType)
            frame.addView(adViewState.fallbackView)
            // The listener starts the rotation on attach and cancels it on detach.
            adViewState.fallbackView?.findViewById<ImageView?>(R.id.logo)?.let { logoView ->
                logoView.animation = AnimationUtils.loadAnimation(context, R.anim.rotate)
                logoView.addOnAttachStateChangeListener(AnimationAttachListener(logoView, 0))
            }
        }
    }
}
