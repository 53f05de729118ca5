/*
 * Horizontal row of goal number tags, each a TextView tinted with AppUtils.goalColor for its goal.
 * setGoal and setShuffledGoals both end in setGoals, which rebuilds the row from scratch.
 */
package com.samsung.sree.widget

import android.content.Context
import android.icu.text.NumberFormat
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.sree.R
import app.core4.AppUtils

class GoalPins(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        this.orientation = HORIZONTAL
    }

    fun setShuffledGoals(goal: Int, options: List<Int>) {
        var options = options
        // With four or more options, the goal is moved to the front only if it is among them,
        // otherwise four random options remain; e.g. goal 5 from 1..17 may give [5, 12, 3, 9],
        // sorted to [3, 5, 9, 12]. Fewer options are shown as given.
        if (options.size >= 4) {
            // Pick 4 random goals, always including the given one, then sort them
            val newOpts = options.toMutableList()
            newOpts.shuffle()
            if (newOpts.remove(goal)) {
                newOpts.add(0, goal)
            }
            val subset = newOpts.subList(0, 4)
            subset.sort()
            options = subset
        }
        setGoals(options)
    }

    fun setGoal(goal: Int) {
        setGoals(listOf(goal))
    }

    fun setGoals(options: List<Int>) {
        // Clears the old tags first; each tag gets a right margin, the last one included, and its
        // number in the locale's integer format.
        removeAllViews()
        val paddingBetween = resources.getDimensionPixelSize(R.dimen.padding_card_goal_numbers)
        val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.card_number_tag_padding_horizontal)
        val paddingVertical = resources.getDimensionPixelSize(R.dimen.card_number_tag_padding_vertical)
        val formatter = NumberFormat.getIntegerInstance()
        for (opt in options) {
            val optInt = opt
            val iv = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            iv.rightMargin = paddingBetween
            val space = TextView(getContext())
            space.text = formatter.format(optInt.toLong())
            space.setBackgroundColor(AppUtils.goalColor(context, optInt))
            space.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
            space.setTextAppearance(R.style.card_number_tag_text_appearance)
            addView(space, iv)
        }
    }
}
