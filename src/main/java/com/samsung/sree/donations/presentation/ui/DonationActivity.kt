/*
 * Starts a donation flow. For a VIEW intent it reads optional parameters from the URI, settles the
 * donation type and validates the goal and the type. It then passes everything to the Compose
 * DonationActivityScreen. The fields start at defaults (direct_donation and nulls), so a launch
 * with any other action goes straight to validation with those values. Invalid input finishes the
 * activity before any content is set.
 */
package com.samsung.sree.donations.presentation.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.activity.injection.InjectedActivity
import logging.AppLogger
import app.donations.navigation.UpiNavigationData
import app.core4.AppUtils
import donations.ui.DonationActivityScreen

class DonationActivity : InjectedActivity(12) {
    private val logTag = DonationActivity::class.java.simpleName
    var donationType = "direct_donation"
    var goal: Int? = null
    var amount: Long? = null
    var currency: String? = null
    var rewardId: String? = null
    var method: String? = null
    var upiPayment: UpiNavigationData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            goal = uri?.getQueryParameter("goal")?.toIntOrNull()
            amount = uri?.getQueryParameter("amount")?.toLongOrNull()
            currency = uri?.getQueryParameter("currency")
            rewardId = uri?.getQueryParameter("reward_id")
            method = uri?.getQueryParameter("method")
            // A missing donation_type parameter keeps the current value, which is direct_donation
            // at this point.
            donationType = uri?.getQueryParameter("donation_type") ?: donationType

            // The UPI branch requires pn, pa and mc all to be present as parameter names; the !!
            // calls below depend on this check.
            if (method == "UPI" && uri != null &&
                uri.queryParameterNames.contains("pn") &&
                uri.queryParameterNames.contains("pa") && uri.queryParameterNames.contains("mc")
            ) {
                donationType = "upi_donation"

                // A missing form parameter gives true. Any other text compares case-insensitively
                // with "true", e.g. form=TRUE gives true and form=yes gives false.
                val form = uri.getQueryParameter("form")?.toBoolean() ?: true
                upiPayment = UpiNavigationData(
                    payeeName = uri.getQueryParameter("pn")!!,
                    payeeAddress = uri.getQueryParameter("pa")!!,
                    merchantCode = uri.getQueryParameter("mc")!!,
                    transactionReference = uri.getQueryParameter("tr") ?: "examplecorp",
                    transactionNote = uri.getQueryParameter("tn") ?: "donate",
                    showForm = form
                )
            }

            // This runs after the UPI branch and tests the whole URI text, so "subscribe"
            // anywhere, even inside a query value, turns upi_donation or any other type into
            // subscription.
            if (uri != null && uri.toString().contains("subscribe")) {
                donationType = "subscription"
            }
        }

        // A goal missing from the URI, or one that is not numeric, stays null and skips this
        // check; only a parsed number is validated.
        if (goal != null && !AppUtils.isValidGoalNumber(goal!!)) {
            AppLogger.logError(logTag, "activity can't be started due to invalid goal $goal")
            finish()
            return
        }

        // Only these four types pass. For example, donation_type=gift finishes the activity with
        // an error log.
        if (donationType != "direct_donation" &&
            donationType != "ads_earnings_donation" &&
            donationType != "subscription" &&
            donationType != "upi_donation"
        ) {
            AppLogger.logError(logTag, "activity can't be started due to invalid donation type $donationType")
            finish()
            return
        }

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )
        setContent {
            DonationActivityScreen(goal, amount, currency, rewardId, donationType, upiPayment)
        }
    }
}
