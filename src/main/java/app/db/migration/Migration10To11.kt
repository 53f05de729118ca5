/*
 * Room migration from schema 10 to 11 that creates the `wallpaperPack` table and adds two nullable
 * text columns to `topic_landing_page`, so existing landing-page rows get NULL in both.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10To11(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE wallpaperPack (`id` TEXT NOT NULL,`title` TEXT NOT NULL,`description` TEXT NOT NULL,`iconUrl` TEXT NOT NULL,`previewUrl` TEXT NOT NULL,`wallpapers` TEXT NOT NULL,`isConfigurable` INTEGER NOT NULL,`isSelected` INTEGER NOT NULL,PRIMARY KEY(`id`));")
        database.execSQL("ALTER TABLE `topic_landing_page` ADD COLUMN `lightboxCards` TEXT")
        database.execSQL("ALTER TABLE `topic_landing_page` ADD COLUMN `lightboxPosts` TEXT")
    }

    companion object {
        /**
         * Shared instance pinned to versions 10 and 11, exposed as a static field for Java
         * callers.
         */
        @JvmField val instance = Migration10To11(10, 11)
    }
}
