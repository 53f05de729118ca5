package goals

import androidx.core.content.ContextCompat
import q5.AppContextHolder

/** The colour of each of the 17 goals (res/values goal_1 to goal_17). */
object GoalColors {
    /** The 17 goals' colours, goal 1 first. */
    fun getColors(): IntArray = IntArray(17) { colorFor(it + 1) }

    fun colorFor(goalNumber: Int): Int {
        val context = AppContextHolder.INSTANCE.context
        val id = context.resources.getIdentifier("goal_$goalNumber", "color", context.packageName)
        return if (id == 0) 0xff808080.toInt() else ContextCompat.getColor(context, id)
    }
}
