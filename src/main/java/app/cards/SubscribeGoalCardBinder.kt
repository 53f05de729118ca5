/*
 * Fills a wide card that invites the user to subscribe to one goal, numbered 1 to 17. The number
 * picks the title, the image and the message text. The card's button and image both lead to
 * openSubscribe, which logs analytics and opens the subscribe page for that goal.
 */
package app.cards

import android.content.Context
import android.view.View
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.cards.CardBaseWide
import analytics.AnalyticsManager
import app.core4.UriUtils

class SubscribeGoalCardBinder : CardBinding<View, Any?> {
    /**
     * Indexed by goal number minus one, so entry 0 belongs to goal 1. It has 17 entries, matching
     * goalImages.
     */
    private val goalTitles = intArrayOf(
        R.string.card_subscribe_specific_goal_1_title, R.string.card_subscribe_specific_goal_2_title,
        R.string.card_subscribe_specific_goal_3_title, R.string.card_subscribe_specific_goal_4_title,
        R.string.card_subscribe_specific_goal_5_title, R.string.card_subscribe_specific_goal_6_title,
        R.string.card_subscribe_specific_goal_7_title, R.string.card_subscribe_specific_goal_8_title,
        R.string.card_subscribe_specific_goal_9_title, R.string.card_subscribe_specific_goal_10_title,
        R.string.card_subscribe_specific_goal_11_title, R.string.card_subscribe_specific_goal_12_title,
        R.string.card_subscribe_specific_goal_13_title, R.string.card_subscribe_specific_goal_14_title,
        R.string.card_subscribe_specific_goal_15_title, R.string.card_subscribe_specific_goal_16_title,
        R.string.card_subscribe_specific_goal_17_title
    )
    private val goalImages = intArrayOf(
        R.drawable.goal_1_subscribe_photo, R.drawable.goal_2_subscribe_photo,
        R.drawable.goal_3_subscribe_photo, R.drawable.goal_4_subscribe_photo,
        R.drawable.goal_5_subscribe_photo, R.drawable.goal_6_subscribe_photo,
        R.drawable.goal_7_subscribe_photo, R.drawable.goal_8_subscribe_photo,
        R.drawable.goal_9_subscribe_photo, R.drawable.goal_10_subscribe_photo,
        R.drawable.goal_11_subscribe_photo, R.drawable.goal_12_subscribe_photo,
        R.drawable.goal_13_subscribe_photo, R.drawable.goal_14_subscribe_photo,
        R.drawable.goal_15_subscribe_photo, R.drawable.goal_16_subscribe_photo,
        R.drawable.goal_17_subscribe_photo
    )
    /**
     * These goal numbers get a single help text. Each one's position here selects its entry in
     * helpTexts, so the two lists must keep the same length and order.
     */
    private val ungroupedGoalIndexes: List<Int> = listOf(3, 5, 7, 8, 9, 10, 11, 12, 14, 15, 16, 17)
    private val helpTexts = intArrayOf(
        R.string.help_build_healthier_world, R.string.help_end_discrimination,
        R.string.help_invest_in_energy, R.string.help_achieve_employment,
        R.string.help_invest_in_industries, R.string.help_promote_inclusion,
        R.string.help_transform_cities, R.string.help_recycle,
        R.string.help_marine_life, R.string.help_reduce_habitat_loss,
        R.string.help_end_violence, R.string.help_foster_partnerships
    )
    /**
     * These goal numbers get a three-part message instead: header, goal text and footer. Position
     * i here pairs with multiGoalTexts[i]. Together with ungroupedGoalIndexes it covers goals 1 to
     * 17, each exactly once.
     */
    private val groupedGoalIndexes: List<Int> = listOf(1, 2, 4, 6, 13)
    private val headerText: Int = R.string.select_an_amount_and_give_monthly
    private val multiGoalTexts = intArrayOf(
        R.string.help_end_poverty_in_all_its_forms, R.string.help_end_hunger,
        R.string.help_ensure_quality_education, R.string.help_ensure_water_and_sanitation_for_all,
        R.string.fight_climate_change_and_its_impact
    )
    private val footerText: Int = R.string.support_the_undps_global_goals_projects_in_countries_around_the_world

    /**
     * Returns without binding when data is null.
     */
    override fun bind(host: CardHost, view: View, data: Any?) {
        val card = view as CardBaseWide
        val goal = data as EventHolder?
        if (goal == null) return

        // A goal number outside 1 to 17 gives an out-of-range array index here and throws.
        val index = goal.count - 1
        card.title.setText(goalTitles[index])
        // For goal 6, indexOf gives 3, so the message is the header, a newline, the water and
        // sanitation text, a newline, then the footer.
        if (goal.count in groupedGoalIndexes) {
            val i = groupedGoalIndexes.indexOf(goal.count)
            card.message.text = card.context.getString(headerText) + "\n" +
                    card.context.getString(multiGoalTexts[i]) + "\n" +
                    card.context.getString(footerText)
        } else {
            // For goal 7, indexOf gives 2, which selects help_invest_in_energy.
            val i = ungroupedGoalIndexes.indexOf(goal.count)
            card.message.text = card.context.getString(helpTexts[i])
        }
        card.action.setText(R.string.subscribe_button)
        card.image.setImageDrawable(card.context.getDrawable(goalImages[index]))
        card.goalPins.setGoal(goal.count)

        // The last argument only tells the button (0) from the image (1). The listener treats both
        // the same way.
        card.setActionOnClickListener(SubscribeGoalClickListener(this, card, goal, 0))
        card.setOnImageClickListener(SubscribeGoalClickListener(this, card, goal, 1))
    }

    /**
     * For goal 6, the page opened is the global goals base URI with the path "subscribe" and the
     * query goal=6. The two analytics calls run before the activity starts.
     */
    fun openSubscribe(context: Context, goal: Int, event: Event) {
        sendClickAnalytics("subscribe_specific_goal", null)
        AnalyticsManager.logEvent(event, null)
        val params = mapOf("goal" to goal)
        val uri = UriUtils.GLOBAL_GOALS_BASE_URI.buildUpon().appendPath("subscribe").also { uriBuilder ->
            params.forEach { (k, v) -> uriBuilder.appendQueryParameter(k, v.toString()) }
        }.build()
        context.startActivity(UriUtils.buildViewIntent(uri))
    }
}
