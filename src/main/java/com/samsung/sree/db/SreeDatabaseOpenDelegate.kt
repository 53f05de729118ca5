/*
 * Tells Room how to build, reset, check and open the tables behind SreeDatabase_Impl.
 * createAllTables makes 32 tables, two indices and Room's identity row on a new file.
 * dropAllTables removes the same 32 tables so a destructive reset can rebuild them with
 * createAllTables. onValidateSchema compares each table on the file with the shape the entities
 * expect. Room calls onPreMigrate before migrations, onValidateSchema after them and then
 * onPostMigrate. It calls onOpen on every open, which switches on foreign keys and starts the
 * owning database's invalidation tracker. Any table change must be made in all three lists
 * together.
 */
package com.samsung.sree.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Hands Room the schema version, 21, and two identity strings. The first must equal the value
 * written into room_master_table at the end of createAllTables. On open, Room reads the stored
 * value and rejects the file when it matches neither string. Room migrates only when the stored
 * version is lower than this one, so changing a table while keeping 21 leaves installed files
 * untouched. The database reference is kept only for onOpen, which starts its invalidation
 * tracker.
 */
class SreeDatabaseOpenDelegate(val database: SreeDatabase_Impl) : RoomOpenDelegate(21, "868023613042fb8eaa932090c9810f59", "ef67d56803c1d4d1f8e9548cb9f1e838") {
    
