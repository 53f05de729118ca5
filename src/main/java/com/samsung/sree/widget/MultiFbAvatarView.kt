/*
 * Lays out a row of avatar views, one per user or a single placeholder, inside a FrameLayout. The
 * children are created once in init and only shown, hidden, repositioned or given new image URIs
 * afterwards. setFbUsers stores the user list, updates each child's image and requests a new
 * layout. onMeasure asks for the width the avatars need when overlapped, and onLayout picks one of
 * three arrangements from the space it actually gets: spaced apart, overlapped, or with the
 * trailing avatars hidden.
 */
package com.samsung.sree.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.samsung.sree.R
import com.samsung.sree.data.FbUser
import com.samsung.sree.theme.SkinStyle
import kotlin.math.max

/**
 * A `FrameLayout` wrapper of multiple [FbAvatarView]s that automatically spreads, overlaps, or hides avatars
 * to fit all of them within the given width.
 * The view's desired width is the smallest one needed to fit all avatars when they overlap.
 * The view's desired height is one avatar's diameter.
 */
class MultiFbAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    private val MAX_AVATARS = 8
    private val avatarSize: Int = context.resources.getDimensionPixelSize(R.dimen.fb_avatar_size)
    /**
     * Each overlapped pair shares this many pixels, so with avatarSize 48 neighbours overlap by
     * 16.
     */
    private val avatarOverlap = avatarSize / 3
    private var users: List<FbUser> = listOf()
    private var showPlaceholder = true

    init {
        // The range is inclusive, so nine children are created; hideFrom and setFbUsers index up
        // to MAX_AVATARS and rely on that last child existing.
        for (i in 0..MAX_AVATARS) {
            val v = FbAvatarView(context)
            v.visibility = View.INVISIBLE
            v.measure(
                View.MeasureSpec.makeMeasureSpec(avatarSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(avatarSize, View.MeasureSpec.EXACTLY)
            )
            v.setSkinStyle(SkinStyle.Companion.current())
            v.setImageUri(null)
            addView(v, i, LayoutParams(avatarSize, avatarSize))
        }
    }

    /**
     * With no users, a single slot is still reserved while showPlaceholder is set; otherwise the
     * count is capped by the number of children.
     */
    private val avatarsCount: Int
        get() = if (this.users.isEmpty() && this.showPlaceholder) 1 else minOf(this.users.size, childCount)

    private fun plainWidth(count: Int): Int {
        return avatarSize * count
    }

    private fun overlappedWidth(count: Int): Int {
        // Example with size 48 and overlap 16: three avatars need 144 - 32 = 112 px.
        return avatarSize * count - avatarOverlap * (count - 1)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val count: Int = avatarsCount
        val maxPlain: Int = plainWidth(count)
        val maxOverlapped: Int = overlappedWidth(count)
        val width = max(0, right - left - paddingLeft - paddingRight)
        val height = max(0, bottom - top - paddingTop - paddingBottom)
        // Centres the avatars vertically; the offset goes negative when the content height is
        // smaller than one avatar.
        val dy = (height - avatarSize) / 2
        if (width >= maxPlain) {
            // We have enough space to put all the avatars next to each other
            val space = (width - maxPlain).toFloat() / (count + 1)
            var x = paddingLeft + space
            val y = paddingTop + dy
            for (i in 0 until count) {
                getChildAt(i).visibility = View.VISIBLE
                getChildAt(i).layout(x.toInt(), y, x.toInt() + avatarSize, y + avatarSize)
                x += avatarSize + space
            }
            hideFrom(count)
        } else if (width >= maxOverlapped) {
            // We can only fit all the avatars if they overlap each other
            val aspace = (maxPlain - width).toFloat() / (count - 1)
            var x = paddingLeft.toFloat()
            val y = paddingTop + dy
            for (i in 0 until count) {
                getChildAt(i).visibility = View.VISIBLE
                getChildAt(i).layout(x.toInt(), y, x.toInt() + avatarSize, y + avatarSize)
                x += avatarSize - aspace
            }
            hideFrom(count)
        } else {
            // We cannot fit all the avatars so some of them will need to be hidden
            val n = (width - avatarOverlap) / (avatarSize - avatarOverlap)
            val maxRequired = plainWidth(n)
            // When n avatars fit without overlap, aspace is negative and they spread out instead;
            // n = 2 in 100 px gives -4, so steps of 52.
            val aspace = (maxRequired - width).toFloat() / (n - 1)
            // A lone avatar is centred because the spacing formula would divide by zero.
            val xstart = paddingLeft + if (n == 1) (width - avatarSize) / 2f else 0f
            val y = paddingTop + dy
            var x = xstart
            for (i in 0 until n) {
                getChildAt(i).visibility = View.VISIBLE
                getChildAt(i).layout(x.toInt(), y, x.toInt() + avatarSize, y + avatarSize)
                x += avatarSize - aspace
            }
            hideFrom(n)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count: Int = avatarsCount
        // The desired width is the overlapped width, so an exactly granted size leads onLayout
        // into its overlapping branch.
        val width = if (count > 0) overlappedWidth(count) else 0
        val height = if (count > 0) avatarSize else 0
        val desiredWidth = width + (paddingLeft + paddingRight)
        val desiredHeight = max(height + (paddingTop + paddingBottom), suggestedMinimumHeight)
        setMeasuredDimension(
            resolveSizeAndState(max(desiredWidth, suggestedMinimumWidth), widthMeasureSpec, 0),
            resolveSizeAndState(desiredHeight, heightMeasureSpec, 0)
        )
    }

    private fun hideFrom(from: Int) {
        // Children from the given index through the last one are set to GONE.
        for (i in from..MAX_AVATARS) {
            getChildAt(i).visibility = View.GONE
        }
    }

    fun setFbUsers(users: List<FbUser>) {
        this.users = users
        for (i in 0 until minOf(users.size, childCount)) {
            (getChildAt(i) as FbAvatarView).setImageUri(users[i].avatarUri)
        }
        // Clears the image on every child past the list; with more users than MAX_AVATARS this
        // range is empty.
        for (i in users.size..MAX_AVATARS) {
            (getChildAt(i) as FbAvatarView).setImageUri(null)
        }
        requestLayout()
    }
}
