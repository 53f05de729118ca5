/*
 * Moves schema 15 to 16. It adds header maker columns to two screen tables and links store
 * departments and products to new collection data. It also creates the seen-video and store
 * collection tables and replaces `watchface` with `WatchFacePack`.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration15To16(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite accepts the single-quoted names here as identifiers. All four added columns are
        // nullable, so existing rows get NULL.
        database.execSQL("ALTER TABLE 'screens_headers' ADD COLUMN 'headerMaker' TEXT")
        database.execSQL("ALTER TABLE 'screens_headers' ADD COLUMN 'headerMakerUrl' TEXT")
        database.execSQL("ALTER TABLE 'topic_landing_page' ADD COLUMN 'headerMaker' TEXT")
        database.execSQL("ALTER TABLE 'topic_landing_page' ADD COLUMN 'headerMakerUrl' TEXT")
        database.execSQL("CREATE TABLE `seenVideoData` (`id` INTEGER NOT NULL,PRIMARY KEY(`id`));")
        database.execSQL("CREATE TABLE `StoreCollections` (`id` TEXT NOT NULL,`order` INTEGER NOT NULL,`name` TEXT NOT NULL,`description` TEXT NOT NULL,`imageUrl` TEXT NOT NULL,`action` TEXT NOT NULL,`actionUrl` TEXT NOT NULL,`action2` TEXT NOT NULL,`action2Url` TEXT NOT NULL,`departmentsWhitelist` TEXT,PRIMARY KEY(`id`))")
        database.execSQL("ALTER TABLE 'StoreDepartment' ADD COLUMN 'screens' TEXT")
        database.execSQL("ALTER TABLE 'StoreProduct' ADD COLUMN 'collectionId' TEXT")
        // Watch face rows are not carried into `WatchFacePack`, which starts empty.
        database.execSQL("DROP TABLE watchface")
        database.execSQL("CREATE TABLE `WatchFacePack` (`id` TEXT NOT NULL,`title` TEXT NOT NULL,`watchfaces` TEXT NOT NULL,PRIMARY KEY(`id`))")
    }

    companion object {
        @JvmField val instance = Migration15To16(15, 16)
    }
}
