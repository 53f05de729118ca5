/*
 * Shows a donation receipt for one goal. onCreate closes the screen when the extras fail basic
 * checks; otherwise it builds a header and a card list backed by ReceiptViewModel. The
 * goal-details stream and the goal data are attached to the view model as LiveData sources. Fixed
 * cards for goal info, the order summary and the thank-you message are added from the same extras.
 * createArguments writes the extras that onCreate reads, so both must use the same keys.
 */
package com.samsung.sree.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import callbacks.SourceCallback
import com.samsung.sree.ActionBarHeader
import com.samsung.sree.R
import com.samsung.sree.cards.CardBaseWide
import com.samsung.sree.cards.CardOrderSummary
import com.samsung.sree.cards.CardThanksDirectDonation
import com.samsung.sree.db.AdManager
import com.samsung.sree.db.Screen
import com.samsung.sree.widget.CardContainer
import model.FixedCardFilter
import model.ReceiptArgs
import model.SourceObserver
import model.ThanksArgs
import repository.CardRepository
import util.FunctionObserver
import viewmodel.ReceiptViewModel

open class ReceiptActivity : BaseActivity() {
    lateinit var header: ActionBarHeader
    lateinit var cardContainer: CardContainer
    lateinit var viewModel: ReceiptViewModel
    var goalNumber: Int = 0

    /**
     * Runs for every close, including the early exit on invalid extras, so the slide animation
     * always replaces the default one.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_start_to_end, R.anim.slide_out_start_to_end)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = getIntent()
        // A missing goal extra reads as 0, which the range check below rejects.
        goalNumber = extras.getIntExtra("extra_goal_number", 0)
        val donationAmount = extras.getDoubleExtra("extra_donation_amount", 0.0)
        val currency = extras.getStringExtra("extra_donation_currency")
        //Goal number out of range
        if (goalNumber < 1 || goalNumber > 17 ||  //User somehow happens to reach the receipt page with a 0 cents donation
            donationAmount <= 0.0 ||  //Currency not set for the order
            TextUtils.isEmpty(currency) ||  //payment details not set for the order
            TextUtils.isEmpty(extras.getStringExtra("extra_payment_details"))
        ) {
            finish()
            return
        }
        setContentView(R.layout.common_card_list)
        setupInsets(findViewById(R.id.coordinator), true)

        header = ActionBarHeader(this, getString(R.string.receipt))
        val v: View = header.inflateHeader(R.layout.goal_details_header, false)
        (v.findViewById<View>(R.id.big_header_title) as TextView).setText(R.string.receipt)
        (findViewById<View>(R.id.big_header_subtitle) as TextView).setText(R.string.popup_thanks_for_donation_title)
        header.restoreState(savedInstanceState)

        cardContainer = findViewById<View>(R.id.card_container) as CardContainer

        viewModel = ViewModelProvider(this).get(ReceiptViewModel::class.java)

        // Point the goal details at the selected goal, dropping any previous source
        val goal = goalNumber
        // The ViewModel outlives configuration changes, so on recreation goalDetails may still
        // hold the source added by the previous onCreate. Clearing the value and removing that
        // source leaves one source feeding it and hides stale data until the new source emits.
        val goalDetails = viewModel.goalDetails
        goalDetails.value = null
        val previousSource = viewModel.goalDetailsSource
        if (previousSource != null) {
            goalDetails.removeSource(previousSource)
        }
        val newSource = CardRepository(12, '\u0000').load(Screen.GOAL_DETAILS, goal, null)
        // Storing the source lets the next onCreate find and remove it.
        viewModel.goalDetailsSource = newSource
        goalDetails.addSource(newSource, SourceObserver(viewModel, 14))
        val goalLiveData = MutableLiveData<Int>()
        goalLiveData.value = goal
        // The goal number is wrapped in its own LiveData so this card receives its input the same
        // way the live cards below do.
        viewModel.addCard(30, -1, goalLiveData, CardBaseWide::class.java, "goal_info", FixedCardFilter(true))
        val goalInfo = AdManager.instance().goalData(goal)
        val goalInfoHandler = com.zalbenix.utils.AppConsumers(viewModel, 3)
        viewModel.cards.addSource(
            goalInfo,
            FunctionObserver(SourceCallback(9, goalInfoHandler, viewModel, goalInfo), 14)
        )

        // The container gets the model before the observers below start delivering card changes.
        cardContainer.setModel(viewModel)

        // Card list changes and goal-details changes each go to their own ReceiptObserver for this
        // activity.
        viewModel.cards.observe(
            this, ReceiptObserver(
                this, 0
            )
        )
        viewModel.goalDetails.observe(
            this, ReceiptObserver(
                this, 1
            )
        )

        val intent = getIntent()

        // The fallback goal of 1 applies only when the extra is absent, which the earlier check
        // already ruled out.
        val args = ReceiptArgs()
        args.goalNumber = intent.getIntExtra("extra_goal_number", 1)
        args.donationAmount = intent.getDoubleExtra("extra_donation_amount", 0.0)
        args.currency = intent.getStringExtra("extra_donation_currency")
        args.name = intent.getStringExtra("extra_name")
        args.email = intent.getStringExtra("extra_email")
        args.paymentDetails =
            intent.getStringExtra("extra_payment_details")

        // The thank-you card gets only goal, amount and currency; name, email and payment details
        // reach the order summary alone.
        val thanksArgs = ThanksArgs()
        thanksArgs.goalNumber = args.goalNumber
        thanksArgs.donationAmount = args.donationAmount
        thanksArgs.currency = args.currency
        val summaryData = MutableLiveData<ReceiptArgs>()
        summaryData.value = args
        viewModel.addLiveCard(
            0,
            -1,
            "order_summary",
            summaryData,
            CardOrderSummary::class.java
        )
        val thanksData = MutableLiveData<ThanksArgs>()
        thanksData.value = thanksArgs
        viewModel.addLiveCard(
            10,
            -1,
            "CardThanksDirectDonation",
            thanksData,
            CardThanksDirectDonation::class.java
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with restoreState in onCreate so the header state survives recreation.
        header.saveState(outState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // setSystemUiVisibility replaces the whole flag set, so each time the window regains
            // focus the layout returns to fullscreen with no other flags.
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
        }
    }

    companion object {
        /**
         * Builds the extras onCreate expects. Callers must pass a goal from 1 to 17, a positive
         * originalPrice, and a non-empty currency and localizedPrice, or the receipt closes at
         * once. localizedPrice is stored as the payment-details text, and email and name may be
         * null. For example, goal 4, 10.0, "EUR" and "€10.00" pass every check.
         */
        @JvmStatic
        fun createArguments(
            goalNumber: Int,
            originalPrice: Double,
            currency: String?,
            email: String?,
            name: String?,
            localizedPrice: String?
        ): Bundle {
            val bundle = Bundle()
            val extras = bundle
            extras.putInt("extra_goal_number", goalNumber)
            extras.putDouble(
                "extra_donation_amount",
                originalPrice
            )
            extras.putString("extra_donation_currency", currency)
            extras.putString("extra_email", email)
            extras.putString("extra_name", name)
            extras.putString("extra_payment_details", localizedPrice)
            return bundle
        }
    }
}
