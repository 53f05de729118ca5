/*
 * Upgrades the database from version 2 to 3. It adds columns to the post and art tables, fills
 * post.goalTags from the existing goalNo, and creates the empty fact_figure and screens_headers
 * tables.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration2To3 : Migration(2, 3) {
  override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("ALTER TABLE `post` ADD COLUMN `action2` TEXT")
    db.execSQL("ALTER TABLE `post` ADD COLUMN `actionUrl2` TEXT")
    db.execSQL("ALTER TABLE `post` ADD COLUMN `goalTags` TEXT")
    // This must run after goalTags is added. Each nonzero goalNo is wrapped in brackets, so goalNo
    // 5 becomes '[5]', while rows with goalNo 0 keep goalTags as NULL.
    db.execSQL("UPDATE `post` SET goalTags = '[' || goalNo || ']' WHERE goalNo != 0")
    db.execSQL("ALTER TABLE `post` ADD COLUMN `showGoalTags` INTEGER NOT NULL DEFAULT 0")
    db.execSQL("ALTER TABLE `post` ADD COLUMN `order2` INTEGER NOT NULL DEFAULT 0")
    db.execSQL("ALTER TABLE `art` ADD COLUMN 'subtitle' TEXT")
    db.execSQL("ALTER TABLE `art` ADD COLUMN 'hashtag' TEXT")
    db.execSQL("CREATE TABLE `fact_figure` (`id` TEXT NOT NULL,`header` TEXT,`body` TEXT,`goalNo` INTEGER NOT NULL,PRIMARY KEY(`id`))")
    db.execSQL("CREATE TABLE `screens_headers` (`id` TEXT NOT NULL,`artId` TEXT, `goalNo` INTEGER NOT NULL,`assetUrl` TEXT NOT NULL,`assetPath` TEXT,`screens` TEXT NOT NULL,`header` TEXT,`line1` TEXT,`line2` TEXT,`line3` TEXT,PRIMARY KEY(`id`));")
  }
}
