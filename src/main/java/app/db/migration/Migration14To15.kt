/*
 * Moves schema 14 to 15. It adds a hidden flag to art and a reward number to store products, then
 * marks some posts as shown.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration14To15(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `art` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `StoreProduct` ADD COLUMN `rewardNumber` INTEGER DEFAULT 0")
        // The match is on exact string equality, so only posts whose screens value is exactly that
        // single-entry list are marked.
        database.execSQL("UPDATE `post` SET shown=1 WHERE screens='[WHATS_NEW]'")
    }

    companion object {
        @JvmField val instance = Migration14To15(14, 15)
    }
}
