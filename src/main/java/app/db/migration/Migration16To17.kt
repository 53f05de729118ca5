/*
 * Moves schema 16 to 17 by adding a nullable `storeUrl` column to `WatchFacePack`, leaving
 * existing rows with NULL.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration16To17(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `WatchFacePack` ADD COLUMN `storeUrl` TEXT")
    }

    companion object {
        @JvmField val instance = Migration16To17(16, 17)
    }
}
