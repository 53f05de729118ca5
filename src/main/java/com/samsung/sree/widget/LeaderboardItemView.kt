/*
 * Shows one leaderboard row with a rank badge, avatar, name, country, supported-goal count,
 * donation total and an optional relative "last update" line. bindUser fills these from a
 * LeaderboardUser. applyStatus sets the background, separator, text colours and which subtitle
 * view carries the goals text. showSignedOut turns the row into a sign-in prompt instead.
 * setIsCurrentUser must be called before bindUser for the name wrapping to apply, and applyStatus
 * should run before bindUser because it can re-point subtitle2View; avatars and flags are loaded
 * through Glide.
 */
package com.samsung.sree.widget

import android.content.Context
import android.content.res.ColorStateList
import android.icu.text.RelativeDateTimeFormatter
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.samsung.sree.R
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser

import app.di.PrefKey

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

import kotlin.math.ceil

import app.core4.AppUtils.avatarIcon
import app.core4.CurrencyFormats.formatCurrency
import app.core4.LocaleCurrencySettings.getPrimaryLocale
import app.core4.AppUtils.goalColorRes
import app.core4.CountryResolver
import app.core4.CurrencyFormats.sumAmounts

class LeaderboardItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    val nameView: TextView
    val subtitleView: TextView
    /**
     * Declared var because applyStatus can point it at either the subtitle_2 or the subtitle_1
     * view, and bindUser writes the goals text into whichever one it holds.
     */
    var subtitle2View: TextView
    val totalView: TextView
    val positionView: TextView
    val lastUpdateView: TextView
    val avatarView: ImageView
    val flagView: ImageView
    val separatorView: View
    val rootLayout: LinearLayout
    /**
     * Read only by bindUser, which then wraps the name in the leaderboard_username_me string.
     */
    private var isCurrentUser = false

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the parent's width and
        // wraps its content's height.
        this.layoutParams = ViewGroup.LayoutParams(-1, -2)
        val inflater = LayoutInflater.from(context)
        // Inflating with this as root attaches the layout's views to this FrameLayout, which is
        // what lets the findViewById calls below find them.
        inflater.inflate(R.layout.leaderboard_user_item, this)
        nameView = findViewById(R.id.name)
        subtitleView = findViewById(R.id.subtitle_1)
        subtitle2View = findViewById(R.id.subtitle_2)
        totalView = findViewById(R.id.total)
        positionView = findViewById(R.id.position)
        lastUpdateView = findViewById(R.id.last_update_time)
        avatarView = findViewById(R.id.avatar)
        flagView = findViewById(R.id.flag)
        separatorView = findViewById(R.id.separator)
        rootLayout = findViewById(R.id.root)
    }

    fun showSignedOut() {
        // INVISIBLE hides the badge but keeps its space in the layout, while the other hidden
        // views are GONE and give theirs up.
        positionView.visibility = View.INVISIBLE
        flagView.visibility = View.GONE
        subtitle2View.visibility = View.GONE
        totalView.visibility = View.GONE
        nameView.setText(R.string.sign_in_samsung_account)
        subtitleView.setText(R.string.leaderboard_sign_in_message)
        Glide.with(avatarView.context).load(PrefKey.AVATAR_FALLBACK.int).into(avatarView)
    }

    fun applyStatus(
        backgroundResId: Int?,
        separatorVisibility: Int,
        titleColor: Int,
        subtitle1color: Boolean,
        lastUpdateTime: Long?
    ) {
        // A null backgroundResId removes any background left over from an earlier binding.
        if (backgroundResId != null) {
            rootLayout.setBackgroundResource(backgroundResId)
        } else {
            rootLayout.background = null
        }
        separatorView.visibility = separatorVisibility
        // When false, subtitle_2 is hidden and subtitle2View is pointed at subtitle_1, so the
        // goals text that bindUser sets later replaces the country name there; a later true call
        // points it back at subtitle_2.
        if (subtitle1color) {
            subtitle2View =
                findViewById<TextView>(R.id.subtitle_2).apply { visibility = View.VISIBLE }
            flagView.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.subtitle_2).visibility = View.GONE
            subtitle2View = findViewById(R.id.subtitle_1)
            flagView.visibility = View.GONE
        }
        nameView.setTextColor(titleColor)
        subtitleView.setTextColor(titleColor)
        subtitle2View.setTextColor(titleColor)
        totalView.setTextColor(titleColor)
        // A null lastUpdateTime hides the line; otherwise the text from formatRelativeTime is
        // placed into the last_update string.
        if (lastUpdateTime != null) {
            lastUpdateView.visibility = View.VISIBLE
            formatRelativeTime(lastUpdateTime, System.currentTimeMillis()).also {
                lastUpdateView.text =
                    context.getString(R.string.last_update, it)
            }
        } else {
            lastUpdateView.visibility = View.GONE
        }
    }

    /**
     * Times later than now fall back to a medium date in the device format; otherwise calendar
     * dates are compared in the system zone, so 23:50 yesterday seen at 00:10 counts as 1 day,
     * while 90 minutes earlier on the same date is 5,400,000 / 3,600,000 = 1.5, rounded up to 2
     * hours.
     */
    private fun formatRelativeTime(time: Long, now: Long): String {
        if (now < time) {
            return DateFormat.getMediumDateFormat(context).format(Date(time))
        }
        val today = ZonedDateTime.ofInstant(Instant.ofEpochMilli(now), ZoneId.systemDefault())
            .toLocalDate()
        val day =
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault()).toLocalDate()
        val days = ChronoUnit.DAYS.between(day, today)
        return if (days > 0) {
            val formatter = RelativeDateTimeFormatter.getInstance(getPrimaryLocale())
            // The negated count makes the formatter phrase the offset as past.
            formatter.format(-days.toDouble(), RelativeDateTimeFormatter.RelativeDateTimeUnit.DAY)
        } else {
            // 3600000 is milliseconds per hour; ceil counts any part of an hour as a full one, and
            // a difference of 0 gives 0 hours.
            val hours = ceil((now - time).toDouble() / 3600000L).toLong()
            val formatter = RelativeDateTimeFormatter.getInstance(getPrimaryLocale())
            formatter.format(-hours.toDouble(), RelativeDateTimeFormatter.RelativeDateTimeUnit.HOUR)
        }
    }

    fun bindUser(
        user: LeaderboardUser,
        curr: String,
        defaultCurrencyRate: Double,
        useFullTitle: Boolean
    ) {
        // Undoes the hiding done by showSignedOut, so a row that showed the sign-in prompt shows
        // rank, goals and total again.
        positionView.visibility = View.VISIBLE
        subtitle2View.visibility = View.VISIBLE
        totalView.visibility = View.VISIBLE

        val amountUsdSum =
            sumAmounts(user.donations.total, curr, defaultCurrencyRate)
        val currencyText = formatCurrency(amountUsdSum, curr, false)
        // A null name falls back to the anonymous label before any current-user wrapping.
        var name = user.name ?: context.getString(R.string.leaderboard_anonymous_user)
        if (isCurrentUser) {
            name = context.getString(R.string.leaderboard_username_me, name)
        }
        nameView.text = name
        val countryCode = user.countryCode
        // An empty language with the country code builds a region-only Locale whose display
        // country is the localized name, e.g. "FR" gives "France" for an English primary locale.
        val countryName = Locale("", countryCode).getDisplayCountry(getPrimaryLocale())
        subtitleView.text = countryName
        val goals = user.supportedGoals
        // Only entries above zero count as supported goals.
        val number = goals.count { it > 0L }

        // number is passed twice: once to pick the plural form and once as the format argument.
        subtitle2View.text = context.resources.getQuantityString(
            if (useFullTitle) R.plurals.leaderboard_supported_goals else R.plurals.leaderboard_supported_goals_short,
            number,
            number
        )
        totalView.text = currencyText
        val position = user.position
        // A null position shows "99+" and is treated as 100 for the badge colour below.
        positionView.text = position?.toString() ?: "99+"
        // Badge colours repeat every SIZE_CYCLE ranks: position 1 uses goalColorRes(1), position
        // 18 wraps back to 1, and a null position gives (100 - 1) % 17 = 14, so goalColorRes(15).
        val cyclePosition = ((position ?: (99 + 1)) - 1) % SIZE_CYCLE
        positionView.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, goalColorRes(1 + cyclePosition))
        )

        // Active users get the PrefKey.AVATAR_FALLBACK image as fallback; others get avatarIcon
        // for their position, or 0 when it is null.
        val fallbackIcon = if (user.isActiveUser) {
            PrefKey.AVATAR_FALLBACK.int
        } else {
            avatarIcon(position ?: 0)
        }
        val requestManager = Glide.with(avatarView.context)
        // A null avatarUrl is passed as an empty string, and the load and error callbacks do
        // nothing.
        CountryResolver.loadImage(
            requestManager,
            user.avatarUrl.orEmpty(),
            fallbackIcon,
            imageView = avatarView,
            onImageLoad = {},
            onImageLoaderError = {}
        )
        val flagUrl = user.flagUrl
        // A null or empty flag URL loads the world-flag drawable directly, and the same drawable
        // replaces any failed load.
        Glide.with(flagView.context)
            .load(if (!flagUrl.isNullOrEmpty()) flagUrl else R.drawable.ic_world_flag)
            .error(R.drawable.ic_world_flag)
            .into(flagView)
    }

    fun setIsCurrentUser(isCurrent: Boolean) {
        isCurrentUser = isCurrent
    }

    companion object {
        private const val SIZE_CYCLE = 17;

        @JvmField
        val SAMPLE_NAMES = listOf("Olivia", "Emma", "Robert")

        /**
         * Lets Java callers restyle a row through a static call; passing null as lastUpdateTime
         * hides the update line.
         */
        @JvmStatic
        fun updateWithoutTime(
            itemView: LeaderboardItemView,
            @DrawableRes backgroundResId: Int?,
            separatorVisibility: Int,
            titleColor: Int,
            subtitle1color: Boolean
        ) {
            itemView.applyStatus(
                backgroundResId,
                separatorVisibility,
                titleColor,
                subtitle1color,
                null
            )
        }
    }
}
