/*
 * Renders one leaderboard podium entry: name, country with flag, formatted donation total, rank
 * badge, avatar and crown. Callers fill it either from a LeaderboardUser through setUserData or,
 * when no user exists for a rank, with placeholder content through fillWithStaticData. The handle
 * methods adjust avatar size and crown for non-leader slots and the details screen.
 * changeTextColor and setCountryVisibility restyle the child views found at construction.
 */
package com.samsung.sree.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.samsung.sree.R
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import app.di.PrefKey
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.core4.CurrencyFormats
import java.util.Locale

@Keep
class TopDonorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * Inflates into this view before the property initializers below run, since Kotlin executes
     * init blocks and initializers in declaration order; moving it after them would leave
     * findViewById with nothing to find.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.top_donor_layout, this)
    }

    private val username: TextView = findViewById(R.id.name)
    private val countryName: TextView = findViewById(R.id.country)
    private val donationsAmount: TextView = findViewById(R.id.total)
    private val userPosition: TextView = findViewById(R.id.position)
    private val avatar: AvatarView = findViewById(R.id.avatar)
    private val flag: ImageView = findViewById(R.id.flag)
    private val crown: ImageView = findViewById(R.id.icon_crown)

    fun changeTextColor(textColor: Int) {
        username.setTextColor(textColor)
        countryName.setTextColor(textColor)
        donationsAmount.setTextColor(textColor)
    }

    fun setCountryVisibility(showCountry: Boolean) {
        countryName.isVisible = showCountry
        flag.isVisible = showCountry
    }

    /**
     * Expects position 1 to 3: the name is taken from FAKE_USERS_NAMES at position - 1, so
     * position 3 shows the third name and anything above 3 is out of range. Country and total are
     * made invisible rather than gone, so the slot keeps its size.
     */
    fun fillWithStaticData(position: Int) {
        countryName.isInvisible = true
        donationsAmount.isInvisible = true
        setLeadersViewUserName(position)
        setLeadersViewUserPosition(position)
        setLeadersViewUserPositionColor(position)
        setLeadersViewUserAvatar(position)
        flag.setImageResource(R.drawable.ic_world_flag)
    }

    private fun setLeadersViewUserName(position: Int) {
        username.text = FAKE_USERS_NAMES[position - 1]
    }

    private fun setLeadersViewUserPosition(position: Int) {
        userPosition.text = position.toString()
    }

    private fun setLeadersViewUserPositionColor(position: Int) {
        userPosition.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, AppUtils.goalColorRes(position)))
    }

    /**
     * Every position other than 1 and 2, including 3, gets the third avatar.
     */
    private fun setLeadersViewUserAvatar(position: Int) {
        avatar.setImageResource(
            when (position) {
                1 -> R.drawable.ic_top_1_avatar
                2 -> R.drawable.ic_top_2_avatar
                else -> R.drawable.ic_top_3_avatar
            },
        )
    }

    /**
     * The avatar becomes HEADER_AVATAR_SIZE_DP converted to pixels for the current density, and
     * the new size takes effect when the view is laid out.
     */
    fun handleNotLeader() {
        avatar.layoutParams.width = AppUtils.dpToPx(context, HEADER_AVATAR_SIZE_DP)
        avatar.layoutParams.height = AppUtils.dpToPx(context, HEADER_AVATAR_SIZE_DP)
        crown.isGone = true
    }

    fun handleUserDetailsScreen() {
        crown.isGone = true
        username.textSize = 20f
        donationsAmount.textSize = 18f
    }

    fun setUserData(user: LeaderboardUser, curr: String, rate: Double) {
        username.text = user.name ?: context.getString(R.string.leaderboard_anonymous_user)
        countryName.text =
            Locale("", user.countryCode).getDisplayCountry(LocaleCurrencySettings.getPrimaryLocale())
        // The total is first combined with the currency and rate through sumAmounts, then
        // formatted in that currency.
        donationsAmount.text = CurrencyFormats.formatCurrency(CurrencyFormats.sumAmounts(user.donations.total, curr, rate), curr, false)
        // A user without a position shows 99+ and gets the badge color for goal 0.
        userPosition.text = user.position?.toString() ?: "99+"
        userPosition.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, AppUtils.goalColorRes(user.position ?: 0)))
        // The active user gets the fallback placeholder; others get one chosen by rank, with 0
        // when there is no rank.
        val avatarIcon = if (user.isActiveUser){
            PrefKey.AVATAR_FALLBACK.int
        } else {
            AppUtils.avatarIcon(user.position?: 0)
        }
        avatar.setPlaceholderRes(avatarIcon)
        avatar.setImageUri(user.avatarUrl)
        
        // A null or empty flag URL loads the world flag drawable directly, and error() shows the
        // same drawable if loading the URL fails.
        val flagUrl: Any? = if (user.flagUrl.isNullOrEmpty()) R.drawable.ic_world_flag else user.flagUrl
        Glide.with(context).load(flagUrl).error(R.drawable.ic_world_flag).into(flag)
    }

    companion object {
        private const val HEADER_AVATAR_SIZE_DP = 84
        private val FAKE_USERS_NAMES = listOf("Olivia", "Emma", "Robert")
    }

}
