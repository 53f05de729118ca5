/*
 * Upgrades version 9 to 10 by creating the empty campaignWallpapers table, which holds at most one
 * row per id.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration9To10 : Migration(9, 10) {
  override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("CREATE TABLE campaignWallpapers (`id` TEXT NOT NULL,`order` INTEGER NOT NULL,`order2` INTEGER NOT NULL,`goals` TEXT NOT NULL,`screens` TEXT NOT NULL,`wallpaperIds` TEXT NOT NULL,PRIMARY KEY(`id`));")
  }
}
