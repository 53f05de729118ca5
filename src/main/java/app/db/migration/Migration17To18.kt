/*
 * Moves schema 17 to 18 by reshaping the store tables and adding new ones. SQLite cannot drop or
 * redefine columns in place, so `StoreDepartment`, `StoreProduct` and `StoreCollections` are each
 * rebuilt in four steps: create a Temp table, copy the kept columns, drop the old table, and
 * rename the Temp table into its place. The link tables are dropped first, and `UnlockActions` is
 * created only after the rebuilt `StoreProduct` exists. The final steps create `reactions` and
 * `UserPopups`, add `statCategory` to `stats`, and add `mustSyncAfter` (default 0) to `SyncInfo`.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration17To18(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping these first removes the foreign keys they hold into `StoreDepartment` and
        // `StoreProduct` before those parents are dropped and rebuilt; their rows are not kept.
        database.execSQL("DROP TABLE `StoreListing`")
        database.execSQL("DROP TABLE `StoreReward`")

        // The department table keeps only id, name and order, so the `screens` column added in the
        // 15 to 16 step is left behind.
        database.execSQL(
            "CREATE TABLE `StoreDepartmentTemp` (" +
                    "`id` TEXT NOT NULL," +
                    "`name` TEXT NOT NULL," +
                    "`order` INTEGER NOT NULL," +
                    "PRIMARY KEY(`id`))"
        )

        // The source table is keyed on the same id, so INSERT OR REPLACE meets no duplicates and
        // each old row yields exactly one new row.
        database.execSQL("INSERT OR REPLACE INTO `StoreDepartmentTemp` SELECT `id`, `name`, `order` FROM `StoreDepartment`")
        database.execSQL("DROP TABLE `StoreDepartment`")
        database.execSQL("ALTER TABLE `StoreDepartmentTemp` RENAME TO `StoreDepartment`")

        // The new product layout adds `order`, `numberOfLockedItems`, `owned`, `rewardId` and
        // `rewardType`. It drops the supply, price, currency, purchased and unlock/manage action
        // columns, apart from `manageActionUrl`.
        database.execSQL(
            "CREATE TABLE `StoreProductTemp` (" +
                    "`id` TEXT NOT NULL," +
                    "`name` TEXT NOT NULL," +
                    "`order` INTEGER DEFAULT 0," +
                    "`description` TEXT NOT NULL," +
                    "`descriptionOwned` TEXT NOT NULL," +
                    "`descriptionSoldOut` TEXT NOT NULL," +
                    "`descriptionLong1` TEXT NOT NULL," +
                    "`descriptionLong2` TEXT NOT NULL," +
                    "`manageActionUrl` TEXT NOT NULL," +
                    "`imageUrl` TEXT NOT NULL," +
                    "`previewImages` TEXT NOT NULL," +
                    "`maxTotalSupply` INTEGER NOT NULL," +
                    "`numberOfLockedItems` INTEGER NOT NULL DEFAULT 0," +
                    "`soldOut` INTEGER NOT NULL," +
                    "`goalTags` TEXT NOT NULL," +
                    "`rewardId` TEXT, " +
                    "`rewardType` TEXT, " +
                    "`owned` INTEGER NOT NULL DEFAULT 0," +
                    "`collection` TEXT," +
                    "`collectionId` TEXT," +
                    "`creator` TEXT," +
                    "`supportedDevices` TEXT," +
                    "`rewardNumber` INTEGER DEFAULT 0," +
                    "PRIMARY KEY(`id`))"
        )

        // Columns are named on both sides, so the SELECT maps by position onto this list, and the
        // five new columns get constants. For example, a product purchased under version 17
        // arrives with owned 0, order 0, zero locked items, and 'UNDEFINED' as both reward type
        // and reward id.
        database.execSQL("INSERT OR REPLACE INTO `StoreProductTemp` (" +
                "`id`, `name`, `description`," +
                " `descriptionOwned`," +
                " `descriptionSoldOut`," +
                " `descriptionLong1`," +
                " `descriptionLong2`," +
                " `manageActionUrl`," +
                " `imageUrl`," +
                " `previewImages`," +
                " `maxTotalSupply`," +
                " `soldOut`," +
                " `goalTags`," +
                " `collection`," +
                " `collectionId`," +
                " `creator`," +
                "`supportedDevices`," +
                " `rewardNumber`," +
                " `order`," +
                " `numberOfLockedItems`," +
                " `owned`," +
                " `rewardType`," +
                " `rewardId`)" +
                "SELECT `id`, `name`, `description`, `descriptionOwned`," +
                " `descriptionSoldOut`," +
                " `descriptionLong1`," +
                " `descriptionLong2`," +
                " `manageActionUrl`," +
                " `imageUrl`," +
                " `previewImages`," +
                " `maxTotalSupply`," +
                " `soldOut`," +
                " `goalTags`," +
                " `collection`," +
                " `collectionId`," +
                " `creator`," +
                "`supportedDevices`," +
                " `rewardNumber`," +
                " 0 as `order`," +
                " 0 as `numberOfLockedItems`," +
                " 0 as `owned`," +
                " 'UNDEFINED' as `rewardType`," +
                " 'UNDEFINED' as `rewardId`" +
                " FROM `StoreProduct`")
        // Dropping the old table discards the columns that were not copied, including pricePoints,
        // currency and unlockAction. These reappear as columns of `UnlockActions`, which is
        // created empty below.
        database.execSQL("DROP TABLE `StoreProduct`")
        database.execSQL("ALTER TABLE `StoreProductTemp` RENAME TO `StoreProduct`")

        // Collections keep id, order, name, description, imageUrl, actionUrl and
        // departmentsWhitelist; `action`, `action2` and `action2Url` are not carried over.
        database.execSQL(
            "CREATE TABLE `StoreCollectionsTemp` (" +
                    "`id` TEXT NOT NULL," +
                    "`order` INTEGER NOT NULL," +
                    "`name` TEXT NOT NULL," +
                    "`description` TEXT NOT NULL," +
                    "`imageUrl` TEXT NOT NULL," +
                    "`actionUrl` TEXT NOT NULL," +
                    "`departmentsWhitelist` TEXT," +
                    "PRIMARY KEY(`id`))"
        )
        database.execSQL("INSERT OR REPLACE INTO `StoreCollectionsTemp` SELECT `id`, `order`, `name`, `description`, `imageUrl`, `actionUrl`, `departmentsWhitelist` FROM `StoreCollections`")
        database.execSQL("DROP TABLE `StoreCollections`")
        database.execSQL("ALTER TABLE `StoreCollectionsTemp` RENAME TO `StoreCollections`")

        //create new table
        database.execSQL("CREATE TABLE `UnlockActions` (" +
                "`productId` TEXT NOT NULL," +
                "`type` TEXT NOT NULL," +
                "`currency` TEXT," +
                "`pricePoints` TEXT," +
                "`unlockAction` TEXT NOT NULL," +
                "`unlockActionUrl` TEXT NOT NULL," +
                "PRIMARY KEY(`productId`, `type`), " +
                "FOREIGN KEY(`productId`) REFERENCES `StoreProduct`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")

        // `UnlockActions` holds one row per product and type, keyed on both, with a foreign key
        // into the rebuilt `StoreProduct`. These indexes use Room's index_<table>_<column> naming.
        database.execSQL("CREATE INDEX `index_UnlockActions_productId` ON `UnlockActions` (`productId`);")
        database.execSQL("CREATE INDEX `index_UnlockActions_type` ON `UnlockActions` (`type`);")



        //Reactions
        database.execSQL("CREATE TABLE `reactions` (`contentId` TEXT NOT NULL,`contentType` TEXT NOT NULL,`contentSubtype` TEXT,`reactions` TEXT NOT NULL,PRIMARY KEY(`contentId`, `contentType`))")

        //UserPopups
        database.execSQL("CREATE TABLE `UserPopups` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "`type` TEXT NOT NULL," +
                "`title` TEXT," +
                "`message` TEXT," +
                "`rewardId` TEXT," +
                "`assetUrl` TEXT," +
                "`actionUrl` TEXT," +
                "`actionUrl2` TEXT," +
                "`rewardType` TEXT" +
                ")")


        //Stats
        database.execSQL("ALTER TABLE `stats` ADD COLUMN `statCategory` TEXT")

        //SyncInfo
        database.execSQL("ALTER TABLE `SyncInfo` ADD COLUMN `mustSyncAfter` INTEGER DEFAULT 0 NOT NULL")
    }

    companion object {
        @JvmField val instance = Migration17To18(17, 18)
    }
}
