/*
 * Upgrades version 5 to 6. It drops the donation table without copying its rows anywhere, and
 * creates the empty history, topic_landing_page and story tables.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration5To6 : Migration(5, 6) {
  override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("DROP TABLE donation")
    // The primary key spans all five columns, so a new row is rejected only when its type,
    // timestamp, currency, amount and goalNo all match an existing row.
    db.execSQL("CREATE TABLE `history` (`type` TEXT NOT NULL,`timestamp` INTEGER NOT NULL,`currency` TEXT NOT NULL,`amount` INTEGER NOT NULL,`goalNo` INTEGER NOT NULL,PRIMARY KEY(`type`, `timestamp`, `currency`, `amount`, `goalNo`))")
    db.execSQL("CREATE TABLE `topic_landing_page` (`pageId` TEXT NOT NULL,`title` TEXT,`subtitle` TEXT,`msg` TEXT,`headerAssets` TEXT,`cards` TEXT,`posts` TEXT,`navigation` INTEGER NOT NULL,`button` TEXT,`buttonUrl` TEXT,`span` TEXT,`order` TEXT,`shareLink` TEXT,PRIMARY KEY(`pageId`));")
    db.execSQL("CREATE TABLE `story` (`id` TEXT NOT NULL,`title` TEXT,`body` TEXT NOT NULL,`showAds` INTEGER NOT NULL,`imageUrl1` TEXT,`imagePath1` TEXT,`imageUrl2` TEXT,`imagePath2` TEXT,`imageUrl3` TEXT,`imagePath3` TEXT,`imageUrl4` TEXT,`imagePath4` TEXT,`footer` TEXT,`action` TEXT,`actionUrl` TEXT,`action2` TEXT,`actionUrl2` TEXT,`cached` INTEGER NOT NULL,`deleted` INTEGER NOT NULL,PRIMARY KEY(`id`));")
  }
}
