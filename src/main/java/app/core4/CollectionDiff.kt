package app.core4

/**
 * Represents the difference between two collections, indicating which items need to be inserted,
 * deleted, or updated.
 *
 * @param insert The items that need to be inserted.
 * @param delete The items that need to be deleted.
 * @param update The items that need to be updated.
 */
class CollectionDiff(
    val insert: Collection<Any>,
    val delete: Collection<Any>,
    val update: Collection<Any>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectionDiff) return false
        // Each comparison uses the collection's own equals, so a List and a Set holding the same
        // items are not equal.
        if (insert != other.insert) return false
        if (delete != other.delete) return false
        if (update != other.update) return false
        return true
    }

    override fun hashCode(): Int {
        // Consistent with equals. For list-backed collections, element order changes the hash.
        var result = insert.hashCode()
        result = 31 * result + delete.hashCode()
        result = 31 * result + update.hashCode()
        return result
    }

    override fun toString(): String =
        "Diff(" +
            "insert=$insert, " +
            "delete=$delete, " +
            "update=$update" +
            ")"
}
