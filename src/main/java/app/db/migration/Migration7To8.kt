/*
 * Upgrades version 7 to 8 by creating the challenge and fcm tables and adding three columns to
 * art.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration7To8 : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE `challenge` (`challengeId` TEXT NOT NULL,`ownerId` TEXT,`firstName` TEXT,`fullName` TEXT,`imageUrl` TEXT,`startTimestamp` INTEGER NOT NULL,`endTimestamp` INTEGER NOT NULL,`goalNo` INTEGER NOT NULL,`currency` TEXT NOT NULL,`amount` INTEGER NOT NULL,`status` TEXT NOT NULL,`donatedAmount` INTEGER NOT NULL,`donorsCount` INTEGER NOT NULL,`clientSecret` TEXT,`paymentStatus` TEXT,`donations` TEXT,PRIMARY KEY(`challengeId`));")
        // msgId is the primary key, so each message id can be stored only once.
        db.execSQL("CREATE TABLE `fcm` (`msgId` TEXT NOT NULL,`timestamp` INTEGER NOT NULL,PRIMARY KEY(`msgId`));")
        db.execSQL("ALTER TABLE `art` ADD COLUMN `animation` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `art` ADD COLUMN `copyright` TEXT")
        db.execSQL("ALTER TABLE `art` ADD COLUMN `copyrightUrl` TEXT")
    }
}
