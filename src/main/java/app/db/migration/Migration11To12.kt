/*
 * Moves schema 11 to 12. It creates the `leaderboard` table, adds payment detail columns to
 * `history` and adds a `shown` flag to `post`.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration11To12(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE `leaderboard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`topGlobalUsers` TEXT NOT NULL,`topCountryUsers` TEXT NOT NULL,`userData` TEXT,`lastUpdateTimestamp` INTEGER NOT NULL)")
        database.execSQL("ALTER TABLE `history` ADD COLUMN `method` TEXT")
        database.execSQL("ALTER TABLE `history` ADD COLUMN `issuer` TEXT")
        database.execSQL("ALTER TABLE `history` ADD COLUMN `last4` TEXT")
        // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, so
        // existing history rows get 0 here, and existing posts get 0 in the next step.
        database.execSQL("ALTER TABLE `history` ADD COLUMN `mmvAmount` INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE `post` ADD COLUMN `shown` INTEGER DEFAULT 0 NOT NULL")
    }

    companion object {
        @JvmField val instance = Migration11To12(11, 12)
    }
}
