/*
 * Shows redeem-reward cards in a CardContainer backed by a CardRewardState ViewModel. On first
 * creation it copies the extra_receipt bundle and the reward data from the launching intent into
 * the ViewModel. When the store is available, it also adds an ad slot whose binder's end action
 * dispatches back to that ViewModel. The screen closes when isLoading emits true or when the root
 * view is tapped.
 */
package com.samsung.sree.rewards.presentation.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.samsung.sree.R
import com.samsung.sree.cards.CardRedeemReward
import com.samsung.sree.cards.CardRewardData
import com.samsung.sree.ui.AppBaseActivity
import com.samsung.sree.widget.CardContainer
import app.payments.core.ActionDispatcher
import app.cards.CardBinder
import app.di.PrefKey
import cards.viewmodel.CardRewardState

class RedeemRewardActivity : AppBaseActivity() {
    private lateinit var viewModel: CardRewardState

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_reward)
        applyWindowInsetsListener(findViewById(R.id.root))
        viewModel = ViewModelProvider(this)[CardRewardState::class.java]
        val cardsContainer: CardContainer = findViewById(R.id.card_container)
        cardsContainer.setModel(viewModel)
        viewModel.cards.observe(this) { cardsContainer.scrollToPosition(0) }
        // Only on first creation: ViewModelProvider keeps the same ViewModel across configuration
        // changes, so its savedArgs, rewardData and ad slot survive, and repeating this block
        // would add the slot twice.
        if (savedInstanceState == null) {
            viewModel.savedArgs = intent.getBundleExtra("extra_receipt")
            // Android 13 and later use the typed getSerializableExtra; older releases use the
            // deprecated untyped call, where the safe cast yields null for a missing or mismatched
            // extra.
            viewModel.rewardData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(EXTRA_REWARD_DATA, CardRewardData::class.java)
                } else {
                    intent.getSerializableExtra(EXTRA_REWARD_DATA) as? CardRewardData
                }
            // The ad slot needs both the receipt bundle and an available store.
            if (viewModel.savedArgs != null && PrefKey.IS_STORE_AVAILABLE.getBoolean()) {
                viewModel.addAdSlot(
                    10, -1, "card_redeem_reward",
                    CardRedeemReward::class.java,
                    CardBinder(CardBinder.TYPE_REDEEM_REWARD).apply {
                        onEndAction = ActionDispatcher(viewModel, 5)
                    }
                )
            }
        }
        viewModel.isLoading.observe(this) { if (it == true) finish() }
        findViewById<View>(R.id.root).setOnClickListener { finish() }
    }

    companion object {
        private const val EXTRA_REWARD_DATA = "extra_reward_data"
    }
}
