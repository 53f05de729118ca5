/*
 * Challenge card view that inflates card_challenge, exposes its child views for callers to fill,
 * and shows donation progress on a read-only SeekBar. The bar's thumb is a round 24dp status icon,
 * drawn from an offscreen ImageView into one reusable bitmap each time updateProgressThumb runs.
 * reset restores the default visibility of the optional views and empties the donor list.
 */
package com.samsung.sree.cards

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.samsung.sree.R
import com.samsung.sree.widget.AvatarView
import com.samsung.sree.widget.ClickableTextView
import com.samsung.sree.widget.MultiAvatarView
import com.samsung.sree.widget.RoundedTileView
import app.core4.AppUtils
import app.cards.Resettable

class CardChallenge @Keep constructor(context: Context) : CardView(context, null, 0), Resettable {
    init {
        // Inflate first so the view lookups below find their views
        LayoutInflater.from(context).inflate(R.layout.card_challenge, this)
    }

    val title: TextView = findViewById(R.id.title)
    val owner: TextView = findViewById(R.id.owner)
    val subtitle: ClickableTextView = findViewById(R.id.subtitle)
    val avatar: AvatarView = findViewById(R.id.avatar)
    val tileView: RoundedTileView = findViewById(R.id.tile_view)
    val amountView: TextView = findViewById(R.id.amount_view)
    val message: ClickableTextView = findViewById(R.id.message)
    private val progress: SeekBar = findViewById(R.id.progress)
    val challengeTarget: TextView = findViewById(R.id.challenge_target)
    val challengeStatus: TextView = findViewById(R.id.challenge_status)
    val actionButton: Button = findViewById(R.id.action_button)
    val share: ImageView = findViewById(R.id.share)
    val checkMark: FrameLayout = findViewById(R.id.check_mark)
    val donors: MultiAvatarView = findViewById(R.id.donors)
    val avatarViewPromopt: TextView = findViewById(R.id.avatar_view_prompt)
    private val placeholderView: ImageView
    private val placeholderBitmap: Bitmap

    init {
        val c = context
        val size = AppUtils.dpToPx(context, 24)
        // Measuring with EXACTLY and then laying out gives the ImageView a real 24dp width and
        // height; without this both stay 0 and Bitmap.createBitmap below would throw.
        placeholderView = ImageView(c).apply {
            measure(
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
            )
            layout(0, 0, measuredWidth, measuredHeight)
        }
        placeholderBitmap = Bitmap.createBitmap(
            placeholderView.width,
            placeholderView.height,
            Bitmap.Config.ARGB_8888
        )
        // Disabled so the bar only displays progress and cannot be dragged.
        progress.isEnabled = false
    }

    fun updateProgressThumb(status: Int, goalAmount: Int, donationAmount: Int) {
        // The bar spans twice the goal and a zero donation sits at its middle: goal 100 and
        // donation 50 give 150 of 200, so the thumb is at 75%, and a progress above max is clamped
        // to max.
        progress.max = goalAmount * 2
        progress.progress = goalAmount + donationAmount
        val ct = AppUtils.getColorRes(status)
        val color = context.getColor(ct)
        placeholderView.setBackgroundColor(color)
        placeholderView.setImageResource(AppUtils.getIconRes(status))
        // Each call draws the status colour and icon over the same bitmap, replacing the previous
        // thumb image without allocating a new bitmap.
        placeholderView.draw(Canvas(placeholderBitmap))
        val thumb = RoundedBitmapDrawableFactory.create(placeholderView.resources, placeholderBitmap)
        thumb.isCircular = true
        progress.thumb = thumb
    }

    override fun reset() {
        share.visibility = VISIBLE
        // By default the check mark is hidden while every other optional view is shown.
        checkMark.visibility = GONE
        donors.visibility = VISIBLE
        donors.setUsers(emptyList())
        avatarViewPromopt.visibility = VISIBLE
        owner.visibility = VISIBLE
        actionButton.visibility = VISIBLE
    }
}
