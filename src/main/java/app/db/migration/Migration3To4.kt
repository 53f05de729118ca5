/*
 * Adds two integer columns to art, and existing rows get 0 for both, because SQLite needs a
 * default to add a NOT NULL column.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration3To4 : Migration(3, 4) {
  override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("ALTER TABLE `art` ADD COLUMN `frequency` INTEGER NOT NULL DEFAULT 0")
    db.execSQL("ALTER TABLE `art` ADD COLUMN `adShowChance` INTEGER NOT NULL DEFAULT 0")
  }
}
