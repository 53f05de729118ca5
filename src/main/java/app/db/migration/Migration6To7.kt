/*
 * Upgrades version 6 to 7 by adding showTimeStart and showTimeEnd to art and creating the
 * notification table.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration6To7 : Migration(6, 7) {
  override fun migrate(db: SupportSQLiteDatabase) {
    // Existing art rows get 0 in both new columns, and the DEFAULT is required because SQLite
    // rejects adding a NOT NULL column without one.
    db.execSQL("ALTER TABLE `art` ADD COLUMN `showTimeStart` INTEGER NOT NULL DEFAULT 0")
    db.execSQL("ALTER TABLE `art` ADD COLUMN `showTimeEnd` INTEGER NOT NULL DEFAULT 0")
    db.execSQL("CREATE TABLE `notification` (`id` TEXT NOT NULL,`title` TEXT,`headline` TEXT,`msg` TEXT,`color` INTEGER,`iconUrl` TEXT,`iconPath` TEXT,`imageUrl` TEXT,`imagePath` TEXT,`actionUrl` TEXT,`showTimeStart` INTEGER NOT NULL,`showTimeEnd` INTEGER NOT NULL,`shown` INTEGER NOT NULL,`cached` INTEGER NOT NULL,`deleted` INTEGER NOT NULL,PRIMARY KEY(`id`));")
  }
}
