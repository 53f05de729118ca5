/*
 * Lists the 17 goals as vertical rows. Each row is tinted with its goal colour and shows its
 * number and image, and a tap on a row is forwarded as that goal number to the listener given to
 * setGoalCheckListener. Before a listener is set, taps do nothing.
 */
package com.samsung.sree.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.sree.R
import goals.GoalsHolder
import util.SafeClickListener
import util.getGoalColor
import util.getGoalImage
import viewmodel.SubscriptionViewModel
import views.GoalCheckListener
import views.GoalsSource

@StabilityInferred(parameters = 0)
class DonateChooseGoalView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    private var goalCheckListener: GoalCheckListener? = null

    init {
        orientation = VERTICAL

        val inflater = LayoutInflater.from(context)
        // One row per goal, goals numbered 1..17
        for (n in 1 until 18) {
            val layout = inflater.inflate(
                    R.layout.donate_goal_row, this, false
            )

            layout.setBackgroundColor(getGoalColor(context, n))
            layout.findViewById<TileName>(R.id.tile_name).also {
                it.setAlignToNumberBaseline(true)
                it.setNumber(n, false)
            }
            layout.findViewById<ImageView>(R.id.tile_image).setImageResource(getGoalImage(n))
            layout.setOnClickListener(SafeClickListener { goalCheckListener?.goalChecked(n) })
            addView(layout)
        }
    }

    /**
     * Child n-1 is goal n, because rows were added in order. The source must be a GoalsHolder over
     * a SubscriptionViewModel or the casts throw. Disabled goals are faded and made unclickable,
     * and rows not in the set are left as they were.
     */
    fun setDisabledGoals(l: GoalsSource) {
        for (n in 1 until 18) {
            if (n in ((l as GoalsHolder).source as SubscriptionViewModel).state.value.disabledGoals) {
                getChildAt(n - 1).apply {
                    alpha = .2f
                    isClickable = false
                }
            }
        }
    }

    fun setGoalCheckListener(l: GoalCheckListener?) {
        goalCheckListener = l
    }
}