    /**
     * Runs on a new file, and right after dropAllTables in a destructive reset. Every statement
     * uses IF NOT EXISTS, so a table already on the file is kept as it is, with its rows and any
     * differing columns. For a file that already held tables, Room then runs onValidateSchema to
     * catch such differences. StoreProduct is created before UnlockActions, whose foreign key
     * names it. SQLite would accept the reference in either order, because parent tables are only
     * looked up when rows are written.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // A one-column PRIMARY KEY on an INTEGER column makes `id` an alias of SQLite's rowid, but
        // without AUTOINCREMENT. onValidateSchema expects key position 1 for `id` and 0 for
        // `amount` and `time`. Writing a second row with an id already present conflicts on the
        // key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `curr_earning` (`id` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Among the text columns, only `id`, `type` and `assets` are NOT NULL; an insert that
        // leaves one of them null fails with a constraint error. The other thirteen text columns
        // accept null. All nine INTEGER columns are NOT NULL with no DEFAULT, so every insert must
        // give each of them a value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `art` (`id` TEXT NOT NULL, `family` TEXT, `type` TEXT NOT NULL, `goalNo` INTEGER NOT NULL, `assets` TEXT NOT NULL, `title` TEXT, `titleUrl` TEXT, `subtitle` TEXT, `hashtag` TEXT, `credits` TEXT, `creditsUrl` TEXT, `copyright` TEXT, `copyrightUrl` TEXT, `action` TEXT, `actionUrl` TEXT, `data` TEXT, `frequency` INTEGER NOT NULL, `adShowChance` INTEGER NOT NULL, `showTimeStart` INTEGER NOT NULL, `showTimeEnd` INTEGER NOT NULL, `animation` INTEGER NOT NULL, `fallback` TEXT, `cached` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // `artId` is plain nullable text with no foreign key, so nothing here ties a row to an
        // `art` row. Deleting or changing art rows leaves these rows as they are. Besides the key,
        // `assets` and `screens` are the only NOT NULL columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `screens_headers` (`id` TEXT NOT NULL, `artId` TEXT, `goalNo` INTEGER NOT NULL, `assets` TEXT NOT NULL, `screens` TEXT NOT NULL, `header` TEXT, `line1` TEXT, `line2` TEXT, `line3` TEXT, `headerMaker` TEXT, `headerMakerUrl` TEXT, PRIMARY KEY(`id`))")
        // With AUTOINCREMENT, SQLite picks `id` when the insert gives none, always above any id
        // the table has ever held, and records the highest in its internal sqlite_sequence table.
        // Example: rows get ids 1, 2 and 3; deleting row 3 and inserting again yields 4, not 3.
        // `key` is an SQL keyword, so it must stay quoted in any statement that names it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `impression` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `provider` TEXT, `key` TEXT)")
        // Keyed by `goal` alone, so the table holds at most one amount per goal. A second row for
        // the same goal conflicts unless the insert replaces the old one. Example: goal 3 with
        // amount 500 followed by goal 3 with amount 700 leaves either an error or a single row
        // with 700.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `everyone_donation` (`goal` INTEGER NOT NULL, `amount` INTEGER NOT NULL, PRIMARY KEY(`goal`))")
        // `rate` is the only REAL column in the schema. Validation compares types by SQLite
        // affinity, so a column declared DOUBLE, which also gets REAL affinity, would pass, while
        // INTEGER would not. There is one row per `currency` text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `exchange_rate` (`currency` TEXT NOT NULL, `rate` REAL NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`currency`))")
        // Same two-column layout as everyone_donation, but a separate table. A goal may have a row
        // in one table and none in the other, and their amounts are never combined by the schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_donation` (`goal` INTEGER NOT NULL, `amount` INTEGER NOT NULL, PRIMARY KEY(`goal`))")
        // Adds a NOT NULL `count` next to the per-goal `amount`. An insert must supply both,
        // because neither column has a DEFAULT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `samsung_donation` (`goal` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`goal`))")
        // In onValidateSchema its entity is named GartaDex, but only the table name fact_figure is
        // used by the CREATE, DROP and validation code. `header` and `body` may be null; `goalNo`
        // may not.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `fact_figure` (`id` TEXT NOT NULL, `header` TEXT, `body` TEXT, `goalNo` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // `order` is an SQL keyword, so it needs quoting in every query that names it, not only
        // here. Of the 22 columns, `cached`, `deleted` and `shown` are NOT NULL integers without
        // defaults, so each insert must set them. `goalTags` is nullable here, while StoreProduct
        // declares its own `goalTags` NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `post` (`id` TEXT NOT NULL, `order` INTEGER NOT NULL, `order2` INTEGER NOT NULL, `batch` TEXT, `screens` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT, `message` TEXT, `action` TEXT, `actionUrl` TEXT, `action2` TEXT, `actionUrl2` TEXT, `assetUrl` TEXT, `assetPath` TEXT, `header` TEXT, `headerColor` INTEGER NOT NULL, `goalNo` INTEGER NOT NULL, `goalTags` TEXT, `showGoalTags` INTEGER NOT NULL, `cached` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `shown` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // As in impression, `id` is AUTOINCREMENT. A row written without an id always gets a new
        // one, so rows with equal `name`, `value` and `timestamp` are stored side by side instead
        // of conflicting. `value` is NOT NULL; `name` and `statCategory` may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `name` TEXT, `value` INTEGER NOT NULL, `statCategory` TEXT)")
        // Keyed by `pageId` rather than `id`. Here `order` is nullable TEXT, unlike the INTEGER
        // `order` of post, campaignWallpapers, wallpaperCategory, StoreProduct and
        // StoreCollections. Validation checks each table against its own declaration, so the two
        // kinds must not be swapped. Apart from the key, `navigation` is the only NOT NULL column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `topic_landing_page` (`pageId` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `msg` TEXT, `headerAssets` TEXT, `headerMaker` TEXT, `headerMakerUrl` TEXT, `cards` TEXT, `posts` TEXT, `navigation` INTEGER NOT NULL, `button` TEXT, `buttonUrl` TEXT, `span` TEXT, `order` TEXT, `shareLink` TEXT, `lightboxCards` TEXT, `lightboxPosts` TEXT, PRIMARY KEY(`pageId`))")
        // The primary key spans five columns in the order type, timestamp, currency, amount,
        // goalNo, which validation records as positions 1 to 5. Two rows conflict only when all
        // five match. The same timestamp and amount under another currency makes a new row, but a
        // row that differs only in `method`, `issuer`, `last4` or `mmvAmount` collides with the
        // stored one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history` (`type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `currency` TEXT NOT NULL, `amount` INTEGER NOT NULL, `goalNo` INTEGER NOT NULL, `method` TEXT, `issuer` TEXT, `last4` TEXT, `mmvAmount` INTEGER NOT NULL, PRIMARY KEY(`type`, `timestamp`, `currency`, `amount`, `goalNo`))")
        // `body` is NOT NULL text, unlike `title` and `footer`. The four numbered image URL and
        // path pairs are all nullable, so a row may fill any subset of them, including none.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `story` (`id` TEXT NOT NULL, `title` TEXT, `body` TEXT NOT NULL, `showAds` INTEGER NOT NULL, `imageUrl1` TEXT, `imagePath1` TEXT, `imageUrl2` TEXT, `imagePath2` TEXT, `imageUrl3` TEXT, `imagePath3` TEXT, `imageUrl4` TEXT, `imagePath4` TEXT, `footer` TEXT, `action` TEXT, `actionUrl` TEXT, `action2` TEXT, `actionUrl2` TEXT, `cached` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // `color` is nullable INTEGER; the only other nullable INTEGER columns created here are
        // StoreProduct's `order` and `rewardNumber`. Null and 0 remain distinct stored values.
        // `showTimeStart`, `showTimeEnd`, `shown`, `cached` and `deleted` are NOT NULL, so every
        // insert sets them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `title` TEXT, `headline` TEXT, `msg` TEXT, `color` INTEGER, `iconUrl` TEXT, `iconPath` TEXT, `imageUrl` TEXT, `imagePath` TEXT, `actionUrl` TEXT, `showTimeStart` INTEGER NOT NULL, `showTimeEnd` INTEGER NOT NULL, `shown` INTEGER NOT NULL, `cached` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Two columns keyed by `msgId`, so each msgId can be stored only once. A repeated msgId
        // either conflicts or, with a replace insert, overwrites its `timestamp`.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `fcm` (`msgId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`msgId`))")
        // Keyed by `txnid`. `pa`, `goal`, `amount`, `currency` and `timestamp` are required, while
        // the four text columns `fullName`, `address`, `email` and `pan` may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `upiDonations` (`txnid` TEXT NOT NULL, `pa` TEXT NOT NULL, `goal` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `currency` TEXT NOT NULL, `fullName` TEXT, `address` TEXT, `email` TEXT, `pan` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`txnid`))")
        // `goals`, `screens` and `wallpaperIds` are NOT NULL text. No constraint links
        // `wallpaperIds` to any other table, so its contents are not checked by the schema.
        // `order` and `order2` are required integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `campaignWallpapers` (`id` TEXT NOT NULL, `order` INTEGER NOT NULL, `order2` INTEGER NOT NULL, `goals` TEXT NOT NULL, `screens` TEXT NOT NULL, `wallpaperIds` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // `id` comes last but is still the AUTOINCREMENT key. `topGlobalUsers` and
        // `topCountryUsers` are required text and `userData` is optional. Nothing in the schema
        // limits the table to one row, because each insert without an id adds a new one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `leaderboard` (`topGlobalUsers` TEXT NOT NULL, `topCountryUsers` TEXT NOT NULL, `userData` TEXT, `lastUpdateTimestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // All four columns are NOT NULL, including `title` and the integer `order`, so a category
        // cannot be stored without either. `id` is the text key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `wallpaperCategory` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `order` INTEGER NOT NULL, `wallpapersPack` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Of its 23 columns, `order` and `rewardNumber` are nullable integers. `rewardId`,
        // `rewardType`, `collection`, `collectionId`, `creator` and `supportedDevices` are
        // nullable text, and the rest are NOT NULL. This table is the parent of the UnlockActions
        // foreign key. Once onOpen has enabled foreign keys, a product cannot be deleted, or have
        // its `id` changed, while an UnlockActions row still names it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StoreProduct` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER, `description` TEXT NOT NULL, `descriptionOwned` TEXT NOT NULL, `descriptionSoldOut` TEXT NOT NULL, `descriptionLong1` TEXT NOT NULL, `descriptionLong2` TEXT NOT NULL, `manageActionUrl` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `previewImages` TEXT NOT NULL, `maxTotalSupply` INTEGER NOT NULL, `numberOfLockedItems` INTEGER NOT NULL, `soldOut` INTEGER NOT NULL, `goalTags` TEXT NOT NULL, `rewardId` TEXT, `rewardType` TEXT, `owned` INTEGER NOT NULL, `collection` TEXT, `collectionId` TEXT, `creator` TEXT, `supportedDevices` TEXT, `rewardNumber` INTEGER, PRIMARY KEY(`id`))")
        // `departmentsWhitelist` is the only nullable column. No foreign key links a collection to
        // StoreProduct, whose `collectionId` is plain text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StoreCollections` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `actionUrl` TEXT NOT NULL, `departmentsWhitelist` TEXT, PRIMARY KEY(`id`))")
        // `requiresSync` has the only DEFAULT in the schema: an insert that omits it stores 0, and
        // validation expects the file's column to carry that default too. The other integer
        // columns are NOT NULL without defaults, so every insert sets all of them.
        // `lastErrorMessage` is the only nullable column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SyncInfo` (`id` TEXT NOT NULL, `lastSuccessful` INTEGER NOT NULL, `lastSuccessTime` INTEGER NOT NULL, `lastErrorTime` INTEGER NOT NULL, `lastErrorCode` INTEGER NOT NULL, `lastErrorMessage` TEXT, `retryAfter` INTEGER NOT NULL, `retryAfterNextStep` INTEGER NOT NULL, `serverRetryAfter` INTEGER NOT NULL, `requiresSync` INTEGER NOT NULL DEFAULT 0, `mustSyncAfter` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // `storeUrl` is optional; `title` and `watchfaces` are required text, and `id` is the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `WatchFacePack` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `storeUrl` TEXT, `watchfaces` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The INTEGER `id` key has no AUTOINCREMENT, so the writer chooses the id, and a second
        // row with the same id conflicts. `action` and `actionUrl` are required, while `action2`
        // and `action2Url` are optional. The second URL column is spelled `action2Url`, not
        // `actionUrl2` as in post and story, and queries must use this spelling.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `autoDonatePopupData` (`id` INTEGER NOT NULL, `autoDonateTime` INTEGER NOT NULL, `autoDonateAmount` INTEGER NOT NULL, `imageUrl` TEXT, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `goal` INTEGER NOT NULL, `action` TEXT NOT NULL, `actionUrl` TEXT NOT NULL, `action2` TEXT, `action2Url` TEXT, `shown` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The composite key (productId, type) allows one row per product and type. The foreign key
        // ties `productId` to StoreProduct.id with NO ACTION for both update and delete. With
        // enforcement on, inserting a row whose productId has no product fails at the end of the
        // statement. Deleting a product that still has rows here fails the same way.
        // onValidateSchema expects exactly these clauses, so changing either one needs the same
        // change there.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UnlockActions` (`productId` TEXT NOT NULL, `type` TEXT NOT NULL, `unlockAction` TEXT NOT NULL, `unlockActionUrl` TEXT NOT NULL, `currency` TEXT, `pricePoints` TEXT, PRIMARY KEY(`productId`, `type`), FOREIGN KEY(`productId`) REFERENCES `StoreProduct`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
        // A non-unique ascending index on `productId`. Its name, column, order and uniqueness are
        // mirrored in the expected index set of the UnlockActions check, so an edit here must be
        // repeated there.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_UnlockActions_productId` ON `UnlockActions` (`productId`)")
        // A second non-unique index, on `type` alone. The composite key's index starts with
        // productId, so lookups by type without productId cannot use it but can use this one.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_UnlockActions_type` ON `UnlockActions` (`type`)")
        // Keyed by (contentId, contentType), so the same contentId may appear once per
        // contentType. `contentSubtype` is outside the key: two rows that differ only in subtype
        // conflict. `reactions` is required text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reactions` (`contentId` TEXT NOT NULL, `contentType` TEXT NOT NULL, `contentSubtype` TEXT, `reactions` TEXT NOT NULL, PRIMARY KEY(`contentId`, `contentType`))")
        // The AUTOINCREMENT `id` is declared last. `type` is the only other required column, so
        // identical popups can be stored repeatedly as separate rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `userPopups` (`type` TEXT NOT NULL, `title` TEXT, `message` TEXT, `rewardId` TEXT, `assetUrl` TEXT, `actionUrl` TEXT, `actionUrl2` TEXT, `rewardType` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Keyed by `remoteUrl`, so the table keeps at most one row per URL. A second download of
        // the same URL either conflicts or, with a replace insert, overwrites the earlier timings.
        // The four timestamp columns, `dataSize` and `fromCache` are NOT NULL integers;
        // `localPath` and `exception` may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `downloadStats` (`remoteUrl` TEXT NOT NULL, `localPath` TEXT, `startTimeStamp` INTEGER NOT NULL, `finishFetchingTimeStamp` INTEGER NOT NULL, `finishTimeStamp` INTEGER NOT NULL, `durationTimeStamp` INTEGER NOT NULL, `exception` TEXT, `dataSize` INTEGER NOT NULL, `type` TEXT NOT NULL, `fromCache` INTEGER NOT NULL, PRIMARY KEY(`remoteUrl`))")
        // `highlightedPrices` is required text. `currency`, `donationStartPrice` and
        // `subscriptionStartPrice` may be null, and the two start prices are TEXT, not numbers.
        // `amount`, `allowNoAds` and `grantsWallpaper` are NOT NULL integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `prices` (`id` TEXT NOT NULL, `amount` INTEGER NOT NULL, `allowNoAds` INTEGER NOT NULL, `grantsWallpaper` INTEGER NOT NULL, `currency` TEXT, `donationStartPrice` TEXT, `subscriptionStartPrice` TEXT, `highlightedPrices` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The time-named columns `currentPeriodEnd`, `createTime` and `canceledAt` are TEXT, so
        // they sort and compare as strings; only `canceledAt` may be null. The card expiration
        // month, year and last four digits are integers, so a value written as 0042 is stored as
        // 42. The remaining columns are all NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`id` TEXT NOT NULL, `active` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `currency` TEXT NOT NULL, `rewardAllowNoAds` INTEGER NOT NULL, `rewardGrantsWallpaper` INTEGER NOT NULL, `currentPeriodEnd` TEXT NOT NULL, `createTime` TEXT NOT NULL, `canceledAt` TEXT, `cardBrand` TEXT NOT NULL, `cardExpirationMonth` INTEGER NOT NULL, `cardExpirationYear` INTEGER NOT NULL, `cardLastFourDigits` INTEGER NOT NULL, `cardPaymentProvider` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by `assetId`, not by `id`. `id` is a separate required text column and may repeat
        // across rows. `priority` is a NOT NULL integer.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `assetToFetch` (`assetId` TEXT NOT NULL, `id` TEXT NOT NULL, `url` TEXT NOT NULL, `assetType` TEXT NOT NULL, `screenType` TEXT NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`assetId`))")
        // Room's bookkeeping table is created next to the app tables. It is not part of
        // dropAllTables or onValidateSchema, so a destructive reset leaves it in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity string under the fixed row id 42. INSERT OR REPLACE overwrites that
        // row instead of failing when it already exists. Room reads this row on open and compares
        // it with the constructor's identity strings, so this literal and the first constructor
        // string must always change together.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '868023613042fb8eaa932090c9810f59')")
    }

    /**
     * Drops the same 32 tables that createAllTables makes. In a destructive reset, Room calls this
     * and then createAllTables, so every row in them is lost. IF EXISTS lets it run on a file that
     * lacks some of the tables. Each table's indices go with it, so the two UnlockActions indices
     * need no statements of their own.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `curr_earning`")
        connection.execSQL("DROP TABLE IF EXISTS `art`")
        connection.execSQL("DROP TABLE IF EXISTS `screens_headers`")
        connection.execSQL("DROP TABLE IF EXISTS `impression`")
        connection.execSQL("DROP TABLE IF EXISTS `everyone_donation`")
        connection.execSQL("DROP TABLE IF EXISTS `exchange_rate`")
        connection.execSQL("DROP TABLE IF EXISTS `user_donation`")
        connection.execSQL("DROP TABLE IF EXISTS `samsung_donation`")
        connection.execSQL("DROP TABLE IF EXISTS `fact_figure`")
        connection.execSQL("DROP TABLE IF EXISTS `post`")
        connection.execSQL("DROP TABLE IF EXISTS `stats`")
        connection.execSQL("DROP TABLE IF EXISTS `topic_landing_page`")
        connection.execSQL("DROP TABLE IF EXISTS `history`")
        connection.execSQL("DROP TABLE IF EXISTS `story`")
        connection.execSQL("DROP TABLE IF EXISTS `notification`")
        connection.execSQL("DROP TABLE IF EXISTS `fcm`")
        connection.execSQL("DROP TABLE IF EXISTS `upiDonations`")
        connection.execSQL("DROP TABLE IF EXISTS `campaignWallpapers`")
        connection.execSQL("DROP TABLE IF EXISTS `leaderboard`")
        connection.execSQL("DROP TABLE IF EXISTS `wallpaperCategory`")
        connection.execSQL("DROP TABLE IF EXISTS `StoreProduct`")
        connection.execSQL("DROP TABLE IF EXISTS `StoreCollections`")
        connection.execSQL("DROP TABLE IF EXISTS `SyncInfo`")
        connection.execSQL("DROP TABLE IF EXISTS `WatchFacePack`")
        connection.execSQL("DROP TABLE IF EXISTS `autoDonatePopupData`")
        connection.execSQL("DROP TABLE IF EXISTS `UnlockActions`")
        connection.execSQL("DROP TABLE IF EXISTS `reactions`")
        connection.execSQL("DROP TABLE IF EXISTS `userPopups`")
        connection.execSQL("DROP TABLE IF EXISTS `downloadStats`")
        connection.execSQL("DROP TABLE IF EXISTS `prices`")
        connection.execSQL("DROP TABLE IF EXISTS `subscriptions`")
        connection.execSQL("DROP TABLE IF EXISTS `assetToFetch`")
    }

    /**
     * Empty. Room calls this once, after createAllTables on a new file; the schema needs no seed
     * rows or extra statements at that point.
     */
    override fun onCreate(connection: SQLiteConnection) {
        }

