/*
 * A tile descriptor with a title and no icon, marked by the fixed icon id -1. Since the icon id
 * never varies, equality and hashing depend on the title alone.
 */
package solvania

class AllItem(override val title: String) : TileDescriptor() {
    override val iconId: Int
        get() = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AllItem) {
            return false
        }
        val other1: AllItem? = other
        if (title != other1!!.title) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + (-1).hashCode()
        return result
    }

    override fun toString(): String {
        return "All(title=" + title + ", iconId=-1)"
    }
}
