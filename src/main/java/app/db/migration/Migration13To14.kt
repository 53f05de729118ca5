/*
 * Moves schema 13 to 14 by creating the `autoDonatePopupData` table and adding `cancelTime` to
 * `user_subscription`.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13To14(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE `autoDonatePopupData` (`id` INTEGER NOT NULL,`autoDonateTime` INTEGER NOT NULL,`autoDonateAmount` INTEGER NOT NULL,`imageUrl` TEXT,`title` TEXT NOT NULL,`message` TEXT NOT NULL,`goal` INTEGER NOT NULL,`action` TEXT NOT NULL,`actionUrl` TEXT NOT NULL,`action2` TEXT,`action2Url` TEXT,`shown` INTEGER NOT NULL,PRIMARY KEY(`id`));")
        // Existing subscriptions get a cancelTime of 0, because SQLite will not add a NOT NULL
        // column without a non-null default.
        database.execSQL("ALTER TABLE `user_subscription` ADD COLUMN `cancelTime` INTEGER NOT NULL DEFAULT 0")
    }

    companion object {
        @JvmField val instance = Migration13To14(13, 14)
    }
}
