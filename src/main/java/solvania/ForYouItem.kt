/*
 * A tile descriptor with a fixed drawable icon and a list of goal numbers. Two items are equal
 * when their titles match and their goal lists match element by element. The hash mixes the title,
 * the icon id and the list.
 */
package solvania

import com.samsung.sree.R

class ForYouItem(override val title: String, val goals: ArrayList<Int>) : TileDescriptor() {
    override val iconId: Int
        get() = R.drawable.ic_for_you

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ForYouItem) {
            return false
        }
        val other1: ForYouItem? = other
        if (title != other1!!.title) {
            return false
        }
        // ArrayList equality depends on order, so goal lists [1, 2] and [2, 1] are not equal.
        if (goals != other1.goals) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + R.drawable.ic_for_you.hashCode()
        result = result * 31 + goals.hashCode()
        return result
    }

    override fun toString(): String {
        return "ForYou(title=" + title + ", iconId=2131231396, userSupportedGoals=" + this.goals + ")"
    }
}
