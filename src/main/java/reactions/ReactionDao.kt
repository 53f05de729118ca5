package reactions

import androidx.room.RoomDatabase

/**
 * DAO of the `reactions` table; SreeDatabase_Impl builds it through DaoFactory (index 7).
 */
class ReactionDao(val database: RoomDatabase)
