/*
 * Moves schema 1 to 2. It copies every `wallpaper` row into a new `art` table, then drops
 * `wallpaper` only after the copy. It also creates an empty `post` table and replaces the goals
 * table with a per-goal donation table seeded with zeros.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE `art` (" +
                    "`id` TEXT NOT NULL," +
                    "`family` TEXT," +
                    "`type` TEXT NOT NULL," +
                    "`goalNo` INTEGER NOT NULL," +
                    "`assetUrl` TEXT," +
                    "`assetPath` TEXT," +
                    "`title` TEXT," +
                    "`titleUrl` TEXT," +
                    "`credits` TEXT," +
                    "`creditsUrl` TEXT," +
                    "`action` TEXT," +
                    "`actionUrl` TEXT," +
                    "`data` TEXT," +
                    "`cached` INTEGER NOT NULL," +
                    "`deleted` INTEGER NOT NULL," +
                    "PRIMARY KEY(`id`))"
        )
        // The SELECT fills art's columns by position: imageUrl fills assetUrl, filePath fills
        // assetPath, and family, title, titleUrl and data are NULL. The type comes from the id,
        // and LIKE is case-insensitive for ASCII, so 'wall_3' and 'Wall9' become 'QUOTE' while
        // 'star' becomes 'GLYPH'.
        database.execSQL(
            "INSERT INTO `art`" +
                    "SELECT `id`, null, CASE " +
                    " WHEN `id` LIKE 'wall%' then 'QUOTE' ELSE 'GLYPH' END type," +
                    "`goalNo`, `imageUrl`, `filePath`, null, null, `credits`, `creditsUrl`, `action`," +
                    "`actionUrl`, null, `cached`, `deleted` FROM `wallpaper`"
        )
        database.execSQL("DROP TABLE wallpaper")

        // `post` starts empty, because no rows are migrated into it.
        database.execSQL(
            "CREATE TABLE `post` (" +
                    "`id` TEXT NOT NULL," +
                    "`order` INTEGER NOT NULL," +
                    "`batch` TEXT," +
                    "`screens` TEXT NOT NULL," +
                    "`type` TEXT NOT NULL," +
                    "`title` TEXT," +
                    "`message` TEXT," +
                    "`action` TEXT," +
                    "`actionUrl` TEXT," +
                    "`assetUrl` TEXT," +
                    "`assetPath` TEXT," +
                    "`header` TEXT," +
                    "`headerColor` INTEGER NOT NULL," +
                    "`goalNo` INTEGER NOT NULL," +
                    "`cached` INTEGER NOT NULL," +
                    "`deleted` INTEGER NOT NULL," +
                    "PRIMARY KEY(`id`));\n"
        )

        database.execSQL(
            "CREATE TABLE `samsung_donation` (" +
                    "`goal` INTEGER NOT NULL," +
                    "`amount` INTEGER NOT NULL," +
                    "`count` INTEGER NOT NULL," +
                    "PRIMARY KEY(`goal`))"
        )
        // Seeds one row for each goal number 1 through 17 with amount and count 0. Nothing is read
        // from the goals table dropped next.
        database.execSQL(
            "INSERT INTO `samsung_donation` VALUES " +
                    "(1, 0, 0),(2, 0, 0),(3, 0, 0),(4, 0, 0),(5, 0, 0),(6, 0, 0),(7, 0, 0),(8, 0, 0),(9, 0, 0)," +
                    "(10, 0, 0),(11, 0, 0),(12, 0, 0),(13, 0, 0),(14, 0, 0),(15, 0, 0),(16, 0, 0),(17, 0, 0)"
        )
        database.execSQL("DROP TABLE samsung_goals")
    }

    companion object {
        @JvmField val instance = Migration1To2(1, 2)
    }
}