    /**
     * Runs on every open, after any create, migration and validation, before the database is
     * handed to callers.
     */
    override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Gives the opened connection to the owning database so Room's invalidation tracker can
        // set itself up on it. Observers of queries on these tables rely on this tracker to learn
        // about writes.
        database.initInvalidationTracker(connection)
    }

    /**
     * Called before any migration step runs on the connection.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes the triggers Room uses to keep FTS tables in sync, so migration steps can alter
        // tables without those triggers firing. createAllTables defines no FTS table, so a file
        // built by it has none of these triggers.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Empty. It runs after the migrations and a passing validation, and nothing needs rebuilding
     * at that point.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
        }

    /**
     * Checks the 32 tables in turn. For each, it builds the TableInfo the entities expect, reads
     * the actual TableInfo from the file and compares the two. It returns at the first mismatch,
     * so later tables go unchecked in that call, and fixing one failure can reveal the next on the
     * following run. A table missing from the file reads back with no columns and therefore fails
     * too. Room raises an error carrying expectedFoundMsg when the result is invalid.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Each Column carries its name, declared type, NOT NULL flag, key position and default.
        // Key position is 0 outside the key and counts from 1 for its place in the key. Map order
        // has no effect, since columns are matched by name. Types are compared by SQLite affinity:
        // changing `amount` from INTEGER to BIGINT would still match, but TEXT would not.
        val _columnsCurrEarning: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "amount" to TableInfo.Column(name = "amount", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "time" to TableInfo.Column(name = "time", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys are expected. The empty set is still compared with what the file
        // reports, so a REFERENCES clause added to curr_earning on the file, with no matching
        // entry here, fails this table.
        val _foreignKeysCurrEarning: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Likewise empty for indices. The curr_earning statement creates none, and an index later
        // added on the file with CREATE INDEX would make the two sets differ.
        val _indicesCurrEarning: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCurrEarning: TableInfo = TableInfo(name = "curr_earning", columns = _columnsCurrEarning, foreignKeys = _foreignKeysCurrEarning, indices = _indicesCurrEarning)
        val _existingCurrEarning: TableInfo = read(connection = connection, tableName = "curr_earning")
        // equals holds only when the name, every column, the foreign-key set and the index set all
        // match, so one extra, missing or changed column fails the table. A default is checked
        // only where the expected column gives one; with defaultValue = null, whatever default the
        // file has is accepted.
        if (!_infoCurrEarning.equals(_existingCurrEarning)) {
            // Builds the text Room shows on failure. trimMargin drops the empty first line and
            // everything up to each `|`. The result is the table name with its entity class in
            // parentheses and a period, a newline, " Expected:", a newline and the expected
            // TableInfo. Then come a newline, " Found:", a newline and the TableInfo read from the
            // file.
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |curr_earning(com.samsung.sree.db.CurrEarning).
                    | Expected:
                    |""".trimMargin() + _infoCurrEarning + """
                    |
                    | Found:
                    |""".trimMargin() + _existingCurrEarning)
        }
        // Mirrors the 25 columns of the art statement entry for entry: each NOT NULL there is
        // notNull = true here, and each nullable column is false. Changing one side alone, for
        // example dropping NOT NULL from `assets` in createAllTables, makes files built by that
        // statement fail this check whenever it runs on them.
        val _columnsArt: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "family" to TableInfo.Column(name = "family", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "type" to TableInfo.Column(name = "type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "goalNo" to TableInfo.Column(name = "goalNo", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "assets" to TableInfo.Column(name = "assets", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "title" to TableInfo.Column(name = "title", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "titleUrl" to TableInfo.Column(name = "titleUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "subtitle" to TableInfo.Column(name = "subtitle", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "hashtag" to TableInfo.Column(name = "hashtag", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "credits" to TableInfo.Column(name = "credits", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "creditsUrl" to TableInfo.Column(name = "creditsUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "copyright" to TableInfo.Column(name = "copyright", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "copyrightUrl" to TableInfo.Column(name = "copyrightUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "action" to TableInfo.Column(name = "action", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "actionUrl" to TableInfo.Column(name = "actionUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "data" to TableInfo.Column(name = "data", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "frequency" to TableInfo.Column(name = "frequency", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "adShowChance" to TableInfo.Column(name = "adShowChance", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "showTimeStart" to TableInfo.Column(name = "showTimeStart", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "showTimeEnd" to TableInfo.Column(name = "showTimeEnd", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "animation" to TableInfo.Column(name = "animation", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "fallback" to TableInfo.Column(name = "fallback", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "cached" to TableInfo.Column(name = "cached", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "deleted" to TableInfo.Column(name = "deleted", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "hidden" to TableInfo.Column(name = "hidden", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArt: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArt: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArt: TableInfo = TableInfo(name = "art", columns = _columnsArt, foreignKeys = _foreignKeysArt, indices = _indicesArt)
        val _existingArt: TableInfo = read(connection = connection, tableName = "art")
        // Returns at once on a mismatch, so the checks after art, from screens_headers to
        // assetToFetch, are skipped in this call.
        if (!_infoArt.equals(_existingArt)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |art(com.samsung.sree.db.Art).
                    | Expected:
                    |""".trimMargin() + _infoArt + """
                    |
                    | Found:
                    |""".trimMargin() + _existingArt)
        }
        // `artId` is expected nullable, and the foreign-key set on the next line is empty. A
        // REFERENCES clause added to the screens_headers statement would therefore need a matching
        // ForeignKey entry here, the way the UnlockActions check adds one.
        val _columnsScreensHeaders: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "artId" to TableInfo.Column(name = "artId", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "goalNo" to TableInfo.Column(name = "goalNo", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "assets" to TableInfo.Column(name = "assets", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "screens" to TableInfo.Column(name = "screens", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "header" to TableInfo.Column(name = "header", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "line1" to TableInfo.Column(name = "line1", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "line2" to TableInfo.Column(name = "line2", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "line3" to TableInfo.Column(name = "line3", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "headerMaker" to TableInfo.Column(name = "headerMaker", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "headerMakerUrl" to TableInfo.Column(name = "headerMakerUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysScreensHeaders: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesScreensHeaders: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoScreensHeaders: TableInfo = TableInfo(name = "screens_headers", columns = _columnsScreensHeaders, foreignKeys = _foreignKeysScreensHeaders, indices = _indicesScreensHeaders)
        val _existingScreensHeaders: TableInfo = read(connection = connection, tableName = "screens_headers")
        if (!_infoScreensHeaders.equals(_existingScreensHeaders)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |screens_headers(com.samsung.sree.db.ScreensHeaders).
                    | Expected:
                    |""".trimMargin() + _infoScreensHeaders + """
                    |
                    | Found:
                    |""".trimMargin() + _existingScreensHeaders)
        }
        // `id` is expected at key position 1 with notNull true. AUTOINCREMENT is not part of
        // TableInfo, so adding or removing it on the file goes unnoticed by this comparison.
        val _columnsImpression: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "time" to TableInfo.Column(name = "time", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "provider" to TableInfo.Column(name = "provider", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "key" to TableInfo.Column(name = "key", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysImpression: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesImpression: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoImpression: TableInfo = TableInfo(name = "impression", columns = _columnsImpression, foreignKeys = _foreignKeysImpression, indices = _indicesImpression)
        val _existingImpression: TableInfo = read(connection = connection, tableName = "impression")
        if (!_infoImpression.equals(_existingImpression)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |impression(com.samsung.sree.db.Impression).
                    | Expected:
                    |""".trimMargin() + _infoImpression + """
                    |
                    | Found:
                    |""".trimMargin() + _existingImpression)
        }
        // Only two entries. A migration that adds a column to everyone_donation on the file
        // without adding it here fails, because the file would report three columns against these
        // two.
        val _columnsEveryoneDonation: MutableMap<String, TableInfo.Column> = mutableMapOf("goal" to TableInfo.Column(name = "goal", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "amount" to TableInfo.Column(name = "amount", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEveryoneDonation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEveryoneDonation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEveryoneDonation: TableInfo = TableInfo(name = "everyone_donation", columns = _columnsEveryoneDonation, foreignKeys = _foreignKeysEveryoneDonation, indices = _indicesEveryoneDonation)
        val _existingEveryoneDonation: TableInfo = read(connection = connection, tableName = "everyone_donation")
        if (!_infoEveryoneDonation.equals(_existingEveryoneDonation)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |everyone_donation(com.samsung.sree.stats.domain.model.EveryoneDonation).
                    | Expected:
                    |""".trimMargin() + _infoEveryoneDonation + """
                    |
                    | Found:
                    |""".trimMargin() + _existingEveryoneDonation)
        }
        // `currency` is the TEXT key at position 1. Keys are compared by position, so a file whose
        // key is `time` instead fails, even though all three columns still exist with the same
        // types.
        val _columnsExchangeRate: MutableMap<String, TableInfo.Column> = mutableMapOf("currency" to TableInfo.Column(name = "currency", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "rate" to TableInfo.Column(name = "rate", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "time" to TableInfo.Column(name = "time", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExchangeRate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExchangeRate: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExchangeRate: TableInfo = TableInfo(name = "exchange_rate", columns = _columnsExchangeRate, foreignKeys = _foreignKeysExchangeRate, indices = _indicesExchangeRate)
        val _existingExchangeRate: TableInfo = read(connection = connection, tableName = "exchange_rate")
        if (!_infoExchangeRate.equals(_existingExchangeRate)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |exchange_rate(com.samsung.sree.db.ExchangeRate).
                    | Expected:
                    |""".trimMargin() + _infoExchangeRate + """
                    |
                    | Found:
                    |""".trimMargin() + _existingExchangeRate)
        }
        // Same column set as everyone_donation. What separates the two checks is the table name
        // passed to TableInfo and read(), and the failure message names user_donation so a
        // mismatch points to this table.
        val _columnsUserDonation: MutableMap<String, TableInfo.Column> = mutableMapOf("goal" to TableInfo.Column(name = "goal", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "amount" to TableInfo.Column(name = "amount", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserDonation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserDonation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserDonation: TableInfo = TableInfo(name = "user_donation", columns = _columnsUserDonation, foreignKeys = _foreignKeysUserDonation, indices = _indicesUserDonation)
        val _existingUserDonation: TableInfo = read(connection = connection, tableName = "user_donation")
        if (!_infoUserDonation.equals(_existingUserDonation)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |user_donation(com.samsung.sree.stats.domain.model.UserDonation).
                    | Expected:
                    |""".trimMargin() + _infoUserDonation + """
                    |
                    | Found:
                    |""".trimMargin() + _existingUserDonation)
        }
        // `count` is expected NOT NULL with defaultValue = null. Because no default is expected, a
        // file whose `count` column carries a DEFAULT, as a NOT NULL column added with ALTER TABLE
        // must, still passes.
        val _columnsSamsungDonation: MutableMap<String, TableInfo.Column> = mutableMapOf("goal" to TableInfo.Column(name = "goal", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "amount" to TableInfo.Column(name = "amount", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "count" to TableInfo.Column(name = "count", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSamsungDonation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSamsungDonation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSamsungDonation: TableInfo = TableInfo(name = "samsung_donation", columns = _columnsSamsungDonation, foreignKeys = _foreignKeysSamsungDonation, indices = _indicesSamsungDonation)
        val _existingSamsungDonation: TableInfo = read(connection = connection, tableName = "samsung_donation")
        if (!_infoSamsungDonation.equals(_existingSamsungDonation)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |samsung_donation(com.samsung.sree.stats.domain.model.SamsungDonation).
                    | Expected:
                    |""".trimMargin() + _infoSamsungDonation + """
                    |
                    | Found:
                    |""".trimMargin() + _existingSamsungDonation)
        }
        // The local names follow the entity GartaDex, while the table is fact_figure. Only the
        // string name given to TableInfo and read() has to match the CREATE statement.
        val _columnsGartaDex: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "header" to TableInfo.Column(name = "header", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "body" to TableInfo.Column(name = "body", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "goalNo" to TableInfo.Column(name = "goalNo", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGartaDex: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGartaDex: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGartaDex: TableInfo = TableInfo(name = "fact_figure", columns = _columnsGartaDex, foreignKeys = _foreignKeysGartaDex, indices = _indicesGartaDex)
        val _existingGartaDex: TableInfo = read(connection = connection, tableName = "fact_figure")
        if (!_infoGartaDex.equals(_existingGartaDex)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |fact_figure(com.samsung.sree.db.GartaDex).
                    | Expected:
                    |""".trimMargin() + _infoGartaDex + """
                    |
                    | Found:
                    |""".trimMargin() + _existingGartaDex)
        }
        // Twenty-two entries. `order` and `order2` are NOT NULL INTEGER, and the keyword `order`
        // needs no quoting here because it is only a map key and a name string, not SQL.
        // `goalTags` is expected nullable, as in the post statement.
        val _columnsPost: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "order" to TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "order2" to TableInfo.Column(name = "order2", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "batch" to TableInfo.Column(name = "batch", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "screens" to TableInfo.Column(name = "screens", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "type" to TableInfo.Column(name = "type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "title" to TableInfo.Column(name = "title", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "message" to TableInfo.Column(name = "message", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "action" to TableInfo.Column(name = "action", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "actionUrl" to TableInfo.Column(name = "actionUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "action2" to TableInfo.Column(name = "action2", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "actionUrl2" to TableInfo.Column(name = "actionUrl2", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "assetUrl" to TableInfo.Column(name = "assetUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "assetPath" to TableInfo.Column(name = "assetPath", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "header" to TableInfo.Column(name = "header", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "headerColor" to TableInfo.Column(name = "headerColor", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "goalNo" to TableInfo.Column(name = "goalNo", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "goalTags" to TableInfo.Column(name = "goalTags", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "showGoalTags" to TableInfo.Column(name = "showGoalTags", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "cached" to TableInfo.Column(name = "cached", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "deleted" to TableInfo.Column(name = "deleted", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "shown" to TableInfo.Column(name = "shown", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPost: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPost: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPost: TableInfo = TableInfo(name = "post", columns = _columnsPost, foreignKeys = _foreignKeysPost, indices = _indicesPost)
        val _existingPost: TableInfo = read(connection = connection, tableName = "post")
        if (!_infoPost.equals(_existingPost)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |post(com.samsung.sree.post.domain.model.Post).
                    | Expected:
                    |""".trimMargin() + _infoPost + """
                    |
                    | Found:
                    |""".trimMargin() + _existingPost)
        }
        // Five entries, with `id` at key position 1. `timestamp` and `value` are expected NOT
        // NULL, while `name` and `statCategory` are nullable, matching the stats statement.
        val _columnsStats: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "timestamp" to TableInfo.Column(name = "timestamp", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "name" to TableInfo.Column(name = "name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "value" to TableInfo.Column(name = "value", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "statCategory" to TableInfo.Column(name = "statCategory", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStats: TableInfo = TableInfo(name = "stats", columns = _columnsStats, foreignKeys = _foreignKeysStats, indices = _indicesStats)
        val _existingStats: TableInfo = read(connection = connection, tableName = "stats")
        if (!_infoStats.equals(_existingStats)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |stats(com.samsung.sree.stats.domain.model.Stats).
                    | Expected:
                    |""".trimMargin() + _infoStats + """
                    |
                    | Found:
                    |""".trimMargin() + _existingStats)
        }
        // `order` is expected as TEXT with notNull false. If the statement declared it INTEGER,
        // the affinities would differ and this table would fail, although the name and nullability
        // would match.
        val _columnsEvneBexPage: MutableMap<String, TableInfo.Column> = mutableMapOf("pageId" to TableInfo.Column(name = "pageId", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "title" to TableInfo.Column(name = "title", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "subtitle" to TableInfo.Column(name = "subtitle", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "msg" to TableInfo.Column(name = "msg", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "headerAssets" to TableInfo.Column(name = "headerAssets", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "headerMaker" to TableInfo.Column(name = "headerMaker", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "headerMakerUrl" to TableInfo.Column(name = "headerMakerUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "cards" to TableInfo.Column(name = "cards", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "posts" to TableInfo.Column(name = "posts", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "navigation" to TableInfo.Column(name = "navigation", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "button" to TableInfo.Column(name = "button", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "buttonUrl" to TableInfo.Column(name = "buttonUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "span" to TableInfo.Column(name = "span", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "order" to TableInfo.Column(name = "order", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "shareLink" to TableInfo.Column(name = "shareLink", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "lightboxCards" to TableInfo.Column(name = "lightboxCards", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "lightboxPosts" to TableInfo.Column(name = "lightboxPosts", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEvneBexPage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEvneBexPage: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEvneBexPage: TableInfo = TableInfo(name = "topic_landing_page", columns = _columnsEvneBexPage, foreignKeys = _foreignKeysEvneBexPage, indices = _indicesEvneBexPage)
        val _existingEvneBexPage: TableInfo = read(connection = connection, tableName = "topic_landing_page")
        if (!_infoEvneBexPage.equals(_existingEvneBexPage)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |topic_landing_page(com.samsung.sree.db.EvneBexPage).
                    | Expected:
                    |""".trimMargin() + _infoEvneBexPage + """
                    |
                    | Found:
                    |""".trimMargin() + _existingEvneBexPage)
        }
        // Key positions 1 to 5 follow the order of the PRIMARY KEY clause, not the column order.
        // Example: reordering the clause to begin with goalNo would move `goalNo` to position 1
        // and fail here unless these numbers change with it. `mmvAmount` is expected NOT NULL but
        // outside the key.
        val _columnsHistory: MutableMap<String, TableInfo.Column> = mutableMapOf("type" to TableInfo.Column(name = "type", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "timestamp" to TableInfo.Column(name = "timestamp", type = "INTEGER", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "currency" to TableInfo.Column(name = "currency", type = "TEXT", notNull = true, primaryKeyPosition = 3, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "amount" to TableInfo.Column(name = "amount", type = "INTEGER", notNull = true, primaryKeyPosition = 4, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "goalNo" to TableInfo.Column(name = "goalNo", type = "INTEGER", notNull = true, primaryKeyPosition = 5, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "method" to TableInfo.Column(name = "method", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "issuer" to TableInfo.Column(name = "issuer", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "last4" to TableInfo.Column(name = "last4", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "mmvAmount" to TableInfo.Column(name = "mmvAmount", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHistory: TableInfo = TableInfo(name = "history", columns = _columnsHistory, foreignKeys = _foreignKeysHistory, indices = _indicesHistory)
        val _existingHistory: TableInfo = read(connection = connection, tableName = "history")
        if (!_infoHistory.equals(_existingHistory)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |history(com.samsung.sree.history.domain.model.History).
                    | Expected:
                    |""".trimMargin() + _infoHistory + """
                    |
                    | Found:
                    |""".trimMargin() + _existingHistory)
        }
        // Nineteen entries. `body` is the one text entry besides `id` with notNull = true, and the
        // eight numbered image entries are all nullable.
        val _columnsStory: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "title" to TableInfo.Column(name = "title", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "body" to TableInfo.Column(name = "body", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "showAds" to TableInfo.Column(name = "showAds", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "imageUrl1" to TableInfo.Column(name = "imageUrl1", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "imagePath1" to TableInfo.Column(name = "imagePath1", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "imageUrl2" to TableInfo.Column(name = "imageUrl2", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "imagePath2" to TableInfo.Column(name = "imagePath2", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "imageUrl3" to TableInfo.Column(name = "imageUrl3", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "imagePath3" to TableInfo.Column(name = "imagePath3", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "imageUrl4" to TableInfo.Column(name = "imageUrl4", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "imagePath4" to TableInfo.Column(name = "imagePath4", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "footer" to TableInfo.Column(name = "footer", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "action" to TableInfo.Column(name = "action", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "actionUrl" to TableInfo.Column(name = "actionUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "action2" to TableInfo.Column(name = "action2", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "actionUrl2" to TableInfo.Column(name = "actionUrl2", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "cached" to TableInfo.Column(name = "cached", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "deleted" to TableInfo.Column(name = "deleted", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStory: TableInfo = TableInfo(name = "story", columns = _columnsStory, foreignKeys = _foreignKeysStory, indices = _indicesStory)
        val _existingStory: TableInfo = read(connection = connection, tableName = "story")
        if (!_infoStory.equals(_existingStory)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |story(com.samsung.sree.db.Story).
                    | Expected:
                    |""".trimMargin() + _infoStory + """
                    |
                    | Found:
                    |""".trimMargin() + _existingStory)
        }
        // `color` is the only INTEGER entry here with notNull = false. Making it NOT NULL in the
        // statement without changing this entry fails validation on files that went through that
        // statement.
        val _columnsNotification: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "title" to TableInfo.Column(name = "title", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "headline" to TableInfo.Column(name = "headline", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "msg" to TableInfo.Column(name = "msg", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "color" to TableInfo.Column(name = "color", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "iconUrl" to TableInfo.Column(name = "iconUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "iconPath" to TableInfo.Column(name = "iconPath", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "imageUrl" to TableInfo.Column(name = "imageUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "imagePath" to TableInfo.Column(name = "imagePath", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "actionUrl" to TableInfo.Column(name = "actionUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "showTimeStart" to TableInfo.Column(name = "showTimeStart", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "showTimeEnd" to TableInfo.Column(name = "showTimeEnd", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "shown" to TableInfo.Column(name = "shown", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "cached" to TableInfo.Column(name = "cached", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "deleted" to TableInfo.Column(name = "deleted", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotification: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotification: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotification: TableInfo = TableInfo(name = "notification", columns = _columnsNotification, foreignKeys = _foreignKeysNotification, indices = _indicesNotification)
        val _existingNotification: TableInfo = read(connection = connection, tableName = "notification")
        if (!_infoNotification.equals(_existingNotification)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |notification(com.samsung.sree.db.Notification).
                    | Expected:
                    |""".trimMargin() + _infoNotification + """
                    |
                    | Found:
                    |""".trimMargin() + _existingNotification)
        }
        // Two entries, with `msgId` alone at position 1. A file whose key also included
        // `timestamp` would report position 2 for it and fail.
        val _columnsFcm: MutableMap<String, TableInfo.Column> = mutableMapOf("msgId" to TableInfo.Column(name = "msgId", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "timestamp" to TableInfo.Column(name = "timestamp", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFcm: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFcm: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFcm: TableInfo = TableInfo(name = "fcm", columns = _columnsFcm, foreignKeys = _foreignKeysFcm, indices = _indicesFcm)
        val _existingFcm: TableInfo = read(connection = connection, tableName = "fcm")
        if (!_infoFcm.equals(_existingFcm)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |fcm(com.samsung.sree.db.FcmRecord).
                    | Expected:
                    |""".trimMargin() + _infoFcm + """
                    |
                    | Found:
                    |""".trimMargin() + _existingFcm)
        }
        // Ten entries. The five required ones match the NOT NULL columns of the statement, and
        // `txnid` is the only key column. The four nullable text entries stay nullable here, so a
        // migration that makes one of them NOT NULL on the file fails this check.
        val _columnsUpiDonations: MutableMap<String, TableInfo.Column> = mutableMapOf("txnid" to TableInfo.Column(name = "txnid", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "pa" to TableInfo.Column(name = "pa", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "goal" to TableInfo.Column(name = "goal", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "amount" to TableInfo.Column(name = "amount", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "currency" to TableInfo.Column(name = "currency", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "fullName" to TableInfo.Column(name = "fullName", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "address" to TableInfo.Column(name = "address", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "email" to TableInfo.Column(name = "email", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "pan" to TableInfo.Column(name = "pan", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "timestamp" to TableInfo.Column(name = "timestamp", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUpiDonations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUpiDonations: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUpiDonations: TableInfo = TableInfo(name = "upiDonations", columns = _columnsUpiDonations, foreignKeys = _foreignKeysUpiDonations, indices = _indicesUpiDonations)
        val _existingUpiDonations: TableInfo = read(connection = connection, tableName = "upiDonations")
        if (!_infoUpiDonations.equals(_existingUpiDonations)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |upiDonations(com.samsung.sree.donations.data.local.entity.UpiDonations).
                    | Expected:
                    |""".trimMargin() + _infoUpiDonations + """
                    |
                    | Found:
                    |""".trimMargin() + _existingUpiDonations)
        }
        // `goals`, `screens` and `wallpaperIds` are expected as NOT NULL TEXT. `order` and
        // `order2` are expected as NOT NULL INTEGER, unlike the TEXT `order` of
        // topic_landing_page.
        val _columnsCampaignWallpapers: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "order" to TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "order2" to TableInfo.Column(name = "order2", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "goals" to TableInfo.Column(name = "goals", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "screens" to TableInfo.Column(name = "screens", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "wallpaperIds" to TableInfo.Column(name = "wallpaperIds", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCampaignWallpapers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCampaignWallpapers: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCampaignWallpapers: TableInfo = TableInfo(name = "campaignWallpapers", columns = _columnsCampaignWallpapers, foreignKeys = _foreignKeysCampaignWallpapers, indices = _indicesCampaignWallpapers)
        val _existingCampaignWallpapers: TableInfo = read(connection = connection, tableName = "campaignWallpapers")
        if (!_infoCampaignWallpapers.equals(_existingCampaignWallpapers)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |campaignWallpapers(com.samsung.sree.db.CampaignWallpaper).
                    | Expected:
                    |""".trimMargin() + _infoCampaignWallpapers + """
                    |
                    | Found:
                    |""".trimMargin() + _existingCampaignWallpapers)
        }
        // `id` sits last in this map, as in the statement, at key position 1. Its place has no
        // effect, since the comparison goes by column name.
        val _columnsLeaderboard: MutableMap<String, TableInfo.Column> = mutableMapOf("topGlobalUsers" to TableInfo.Column(name = "topGlobalUsers", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "topCountryUsers" to TableInfo.Column(name = "topCountryUsers", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "userData" to TableInfo.Column(name = "userData", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "lastUpdateTimestamp" to TableInfo.Column(name = "lastUpdateTimestamp", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "id" to TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLeaderboard: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLeaderboard: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLeaderboard: TableInfo = TableInfo(name = "leaderboard", columns = _columnsLeaderboard, foreignKeys = _foreignKeysLeaderboard, indices = _indicesLeaderboard)
        val _existingLeaderboard: TableInfo = read(connection = connection, tableName = "leaderboard")
        if (!_infoLeaderboard.equals(_existingLeaderboard)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |leaderboard(com.samsung.sree.leaderboard.domain.model.Leaderboard).
                    | Expected:
                    |""".trimMargin() + _infoLeaderboard + """
                    |
                    | Found:
                    |""".trimMargin() + _existingLeaderboard)
        }
        // All four entries are notNull = true, and only `id` is in the key.
        val _columnsWallpaperCategory: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "title" to TableInfo.Column(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "order" to TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "wallpapersPack" to TableInfo.Column(name = "wallpapersPack", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWallpaperCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWallpaperCategory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWallpaperCategory: TableInfo = TableInfo(name = "wallpaperCategory", columns = _columnsWallpaperCategory, foreignKeys = _foreignKeysWallpaperCategory, indices = _indicesWallpaperCategory)
        val _existingWallpaperCategory: TableInfo = read(connection = connection, tableName = "wallpaperCategory")
        if (!_infoWallpaperCategory.equals(_existingWallpaperCategory)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |wallpaperCategory(com.samsung.sree.db.WallpaperCategory).
                    | Expected:
                    |""".trimMargin() + _infoWallpaperCategory + """
                    |
                    | Found:
                    |""".trimMargin() + _existingWallpaperCategory)
        }
        // `order` and `rewardNumber` are the two INTEGER entries with notNull = false. `goalTags`
        // is notNull = true here, while post expects its own `goalTags` nullable; each table's
        // entries must follow that table's statement.
        val _columnsStoreProduct: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "name" to TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "order" to TableInfo.Column(name = "order", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "description" to TableInfo.Column(name = "description", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "descriptionOwned" to TableInfo.Column(name = "descriptionOwned", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "descriptionSoldOut" to TableInfo.Column(name = "descriptionSoldOut", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "descriptionLong1" to TableInfo.Column(name = "descriptionLong1", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "descriptionLong2" to TableInfo.Column(name = "descriptionLong2", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "manageActionUrl" to TableInfo.Column(name = "manageActionUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "imageUrl" to TableInfo.Column(name = "imageUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "previewImages" to TableInfo.Column(name = "previewImages", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "maxTotalSupply" to TableInfo.Column(name = "maxTotalSupply", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "numberOfLockedItems" to TableInfo.Column(name = "numberOfLockedItems", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "soldOut" to TableInfo.Column(name = "soldOut", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "goalTags" to TableInfo.Column(name = "goalTags", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "rewardId" to TableInfo.Column(name = "rewardId", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "rewardType" to TableInfo.Column(name = "rewardType", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "owned" to TableInfo.Column(name = "owned", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "collection" to TableInfo.Column(name = "collection", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "collectionId" to TableInfo.Column(name = "collectionId", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "creator" to TableInfo.Column(name = "creator", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "supportedDevices" to TableInfo.Column(name = "supportedDevices", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "rewardNumber" to TableInfo.Column(name = "rewardNumber", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStoreProduct: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStoreProduct: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStoreProduct: TableInfo = TableInfo(name = "StoreProduct", columns = _columnsStoreProduct, foreignKeys = _foreignKeysStoreProduct, indices = _indicesStoreProduct)
        val _existingStoreProduct: TableInfo = read(connection = connection, tableName = "StoreProduct")
        // StoreProduct is checked before UnlockActions. If it fails, the return here means the
        // foreign key pointing at it is not examined in this call.
        if (!_infoStoreProduct.equals(_existingStoreProduct)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |StoreProduct(com.samsung.sree.store.domain.model.StoreProduct).
                    | Expected:
                    |""".trimMargin() + _infoStoreProduct + """
                    |
                    | Found:
                    |""".trimMargin() + _existingStoreProduct)
        }
        // `order` is expected NOT NULL here, although StoreProduct's `order` is nullable.
        // `departmentsWhitelist` is the only nullable entry.
        val _columnsStoreCollections: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "name" to TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "order" to TableInfo.Column(name = "order", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "description" to TableInfo.Column(name = "description", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "imageUrl" to TableInfo.Column(name = "imageUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "actionUrl" to TableInfo.Column(name = "actionUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "departmentsWhitelist" to TableInfo.Column(name = "departmentsWhitelist", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStoreCollections: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStoreCollections: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStoreCollections: TableInfo = TableInfo(name = "StoreCollections", columns = _columnsStoreCollections, foreignKeys = _foreignKeysStoreCollections, indices = _indicesStoreCollections)
        val _existingStoreCollections: TableInfo = read(connection = connection, tableName = "StoreCollections")
        if (!_infoStoreCollections.equals(_existingStoreCollections)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |StoreCollections(com.samsung.sree.store.domain.model.StoreCollection).
                    | Expected:
                    |""".trimMargin() + _infoStoreCollections + """
                    |
                    | Found:
                    |""".trimMargin() + _existingStoreCollections)
        }
        // `requiresSync` is the only entry with a non-null defaultValue, "0". Because it is given,
        // the file's column must also default to 0: a `requiresSync` added by migration without
        // DEFAULT 0, or with another default, fails here. Every other entry leaves the default
        // unchecked.
        val _columnsSyncInfo: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "lastSuccessful" to TableInfo.Column(name = "lastSuccessful", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "lastSuccessTime" to TableInfo.Column(name = "lastSuccessTime", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "lastErrorTime" to TableInfo.Column(name = "lastErrorTime", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "lastErrorCode" to TableInfo.Column(name = "lastErrorCode", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "lastErrorMessage" to TableInfo.Column(name = "lastErrorMessage", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "retryAfter" to TableInfo.Column(name = "retryAfter", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "retryAfterNextStep" to TableInfo.Column(name = "retryAfterNextStep", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "serverRetryAfter" to TableInfo.Column(name = "serverRetryAfter", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "requiresSync" to TableInfo.Column(name = "requiresSync", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = TableInfo.CREATED_FROM_ENTITY), "mustSyncAfter" to TableInfo.Column(name = "mustSyncAfter", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSyncInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSyncInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSyncInfo: TableInfo = TableInfo(name = "SyncInfo", columns = _columnsSyncInfo, foreignKeys = _foreignKeysSyncInfo, indices = _indicesSyncInfo)
        val _existingSyncInfo: TableInfo = read(connection = connection, tableName = "SyncInfo")
        if (!_infoSyncInfo.equals(_existingSyncInfo)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |SyncInfo(com.samsung.sree.sync.local.SyncInfo).
                    | Expected:
                    |""".trimMargin() + _infoSyncInfo + """
                    |
                    | Found:
                    |""".trimMargin() + _existingSyncInfo)
        }
        // `storeUrl` is the single nullable entry. `title` and `watchfaces` are required, and `id`
        // is the key.
        val _columnsWatchFacePack: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "title" to TableInfo.Column(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "storeUrl" to TableInfo.Column(name = "storeUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "watchfaces" to TableInfo.Column(name = "watchfaces", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWatchFacePack: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWatchFacePack: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWatchFacePack: TableInfo = TableInfo(name = "WatchFacePack", columns = _columnsWatchFacePack, foreignKeys = _foreignKeysWatchFacePack, indices = _indicesWatchFacePack)
        val _existingWatchFacePack: TableInfo = read(connection = connection, tableName = "WatchFacePack")
        if (!_infoWatchFacePack.equals(_existingWatchFacePack)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |WatchFacePack(com.samsung.sree.db.WatchFacePack).
                    | Expected:
                    |""".trimMargin() + _infoWatchFacePack + """
                    |
                    | Found:
                    |""".trimMargin() + _existingWatchFacePack)
        }
        // `id` is the INTEGER key at position 1. `action2Url` is spelled as in the statement;
        // renaming it on one side alone appears as one missing and one extra column, and the table
        // fails.
        val _columnsAutoDonatePopupData: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "autoDonateTime" to TableInfo.Column(name = "autoDonateTime", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "autoDonateAmount" to TableInfo.Column(name = "autoDonateAmount", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "imageUrl" to TableInfo.Column(name = "imageUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "title" to TableInfo.Column(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "message" to TableInfo.Column(name = "message", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "goal" to TableInfo.Column(name = "goal", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "action" to TableInfo.Column(name = "action", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "actionUrl" to TableInfo.Column(name = "actionUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "action2" to TableInfo.Column(name = "action2", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "action2Url" to TableInfo.Column(name = "action2Url", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "shown" to TableInfo.Column(name = "shown", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAutoDonatePopupData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAutoDonatePopupData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAutoDonatePopupData: TableInfo = TableInfo(name = "autoDonatePopupData", columns = _columnsAutoDonatePopupData, foreignKeys = _foreignKeysAutoDonatePopupData, indices = _indicesAutoDonatePopupData)
        val _existingAutoDonatePopupData: TableInfo = read(connection = connection, tableName = "autoDonatePopupData")
        if (!_infoAutoDonatePopupData.equals(_existingAutoDonatePopupData)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |autoDonatePopupData(com.samsung.sree.db.AutoDonatePopupData).
                    | Expected:
                    |""".trimMargin() + _infoAutoDonatePopupData + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAutoDonatePopupData)
        }
        // `productId` and `type` hold key positions 1 and 2, matching PRIMARY KEY(`productId`,
        // `type`). Swapping them in either place alone fails the comparison.
        val _columnsUnlockActions: MutableMap<String, TableInfo.Column> = mutableMapOf("productId" to TableInfo.Column(name = "productId", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "type" to TableInfo.Column(name = "type", type = "TEXT", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "unlockAction" to TableInfo.Column(name = "unlockAction", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "unlockActionUrl" to TableInfo.Column(name = "unlockActionUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "currency" to TableInfo.Column(name = "currency", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "pricePoints" to TableInfo.Column(name = "pricePoints", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUnlockActions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The one expected foreign key: from `productId` to StoreProduct's `id`, with NO ACTION on
        // delete and update, exactly as written in the statement. A different action on the file,
        // such as CASCADE, fails this table.
        _foreignKeysUnlockActions.add(TableInfo.ForeignKey(referenceTable = "StoreProduct", onDelete = "NO ACTION", onUpdate = "NO ACTION", columnNames = listOf("productId"), referenceColumnNames = listOf("id")))
        val _indicesUnlockActions: MutableSet<TableInfo.Index> = mutableSetOf()
        // Expected indices. "ASC" matches an index created without a direction, and unique = false
        // matches CREATE INDEX without UNIQUE.
        _indicesUnlockActions.add(TableInfo.Index(name = "index_UnlockActions_productId", unique = false, columns = listOf("productId"), orders = listOf("ASC")))
        _indicesUnlockActions.add(TableInfo.Index(name = "index_UnlockActions_type", unique = false, columns = listOf("type"), orders = listOf("ASC")))
        val _infoUnlockActions: TableInfo = TableInfo(name = "UnlockActions", columns = _columnsUnlockActions, foreignKeys = _foreignKeysUnlockActions, indices = _indicesUnlockActions)
        val _existingUnlockActions: TableInfo = read(connection = connection, tableName = "UnlockActions")
        if (!_infoUnlockActions.equals(_existingUnlockActions)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |UnlockActions(com.samsung.sree.store.domain.model.UnlockActions).
                    | Expected:
                    |""".trimMargin() + _infoUnlockActions + """
                    |
                    | Found:
                    |""".trimMargin() + _existingUnlockActions)
        }
        // (contentId, contentType) are key positions 1 and 2. `contentSubtype` is at position 0
        // and nullable, and `reactions` is required text.
        val _columnsReactions: MutableMap<String, TableInfo.Column> = mutableMapOf("contentId" to TableInfo.Column(name = "contentId", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "contentType" to TableInfo.Column(name = "contentType", type = "TEXT", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "contentSubtype" to TableInfo.Column(name = "contentSubtype", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "reactions" to TableInfo.Column(name = "reactions", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReactions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReactions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReactions: TableInfo = TableInfo(name = "reactions", columns = _columnsReactions, foreignKeys = _foreignKeysReactions, indices = _indicesReactions)
        val _existingReactions: TableInfo = read(connection = connection, tableName = "reactions")
        if (!_infoReactions.equals(_existingReactions)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |reactions(com.samsung.sree.reactions.domain.model.CardInteraction).
                    | Expected:
                    |""".trimMargin() + _infoReactions + """
                    |
                    | Found:
                    |""".trimMargin() + _existingReactions)
        }
        // `type` is the only notNull text entry, and the other seven text entries are nullable.
        // `id` is the key at position 1, even though it is listed last.
        val _columnsUserPopups: MutableMap<String, TableInfo.Column> = mutableMapOf("type" to TableInfo.Column(name = "type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "title" to TableInfo.Column(name = "title", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "message" to TableInfo.Column(name = "message", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "rewardId" to TableInfo.Column(name = "rewardId", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "assetUrl" to TableInfo.Column(name = "assetUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "actionUrl" to TableInfo.Column(name = "actionUrl", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "actionUrl2" to TableInfo.Column(name = "actionUrl2", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "rewardType" to TableInfo.Column(name = "rewardType", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "id" to TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserPopups: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserPopups: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserPopups: TableInfo = TableInfo(name = "userPopups", columns = _columnsUserPopups, foreignKeys = _foreignKeysUserPopups, indices = _indicesUserPopups)
        val _existingUserPopups: TableInfo = read(connection = connection, tableName = "userPopups")
        if (!_infoUserPopups.equals(_existingUserPopups)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |userPopups(com.samsung.sree.account.model.UserPopups).
                    | Expected:
                    |""".trimMargin() + _infoUserPopups + """
                    |
                    | Found:
                    |""".trimMargin() + _existingUserPopups)
        }
        // `remoteUrl` is the TEXT key. The four timestamp entries, `dataSize` and `fromCache` are
        // NOT NULL INTEGER, while `localPath` and `exception` may be null.
        val _columnsDownloadStats: MutableMap<String, TableInfo.Column> = mutableMapOf("remoteUrl" to TableInfo.Column(name = "remoteUrl", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "localPath" to TableInfo.Column(name = "localPath", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "startTimeStamp" to TableInfo.Column(name = "startTimeStamp", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "finishFetchingTimeStamp" to TableInfo.Column(name = "finishFetchingTimeStamp", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "finishTimeStamp" to TableInfo.Column(name = "finishTimeStamp", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "durationTimeStamp" to TableInfo.Column(name = "durationTimeStamp", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "exception" to TableInfo.Column(name = "exception", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "dataSize" to TableInfo.Column(name = "dataSize", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "type" to TableInfo.Column(name = "type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "fromCache" to TableInfo.Column(name = "fromCache", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDownloadStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDownloadStats: TableInfo = TableInfo(name = "downloadStats", columns = _columnsDownloadStats, foreignKeys = _foreignKeysDownloadStats, indices = _indicesDownloadStats)
        val _existingDownloadStats: TableInfo = read(connection = connection, tableName = "downloadStats")
        if (!_infoDownloadStats.equals(_existingDownloadStats)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |downloadStats(com.samsung.sree.db.DownloadStats).
                    | Expected:
                    |""".trimMargin() + _infoDownloadStats + """
                    |
                    | Found:
                    |""".trimMargin() + _existingDownloadStats)
        }
        // `highlightedPrices` is required, while `currency`, `donationStartPrice` and
        // `subscriptionStartPrice` are optional. The start prices are expected as TEXT, so a
        // migration that stores them as INTEGER changes their affinity and fails here.
        val _columnsPrices: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "amount" to TableInfo.Column(name = "amount", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "allowNoAds" to TableInfo.Column(name = "allowNoAds", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "grantsWallpaper" to TableInfo.Column(name = "grantsWallpaper", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "currency" to TableInfo.Column(name = "currency", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "donationStartPrice" to TableInfo.Column(name = "donationStartPrice", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "subscriptionStartPrice" to TableInfo.Column(name = "subscriptionStartPrice", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "highlightedPrices" to TableInfo.Column(name = "highlightedPrices", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPrices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPrices: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPrices: TableInfo = TableInfo(name = "prices", columns = _columnsPrices, foreignKeys = _foreignKeysPrices, indices = _indicesPrices)
        val _existingPrices: TableInfo = read(connection = connection, tableName = "prices")
        if (!_infoPrices.equals(_existingPrices)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |prices(com.samsung.sree.donations.data.local.entity.PriceEntity).
                    | Expected:
                    |""".trimMargin() + _infoPrices + """
                    |
                    | Found:
                    |""".trimMargin() + _existingPrices)
        }
        // Fifteen entries, with only `canceledAt` nullable. The time-named entries are expected as
        // TEXT, and the card expiration month, year and last four digits as INTEGER.
        val _columnsSubscriptions: MutableMap<String, TableInfo.Column> = mutableMapOf("id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "active" to TableInfo.Column(name = "active", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "amount" to TableInfo.Column(name = "amount", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "goal" to TableInfo.Column(name = "goal", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "currency" to TableInfo.Column(name = "currency", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "rewardAllowNoAds" to TableInfo.Column(name = "rewardAllowNoAds", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "rewardGrantsWallpaper" to TableInfo.Column(name = "rewardGrantsWallpaper", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "currentPeriodEnd" to TableInfo.Column(name = "currentPeriodEnd", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "createTime" to TableInfo.Column(name = "createTime", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "canceledAt" to TableInfo.Column(name = "canceledAt", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "cardBrand" to TableInfo.Column(name = "cardBrand", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "cardExpirationMonth" to TableInfo.Column(name = "cardExpirationMonth", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "cardExpirationYear" to TableInfo.Column(name = "cardExpirationYear", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "cardLastFourDigits" to TableInfo.Column(name = "cardLastFourDigits", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "cardPaymentProvider" to TableInfo.Column(name = "cardPaymentProvider", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubscriptions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSubscriptions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSubscriptions: TableInfo = TableInfo(name = "subscriptions", columns = _columnsSubscriptions, foreignKeys = _foreignKeysSubscriptions, indices = _indicesSubscriptions)
        val _existingSubscriptions: TableInfo = read(connection = connection, tableName = "subscriptions")
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |subscriptions(com.samsung.sree.donations.data.local.entity.SubscriptionEntity).
                    | Expected:
                    |""".trimMargin() + _infoSubscriptions + """
                    |
                    | Found:
                    |""".trimMargin() + _existingSubscriptions)
        }
        // The key is `assetId` at position 1. `id` is a plain NOT NULL text entry at position 0,
        // so a file where `id` is the key fails.
        val _columnsAssetToFetch: MutableMap<String, TableInfo.Column> = mutableMapOf("assetId" to TableInfo.Column(name = "assetId", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "id" to TableInfo.Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "url" to TableInfo.Column(name = "url", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "assetType" to TableInfo.Column(name = "assetType", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "screenType" to TableInfo.Column(name = "screenType", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY), "priority" to TableInfo.Column(name = "priority", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAssetToFetch: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAssetToFetch: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAssetToFetch: TableInfo = TableInfo(name = "assetToFetch", columns = _columnsAssetToFetch, foreignKeys = _foreignKeysAssetToFetch, indices = _indicesAssetToFetch)
        val _existingAssetToFetch: TableInfo = read(connection = connection, tableName = "assetToFetch")
        // Last table checked; failing here means all 31 earlier tables already matched.
        if (!_infoAssetToFetch.equals(_existingAssetToFetch)) {
            return ValidationResult(isValid = false, expectedFoundMsg = """
                    |assetToFetch(com.samsung.sree.db.AssetToFetch).
                    | Expected:
                    |""".trimMargin() + _infoAssetToFetch + """
                    |
                    | Found:
                    |""".trimMargin() + _existingAssetToFetch)
        }
        // Reached only when all 32 comparisons matched. The message is null because there is
        // nothing to report, and Room goes on to finish the open.
        return ValidationResult(isValid = true, expectedFoundMsg = null)
    }
}
