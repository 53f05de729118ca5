/*
 * A tile descriptor tied to one goal number, with its own icon id. Two items are equal only when
 * title, icon id and goal number all match, and the hash combines them in that order.
 */
package solvania

class GoalSpecificItem(
    override val title: String,
    override val iconId: Int,
    val goalNumber: Int) : TileDescriptor() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GoalSpecificItem) {
            return false
        }
        val other1: GoalSpecificItem? = other
        if (title != other1!!.title) {
            return false
        }
        if (this.iconId != other1.iconId) {
            return false
        }
        if (this.goalNumber != other1.goalNumber) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + this.iconId.hashCode()
        // With title hash h, icon 5 and goal 3, the result is (h*31+5)*31+3, which silently wraps
        // around on Int overflow.
        result = result * 31 + this.goalNumber.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoalSpecific(title=" + title + ", iconId=" + iconId + ", goalNumber=" + goalNumber + ")"
    }
}
