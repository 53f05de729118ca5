/*
 * Moves schema 19 to 20 by adding premium flags (default 0) to two subscription tables and
 * deleting some posts.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration19To20(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `subscription_product` ADD COLUMN `isPremium` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `user_subscription` ADD COLUMN `isPremium` INTEGER NOT NULL DEFAULT 0")
        //Remove posts of the UPDATES_ZEN screen and posts tagged with more than one goal
        database.execSQL("DELETE FROM Post WHERE screens='[UPDATES_ZEN]'")
        // instr gives the 1-based position of the first comma, or 0 if there is none. So goalTags
        // '4,7' (2) is deleted while '4' (0) is kept.
        database.execSQL("DELETE FROM Post WHERE instr(goalTags,',') > 0")
    }

    companion object {
        @JvmField val instance = Migration19To20(19, 20)
    }
}
