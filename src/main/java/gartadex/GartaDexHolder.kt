package gartadex

import com.samsung.sree.db.DaoHolder
import com.samsung.sree.db.ItemKey

/**
 * Holds only the DaoHolder, exposed as gartaDexDao.
 */
internal class GartaDexHolder(
    val gartaDexDao: DaoHolder
) {
    /** The fact figure with this id (its name); throws NoSuchElementException when none has it. */
    fun getFactById(id: String): ItemKey = gartaDexDao.allFactFigures().first { it.name == id }
}
