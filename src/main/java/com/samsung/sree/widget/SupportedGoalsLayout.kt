/*
 * Shows the goals a user supports as a vertical scroll of tappable tile rows. setSupportedGoals
 * turns per-goal amounts into 1-based goal numbers and stores a horizontal margin. onMeasure caps
 * the height at 400dp. The first onLayout builds rows of up to maxPerLine tiles inside
 * rowContainer, chained across each row with ConstraintLayout. Rows are built only once, so
 * setSupportedGoals and setOnItemClicked must be called before the first layout, and a tap before
 * setOnItemClicked throws because the listener is lateinit.
 */
package com.samsung.sree.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.samsung.sree.R

import kotlin.math.min

import app.cards.support.TileBitmapCache

import util.dpToPx

class SupportedGoalsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ScrollView(context, attrs, defStyleAttr, defStyleRes) {

    private val supportedGoalIndices = mutableListOf<Int>()
    private val rowContainer: LinearLayout
    /**
     * Holds the horizontalSpace passed to setSupportedGoals; tileSize subtracts it from both sides
     * of the width.
     */
    private var highlightedPosition = 0
    private lateinit var onItemClicked: (Int) -> Unit
    /**
     * Read once from resources; it sets the row length and is part of the tile size divisor.
     */
    private val maxPerLine = context.resources.getInteger(R.integer.max_supported_goals_line_count)
    /**
     * Set after the first onLayout builds the rows, so later layout passes do not add them again.
     */
    private var laidOut = false

    init {
        this.layoutParams = ViewGroup.LayoutParams(-1, -2)
        this.setPadding(0, 0, 0, context.dpToPx(16))
        rowContainer = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }
        addView(rowContainer)
    }

    fun setSupportedGoals(horizontalSpace: Int, donations: List<Long>) {
        // Each call resets the list, and entries above zero keep their 1-based index, e.g. [0, 5,
        // 0, 3] gives [2, 4].
        supportedGoalIndices.clear()
        // Goals are numbered from 1.
        supportedGoalIndices.addAll(
            donations
                .mapIndexed { index, goalId -> (index + 1).takeIf { goalId > 0L } }
                .filterNotNull()
        )
        highlightedPosition = horizontalSpace
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mSpec = heightMeasureSpec
        val heightMode = MeasureSpec.getMode(mSpec)
        // Only bounded specs are capped; an UNSPECIFIED height is passed through unchanged.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
            val maxHeight = context.dpToPx(400)
            val size = MeasureSpec.getSize(mSpec)
            if (size > maxHeight) {
                mSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode)
            }
        }
        super.onMeasure(widthMeasureSpec, mSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (!laidOut) {
            val supportedGoalCount = supportedGoalIndices.size
            // E.g. 7 goals with maxPerLine 3 give (7 + 2) / 3 = 3 rows covering indices 0-2, 3-5
            // and 6; with no goals the loop never runs, so ids is never empty below.
            val linesCount =
                (supportedGoalCount + maxPerLine - 1) / maxPerLine //ceil(supportedGoals.size/maxPerLine)
            repeat(linesCount) {
                val startRange = maxPerLine * it
                val endRange = min(maxPerLine * (it + 1), supportedGoalCount)
                val constraintLayout = ConstraintLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                val constraints = ConstraintSet()
                val ids = IntArray(endRange - startRange)
                (startRange until endRange).forEach { position ->
                    val rectPosition = position - startRange
                    ids[rectPosition] = View.generateViewId()
                    val rect = createSupportedGoalImageView(
                        context,
                        supportedGoalIndices[position],
                        ids[rectPosition]
                    )
                    constraintLayout.addView(rect)
                }
                // clone reads the constraints of the tiles just added, so the connections below
                // are made on top of them.
                constraints.clone(constraintLayout)
                constraints.apply {
                    connect(ids[0], ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                    repeat(ids.size - 1) { i ->
                        connect(
                            ids[i + 1],
                            ConstraintSet.LEFT,
                            ids[i],
                            ConstraintSet.RIGHT
                        )
                    }
                    // A single tile is tied to both parent edges and so sits centred; with more
                    // tiles, the spread chain below shares the free space between them.
                    connect(
                        ids[ids.size - 1],
                        ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.RIGHT
                    )
                    if (ids.size > 1) {
                        createHorizontalChain(
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.LEFT,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.RIGHT,
                            ids,
                            null,
                            ConstraintSet.CHAIN_SPREAD
                        )
                    }
                    applyTo(constraintLayout)
                }

                constraintLayout.setPadding(0, 0, 0, context.dpToPx(16))
                rowContainer.addView(constraintLayout)
            }
            laidOut = true
        }
    }

    private fun createSupportedGoalImageView(
        context: Context,
        goalId: Int,
        viewId: Int
    ): ImageView {
        return ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(tileSize(), tileSize())
            setImageBitmap(TileBitmapCache.getTileBitmap(context, goalId))
            // The click reports the 1-based goal number, not the tile's place in the row.
            setOnClickListener {
                onItemClicked(goalId)
            }
            id = viewId
        }
    }

    /**
     * The width minus both margins is split into maxPerLine + 1 parts, e.g. (1000 - 2 * 50) / (3 +
     * 1) = 225 px per tile; width is read when tiles are made in onLayout, after super.onLayout
     * has set it.
     */
    private fun tileSize() = (width - highlightedPosition * 2) / (maxPerLine + 1)

    fun setOnItemClicked(itemClicked: (Int) -> Unit) {
        onItemClicked = itemClicked
    }
}
