/*
 * Binds leaderboard rows into LeaderboardItemView rows of a RecyclerView. Position 0 is styled as
 * the current user; the rows after it are ranked users, placeholder sample entries that fill the
 * top three, and optionally the current user appended last. LeaderboardCallbacks fills items and
 * the mutable fields, then calls notifyDataSetChanged. onBindViewHolder reads that state through
 * the holder's callbacks object, which is built with this adapter. Each row is styled by position
 * first, and its content is then bound from a user, a sample entry or the signed-out view.
 */
package app.leaderboard2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cards.ActionClickListener
import com.samsung.sree.R
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import com.samsung.sree.stats.domain.model.UserDonations
import com.samsung.sree.widget.LeaderboardItemView
import app.core4.AppUtils

class LeaderboardAdapter(@JvmField val owner: (LeaderboardUser, Boolean) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * rate and currencyCode are passed to bindUser. placeholderCount counts the padded sample
     * rows, currentUserAppended means the last row holds the current user, and loading is passed
     * as bindUser's last argument.
     */
    var rate: Double = 0.0
    var placeholderCount: Int = 0
    var currentUserAppended: Boolean = false
    var totalDonations: Long = 0L
    var countryMode: Boolean = false
    val items: ArrayList<LeaderboardUser> = ArrayList()
    var currencyCode: String = ""
    var loading = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LeaderboardViewHolder
        val user = items[position]
        val passedv = viewHolder.itemView as LeaderboardItemView
        val appAdapter = viewHolder.callbacks
        // Styling by position: row 0 gets the highlighted background and is marked as the current
        // user. Row 1 is the only row given totalDonations. The last row gets rounded bottom
        // corners. With two items, row 1 is also the last row, but it keeps the row-1 style
        // because that check comes first.
        if (position == 0) {
            passedv.applyStatus(
                R.drawable.leaderboard_user_background,
                4,
                Color.WHITE,
                true,
                null
            )
            passedv.setIsCurrentUser(true)
            passedv.setOnClickListener(LeaderboardRowClickListener(appAdapter, user, 0))
        } else {
            if (position == 1) {
                val countryMode = appAdapter.countryMode
                passedv.applyStatus(
                    R.color.card_background,
                    0,
                    passedv.context.getColor(R.color.fre_text),
                    countryMode,
                    appAdapter.totalDonations
                )
            } else {
                if (position == appAdapter.items.size - 1) {
                    passedv.applyStatus(
                        R.drawable.bottom_rounded_corners_background,
                        4,
                        passedv.context.getColor(R.color.fre_text),
                        appAdapter.countryMode,
                        null
                    )
                } else {
                    passedv.applyStatus(
                        R.color.card_background,
                        0,
                        passedv.context.getColor(R.color.fre_text),
                        appAdapter.countryMode,
                        null
                    )
                }
            }
            // Among rows after 0, only the final row can be marked as the current user, and only
            // when that user was appended to the list.
            passedv.setIsCurrentUser(
                if (!appAdapter.currentUserAppended) {
                    false
                } else {
                    position == appAdapter.items.size - 1
                }
            )
            passedv.setOnClickListener(LeaderboardRowClickListener(appAdapter, user, 1))
        }
        // Content is bound after styling, so any listener set here replaces the one set above. For
        // example, with one ranked user and two placeholders the items are [me, r1, p, p].
        // Positions 2 and 3 give 3 - position values of 1 and 0, both below 2, so they show
        // samples. Position 1 gives 2 and binds r1 normally. Position 0 never passes, because
        // placeholderCount is at most 3.
        if (position == 0 && user == placeholderUser) {
            passedv.showSignedOut()
            passedv.setOnClickListener(ActionClickListener(passedv, 16))
        } else if (3 - position >= 0 && 3 - position < appAdapter.placeholderCount) {
            // Placeholder rows among the top three show sample entries
            passedv.subtitle2View.setVisibility(View.GONE)
            passedv.totalView.setVisibility(View.GONE)
            passedv.subtitleView.setVisibility(View.GONE)
            // Position is 1 to 3 here, so the sample-name index runs from 0 to 2 and the avatar
            // follows the rank.
            val sampleName = LeaderboardItemView.SAMPLE_NAMES[position - 1]
            passedv.nameView.setText(sampleName)
            val positionView = passedv.positionView
            positionView.setText(position.toString())
            positionView.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        passedv.context,
                        AppUtils.goalColorRes(position)
                    )
                )
            )
            val avatarRes = if (position != 1) {
                if (position == 2) {
                    R.drawable.ic_top_2_avatar
                } else {
                    R.drawable.ic_top_3_avatar
                }
            } else {
                R.drawable.ic_top_1_avatar
            }
            passedv.avatarView.setImageResource(avatarRes)
            passedv.flagView.setImageResource(R.drawable.ic_world_flag)
            passedv.setOnClickListener(null)
        } else {
            passedv.bindUser(
                user, appAdapter.currencyCode, appAdapter.rate, appAdapter.loading
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * viewType is ignored, so every row uses the same view class, and each holder is given this
     * adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v =
            LeaderboardItemView(parent.context, null, 6)
        return LeaderboardViewHolder(this, v)
    }

    companion object {
        // Empty entry used when there is no real user for a row
        @JvmField
        val placeholderUser: LeaderboardUser = LeaderboardUser(
            "",
            UserDonations(
                listOf(),
                listOf(),
                listOf(),
                listOf(),
                listOf()
            ),
            "",
            listOf()
        )
    }
}
