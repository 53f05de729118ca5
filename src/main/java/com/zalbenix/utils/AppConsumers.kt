/*
 * Acts as a single Consumer whose accept call runs one of several unrelated handlers, chosen by
 * the integer b given at construction, with c cast to the type that handler expects. The handlers
 * mark a bit in a BitSet, move a finished ad task between curator lists and notify a matching
 * request, add a randomly chosen subscribe card to an updates view model, queue a debug task on
 * the shared executor, and place a loaded ad on the charge screen, a carousel or a navigation
 * banner. Because b is fixed, one instance always runs the same handler. A c or item of the wrong
 * type fails with a ClassCastException.
 */
package com.zalbenix.utils

import ads.loader.AdLoaderTask
import ads.loader.NativeAdBase as NativeAdLoader
import ads.model.AdSlotRequest
import ads.model.AdSlot
import ads.model.NativeAdSlot
import ads.model.ViewableAdSlot
import ads.AdTask
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import app.topic.EvneBexBaseActivity
import app.ui.binding.BannerBinding
import callback.DispatchCallback
import app.cards.CardBinder
import app.cards.FeedCardBinder
import app.cards.CardRegistry
import app.cards.EventStatsLiveData
import app.cards.SubscribeGoalCardBinder
import app.ads.carousel.CarouselPresenter
import com.google.android.gms.common.api.internal.LooperExecutor
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.cards.CardBaseWide
import com.samsung.sree.cards.CardShowAmount
import com.samsung.sree.db.ItemKey
import com.samsung.sree.lockscreen.presentation.ChargescreenActivity
import com.samsung.sree.lockscreen.presentation.base.BannerContainer
import com.samsung.sree.widget.CardGartaDex
import app.core4.AppContainer
import app.core4.BundleUtils as RandomUtils
import app.debug.DebugViewModel
import app.form2.DispatchLambda
import app.feed.UpdatesViewModel
import app.format.FilterPredicate
import curation.FeedAdCurator
import app.debug.ServerOptionsState
import app.art.binding2.ChargescreenUriOpener
import app.util.LogUtils
import java.util.BitSet
import java.util.concurrent.ExecutorService
import java.util.function.Consumer

