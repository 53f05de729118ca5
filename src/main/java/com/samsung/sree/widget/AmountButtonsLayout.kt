/*
 * Builds a grid of amount buttons, two per row, each showing a formatted currency amount and
 * passing that amount to a listener when tapped, followed by an optional "Other" button.
 * addOtherButton reads the last row, so it has to be called after addAmountButtons. Both methods
 * build their views with the companion helpers, which can also mark a button with a prize image.
 */
package com.samsung.sree.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.samsung.sree.AppPrefs
import com.samsung.sree.ChallengeSessionManager
import com.samsung.sree.R
import app.core4.AppUtils
import app.core4.CurrencyFormats

/**
 * Lays out amount buttons in a two column layout, with an optional 'Other' button at the end.
 */
class AmountButtonsLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    fun addAmountButtons(
        amounts: List<Long>,
        curr: String,
        prizeAmount: Long,
        buttonListener: (Long) -> Unit,
    ) {
        removeAllViews()

        var row: LinearLayout? = null

        // An even index starts a new row; for example, five amounts give rows of 2, 2 and 1.
        amounts.forEachIndexed { index, it ->
            if (index % 2 == 0) {
                row = createRow(context)
                addView(row)
            }
            row?.addView(createAmountButton(context, it, curr, prizeAmount, buttonListener))
        }
    }

    fun addOtherButton(listener: () -> Unit) {
        // With five amounts the Other button joins the third row beside the single button; with
        // four, a new row is created.
        var lastRow = getChildAt(childCount - 1) as LinearLayout
        if (lastRow.childCount == 2) {
            lastRow = createRow(context)
            addView(lastRow)
        }

        // Built with amount 0 and prizeAmount -1, so the range 1..0 is empty and the prize image
        // stays hidden; the label and click handler are then replaced.
        val amountLayout = createAmountButton(context, 0L, "", -1L) { _ -> }
        amountLayout.findViewById<Button>(R.id.amount_button).text =
            amountLayout.context.getString(R.string.donate_amount_other)
        amountLayout.setOnClickListener { listener() }

        lastRow.addView(amountLayout)
    }

    companion object {
        fun createAmountButton(
            context: Context,
            amount: Long,
            selectedBrand: String,
            prizeAmount: Long,
            buttonListener: (Long) -> Unit,
        ): View {
            // Inflated without a parent; the weight-1 layout params set next give the buttons in a
            // row equal widths.
            val amountLayout =
                LayoutInflater.from(context).inflate(R.layout.amount_button_layout, null)
            amountLayout.layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f)
            amountLayout.findViewById<Button>(R.id.amount_button).text =
                CurrencyFormats.format(amount, selectedBrand, true)
            amountLayout.setOnClickListener {
                buttonListener.invoke(amount)
            }
            if (AppPrefs.IS_STORE_AVAILABLE.boolean) {
                // The marker shows only when the store is available, the prize is positive and no
                // more than this amount, and a prize URL is set; for example, a prize of 500 marks
                // buttons of 500 and above.
                if (prizeAmount in 1..amount) {
                    if (ChallengeSessionManager.Instance.prizeUrl.isNullOrEmpty().not()) {
                        amountLayout.findViewById<View>(R.id.prize_image).visibility =
                            View.VISIBLE
                    }
                }
            }
            return amountLayout
        }

        fun createRow(context: Context): LinearLayout {
            val row = LinearLayout(context)
            row.layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            row.orientation = HORIZONTAL
            // The 6dp top padding spaces the rows apart.
            row.setPadding(0, AppUtils.dpToPx(context, 6), 0, 0)
            return row
        }
    }
}
