/*
 * Presents the cards that follow a reward, all added to a CardViewModel that feeds the
 * CardContainer. These are an optional thanks-for-subscribing card, an optional
 * thanks-for-watching card and the reward card itself. Intent extras decide which cards are added
 * and whether the lockscreen reward is enabled, with canShowReward set to match. The activity
 * closes itself whenever cardVisible becomes true, which onResume sets once nothing is left to
 * show.
 */
package com.samsung.sree.rewards.presentation.ui

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.samsung.sree.R
import com.samsung.sree.cards.CardReward
import com.samsung.sree.cards.CardRewardData
import com.samsung.sree.cards.CardThanksForSubscribe
import com.samsung.sree.cards.CardThanksForWatching
import com.samsung.sree.ui.AppBaseActivity
import com.samsung.sree.widget.CardContainer
import app.cards.PriceGoalData
import app.cards.FeedCardBinder
import app.cards.ThanksForWatchingBinder
import app.cards.RedeemState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.di.PrefKey
import app.core4.AppUtils
import cards.viewmodel.CardViewModel

@AndroidEntryPoint
class ShowRewardActivity : app.activity.injection.InjectedActivity(4) {
    private lateinit var viewModel: CardViewModel
    private lateinit var giftAnimation: LottieAnimationView

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme runs before super.onCreate and setContentView so the layout is inflated with
        // the opaque theme.
        if (AppUtils.isStandaloneLaunch(this)) {
            setTheme(R.style.OpaqueBackgroundTheme)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_reward)
        val cardsContainer = findViewById<CardContainer>(R.id.card_container)
        @Suppress("KotlinConstantConditions")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            cardsContainer?.apply {
                applyWindowInsetsListener(this)
                postDelayed(scrollListener, 200L)
            }
        } else {
            applyWindowInsetsListener(cardsContainer)
        }

        viewModel = ViewModelProvider(this)[CardViewModel::class.java]
        if (cardsContainer != null) {
            cardsContainer.setModel(viewModel)
            // Stacking from the end lays the cards out from the bottom of the container.
            if (cardsContainer.layoutManager is LinearLayoutManager) {
                (cardsContainer.layoutManager as LinearLayoutManager?)?.setStackFromEnd(true)
            }
        }
        viewModel.cards.observe(this) { cardsContainer?.scrollToPosition(0) }

        giftAnimation = findViewById(R.id.gift_animation)
        // This observer is the activity's only call to finish; onResume triggers it by setting
        // cardVisible.
        viewModel.cardVisible.observe(this) { if (it == true) finish() }
        val rewardId = intent.getStringExtra("reward_id")
        val rewardData = intent.getSerializableExtra("reward_data") as? CardRewardData
        val goal = intent.getIntExtra("goal_number", -1)
        val price = intent.getStringExtra("price")
        val showAnimation = intent.getBooleanExtra("show_animation", false)
        val showLockscreenCard = intent.getBooleanExtra("show_lockscreen_card", false)
        val isPremium = intent.getBooleanExtra("is_premium", false)
        // No card is added and the lockscreen logic is skipped unless reward_data deserializes to
        // CardRewardData.
        rewardData?.also {
            viewModel.pendingVideoId = rewardId

            // True only when the lockscreen card was requested and the lockscreen is still off:
            // show_lockscreen_card true with LOCKSCREEN_ENABLED false gives true; any other pair
            // gives false.
            viewModel.canShowReward = if (showLockscreenCard && !PrefKey.LOCKSCREEN_ENABLED.getBoolean()) {
                true
            } else {
                false
            }
            // When the redeem status is anything but SHOW_REDEEM, a lockscreen request enables the
            // lockscreen reward in a ViewModel coroutine for a non-empty id and overrides the
            // value above with false.
            if (PrefKey.CAN_REDEEM_PRIZE_STATUS.getInt() != RedeemState.SHOW_REDEEM.ordinal &&
                showLockscreenCard
            ) {
                if (rewardId?.isNotEmpty() == true) {
                    viewModel.viewModelScope.launch {
                        viewModel.enableLockscreenReward(rewardId)
                    }
                }
                viewModel.canShowReward = false
            }

            // goal_number defaults to -1 when absent, so this card needs both a price extra and a
            // goal that AppUtils accepts.
            if (price != null && AppUtils.isValidGoalNumber(goal)) {
                viewModel.addCard(
                    10,
                    -1,
                    MutableLiveData(
                        PriceGoalData(
                            goal,
                            price,
                            isPremium
                        )
                    ), FeedCardBinder(29), CardThanksForSubscribe::class.java, "thanks_4_subscribe",
                )
            }
            val thanksWatchTime = viewModel.watchTimeMillis
            // watchTimeMillis must already hold a value, since the non-null assertion throws
            // otherwise; the card needs positive watch time and the SHOW_REDEEM status.
            if (thanksWatchTime.value!! > 0L
                && PrefKey.CAN_REDEEM_PRIZE_STATUS.getInt() == RedeemState.SHOW_REDEEM.ordinal
            ) {
                viewModel.addCard(
                    10,
                    -1,
                    thanksWatchTime,
                    ThanksForWatchingBinder(viewModel.adsRepository),
                    CardThanksForWatching::class.java,
                    "card_thanks_for_watching",
                )
            }
            // The reward card is added whenever reward data is present, with a different first
            // argument than the other two cards.
            viewModel.addCard(
                20,
                -1,
                MutableLiveData(rewardData), FeedCardBinder(23), CardReward::class.java, "card_reward",
            )
        }
        // The gift animation depends only on show_animation, even when no reward data arrived.
        if (showAnimation) {
            giftAnimation.playAnimation()
        }
    }

    /**
     * Runs on every resume, including a return from another screen. For example, a registry
     * holding only card_enable_lockscreen closes the activity once the lockscreen is enabled, but
     * keeps it open while the lockscreen is still off.
     */
    override fun onResume() {
        super.onResume()
        val cards = viewModel.cardRegistry
        // Nothing left to show apart from an already handled lockscreen card
        if (cards.value.isNullOrEmpty() || (cards.value?.size == 1 &&
                    cards.value?.get(0)?.itemId == "card_enable_lockscreen" &&
                    PrefKey.LOCKSCREEN_ENABLED.getBoolean())
        ) {
            viewModel.cardVisible.value = true
        }
    }
}
