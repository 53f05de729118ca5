package app.stats2

import androidx.room.RoomDatabase
import app.post.RoomEntityInserter

class StatsDao(
    val database: RoomDatabase
) {
    /**
     * Built with kind 25; this DAO only holds the database it was given.
     */
    val statsQueries = RoomEntityInserter(25)
}
