/*
 * Shows a card with a goals layout and a title built from the month of the data's last update and
 * the number of goals with a positive amount. The view inflates its layout once in init and caches
 * the title and goals layout. bind fills them from CardSupportedGoalsData and makes each item
 * click send the card's click event and open that goal's details. unbind and release do nothing,
 * so nothing has to be undone between bindings.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.Keep

import com.samsung.sree.R
import com.samsung.sree.ui.GoalDetailsActivity
import com.samsung.sree.widget.SupportedGoalsLayout

import app.cards.CardBinding
import app.cards.CardHost
import app.cards.CardSupportedGoalsData
import app.core4.AppUtils

@Keep
class CardSupportedGoals @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), CardBinding<CardSupportedGoals, CardSupportedGoalsData> {

    private val title: TextView
    private val supportedGoalsLayout: SupportedGoalsLayout

    init {
        inflate(context, R.layout.card_supported_goals, this)
        title = findViewById(R.id.card_title)
        supportedGoalsLayout = findViewById(R.id.supported_goals)
    }

    override fun bind(env: CardHost, card: CardSupportedGoals?, data: CardSupportedGoalsData?) {
        if (data != null) {
            val supportedGoals = data.supportedGoals
            // The goals layout belongs to this view, but the title is set on the card argument, so
            // a null card still shows the goals and leaves the title unchanged.
            supportedGoalsLayout.setSupportedGoals(0, supportedGoals)
            card?.apply {
                val month = AppUtils.monthName(data.lastUpdate)
                // Number of goals that received a positive amount
                val count = supportedGoals.count { it > 0L }
                title.text = context.getString(R.string.card_supported_goals_title, month, count)
            }
        }
        // This runs even when data is null, and each bind replaces the previous handler.
        supportedGoalsLayout.setOnItemClicked {
            sendClickAnalytics(ID)
            GoalDetailsActivity.open(context, it, false)
        }
    }

    /**
     * Forwards to the two-argument sendClickAnalytics overload with null as the second argument.
     */
    fun sendClickAnalytics(event: String) {
        sendClickAnalytics(event, null)
    }

    override fun unbind(env: CardHost?, view: CardSupportedGoals?) {}

    override fun release(env: CardHost?, view: CardSupportedGoals?) {}

    companion object {
        const val ID = "supported_goals"
    }
}
