/*
 * Moves schema 12 to 13. It replaces the wallpaper pack table with `wallpaperCategory`, adds a
 * `fallback` column to `art`, and creates the store tables, a sync bookkeeping table and a
 * `watchface` table. The store tables form a small graph: `StoreListing` links departments to
 * products, and `StoreReward` attaches rewards to products. The parent tables are therefore
 * created before the tables whose foreign keys point at them. No statement carries an IF EXISTS or
 * IF NOT EXISTS guard, so a database that does not match version 12 makes the migration throw.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE `wallpaperCategory` (`id` TEXT NOT NULL,`title` TEXT NOT NULL,`order` INTEGER NOT NULL,`wallpapersPack` TEXT NOT NULL,PRIMARY KEY(`id`));")
        // Rows in `wallpaperPack` are discarded, not copied into `wallpaperCategory`, which starts
        // empty.
        database.execSQL("DROP TABLE wallpaperPack")
        database.execSQL("ALTER TABLE `art` ADD COLUMN `fallback` TEXT")
        database.execSQL(
            "CREATE TABLE `StoreDepartment` (" +
                    "`id` TEXT NOT NULL," +
                    "`name` TEXT NOT NULL," +
                    "`order` INTEGER NOT NULL," +
                    "PRIMARY KEY(`id`))"
        )

        database.execSQL(
            "CREATE TABLE `StoreProduct` (" +
                    "`id` TEXT NOT NULL," +
                    "`name` TEXT NOT NULL," +
                    "`description` TEXT NOT NULL," +
                    "`descriptionOwned` TEXT NOT NULL," +
                    "`descriptionSoldOut` TEXT NOT NULL," +
                    "`descriptionLong1` TEXT NOT NULL," +
                    "`descriptionLong2` TEXT NOT NULL," +
                    "`imageUrl` TEXT NOT NULL," +
                    "`previewImages` TEXT NOT NULL," +
                    "`unlockAction` TEXT NOT NULL," +
                    "`unlockActionUrl` TEXT NOT NULL," +
                    "`manageAction` TEXT NOT NULL," +
                    "`manageActionUrl` TEXT NOT NULL," +
                    "`maxTotalSupply` INTEGER NOT NULL," +
                    "`supply` INTEGER NOT NULL," +
                    "`soldOut` INTEGER NOT NULL," +
                    "`goalTags` TEXT NOT NULL," +
                    "`minimalPrice` INTEGER NOT NULL," +
                    "`pricePoints` TEXT NOT NULL," +
                    "`currency` TEXT NOT NULL," +
                    "`purchased` INTEGER NOT NULL," +
                    "`collection` TEXT," +
                    "`creator` TEXT," +
                    "`supportedDevices` TEXT," +
                    "PRIMARY KEY(`id`))"
        )

        // The composite key lets a product appear once per department: (d1,p1) and (d2,p1) both
        // fit, but a second (d1,p1) is rejected.
        database.execSQL(
            "CREATE TABLE `StoreListing` (" +
                    "`departmentId` TEXT NOT NULL," +
                    "`productId` TEXT NOT NULL," +
                    "`order` INTEGER NOT NULL," +
                    "PRIMARY KEY(`departmentId`, `productId`)," +
                    "FOREIGN KEY(`departmentId`) REFERENCES `StoreDepartment`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION," +
                    "FOREIGN KEY(`productId`) REFERENCES `StoreProduct`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION " +
                    ")"
        )

        // The key spans all three columns, so one product may hold several rewards as long as the
        // type and id pair differs.
        database.execSQL(
            "CREATE TABLE `StoreReward` (" +
                    "`productId` TEXT NOT NULL," +
                    "`rewardType` TEXT NOT NULL," +
                    "`rewardId` TEXT NOT NULL," +
                    "PRIMARY KEY(`productId`, `rewardType`, `rewardId`), " +
                    "FOREIGN KEY(`productId`) REFERENCES `StoreProduct`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"
        )

        // The indexes on the foreign key columns follow Room's index_<table>_<column> naming, so
        // the schema check Room runs after migrating finds them.
        database.execSQL(
            "CREATE INDEX `index_StoreListing_departmentId` ON `StoreListing` (`departmentId`)"
        )
        database.execSQL(
            "CREATE INDEX `index_StoreListing_productId` ON `StoreListing` (`productId`)"
        )
        database.execSQL(
            "CREATE INDEX `index_StoreReward_productId` ON `StoreReward` (`productId`);"
        )
        database.execSQL(
            "CREATE INDEX `index_StoreReward_rewardId` ON `StoreReward` (`rewardId`)"
        )

        // `requiresSync` is the only column here with a default (0), so every other NOT NULL
        // column must be supplied on insert.
        database.execSQL("CREATE TABLE `SyncInfo` (`id` TEXT NOT NULL,`lastSuccessful` INTEGER NOT NULL,`lastSuccessTime` INTEGER NOT NULL,`lastErrorTime` INTEGER NOT NULL,`lastErrorCode` INTEGER NOT NULL,`lastErrorMessage` TEXT,`retryAfter` INTEGER NOT NULL,`retryAfterNextStep` INTEGER NOT NULL,`serverRetryAfter` INTEGER NOT NULL,`requiresSync` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE `watchface` (`id` TEXT NOT NULL,`name` TEXT NOT NULL,`iconUrl` TEXT NOT NULL,PRIMARY KEY(`id`))")
    }

    companion object {
        /**
         * Shared instance pinned to versions 12 and 13.
         */
        @JvmField val instance = Migration12To13(12, 13)
    }
}
