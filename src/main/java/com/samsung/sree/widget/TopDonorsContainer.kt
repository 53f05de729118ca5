/*
 * Hosts three TopDonorView slots, leader first, beneath a title and a subtitle line. setupHeader
 * fills the slots from a ranked user list for a global or country leaderboard.
 * setUserDetailsHeader instead shows one user alone on a details screen. The slot views are
 * resolved once, after the layout is inflated.
 */
package com.samsung.sree.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.view.isGone
import com.samsung.sree.R
import com.samsung.sree.leaderboard.domain.model.LeaderboardType
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import java.util.Locale

@Keep
class TopDonorsContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    fun changeTextColor(textColor: Int) {
        title.setTextColor(textColor)
        leaderboardType.setTextColor(textColor)
        layouts.forEach { it.changeTextColor(textColor) }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.leaderboard_header, this)
    }

    /**
     * These lookups depend on the init block above having inflated the layout first.
     */
    private val title: TextView = findViewById(R.id.leaderboard_title)
    private val leaderboardType: TextView = findViewById(R.id.leaderboard_type)
    /**
     * Index 0 is the leader slot. Every other slot is shrunk and loses its crown once, here, so
     * the later setup calls need not repeat it.
     */
    private val layouts = listOf<TopDonorView>(
        findViewById(R.id.leader_layout),
        findViewById(R.id.top2_user_layout),
        findViewById(R.id.top3_user_layout),
    ).apply {
        forEachIndexed { index, topDonorView ->
            if (index != 0) {
                topDonorView.handleNotLeader()
            }
        }
    }

    fun setUserDetailsHeader(user: LeaderboardUser, lastUpdate: Long, isActiveUser: Boolean,
                             curr: String, rate: Double) {
        title.setText(
            if (isActiveUser) R.string.leaderboard_your_details_title
            else R.string.leaderboard_details_title
        )
        leaderboardType.text = AppUtils.monthName(lastUpdate)
        with(layouts[0]) {
            setUserData(user, curr, rate)
            handleUserDetailsScreen()
            // Applies equal horizontal padding of USER_DETAILS_SCREEN_HEADER_PADDING dp on both
            // sides. The other two slots are hidden below.
            setPadding(AppUtils.dpToPx(context, USER_DETAILS_SCREEN_HEADER_PADDING), 0, AppUtils.dpToPx(context, USER_DETAILS_SCREEN_HEADER_PADDING), 0)
        }
        layouts[1].isGone = true
        layouts[2].isGone = true
    }

    fun setupHeader(
        users: List<LeaderboardUser>, type: LeaderboardType, lastUpdate: Long,
        curr: String, rate: Double,
        onUserClicked: ((LeaderboardUser) -> Unit)? = null,
    ) {
        val countryNameTitle = if (type == LeaderboardType.GLOBAL) {
            context.getString(R.string.leaderboard_global)
        } else {
            // Falls back to the user's own country when the leader has none
            val countryCode = if (users.firstOrNull()?.countryCode.isNullOrEmpty()) {
                LocaleCurrencySettings.getUserCountry()
            } else {
                users.firstOrNull()?.countryCode
            }
            // A null code becomes an empty country code, and the name is rendered in the primary
            // locale.
            Locale("", countryCode ?: "").getDisplayCountry(LocaleCurrencySettings.getPrimaryLocale())
        }

        // The subtitle is the month of lastUpdate, a bullet, then either the global label or the
        // country name.
        leaderboardType.text = "${AppUtils.monthName(lastUpdate)} • $countryNameTitle"
        layouts.forEachIndexed { index, topDonorView ->
            topDonorView.setCountryVisibility(type == LeaderboardType.COUNTRY)
            // Slots beyond the list get placeholders: with two users, slots 0 and 1 show real data
            // and slot 2 shows static position 3.
            if (index < users.size) {
                topDonorView.setUserData(users[index], curr, rate)
                // The click handler captures index and reads users[index] only when tapped, so it
                // sees the list passed to this call.
                onUserClicked?.let { topDonorView.setOnClickListener { onUserClicked.invoke(users[index]) } }
            } else {
                topDonorView.fillWithStaticData(index + 1)
            }
        }
    }

    companion object {
        private const val USER_DETAILS_SCREEN_HEADER_PADDING = 20
    }
}
