/*
 * Card view showing one donation receipt. The constructor inflates the receipt layout and exposes
 * text views for goal number, date, amount, type, method, vendor, a message and an action label,
 * which callers fill in. It holds no data itself.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.sree.R

@StabilityInferred(parameters = 0)
class CardHistoryReceipt @Keep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    val goalNumber: TextView
    val donationDate: TextView
    val donationAmount: TextView
    val donationType: TextView
    val donationMethod: TextView
    val donationVendor: TextView
    val message: TextView
    val action: TextView

    init {
        // Passing this as the parent with attachToRoot true makes the card the receipt layout's
        // root, so the lookups below search the inflated views.
        LayoutInflater.from(context)
            .inflate(R.layout.card_history_receipt, this, true)
        goalNumber = findViewById<TextView>(R.id.goal_number)
        donationDate = findViewById<TextView>(R.id.donation_date)
        donationAmount = findViewById<TextView>(R.id.amount)
        donationType = findViewById<TextView>(R.id.type)
        donationMethod = findViewById<TextView>(R.id.method)
        donationVendor = findViewById<TextView>(R.id.vendor)
        message = findViewById<TextView>(R.id.message)
        action = findViewById<TextView>(R.id.action)
    }
}
