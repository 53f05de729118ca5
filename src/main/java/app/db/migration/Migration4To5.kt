/*
 * Upgrades version 4 to 5. It first reads i_support rows and passes their thumbnailUrl and
 * imageUrl to DownloadCache.evict, then drops that table and creates the subscription and stats
 * tables. It also rebuilds screens_headers and art so that their separate asset columns become one
 * JSON-shaped assets text. Each rebuild follows the same order: create a _new table, copy the rows
 * with INSERT ... SELECT, drop the old table, then rename the new one into its place.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.sree.db.DeviceType
import com.samsung.sree.server.DownloadCache

object Migration4To5 : Migration(4, 5) {

  override fun migrate(db: SupportSQLiteDatabase) {
    // This has to run before the DROP below, because the URLs can only be read while i_support
    // still exists.
    val cursor = db.query("SELECT * FROM i_support WHERE cached = 3 and deleted = 0")
    val fileUtil: DownloadCache = DownloadCache()
    // On an empty result isAfterLast is already true, so the loop body never runs.
    cursor.moveToFirst()
    while (!cursor.isAfterLast) {
      fileUtil.evict(cursor.getString(cursor.getColumnIndex("thumbnailUrl")))
      fileUtil.evict(cursor.getString(cursor.getColumnIndex("imageUrl")))
      cursor.moveToNext()
    }
    cursor.close()
    db.execSQL("DROP TABLE `i_support`")
    db.execSQL("CREATE TABLE `subscription_product` (`id` TEXT NOT NULL,`priceId` TEXT NOT NULL,`productId` TEXT NOT NULL,`currency` TEXT NOT NULL,`amount` INTEGER NOT NULL,`period` TEXT NOT NULL,`pricePeriod` TEXT NOT NULL,`goalNo` INTEGER NOT NULL,`title` TEXT NOT NULL,PRIMARY KEY(`id`))")
    db.execSQL("CREATE TABLE `user_subscription` (`subscriptionId` TEXT NOT NULL,`clientSecret` TEXT NOT NULL,`amount` INTEGER NOT NULL,`currency` TEXT NOT NULL,`period` TEXT NOT NULL,`pricePeriod` TEXT NOT NULL,`goalNo` INTEGER NOT NULL,`created` INTEGER NOT NULL,`currentPeriodStart` INTEGER NOT NULL,`currentPeriodEnd` INTEGER NOT NULL,`title` TEXT NOT NULL,`subscriptionStatus` TEXT NOT NULL,`paymentProvider` TEXT NOT NULL,`paymentIntentStatus` TEXT NOT NULL,`paymentIntentMessage` TEXT,`paymentIntentMessageCode` TEXT,`cardBrand` TEXT,`cardExpMonth` TEXT,`cardExpYear` TEXT,`cardLast4` TEXT,PRIMARY KEY(`subscriptionId`))")
    db.execSQL("CREATE TABLE `screens_headers_new` (`id` TEXT NOT NULL,`artId` TEXT, `goalNo` INTEGER NOT NULL,`assets` TEXT NOT NULL,`screens` TEXT NOT NULL,`header` TEXT,`line1` TEXT,`line2` TEXT,`line3` TEXT,PRIMARY KEY(`id`));")
    // assetUrl was NOT NULL in the old table, so only assetPath needs COALESCE to keep the whole
    // concatenation from turning NULL. For example, assetPath NULL with assetUrl 'u' gives
    // {"MOBILE":{"assetPath":"","assetUrl":"u","metadata":""}}.
    db.execSQL("INSERT INTO `screens_headers_new` (id, artId, goalNo, assets, screens, header, line1, line2, line3) SELECT id, artId, goalNo, '{\"MOBILE\":{\"assetPath\":\"'||COALESCE(assetPath,'')||'\",\"assetUrl\":\"'||assetUrl||'\",\"metadata\":\"\"}}'as assets, screens, header, line1, line2, line3 FROM `screens_headers`")
    db.execSQL("DROP TABLE `screens_headers`")
    db.execSQL("ALTER TABLE `screens_headers_new` RENAME TO `screens_headers`")
    db.execSQL("CREATE TABLE `art_new` (`id` TEXT NOT NULL, `family` TEXT, `type` TEXT NOT NULL, `goalNo` INTEGER NOT NULL, `assets` TEXT NOT NULL, `title` TEXT, `titleUrl` TEXT, `subtitle` TEXT, `hashtag` TEXT, `credits` TEXT, `creditsUrl` TEXT, `action` TEXT, `actionUrl` TEXT, `data` TEXT, `frequency` INTEGER NOT NULL, `adShowChance` INTEGER NOT NULL, `cached` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`));")
    // metadata takes data only when type is LIKE 'MOVABLE'; SQLite LIKE ignores ASCII case here,
    // so 'movable' matches too. Other types get an empty string, and the data column itself is
    // still copied unchanged.
    db.execSQL("INSERT INTO `art_new` (`id`,`family`,`type`,`goalNo`,`assets`,`title`,`titleUrl`,`subtitle`,`hashtag`,`credits`,`creditsUrl`,`action`,`actionUrl`,`data`,`frequency`,`adShowChance`,`cached`,`deleted`) SELECT `id`,`family`,`type`,`goalNo`, '{\"MOBILE\":{\"assetPath\":\"'||COALESCE(assetPath,'')||'\",\"assetUrl\":\"'||COALESCE(assetUrl,'')||'\",\"metadata\":\"'|| CASE WHEN `type` LIKE 'MOVABLE' THEN COALESCE(data,'') ELSE '' END ||'\"}}' as `assets`,`title`,`titleUrl`,`subtitle`,`hashtag`,`credits`,`creditsUrl`,`action`,`actionUrl`,`data`,`frequency`,`adShowChance`,`cached`,`deleted` FROM `art`")
    db.execSQL("DROP TABLE `art`")
    // This runs on art_new while it still has its temporary name. Every copied row gets cached set
    // to 0 unless DeviceType.isOnlyMobile() returns true.
    if (!DeviceType.isOnlyMobile()) {
      db.execSQL("UPDATE `art_new` SET `cached` = 0")
    }
    db.execSQL("ALTER TABLE `art_new` RENAME TO `art`")
    db.execSQL("CREATE TABLE `stats` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,`timestamp` INTEGER NOT NULL, `name` TEXT, `value` INTEGER NOT NULL)")
  }
}
