package com.samsung.sree.shared.goals

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Pair
import com.samsung.sree.R
import goals.GoalColors

/** A goal's title ("Goal 3"), name and icon (a disc in the goal's colour) for the watch screens. */
class GoalResources {
    companion object {
        fun getTitles(context: Context, goalNumber: Int): Pair<CharSequence, CharSequence> = Pair(
            context.getString(R.string.goal_title_short, goalNumber),
            context.resources.getStringArray(R.array.goal_names)[goalNumber - 1])

        fun getIcon(context: Context, goalNumber: Int): Drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(GoalColors.colorFor(goalNumber))
        }
    }
}
