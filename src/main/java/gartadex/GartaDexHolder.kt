package gartadex

import com.samsung.sree.db.DaoHolder

/**
 * Holds only the DaoHolder, exposed as gartaDexDao.
 */
internal class GartaDexHolder(
    val gartaDexDao: DaoHolder
)
