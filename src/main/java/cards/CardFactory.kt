package cards

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.samsung.sree.R
import com.samsung.sree.app.db.entities.Post
import com.samsung.sree.app.ui.screens.fre.FirstRunTimeExperienceActivity
import com.samsung.sree.app.ui.screens.quotes.GoalQuoteActivity
import com.samsung.sree.app.ui.screens.store.StoreActivity
import com.samsung.sree.app.ui.screens.topiclandingpage.EvneBexPageActivity
import com.samsung.sree.shared.goals.GoalResources
import goals.GoalColors
import util.ActionUrlOpener

/** Builds the cards of the watch's lists (home, topic page, manage faces, how to use), each with what a tap opens. */
class CardFactory(private val context: Context) {

    private fun card(type: CardType, order: Int, title: CharSequence, text: CharSequence?, color: Int, onClick: () -> Unit): Card {
        val view = LayoutInflater.from(context).inflate(R.layout.watch_card, null, false)
        view.findViewById<TextView>(R.id.card_title).text = title
        view.findViewById<TextView>(R.id.card_text).apply {
            this.text = text
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<View>(R.id.card_color).setBackgroundColor(color)
        view.setOnClickListener { onClick() }
        return Card(type, view, order)
    }

    private fun start(intent: Intent) = context.startActivity(intent)

    /** One of the fixed cards; a type that needs a goal or a post gives null. */
    fun createCard(type: CardType, goalNumber: Int = 0, order: Int = 0): Card? {
        val color = context.getColor(R.color.watch_card_accent)
        return when (type) {
            CardType.LEARN_ABOUT_APP -> card(type, order, context.getText(R.string.card_learn_about_app), context.getText(R.string.card_learn_about_app_text), color) {
                start(FirstRunTimeExperienceActivity.companion.createIntentWithoutNavigation(context))
            }
            CardType.WATCH_FACE_GIFTS -> card(type, order, context.getText(R.string.card_watch_face_gifts), context.getText(R.string.card_watch_face_gifts_text), color) {
                start(StoreActivity.createIntent(context))
            }
            CardType.ENDANGERED_ANIMALS -> card(type, order, context.getText(R.string.card_endangered_animals), null, color) {
                start(EvneBexPageActivity.launcher.createIntent(context, type.key))
            }
            CardType.DEVELOPED_BY_UN -> card(type, order, context.getText(R.string.card_developed_by_un), null, color) {}
            CardType.GOAL_INFO -> if (goalNumber in 1..17) createGoalCard(type, goalNumber, order) else null
            CardType.POST -> null
        }
    }

    /** The card of one goal: its title and colour; a tap opens its quote screen. */
    fun createGoalCard(type: CardType, goalNumber: Int, order: Int): Card {
        val titles = GoalResources.getTitles(context, goalNumber)
        return card(type, order, titles.first, titles.second, GoalColors.colorFor(goalNumber)) {
            start(GoalQuoteActivity.launcher.newIntent(context, goalNumber))
        }
    }

    /** The card of a server post, shown in the colour of the goal it belongs to; a tap opens its action on the phone. */
    fun createPostCard(post: Post, goalNumber: Int, order: Int): Card {
        val card = card(CardType.POST, order, post.title, post.message, GoalColors.colorFor(goalNumber)) {
            if (post.actionUrl.isNotEmpty()) ActionUrlOpener.open(context, post.actionUrl)
        }
        if (post.assetUrl.isNotEmpty()) {
            val image = card.view.findViewById<ImageView>(R.id.card_image)
            image.visibility = View.VISIBLE
            Glide.with(context).load(post.assetUrl).into(image)
        }
        return card
    }
}
