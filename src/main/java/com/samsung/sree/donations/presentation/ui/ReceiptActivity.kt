/*
 * Shows a receipt after a donation. It validates the goal number, amount and currency from intent
 * extras, sets up a header and fills a card list driven by DevelopedByViewModel. Screen state for
 * the goal is loaded through the view model's service and fed into its mediator, which
 * ReceiptObserver watches. Cards are added for goal info, this goal's database rows, an order
 * summary and a thank-you message, all built from the extras. If the card list becomes empty the
 * activity finishes, and every finish plays a slide animation.
 */
package com.samsung.sree.donations.presentation.ui

import ads.AdsRepository
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.cards.OrderSummaryData
import app.cards.GoalCardBinder
import app.cards.ValueHolder
import com.samsung.sree.R
import com.samsung.sree.cards.CardBaseWide
import com.samsung.sree.cards.CardOrderSummary
import com.samsung.sree.cards.CardThanksDirectDonation
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.Screen
import com.samsung.sree.ui.AppBaseActivity
import com.samsung.sree.widget.CardContainer
import app.di.FeatureFlagsComponent
import app.features.HeaderView
import receipt.ReceiptComponent
import app.payment5.DevelopedByViewModel
import donations.ui.ReceiptObserver

class ReceiptActivity : AppBaseActivity() {
    @JvmField var header: HeaderView? = null
    @JvmField var cardContainer: CardContainer? = null
    lateinit var viewModel: DevelopedByViewModel
    /**
     * The zero default lies outside the accepted 1..17 range, so a missing goal extra fails
     * validation.
     */
    private var goalNumber: Int = DEFAULT_VALUE

    /**
     * Injection is tied to context availability, so members are injected during creation. The
     * injected3 flag turns any later call into a no-op.
     */
    init {
        addOnContextAvailableListener { injectMembers() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intentLocal = intent

        goalNumber = intentLocal.getIntExtra("extra_goal_number", DEFAULT_VALUE)

        // All three conditions must pass: goal in 1..17, an amount above zero and a non-empty
        // currency. For example, goal 18 or amount 0.0 closes the screen before any layout is set.
        if (goalNumber !in 1..17
            || intentLocal.getDoubleExtra("extra_donation_amount", 0.0) <= 0.0
            || TextUtils.isEmpty(intentLocal.getStringExtra("extra_donation_currency"))
        ) {
            finish()
            return
        }

        setContentView(R.layout.common_card_list)
        applyWindowInsetsListener(window.decorView)
        header = HeaderView(this, getString(R.string.receipt))
        val headerContent = header!!.setHeaderContent(R.layout.goal_details_header, false)
        headerContent.findViewById<TextView>(R.id.big_header_title).setText(R.string.receipt)
        findViewById<TextView>(R.id.big_header_subtitle).setText(R.string.popup_thanks_for_donation_title)
        header!!.restoreState(savedInstanceState)
        cardContainer = findViewById(R.id.card_container)
        viewModel = ViewModelProvider(this)[DevelopedByViewModel::class.java]
        // replace the screen state source with the one for this goal
        val mediator = viewModel.mediator
        // The view model may outlive the activity, for example across rotation. Clearing the value
        // and removing the old source stops the mediator from forwarding a previous load's state.
        mediator.value = null
        viewModel.source?.let { mediator.removeSource(it) }
        val stateSource = viewModel.service.load(Screen.GOAL_DETAILS, goalNumber, null)
        viewModel.source = stateSource
        mediator.addSource(stateSource) { mediator.value = it }
        val goalLd = MutableLiveData<Int>().apply { value = goalNumber }
        viewModel.addCard(
            30,
            -1,
            goalLd,
            GoalCardBinder(true),
            CardBaseWide::class.java,
            "goal_info"
        )
        val rewardsLd = DatabaseProvider.getInstance().findById(goalNumber)
        viewModel.addCards(rewardsLd, viewModel::updateGoal)
        cardContainer!!.setModel(viewModel)

        // An empty card list closes the screen, which goes through the finish override and its
        // animation.
        viewModel.cards.observe(this) { receiptList ->
            if (receiptList.isEmpty()) {
                finish()
            }
        }

        viewModel.mediator.observe(this, ReceiptObserver(this, 1))

        // The summary reuses generic fields: title carries the currency, url the name, label the
        // email, subtitle the payment details, and enabled the subscription flag.
        val holder = OrderSummaryData().apply {
            // The default of 1 never applies here. Validation already required this extra to be
            // present and within 1..17, so count equals goalNumber.
            count = intentLocal.getIntExtra("extra_goal_number", 1)
            amount = intentLocal.getDoubleExtra("extra_donation_amount", 0.0)
            title = intentLocal.getStringExtra("extra_donation_currency")
            url = intentLocal.getStringExtra("extra_name")
            label = intentLocal.getStringExtra("extra_email")
            subtitle = intentLocal.getStringExtra("extra_payment_details")
            enabled = intentLocal.getBooleanExtra("extra_is_subscription", false)

        }

        // The thank-you card gets the goal, amount and currency copied from the summary holder
        // rather than read from the intent again.
        val valueHolder = ValueHolder().apply {
            count = holder.count
            amount = holder.amount
            label = holder.title
        }

        val holderData = MutableLiveData<OrderSummaryData>().apply { value = holder }
        val valueData = MutableLiveData<ValueHolder>().apply { value = valueHolder }
        with(viewModel) {
            addCardWithoutController(
                0,
                -1, "order_summary", holderData,
                CardOrderSummary::class.java
            )

            addCardWithoutController(
                10,
                -1, "CardThanksDirectDonation", valueData,
                CardThanksDirectDonation::class.java
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the header state so that restoreState in onCreate can bring it back when the
        // activity is recreated.
        header!!.saveState(outState)
    }

    /**
     * Every exit plays the start-to-end slide animation: the early validation returns, the home
     * button and the empty-list observer.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_start_to_end, R.anim.slide_out_start_to_end)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            val decorView = getWindow().decorView
            // The flag is assigned rather than combined, so any other system UI flags set earlier
            // are cleared whenever the window regains focus.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    private var injected3 = false
    /**
     * The generated component is cast to ReceiptComponent and then to FeatureFlagsComponent to
     * reach the app component's ads repository provider.
     */
    override fun injectMembers() {
        if (!injected3) {
            injected3 = true
            val feature = generatedComponent() as ReceiptComponent
            adsRepository = (feature as FeatureFlagsComponent).appComponent.adsRepositoryProvider.get() as AdsRepository
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