/** Dispatches to one of several handlers, selected by [b], each working on [c]. */
class AppConsumers(
    val c: Any,
    val b: Int
) : Consumer<Any?> {

    /**
     * Values of b with no matching branch leave this call doing nothing.
     */
    override fun accept(item: Any?) {
        when (b) {
            // Marks bit item of the BitSet. A negative index makes BitSet.set throw
            // IndexOutOfBoundsException, and a large index grows the set.
            0 -> {
                (c as BitSet).set(item as Int)
            }
            1 -> {
                val task = item as AdTask
                // Moves the task from the curator's pending list to its finished list before any
                // callback runs, so a callback already sees it as finished. Remove drops only the
                // first equal entry and does nothing if the task is absent.
                c as FeedAdCurator
                (c.pendingTasks as ArrayList<Any?>).remove(task)
                (c.finishedTasks as ArrayList<Any?>).add(task)
                val done = task.isDone()
                val entries = c.requests as ArrayList<*>
                if (done) {
                    val loc = task.location
                    // the last request for this location is notified
                    var found: AdSlotRequest? = null
                    // A list iterator started at size walks the requests backwards, so the first
                    // match met is the one added last for that location.
                    val iterator = entries.listIterator(entries.size)
                    while (iterator.hasPrevious()) {
                        val request = iterator.previous()
                        if ((request as AdSlotRequest).location == loc) {
                            found = request
                            break
                        }
                    }
                    // With no request for the location nothing is notified. A done task returns
                    // here, so the forward search below is skipped.
                    if (found != null) {
                        found.callback.invoke(found)
                    }
                    return
                }
                val loc2 = task.location
                // the first request for this location is notified
                var first: AdSlotRequest? = null
                for (element in entries) {
                    if ((element as AdSlotRequest).location == loc2) {
                        first = element
                        break
                    }
                }
                if (first != null) {
                    first.callback.invoke(first)
                }
            }
            2 -> {
                val list = item as List<*>
                c as UpdatesViewModel
                // An empty list gives bound 15 and two card kinds, so nextInt runs from 0 to 14
                // and only the amount or general card can be picked. A non-empty list gives 17 and
                // three kinds, which adds the goal card. For example, nextInt 7 with a non-empty
                // list gives 7 % 3 = 1, the general card, with 37 as the first addCard argument.
                val bound = if (list.isEmpty()) 15 else 17
                val cardTypes = if (list.isEmpty()) 2 else 3
                val nextInt = RandomUtils.getThreadRandom().nextInt(bound)
                val repository = c.donationRepository
                when (nextInt % cardTypes) {
                    0 -> {
                        c.addCard(
                            nextInt + 30,
                            -1,
                            EventStatsLiveData(Event.AMOUNT_SUBSCRIBE_IN_UPDATES_TAB, repository),
                            CardBinder(repository, 4),
                            CardShowAmount::class.java,
                            "subscribe_specific_amount"
                        )
                    }
                    1 -> {
                        c.addCard(
                            nextInt + 30,
                            -1,
                            CardRegistry(Event.GENERAL_SUBSCRIBE_IN_UPDATES_TAB, repository),
                            FeedCardBinder(27),
                            CardBaseWide::class.java,
                            "subscribe_general"
                        )
                    }
                    // Reachable only for a non-empty list, since only then is the remainder taken
                    // modulo 3.
                    2 -> {
                        c.addCard(
                            nextInt + 30,
                            -1,
                            EventStatsLiveData(Event.GOAL_SUBSCRIBE_IN_UPDATES_TAB, repository),
                            SubscribeGoalCardBinder(),
                            CardBaseWide::class.java,
                            "subscribe_specific_goal"
                        )
                    }
                }
            }
            3 -> {
                val dialogInterface = item as DialogInterface
                // Builds a runnable from the debug view model and hands it to the executor held by
                // the app container, cast to ExecutorService.
                val debugViewModel = (c as ServerOptionsState).viewModel as DebugViewModel
                (AppContainer.instance().executor as ExecutorService)
                    .execute(com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(debugViewModel, 26))
            }
            4 -> {
                val adSlot = item as AdSlot
                val activity = c as ChargescreenActivity
                // Only native and viewable slots are shown, and any other slot falls through to
                // the error log at the end. A destroyed activity is left alone, so none of its
                // views are touched.
                if (adSlot is NativeAdSlot || adSlot is ViewableAdSlot) {
                    if (activity.isDestroyed) {
                        return
                    }
                    // Any art currently shown is torn down first: it is deactivated, its config is
                    // cleared, both containers are emptied and the view model drops its reference,
                    // so the ad replaces the art rather than sitting beside it.
                    val artCard = activity.viewModel.currentArtUi
                    if (artCard != null) {
                        artCard.deactivate()
                        artCard.artConfig = null
                        activity.binding.wallpaperContainer.removeAllViews()
                        activity.binding.artContainer.removeAllViews()
                        activity.viewModel.currentArtUi = null
                    }
                    // The art container's running animation is cancelled before the container is
                    // hidden, so the animation cannot change it afterwards. The ad container then
                    // fades from fully transparent to opaque over 1500 ms.
                    activity.binding.artContainer.animate().cancel()
                    activity.binding.artContainer.visibility = View.GONE
                    activity.binding.adContainer.visibility = View.VISIBLE
                    activity.binding.adContainer.alpha = 0.0f
                    activity.binding.adContainer.animate().alpha(1.0f).setDuration(1500L).start()
                    if (adSlot is ViewableAdSlot) {
                        val viewableAdSlot = adSlot as ViewableAdSlot
                        // When the activity has a native ad view, the viewable slot is handed to
                        // that view and no banner is built.
                        if (activity.hasNativeAdView()) {
                            activity.binding.adView.setAd(viewableAdSlot)
                            return
                        }
                        val bannerBinding = activity.banner
                        // An existing banner is released and removed before a new one is inflated,
                        // so the old banner is not left in the container beside the new one.
                        if (bannerBinding != null) {
                            (bannerBinding.bannerContainer as BannerContainer).releaseAd()
                            activity.binding.adContainer.removeView(bannerBinding.bannerContainer as BannerContainer)
                            activity.banner = null
                        }
                        // Inflated without a parent and attached below with explicit layout
                        // params. The layout's root must be a BannerContainer, or the cast fails.
                        val rootView = LayoutInflater.from(activity).inflate(
                            R.layout.lockscreen_ad_banner_container,
                            null as ViewGroup?,
                            false
                        ) ?: throw NullPointerException("rootView")
                        val bannerContainer = rootView as BannerContainer
                        activity.banner = BannerBinding(bannerContainer)
                        bannerContainer.setAd(viewableAdSlot)
                        val layoutParams = FrameLayout.LayoutParams(-2, -2)
                        layoutParams.gravity = 17
                        activity.binding.adContainer.addView(activity.banner!!.bannerContainer as BannerContainer, layoutParams)
                        // Impression tracking runs only while the activity is resumed. Otherwise
                        // the banner is just attached.
                        if (activity.resumed) {
                            (activity.banner!!.bannerContainer as BannerContainer).trackImpression()
                            return
                        }
                        return
                    }
                    // A native slot is dropped when a native ad view already exists. Otherwise it
                    // gets an opener bound to this activity and becomes the carousel's only ad.
                    if (activity.hasNativeAdView()) {
                        return
                    }
                    val adSlot2 = adSlot as NativeAdSlot
                    (adSlot2 as NativeAdLoader).opener = ChargescreenUriOpener(activity)
                    activity.binding.adCarouselContainer.setAds(listOf(adSlot2), null)
                    return
                }
                LogUtils.logError("Ads", "Charge screen got wrong ad type $adSlot")
            }
            5 -> {
                val adTask = item as AdTask
                c as CarouselPresenter
                // A finished task whose result is not a native slot is only logged, using the
                // first of the presenter's locations. result!! throws if a done task has no
                // result.
                if (adTask.isDone()) {
                    val adSlot3 = adTask.result!!
                    if (adSlot3 !is NativeAdSlot) {
                        Log.d("Sgg:Ads", "${c.locations[0]}... got wrong ad type $adSlot3")
                    } else if (c.items.stream().noneMatch(FilterPredicate(DispatchLambda(adSlot3, 5), 13))) {
                        // The list is rebuilt rather than edited in place: kept items stay in
                        // order and the new slot is appended last. For example, items A(k1) and
                        // B(k2) plus a new C(k1) release A and give the list B, C. C is then
                        // activated with a click listener and rendered.
                        val arrayList = ArrayList<NativeAdSlot>()
                        val iterator = c.items.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            val ad2 = element as NativeAdSlot
                            // an ad with the same key is replaced by the new one
                            if ((ad2 as NativeAdLoader).key == (adSlot3 as NativeAdLoader).key) {
                                val loader = ad2 as AdLoaderTask
                                loader.release()
                            } else {
                                arrayList.add(ad2)
                            }
                        }
                        arrayList.add(adSlot3)
                        (adSlot3 as NativeAdLoader).clickListener = DispatchCallback(c, 8)
                        val loader2 = adSlot3 as AdLoaderTask
                        loader2.activate()
                        c.items = arrayList
                        c.renderAds(null)
                    }
                }
                // Whatever the outcome, the task is cancelled and removed from the presenter's
                // loaders.
                adTask.cancel()
                c.loaders.remove(adTask)
            }
            7 -> {
                val adTask3 = item as AdTask
                c as EvneBexBaseActivity
                // On success only a viewable slot is accepted, and only when no banner ad is held
                // yet. A second load is logged, and its slot is neither activated nor shown.
                if (adTask3.isDone()) {
                    val result2 = adTask3.result
                    if (result2 is ViewableAdSlot) {
                        if (c.adView != null) {
                            LogUtils.logError(c.logTag, "onAdLoaded() called but banner ad is already present")
                        } else {
                            val viewableAdSlot2 = result2 as ViewableAdSlot
                            val loader5 = viewableAdSlot2 as AdLoaderTask
                            loader5.activate()
                            // Stores the slot, sets isLoading to true, makes the navigation banner
                            // visible and puts the slot's view as the only child of its container.
                            // navigationBanner!! throws if the banner view is null.
                            c.adView = viewableAdSlot2
                            c.isLoading.value = true
                            c.navigationBanner!!.visibility = View.VISIBLE
                            val frameLayout = c.navigationBanner!!
                                .findViewById<View>(R.id.navigation_banner_container) as FrameLayout
                            frameLayout.removeAllViews()
                            val adSlot5 = c.adView!!
                            frameLayout.addView(adSlot5.getView())
                        }
                    } else {
                        LogUtils.logError(c.logTag, "got wrong ad type $result2")
                    }
                }
                // Failure is checked separately from success. From a count of 0, the counts 0, 1
                // and 2 each reschedule the ads callback after 2000 ms and count up, so three
                // retries run before the handler gives up with an error log.
                if (adTask3.isFailed) {
                    if (c.retryCount < 3) {
                        c.retryCount++
                        val handler = AppContainer.instance().handler as LooperExecutor
                        handler.executeDelayed(2000L, c.adsCallback)
                    } else {
                        LogUtils.logError(c.logTag, "failed to fetch a banner, giving up")
                    }
                }
                // The task is cancelled on every path, whether it succeeded, failed or neither.
                adTask3.cancel()
            }
        }
    }
}
