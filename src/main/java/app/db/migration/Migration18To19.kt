/*
 * Moves schema 18 to 19 by dropping `StoreDepartment` with its rows; no table replaces it in this
 * step.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration18To19(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE `StoreDepartment`")
    }

    companion object {
        @JvmField val instance = Migration18To19(18, 19)
    }
}
