/*
 * Presents an earned reward as a card with an optional gift animation. The intent's RewardData
 * decides whether anything is shown. When it is present, a reward card is added to
 * ShowRewardViewModel, the card named by "reward_id" can be unlocked in the background, and the
 * animation plays if requested. Card and share updates from the view model go to the card
 * container and ShareChallengeObserver.
 */
package com.samsung.sree.ui

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.samsung.sree.R
import com.samsung.sree.cards.CardReward
import com.samsung.sree.db.ObserverAdapter
import com.samsung.sree.widget.CardContainer
import handlers.ShareChallengeObserver
import kotlinx.coroutines.launch
import model.CardFilter
import model.RewardData
import app.core4.AppUtils
import viewmodel.ShowRewardViewModel

@StabilityInferred(parameters = 0)
class ShowRewardActivity : BaseActivity() {
    lateinit var viewModel: ShowRewardViewModel
    lateinit var giftAnimation: LottieAnimationView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and inflation for the opaque background to
        // take effect.
        if (AppUtils.shouldUseOpaqueBackground(this)) {
            setTheme(R.style.OpaqueBackgroundTheme)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_reward)
        setupInsets(findViewById(R.id.card_container), false)

        viewModel = ViewModelProvider(this).get(ShowRewardViewModel::class.java)
        val cardContainer: CardContainer = findViewById(R.id.card_container)
        cardContainer.setModel(viewModel)
        // Stacking from the end keeps the cards anchored to the bottom of the list.
        if (cardContainer.getLayoutManager() is LinearLayoutManager) {
            (cardContainer.getLayoutManager() as LinearLayoutManager?)?.setStackFromEnd(true)
        }
        viewModel.cards.observe(this, ObserverAdapter(CardContainerObserver(cardContainer, 4), 11))
        giftAnimation = findViewById(R.id.gift_animation)
        viewModel.shareListener.observe(this, ObserverAdapter(ShareChallengeObserver(this, 16), 11))

        val rewardId: String? = getIntent().getStringExtra("reward_id")
        val rewardData: RewardData? =
            getIntent().getSerializableExtra("reward_data") as? RewardData
        val showAnimation: Boolean =
            getIntent().getBooleanExtra("show_animation", false)
        val showLockScreenCard: Boolean =
            getIntent().getBooleanExtra("show_lockscreen_card", false)

        if (rewardData != null) {
            val mViewModel: ShowRewardViewModel = viewModel
            // Unlocking needs both the flag and a non-empty id. It runs in viewModelScope, so it
            // continues across configuration changes and is cancelled when the view model is
            // cleared.
            if (showLockScreenCard && !rewardId.isNullOrEmpty()) {
                mViewModel.viewModelScope.launch {
                    mViewModel.unlockCard(rewardId)
                }
            }
            mViewModel.addCard(
                20,
                -1,
                MutableLiveData(rewardData),
                CardReward::class.java,
                "card_reward",
                CardFilter(7)
            )
            // The animation flag has no effect without reward data, since this check sits inside
            // the null check.
            if (showAnimation) {
                giftAnimation.playAnimation()
            }
        }
    }
}
