/*
 * Leaderboard card that inflates its layout and exposes the top donors container and the current
 * user's item view for outside code to populate.
 */
package com.samsung.sree.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.sree.R
import com.samsung.sree.widget.LeaderboardItemView
import com.samsung.sree.widget.TopDonorsContainer

@Keep
@StabilityInferred(parameters = 0)
class CardLeaderboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    val topUsersLayout: TopDonorsContainer
    val userItem: LeaderboardItemView
    private val userLayout: ConstraintLayout

    init {
        // View.inflate with this as the root attaches the inflated layout directly under the card,
        // so the lookups below resolve against it.
        View.inflate(context, R.layout.card_leaderboard, this)
        topUsersLayout = findViewById<TopDonorsContainer>(R.id.top_users_layout)
        userItem = findViewById<LeaderboardItemView>(R.id.user_item)
        userLayout = findViewById<ConstraintLayout>(R.id.user_layout)
    }
}
