package com.samsung.sree.shared.quotes.data

import android.content.Context
import android.util.Pair
import com.samsung.sree.R
import com.samsung.sree.app.db.AppRepository

/** A goal's quote and its author, as the server last gave them; before the first sync, the goal's name alone. */
class GoalQuotes {
    companion object {
        fun getQuote(context: Context, goalNumber: Int): Pair<CharSequence, CharSequence> {
            val quote = AppRepository.getInstance().quote(goalNumber)
                ?: return Pair(context.resources.getStringArray(R.array.goal_names)[goalNumber - 1], "")
            return Pair(quote.text, quote.author)
        }
    }
}
