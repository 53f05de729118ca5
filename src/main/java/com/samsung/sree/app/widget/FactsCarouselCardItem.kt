/*
 * Shows one fact as a card: a color bar picked from the item's goal number, an uppercased header
 * split into a large figure and an optional label, and a body text. setData fills the views.
 * onLayout then checks whether the body overflows its space. Only when it does, the body becomes
 * manually scrollable and a tap restarts a slow automatic scroll from the top. The touch listener
 * stops a parent from taking drags while the body can scroll.
 */
package com.samsung.sree.app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.cardview.widget.CardView
import com.samsung.sree.app.db.entities.GartaDex
import databinding.FactsCarouselCardBinding
import goals.GoalColors
import java.util.Locale
import java.util.regex.Pattern

@SuppressLint("ClickableViewAccessibility")
class FactsCarouselCardItem : CardView, View.OnTouchListener {

    private val binding: FactsCarouselCardBinding
    /**
     * Recomputed on every layout: true when the body's laid-out text is taller than the body minus
     * its vertical padding.
     */
    private var isScrollable = false
    /**
     * Set by a tap and cleared at the end of the text; autoScroll stops posting itself as soon as
     * this is false.
     */
    private var isAutoScrolling = false
    /**
     * Matches a whole number with an optional minus and at most one decimal part after a dot,
     * comma or Arabic decimal separator, e.g. "-2,5" but not "75%" or "1.000.000".
     */
    private val numberPattern = Pattern.compile("-?\\d+([.,٫]\\d+)?")

    // Scrolls the body one pixel at a time until its end is reached.
    private val autoScroll = object : Runnable {
        override fun run() {
            if (isAutoScrolling) {
                // The limit is the text layout height minus the view height. For 800 px of text in
                // a 300 px view, scrolling stops at scrollY 500, one pixel per 125 ms, after about
                // 62 seconds.
                if (binding.body.scrollY < binding.body.layout.height - binding.body.height) {
                    binding.body.scrollBy(0, 1)
                    postDelayed(this, 125L)
                } else {
                    isAutoScrolling = false
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        binding = FactsCarouselCardBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        binding.body.setOnTouchListener(this)
    }

    private fun setBody(body: String) {
        binding.body.movementMethod = ScrollingMovementMethod()
        binding.body.text = body
    }

    private fun setHeader(header: String) {
        // Two lines give the figure and label directly. A single line is split further by
        // splitFigure. Three or more lines leave both header views as they were.
        val split = header.split("\n")
        if (split.size == 2) {
            setHeaderFigureText(split[0])
            binding.headerLabel.text = split[1]
            binding.headerLabel.visibility = VISIBLE
        } else if (split.size == 1) {
            val figureLabel = splitFigure(split[0])
            // "3 PEOPLE DIE" has three words, so the whole line becomes the figure and the label
            // is hidden. "1,5 BILLION" gives figure "1,5" and label "BILLION".
            if (figureLabel == null) {
                setHeaderFigureText(split[0])
                binding.headerLabel.visibility = GONE
            } else {
                setHeaderFigureText(figureLabel[0])
                binding.headerLabel.text = figureLabel[1]
                binding.headerLabel.visibility = VISIBLE
            }
        }
    }

    private fun isFigureChar(ch: Char): Boolean =
        ch.isDigit() || "/+-.,٫%".indexOf(ch) != -1

    private fun splitFigure(s: String): Array<String>? {
        // Splits on runs of whitespace; only exactly two tokens whose first one fully matches
        // numberPattern count as figure plus label.
        val split = s.split(Regex("\\s+")).toTypedArray()
        if (split.size == 2 && numberPattern.matcher(split[0]).matches()) {
            return split
        }
        return null
    }

    private fun setHeaderFigureText(s: String) {
        // Base size is 24 sp and each figure character gets a 36 dp span. So in "25% MORE", which
        // stays whole because "25%" fails numberPattern, only "25%" is enlarged.
        binding.headerFigure.textSize = 24f
        val spannable = SpannableString(s)
        for (i in s.indices) {
            if (isFigureChar(s[i])) {
                spannable.setSpan(AbsoluteSizeSpan(36, true), i, i + 1, 0)
            }
        }
        binding.headerFigure.text = spannable
    }

    fun setData(ffItem: GartaDex) {
        binding.colorBar.setBackgroundColor(GoalColors.colorFor(ffItem.goalNum))
        // The header is uppercased with the default locale before splitting, so both figure and
        // label show in capitals.
        setHeader(ffItem.header.uppercase(Locale.getDefault()))
        setBody(ffItem.body)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Compares the full text layout height against the space left inside the body's vertical
        // padding.
        val textHeight = binding.body.layout.height
        val availableHeight =
            binding.body.height - binding.body.paddingTop - binding.body.paddingBottom
        isScrollable = textHeight > availableHeight
        if (isScrollable) {
            // Allow continuous scrolling of scrolling text.
            binding.body.movementMethod = ScrollingMovementMethod()
            // A tap restarts the automatic scroll from the top.
            binding.body.setOnClickListener {
                // Cancels any pending step before restarting, so repeated taps leave only one
                // scroll loop posted.
                removeCallbacks(autoScroll)
                isAutoScrolling = true
                binding.body.scrollTo(0, 0)
                post(autoScroll)
            }
        } else {
            binding.body.movementMethod = null // Disable scrolling
            // Dropping clickability means a click listener set during an earlier, scrollable
            // layout no longer starts the auto-scroll.
            binding.body.isClickable = false
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (isScrollable) {
            // if scrollable, disable page scroll so we can scroll scrolling text
            requestDisallowInterceptTouchEvent(true)
        }
        // Returns false so the body's own touch handling, scrolling and the click listener, still
        // runs.
        return false
    }

    companion object
}
