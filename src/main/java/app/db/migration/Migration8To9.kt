/*
 * Upgrades version 8 to 9 by creating the upiDonations table, keyed by txnid so each transaction
 * id has at most one row.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration8To9 : Migration(8, 9) {
  override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("CREATE TABLE upiDonations (`txnid` TEXT NOT NULL,`pa` TEXT NOT NULL,`goal` INTEGER NOT NULL,`amount` INTEGER NOT NULL,`currency` TEXT NOT NULL,`fullName` TEXT,'address' TEXT,'email' TEXT,'pan' TEXT,'timestamp' INTEGER NOT NULL,PRIMARY KEY(`txnid`));")
  }
}
