/*
 * Draws a row of user avatars that shares out the available width. setUsers loads photos into a
 * fixed pool of AvatarView children and requests a new layout. onMeasure asks for the width of all
 * avatars overlapped by a third of their size, and onLayout then spreads them out, squeezes them
 * together, or hides the ones that do not fit. With no users, one placeholder avatar is shown.
 */
package com.samsung.sree.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import avatar.AvatarSettings
import com.samsung.sree.ChallengeSessionManager
import com.samsung.sree.R
import com.samsung.sree.User
import kotlin.math.max

@StabilityInferred(parameters = 0)
class MultiAvatarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val maxAvatars = 8
    private var users = emptyList<User>()
    private val avatarSize = context.resources.getDimensionPixelSize(R.dimen.google_avatar_size)
    private val overlap = avatarSize / 3
    private val showPlaceholder = true

    init {
        // 0..maxAvatars is inclusive, so nine children are made. onMeasure never measures the
        // children, so each is measured here once at exactly avatarSize.
        for (i in 0..maxAvatars) {
            addView(AvatarView(context).also {
                it.visibility = View.INVISIBLE
                it.measure(
                    MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY)
                )
                it.setSkinStyle(AvatarSettings.skinStyle)
                it.setImageUri(null)
            }, i, LayoutParams(avatarSize, avatarSize))
        }
    }

    /**
     * One placeholder when the list is empty; otherwise the count is capped by the number of child
     * views.
     */
    private val avatarsCount get() = if (users.isEmpty() && showPlaceholder) 1 else minOf(users.size, childCount)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var viewWidth: Int = 0
        var viewHeight: Int = 0

        if (avatarsCount > 0) {
            // With size 48 and overlap 16, three avatars give 144 - 32 = 112.
            viewWidth = (avatarSize * avatarsCount) - ((avatarsCount - 1) * overlap)
            viewHeight = avatarSize
        }

        viewWidth += paddingLeft + paddingRight
        viewHeight += paddingTop + paddingBottom

        viewWidth = viewWidth.coerceAtLeast(suggestedMinimumWidth)
        viewHeight = viewHeight.coerceAtLeast(suggestedMinimumHeight)

        setMeasuredDimension(
            resolveSizeAndState(viewWidth, widthMeasureSpec, 0),
            resolveSizeAndState(viewHeight, heightMeasureSpec, 0)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val avatarsCount = avatarsCount
        val width = avatarSize * avatarsCount
        val widthOverlap = avatarSize * avatarsCount - (avatarsCount - 1) * overlap

        val availableWidth = max(0, r - l - paddingLeft - paddingRight)
        val availableHeight = max(0, b - t - paddingTop - paddingBottom)
        val topPadding = paddingTop  + (availableHeight - avatarSize) / 2

        // All fit fine - just put them all there and make the rest GONE
        if (availableWidth >= width) {
            // Leftover space is split into equal gaps at both ends and between avatars. Width 200
            // with three 48px avatars leaves 56, so each gap is 14 and the avatars start at 14, 76
            // and 138.
            val gap = (availableWidth - width) / (avatarsCount + 1F)
            var x = paddingLeft + gap
            for (i in 0 until avatarsCount) {
                getChildAt(i).visibility = View.VISIBLE
                getChildAt(i).layout(x.toInt(), topPadding, x.toInt() + avatarSize, topPadding + avatarSize)
                x += avatarSize + gap
            }
            for (i in avatarsCount until childCount) {
                getChildAt(i).visibility = View.GONE
            }
            return
        }

        // Need to overlap, but all fit
        if (availableWidth >= widthOverlap) {
            // The shortfall is spread over the count-1 joins. Width 120 with three 48px avatars
            // gives an excess of 24, or 12 per join, so the avatars start at 0, 36 and 72 and the
            // last ends at 120.
            val excess = width - availableWidth
            val totalGap = excess / (avatarsCount - 1F)
            var x = paddingLeft.toFloat()
            for (i in 0 until avatarsCount) {
                getChildAt(i).visibility = View.VISIBLE
                getChildAt(i).layout(x.toInt(), topPadding, x.toInt() + avatarSize, topPadding + avatarSize)
                x += avatarSize - totalGap
            }
            for (i in avatarsCount until childCount) {
                getChildAt(i).visibility = View.GONE
            }
            return
        }

        // Need to hide some
        val count = ((availableWidth - overlap) / (avatarSize - overlap))
        val excess = count * avatarSize - availableWidth
        val totalGap = excess / (count - 1F)
        var x = paddingLeft + if (count == 1) (availableWidth - avatarSize) / 2F else 0F
        for (i in 0 until count) {
            getChildAt(i).visibility = View.VISIBLE
            getChildAt(i).layout(x.toInt(), topPadding, x.toInt() + avatarSize, topPadding + avatarSize)
            x += avatarSize - totalGap
        }
        for (i in count until childCount) {
            getChildAt(i).visibility = View.GONE
        }
        return
    }

    fun setUsers(users: List<User>) {
        this.users = users

        for (i in users.indices) {
            val child = getChildAt(i) as? AvatarView
            if (child != null) {
                // The current user's avatar is marked as self.
                if (users[i].id == ChallengeSessionManager.getInstance().currentUserId) {
                    child.markSelf()
                }
                child.setImageUri(users[i].photoUri)
            }
        }
        for (i in users.size until maxAvatars) {
            (getChildAt(i) as? AvatarView)?.setImageUri(null)
        }
        // A change in the number of avatars changes the measured width, so a full measure and
        // layout pass is needed.
        requestLayout()
    }
}
