/*
 * Shows a reward-redemption card over a tappable backdrop. On first creation it copies the receipt
 * bundle and RewardData from the intent into RedeemRewardViewModel. When a receipt exists and the
 * store-available preference is on, it adds a card whose click asks the view model to claim the
 * reward. Card changes feed the card container, share events reach ShareChallengeObserver, and
 * tapping the root view closes the screen.
 */
package com.samsung.sree.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import app.di.PrefKey as AppPrefs
import com.samsung.sree.R
import com.samsung.sree.cards.CardRedeemReward
import com.samsung.sree.db.ObserverAdapter
import com.samsung.sree.widget.CardContainer
import handlers.ShareChallengeObserver
import model.RedeemRewardCardData
import model.RewardData
import viewmodel.RedeemRewardViewModel

@StabilityInferred(parameters = 0)
class RedeemRewardActivity : BaseActivity() {
    lateinit var viewModel: RedeemRewardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_reward)
        setupInsets(findViewById(R.id.root), true)

        viewModel = ViewModelProvider(this).get(RedeemRewardViewModel::class.java)
        val cardContainer: CardContainer = findViewById(R.id.card_container)
        cardContainer.setModel(viewModel)
        viewModel.cards.observe(this, ObserverAdapter(CardContainerObserver(cardContainer, 3), 10))

        // Runs only on first creation; after recreation the retained view model already holds the
        // receipt, reward data and card, so they are not set again.
        if (savedInstanceState == null) {
            viewModel.receipt = intent.getBundleExtra("extra_receipt")
            // The branch depends on platform level; below API 33 a missing or non-RewardData extra
            // yields null through the safe cast.
            viewModel.rewardData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                androidx.core.view.accessibility.b_2.j(intent) as RewardData?
            } else {
                intent.getSerializableExtra("extra_reward_data") as? RewardData
            }
            if (viewModel.receipt != null && AppPrefs.IS_STORE_AVAILABLE.getBoolean()) {
                val cardRedeem = RedeemRewardCardData()
                cardRedeem.onClick = { viewModel.onClickClaimReward() }
                viewModel.addStaticCard(
                    10,
                    -1,
                    "card_redeem_reward",
                    CardRedeemReward::class.java,
                    cardRedeem
                )
            }
        }
        viewModel.shareListener.observe(this, ObserverAdapter(ShareChallengeObserver(this, 15), 10))
        // Taps that reach the root view, rather than ones its children consume, close the screen.
        findViewById<View>(R.id.root).setOnClickListener { finish() }
    }
}
