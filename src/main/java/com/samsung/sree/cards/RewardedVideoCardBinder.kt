/*
 * Binds the rewarded-video card. It observes three LiveData sources (watched count, debug AB
 * group, watch-ads unlockable) on the host's lifecycle, resets the watched count on a later day
 * once the maximum was reached, and wires the info and action buttons. updateTexts picks the title
 * and message from rewardState and from the watched count compared with AD_MAX_TO_REWARD.
 * updateProgress shows that count as a counter and a percentage. Observers are kept in fields so
 * that the next bind or unbind can detach them.
 */
package com.samsung.sree.cards

import android.view.View

import androidx.lifecycle.LiveData

import com.samsung.sree.R

import app.cards.CardBinding
import app.cards.CardHost
import app.cards.DelayedClickListener
import app.cards.ProgressIndicatorUpdater
import app.cards.RewardCardUpdater
import app.cards.RewardState
import app.core4.AppUtils
import app.core4.DebouncedClickListener
import app.di.PrefKey
import app.generation.DefaultLambda
import app.post.FunctionObserver
import app.store2.StoreRepository
import ads.model.AdPlacementSpec

import java.util.Locale

class RewardedVideoCardBinder : CardBinding<CardRewardedVideo, AdPlacementSpec?> {
    @JvmField
    var counter = 0
    /**
     * Read by updateTexts, where NO_REWARD takes precedence over every count-based text; unbind
     * sets it back to NOT_READY.
     */
    @JvmField
    var rewardState = RewardState.NOT_READY
    @JvmField
    val abGroupLiveData: LiveData<*> = PrefKey.DEBUG_UI_AB_GROUP.liveData
    @JvmField
    val watchedCountLiveData: LiveData<*> = PrefKey.WATCHED_REWARDED_VIDEO_COUNT.liveData
    @JvmField
    val watchAdsLiveData: LiveData<*> =
        lazy(DefaultLambda<StoreRepository>(21)).value
            .observeUnlockable(listOf("WATCH_ADS".lowercase(Locale.US)))
    /**
     * These hold the observers added by the latest bind and are null when nothing is attached.
     */
    private var watchedCountObserver: FunctionObserver<Any>? = null
    private var abGroupObserver: FunctionObserver<Any>? = null
    private var watchAdsObserver: FunctionObserver<Any>? = null

    private fun removeObservers() {
        watchedCountObserver?.let { watchedCountLiveData.removeObserver(it) }
        abGroupObserver?.let { abGroupLiveData.removeObserver(it) }
        watchAdsObserver?.let { watchAdsLiveData.removeObserver(it) }
        watchedCountObserver = null
        abGroupObserver = null
        watchAdsObserver = null
    }

    override fun bind(env: CardHost, card: CardRewardedVideo, data: AdPlacementSpec?) {
        // Removing first keeps a rebind from leaving the previous card's observers on the shared
        // LiveData.
        removeObservers()
        val lifecycleOwner = env.getLifecycleOwner()
        // Without a lifecycle owner this bind attaches no observers, so the card receives no
        // LiveData updates.
        if (lifecycleOwner != null) {
            watchedCountLiveData.observe(
                lifecycleOwner,
                FunctionObserver<Any>(
                    RewardCardUpdater(this, card, 0),
                    8
                ).also { watchedCountObserver = it }
            )
            abGroupLiveData.observe(
                lifecycleOwner,
                FunctionObserver<Any>(
                    RewardCardUpdater(this, card, 1),
                    8
                ).also { abGroupObserver = it }
            )
            watchAdsLiveData.observe(
                lifecycleOwner,
                FunctionObserver<Any>(
                    RewardCardUpdater(this, card, 2),
                    8
                ).also { watchAdsObserver = it }
            )
        }
        // Reset the watched count once the day on which the maximum was reached has passed
        if (PrefKey.WATCHED_REWARDED_VIDEO_COUNT.int == PrefKey.AD_MAX_TO_REWARD.int) {
            // The dates are compared as strings by character order, and only an exact match with
            // the maximum gets here, so a count above the maximum is never reset.
            if (AppUtils.todayDateString()
                    .compareTo(PrefKey.WATCHED_MAX_ADS_DATE.string) > 0
            ) {
                PrefKey.WATCHED_REWARDED_VIDEO_COUNT.int = 0
            }
        }
        val actionClick =
            androidx.picker.adapter.viewholder.CardButtonClickListener(26, this, data)
        val infoClick =
            androidx.picker.adapter.viewholder.CardButtonClickListener(27, this, card)
        card.info.setOnClickListener(infoClick)
        // Both action buttons wrap this one debounced instance, so any state it keeps is shared
        // between them.
        val debouncedAction = DebouncedClickListener(actionClick)
        card.actionButton.setOnClickListener(
            DelayedClickListener(
                debouncedAction,
                0
            )
        )
        card.actionButtonRegular1.setOnClickListener(
            DelayedClickListener(
                debouncedAction,
                1
            )
        )
    }

    /**
     * rewardState is reset here and the LiveData observers added in bind are removed.
     */
    override fun unbind(env: CardHost, view: CardRewardedVideo) {
        rewardState = RewardState.NOT_READY
        removeObservers()
    }

    /**
     * Branch order matters: with max 5, watched 0 gives the title for 5, watched 5 gives the
     * redeem texts, and watched 2 gives the remaining count 5 - 2 = 3.
     */
    fun updateTexts(view: CardRewardedVideo) {
        view.actionButton.setText(R.string.watch_ads)
        if (rewardState == RewardState.NO_REWARD) {
            view.title.text = view.context
                .getString(R.string.card_watch_ads_out_of_stock_title)
            view.message.text = view.context
                .getString(R.string.card_watch_ads_out_of_stock_message)
        } else if (PrefKey.WATCHED_REWARDED_VIDEO_COUNT.int == 0) {
            view.title.text = view.context.resources.getQuantityString(
                R.plurals.card_watch_max_ads_title,
                PrefKey.AD_MAX_TO_REWARD.int,
                PrefKey.AD_MAX_TO_REWARD.int
            )
            view.message.text = view.context
                .getString(R.string.card_watch_ads_message)
        } else if (PrefKey.WATCHED_REWARDED_VIDEO_COUNT.int == PrefKey.AD_MAX_TO_REWARD.int) {
            view.title.setText(R.string.card_watch_redeem_title)
            view.message.setText(R.string.card_watch_redeem_message)
        } else {
            view.title.text = view.context.resources.getQuantityString(
                R.plurals.card_watch_more_ads_title,
                PrefKey.AD_MAX_TO_REWARD.int - PrefKey.WATCHED_REWARDED_VIDEO_COUNT.int,
                PrefKey.AD_MAX_TO_REWARD.int - PrefKey.WATCHED_REWARDED_VIDEO_COUNT.int
            )
            view.message.text = view.context
                .getString(R.string.card_watch_ads_message)
        }
    }

    companion object {
        @JvmStatic
        fun updateProgress(view: CardRewardedVideo) {
            view.adsCounter.text =
                PrefKey.WATCHED_REWARDED_VIDEO_COUNT.int.toString() + "/" + PrefKey.AD_MAX_TO_REWARD.int
            view.progressBar.progress =
                if (PrefKey.AD_MAX_TO_REWARD.int > 0) PrefKey.WATCHED_REWARDED_VIDEO_COUNT.int * 100 / PrefKey.AD_MAX_TO_REWARD.int else 0
            // The right-to-left and left-to-right layouts post different updaters, and posting
            // runs them on the view's message queue after the current UI work.
            if (view.context != null && view.context.resources != null && view.context.resources.configuration != null && view.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                view.progressBar.post(
                    ProgressIndicatorUpdater(
                        view,
                        0
                    )
                )
            } else {
                view.progressBar.post(
                    ProgressIndicatorUpdater(
                        view,
                        1
                    )
                )
            }
        }
    }
}
