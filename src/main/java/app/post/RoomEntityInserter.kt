/*
 * Writes rows for many unrelated tables through one Room insert adapter whose behaviour is fixed
 * by the integer given at construction. Room asks createQuery for the SQL text and then calls bind
 * once per entity on the prepared statement, so both methods must resolve tableIndex to the same
 * branch. Each SQL string lists its columns in a fixed order, and the matching bind branch fills
 * the placeholders in that same order after casting the untyped entity to the class expected for
 * that index. Nullable fields become SQL NULL and booleans become 1 or 0. Lists and nested objects
 * are turned into text by DbConverters or Gson before binding.
 */
package app.post

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import com.samsung.sree.db.Art
import com.samsung.sree.db.AssetToFetch
import com.samsung.sree.db.AutoDonatePopupData
import com.samsung.sree.db.ContentGroup
import com.samsung.sree.db.ContentMetadata
import com.samsung.sree.db.DbConverters
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.db.FcmRecord
import com.samsung.sree.db.FileInfo
import com.samsung.sree.db.ItemKey
import com.samsung.sree.db.Notification2
import com.samsung.sree.db.ScreenHeaderEntity
import com.samsung.sree.db.StoryEntity
import com.samsung.sree.db.WallpaperCategory
import com.samsung.sree.db.WatchFacePack
import account.UserPopups
import app.db.update.SyncInfo
import app.stats2.SessionInfo
import app.store.model.StoreCollection
import app.store.model.StoreProduct
import app.store.model.UnlockActions
import donation.model.PriceEntity
import donation.model.SubscriptionEntity
import donation.model.UpiDonations
import leaderboard.LeaderboardData
import post.entity.Post
import java.util.Locale

// One insert adapter shared by many tables; tableIndex selects the statement and the entity binding.
class RoomEntityInserter(val tableIndex: Int) : EntityInsertAdapter<Any>() {

    /**
     * Returns the INSERT text for tableIndex, and the conflict clause decides what happens when a
     * primary or unique key clashes. OR REPLACE deletes the clashing row and writes the new one.
     * OR IGNORE keeps the old row and skips the insert without error. OR ABORT makes the statement
     * fail with a constraint error. Several tables appear under two indexes that differ only in
     * this clause (3 and 4 for art, 7 and 8 for campaignWallpapers, 15 and 16 for story), so a
     * caller picks the policy by picking the index.
     */
    override fun createQuery(): String = when (tableIndex) {
        // This statement has 22 placeholders, so branch 0 of bind must fill positions 1 to 22 in
        // exactly this column order. Adding, removing or moving a column here needs the same
        // change there.
        0  -> "INSERT OR REPLACE INTO `post` (`id`,`order`,`order2`,`batch`,`screens`,`type`,`title`,`message`,`action`,`actionUrl`,`action2`,`actionUrl2`,`assetUrl`,`assetPath`,`header`,`headerColor`,`goalNo`,`goalTags`,`showGoalTags`,`cached`,`deleted`,`shown`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Has the same table and columns as index 2 and only the conflict policy differs. Here an
        // existing row with the same id is overwritten; with index 2 it is left untouched.
        1  -> "INSERT OR REPLACE INTO `SyncInfo` (`id`,`lastSuccessful`,`lastSuccessTime`,`lastErrorTime`,`lastErrorCode`,`lastErrorMessage`,`retryAfter`,`retryAfterNextStep`,`serverRetryAfter`,`requiresSync`,`mustSyncAfter`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // With OR IGNORE, inserting a row whose id is already stored changes nothing and raises no
        // error, so the sync state already saved stays as it was.
        2  -> "INSERT OR IGNORE INTO `SyncInfo` (`id`,`lastSuccessful`,`lastSuccessTime`,`lastErrorTime`,`lastErrorCode`,`lastErrorMessage`,`retryAfter`,`retryAfterNextStep`,`serverRetryAfter`,`requiresSync`,`mustSyncAfter`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // With OR ABORT, inserting an art row whose id already exists makes the statement throw
        // instead of replacing the row. Index 4 is the replacing variant and has identical columns
        // and binding.
        3  -> "INSERT OR ABORT INTO `art` (`id`,`family`,`type`,`goalNo`,`assets`,`title`,`titleUrl`,`subtitle`,`hashtag`,`credits`,`creditsUrl`,`copyright`,`copyrightUrl`,`action`,`actionUrl`,`data`,`frequency`,`adShowChance`,`showTimeStart`,`showTimeEnd`,`animation`,`fallback`,`cached`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        4  -> "INSERT OR REPLACE INTO `art` (`id`,`family`,`type`,`goalNo`,`assets`,`title`,`titleUrl`,`subtitle`,`hashtag`,`credits`,`creditsUrl`,`copyright`,`copyrightUrl`,`action`,`actionUrl`,`data`,`frequency`,`adShowChance`,`showTimeStart`,`showTimeEnd`,`animation`,`fallback`,`cached`,`deleted`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Has six placeholders, filled by branch 5 with assetId first and the fetch id second, so
        // the key column order here is assetId then id.
        5  -> "INSERT OR REPLACE INTO `assetToFetch` (`assetId`,`id`,`url`,`assetType`,`screenType`,`priority`) VALUES (?,?,?,?,?,?)"
        6  -> "INSERT OR REPLACE INTO `autoDonatePopupData` (`id`,`autoDonateTime`,`autoDonateAmount`,`imageUrl`,`title`,`message`,`goal`,`action`,`actionUrl`,`action2`,`action2Url`,`shown`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        // campaignWallpapers rows are bound from a ContentGroup entity. Index 7 aborts on a key
        // clash and index 8 replaces the row; the column lists are identical.
        7  -> "INSERT OR ABORT INTO `campaignWallpapers` (`id`,`order`,`order2`,`goals`,`screens`,`wallpaperIds`) VALUES (?,?,?,?,?,?)"
        8  -> "INSERT OR REPLACE INTO `campaignWallpapers` (`id`,`order`,`order2`,`goals`,`screens`,`wallpaperIds`) VALUES (?,?,?,?,?,?)"
        // Has three placeholders, which branch 9 fills with text, a double and a long. REPLACE
        // keeps one row per conflicting key, so writing a currency again overwrites its rate and
        // time.
        9  -> "INSERT OR REPLACE INTO `exchange_rate` (`currency`,`rate`,`time`) VALUES (?,?,?)"
        10 -> "INSERT OR ABORT INTO `fact_figure` (`id`,`header`,`body`,`goalNo`) VALUES (?,?,?,?)"
        // OR IGNORE means a message id that is already recorded is skipped silently. Only the
        // first insert for a given id keeps its timestamp.
        11 -> "INSERT OR IGNORE INTO `fcm` (`msgId`,`timestamp`) VALUES (?,?)"
        // nullif(?, 0) turns a bound 0 into NULL for id. When that column is an INTEGER PRIMARY
        // KEY, SQLite then assigns the next rowid. So an entity with id 0 gets a fresh row, while
        // an entity with id 7 is inserted as row 7 and aborts if row 7 already exists.
        12 -> "INSERT OR ABORT INTO `impression` (`id`,`time`,`provider`,`key`) VALUES (nullif(?, 0),?,?,?)"
        // Has 15 placeholders with no null-to-id conversion, so the notification id bound at
        // position 1 is stored as given.
        13 -> "INSERT OR ABORT INTO `notification` (`id`,`title`,`headline`,`msg`,`color`,`iconUrl`,`iconPath`,`imageUrl`,`imagePath`,`actionUrl`,`showTimeStart`,`showTimeEnd`,`shown`,`cached`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Has 11 placeholders; branch 14 binds the JSON assets text at position 4 and the screens
        // text at position 5.
        14 -> "INSERT OR ABORT INTO `screens_headers` (`id`,`artId`,`goalNo`,`assets`,`screens`,`header`,`line1`,`line2`,`line3`,`headerMaker`,`headerMakerUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        // Index 15 aborts on an existing story id, while index 16 below replaces the row. Both use
        // the same 19-column binding.
        15 -> "INSERT OR ABORT INTO `story` (`id`,`title`,`body`,`showAds`,`imageUrl1`,`imagePath1`,`imageUrl2`,`imagePath2`,`imageUrl3`,`imagePath3`,`imageUrl4`,`imagePath4`,`footer`,`action`,`actionUrl`,`action2`,`actionUrl2`,`cached`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        16 -> "INSERT OR REPLACE INTO `story` (`id`,`title`,`body`,`showAds`,`imageUrl1`,`imagePath1`,`imageUrl2`,`imagePath2`,`imageUrl3`,`imagePath3`,`imageUrl4`,`imagePath4`,`footer`,`action`,`actionUrl`,`action2`,`actionUrl2`,`cached`,`deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Has 17 placeholders, filled by branch 17 from a ContentMetadata entity. Several of the
        // values are JSON text produced by Gson.
        17 -> "INSERT OR ABORT INTO `topic_landing_page` (`pageId`,`title`,`subtitle`,`msg`,`headerAssets`,`headerMaker`,`headerMakerUrl`,`cards`,`posts`,`navigation`,`button`,`buttonUrl`,`span`,`order`,`shareLink`,`lightboxCards`,`lightboxPosts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Has four placeholders; the wallpapersPack column receives Gson JSON text from branch 18.
        18 -> "INSERT OR ABORT INTO `wallpaperCategory` (`id`,`title`,`order`,`wallpapersPack`) VALUES (?,?,?,?)"
        // Has four placeholders; the watchfaces column receives Gson JSON text from branch 19.
        19 -> "INSERT OR ABORT INTO `WatchFacePack` (`id`,`title`,`storeUrl`,`watchfaces`) VALUES (?,?,?,?)"
        // Here the nullif placeholder comes last, so branch 20 binds the value meant for id at
        // position 9. If that value is 0, NULL is stored in id, which lets SQLite pick a rowid
        // when id is an integer primary key.
        20 -> "INSERT OR REPLACE INTO `userPopups` (`type`,`title`,`message`,`rewardId`,`assetUrl`,`actionUrl`,`actionUrl2`,`rewardType`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))"
        // id is again the last column and passes through nullif. Branch 21 binds it at position 5,
        // and a 0 there behaves as it does for index 12.
        21 -> "INSERT OR ABORT INTO `leaderboard` (`topGlobalUsers`,`topCountryUsers`,`userData`,`lastUpdateTimestamp`,`id`) VALUES (?,?,?,?,nullif(?, 0))"
        // Has eight placeholders; highlightedPrices is stored as comma-joined text.
        22 -> "INSERT OR REPLACE INTO `prices` (`id`,`amount`,`allowNoAds`,`grantsWallpaper`,`currency`,`donationStartPrice`,`subscriptionStartPrice`,`highlightedPrices`) VALUES (?,?,?,?,?,?,?,?)"
        // Has 15 placeholders; the period and creation times are bound as text, not as numbers.
        23 -> "INSERT OR REPLACE INTO `subscriptions` (`id`,`active`,`amount`,`goal`,`currency`,`rewardAllowNoAds`,`rewardGrantsWallpaper`,`currentPeriodEnd`,`createTime`,`canceledAt`,`cardBrand`,`cardExpirationMonth`,`cardExpirationYear`,`cardLastFourDigits`,`cardPaymentProvider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Has ten placeholders, keyed by txnid. REPLACE overwrites a stored row that has the same
        // transaction id.
        24 -> "INSERT OR REPLACE INTO `upiDonations` (`txnid`,`pa`,`goal`,`amount`,`currency`,`fullName`,`address`,`email`,`pan`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        // id is the first column here and goes through nullif, so branch 25 binds its first value
        // at position 1. A 0 there stores NULL in id.
        25 -> "INSERT OR ABORT INTO `stats` (`id`,`timestamp`,`name`,`value`,`statCategory`) VALUES (nullif(?, 0),?,?,?,?)"
        // Has 23 placeholders, the longest list. Branch 26 must bind positions 1 to 23 in this
        // order.
        26 -> "INSERT OR REPLACE INTO `StoreProduct` (`id`,`name`,`order`,`description`,`descriptionOwned`,`descriptionSoldOut`,`descriptionLong1`,`descriptionLong2`,`manageActionUrl`,`imageUrl`,`previewImages`,`maxTotalSupply`,`numberOfLockedItems`,`soldOut`,`goalTags`,`rewardId`,`rewardType`,`owned`,`collection`,`collectionId`,`creator`,`supportedDevices`,`rewardNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Has seven placeholders, filled by branch 27. Only departmentsWhitelist may be NULL.
        27 -> "INSERT OR REPLACE INTO `StoreCollections` (`id`,`name`,`order`,`description`,`imageUrl`,`actionUrl`,`departmentsWhitelist`) VALUES (?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `UnlockActions` (`productId`,`type`,`unlockAction`,`unlockActionUrl`,`currency`,`pricePoints`) VALUES (?,?,?,?,?,?)"
    }

    /**
     * Fills the statement that Room prepared from createQuery for one entity. Positions are
     * 1-based and follow the column order of the matching SQL. The entity is cast to the class for
     * tableIndex, so passing an object of another class throws ClassCastException at the cast,
     * before anything is bound. Any index outside 0 to 27, negative ones included, falls through
     * to the UnlockActions branch, just as createQuery falls through to the UnlockActions SQL.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (tableIndex) {
            // Pairs with the 22-column post insert, and every position from 1 to 22 is bound here.
            0 -> {
                val obj = entity as Post
                // id and screens are bound without a null branch, so the shown code relies on them
                // being non-null properties.
                statement.bindText(1, obj.id)
                statement.bindLong(2, obj.order.toLong())
                statement.bindLong(3, obj.order2.toLong())
                // Nullable text is written with let plus elvis. A non-null value is bound as text;
                // a null one binds SQL NULL, so the column must accept NULL.
                obj.batch?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                statement.bindText(5, obj.screens)
                // The enum is stored by its constant name, so a constant named X is written as the
                // text X. Renaming a constant changes what is stored and what older rows contain.
                obj.type?.let { statement.bindText(6, it.name) } ?: statement.bindNull(6)
                obj.title?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
                obj.message?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
                obj.action?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
                obj.actionUrl?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
                obj.action2?.let { statement.bindText(11, it) } ?: statement.bindNull(11)
                obj.actionUrl2?.let { statement.bindText(12, it) } ?: statement.bindNull(12)
                obj.assetUrl?.let { statement.bindText(13, it) } ?: statement.bindNull(13)
                obj.assetPath?.let { statement.bindText(14, it) } ?: statement.bindNull(14)
                obj.header?.let { statement.bindText(15, it) } ?: statement.bindNull(15)
                // Int values are widened to Long because the statement only offers a long binder
                // for integers. Widening never changes the value.
                statement.bindLong(16, obj.headerColor.toLong())
                statement.bindLong(17, obj.goalNo.toLong())
                // formatIntList gives either text or null, and a null result binds NULL into the
                // goalTags column.
                DbConverters.formatIntList(obj.goalTags)?.let { statement.bindText(18, it) } ?: statement.bindNull(18)
                // SQLite has no boolean type, so true is written as 1 and false as 0.
                statement.bindLong(19, if (obj.showGoalTags) 1 else 0)
                // Positions 20, 21 and 22 correspond to the cached, deleted and shown columns of
                // the SQL list, in that order.
                statement.bindLong(20, obj.pendingCount.toLong())
                statement.bindLong(21, if (obj.isDirty) 1 else 0)
                statement.bindLong(22, obj.revision.toLong())
            }
            1 -> {
                // Pairs with the 11-column SyncInfo insert. syncId fills the id key at position 1.
                val obj = entity as SyncInfo
                statement.bindText(1, obj.syncId)
                statement.bindLong(2, if (obj.lastSuccessful) 1 else 0)
                // These time values are already Longs and are bound unchanged. Only lastErrorCode
                // and retryAfterNextStep need widening from Int.
                statement.bindLong(3, obj.lastSuccessTime)
                statement.bindLong(4, obj.lastErrorTime)
                statement.bindLong(5, obj.lastErrorCode.toLong())
                // The error message is the only nullable value in this row.
                obj.lastErrorMessage?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                statement.bindLong(7, obj.retryAfter)
                statement.bindLong(8, obj.retryAfterNextStep.toLong())
                statement.bindLong(9, obj.serverRetryAfter)
                // requiresSync is bound with bindLong directly, so it is a Long on the entity
                // rather than a Boolean.
                statement.bindLong(10, obj.requiresSync)
                statement.bindLong(11, obj.mustSyncAfter)
            }
            // Binding is identical to index 1; the two indexes differ only in the SQL conflict
            // clause. Keep the branches in step when either one changes.
            2 -> {
                val obj = entity as SyncInfo
                statement.bindText(1, obj.syncId)
                statement.bindLong(2, if (obj.lastSuccessful) 1 else 0)
                statement.bindLong(3, obj.lastSuccessTime)
                statement.bindLong(4, obj.lastErrorTime)
                statement.bindLong(5, obj.lastErrorCode.toLong())
                obj.lastErrorMessage?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                statement.bindLong(7, obj.retryAfter)
                statement.bindLong(8, obj.retryAfterNextStep.toLong())
                statement.bindLong(9, obj.serverRetryAfter)
                statement.bindLong(10, obj.requiresSync)
                statement.bindLong(11, obj.mustSyncAfter)
            }
            3 -> {
                // Pairs with the 25-column art insert that aborts on a clash. Position 2 is the
                // family column and takes the nullable name.
                val obj = entity as Art
                statement.bindText(1, obj.id)
                obj.name?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
                // type is non-null here, so its enum name is always bound and never NULL.
                statement.bindText(3, obj.type.name)
                statement.bindLong(4, obj.goalNo.toLong())
                // extras is converted to JSON text by DbConverters and lands in the assets column
                // at position 5. A null result stores NULL.
                DbConverters.toJson(obj.extras)?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                obj.title?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                obj.titleUrl?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
                obj.subtitle?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
                obj.hashtag?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
                obj.credits?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
                obj.creditsUrl?.let { statement.bindText(11, it) } ?: statement.bindNull(11)
                obj.copyright?.let { statement.bindText(12, it) } ?: statement.bindNull(12)
                obj.copyrightUrl?.let { statement.bindText(13, it) } ?: statement.bindNull(13)
                obj.action?.let { statement.bindText(14, it) } ?: statement.bindNull(14)
                obj.actionUrl?.let { statement.bindText(15, it) } ?: statement.bindNull(15)
                obj.data?.let { statement.bindText(16, it) } ?: statement.bindNull(16)
                // frequency, adShowChance and animation are Ints widened to Long. The two
                // show-time values after them are already Longs.
                statement.bindLong(17, obj.frequency.toLong())
                statement.bindLong(18, obj.adShowChance.toLong())
                statement.bindLong(19, obj.showTimeStart)
                statement.bindLong(20, obj.showTimeEnd)
                statement.bindLong(21, obj.animation.toLong())
                obj.fallback?.let { statement.bindText(22, it) } ?: statement.bindNull(22)
                // cached is numeric here and is widened as a number. deleted and hidden are
                // booleans mapped to 1 or 0.
                statement.bindLong(23, obj.cached.toLong())
                statement.bindLong(24, if (obj.deleted) 1 else 0)
                statement.bindLong(25, if (obj.hidden) 1 else 0)
            }
            4 -> {
                // Binding is identical to index 3; only the conflict clause differs. A change to
                // one branch needs copying to the other.
                val obj = entity as Art
                statement.bindText(1, obj.id)
                obj.name?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
                statement.bindText(3, obj.type.name)
                statement.bindLong(4, obj.goalNo.toLong())
                DbConverters.toJson(obj.extras)?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                obj.title?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                obj.titleUrl?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
                obj.subtitle?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
                obj.hashtag?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
                obj.credits?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
                obj.creditsUrl?.let { statement.bindText(11, it) } ?: statement.bindNull(11)
                obj.copyright?.let { statement.bindText(12, it) } ?: statement.bindNull(12)
                obj.copyrightUrl?.let { statement.bindText(13, it) } ?: statement.bindNull(13)
                obj.action?.let { statement.bindText(14, it) } ?: statement.bindNull(14)
                obj.actionUrl?.let { statement.bindText(15, it) } ?: statement.bindNull(15)
                obj.data?.let { statement.bindText(16, it) } ?: statement.bindNull(16)
                statement.bindLong(17, obj.frequency.toLong())
                statement.bindLong(18, obj.adShowChance.toLong())
                statement.bindLong(19, obj.showTimeStart)
                statement.bindLong(20, obj.showTimeEnd)
                statement.bindLong(21, obj.animation.toLong())
                obj.fallback?.let { statement.bindText(22, it) } ?: statement.bindNull(22)
                statement.bindLong(23, obj.cached.toLong())
                statement.bindLong(24, if (obj.deleted) 1 else 0)
                statement.bindLong(25, if (obj.hidden) 1 else 0)
            }
            5 -> {
                // All six values are bound without null branches. fetchId fills the id column at
                // position 2, after assetId at position 1.
                val obj = entity as AssetToFetch
                statement.bindText(1, obj.assetId)
                statement.bindText(2, obj.fetchId)
                statement.bindText(3, obj.url)
                statement.bindText(4, obj.assetType)
                statement.bindText(5, obj.screenType)
                // priority is an Int widened to Long and stored as the last column.
                statement.bindLong(6, obj.priority.toLong())
            }
            6 -> {
                // Pairs with the 12-column autoDonatePopupData insert. id is bound as a plain long
                // without nullif, so an id of 0 is stored as 0.
                val obj = entity as AutoDonatePopupData
                statement.bindLong(1, obj.id)
                statement.bindLong(2, obj.autoDonateTime)
                statement.bindLong(3, obj.autoDonateAmount)
                obj.imageUrl?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                // title, message, action and actionUrl have no null branch. imageUrl, action2 and
                // action2Url do, and may be stored as NULL.
                statement.bindText(5, obj.title)
                statement.bindText(6, obj.message)
                statement.bindLong(7, obj.goal.toLong())
                statement.bindText(8, obj.action)
                statement.bindText(9, obj.actionUrl)
                obj.action2?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
                obj.action2Url?.let { statement.bindText(11, it) } ?: statement.bindNull(11)
                // shown is mapped to 1 or 0 at position 12, the last column.
                statement.bindLong(12, if (obj.shown) 1 else 0)
            }
            7 -> {
                // The ContentGroup values map by position onto id, order, order2, goals, screens
                // and wallpaperIds, in that order.
                val obj = entity as ContentGroup
                statement.bindText(1, obj.title)
                statement.bindLong(2, obj.priority.toLong())
                statement.bindLong(3, obj.count.toLong())
                // items goes through formatIntList into the goals column. A null result binds
                // NULL.
                DbConverters.formatIntList(obj.items)?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                statement.bindText(5, obj.key)
                // joinWithComma gives either the comma-joined text or null, and null binds NULL at
                // position 6.
                DbConverters.joinWithComma(obj.tags)?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
            }
            8 -> {
                // Binding is identical to index 7 and differs only in using the REPLACE statement.
                val obj = entity as ContentGroup
                statement.bindText(1, obj.title)
                statement.bindLong(2, obj.priority.toLong())
                statement.bindLong(3, obj.count.toLong())
                DbConverters.formatIntList(obj.items)?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                statement.bindText(5, obj.key)
                DbConverters.joinWithComma(obj.tags)?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
            }
            9 -> {
                // Fills the three exchange_rate columns: name as the currency key, amount, then
                // time.
                val obj = entity as DonationRecord
                statement.bindText(1, obj.name)
                // amount is converted to Double and bound as a floating-point value, while
                // timestamp stays an integer.
                statement.bindDouble(2, obj.amount.toDouble())
                statement.bindLong(3, obj.timestamp)
            }
            10 -> {
                // ItemKey values fill id, header, body and goalNo. label and category may be NULL,
                // and version is widened from Int.
                val obj = entity as ItemKey
                statement.bindText(1, obj.name)
                obj.label?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
                obj.category?.let { statement.bindText(3, it) } ?: statement.bindNull(3)
                statement.bindLong(4, obj.version.toLong())
            }
            11 -> {
                val obj = entity as FcmRecord
                // Both values are non-null. Because the statement uses IGNORE, a msgId seen before
                // keeps its first timestamp.
                statement.bindText(1, obj.msgId)
                statement.bindLong(2, obj.timestamp)
            }
            12 -> {
                val obj = entity as FileInfo
                // A FileInfo id of 0 reaches SQLite as 0 and is turned into NULL by nullif in the
                // SQL, so 0 asks for a generated id.
                statement.bindLong(1, obj.id)
                statement.bindLong(2, obj.time)
                // provider and key may be NULL. time is always bound.
                obj.provider?.let { statement.bindText(3, it) } ?: statement.bindNull(3)
                obj.key?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
            }
            13 -> {
                val obj = entity as Notification2
                // notificationId is the key and is non-null. A duplicate aborts the statement.
                statement.bindText(1, obj.notificationId)
                obj.title?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
                obj.headline?.let { statement.bindText(3, it) } ?: statement.bindNull(3)
                obj.msg?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                // color is a nullable Int. It is bound as a long when present and as NULL
                // otherwise, unlike the nullable text fields around it.
                obj.color?.let { statement.bindLong(5, it.toLong()) } ?: statement.bindNull(5)
                obj.iconUrl?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                obj.iconPath?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
                obj.imageUrl?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
                obj.imagePath?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
                obj.actionUrl?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
                // The show window is bound as two Longs. The three flags after it become 1 or 0.
                statement.bindLong(11, obj.showTimeStart)
                statement.bindLong(12, obj.showTimeEnd)
                statement.bindLong(13, if (obj.shown) 1 else 0)
                statement.bindLong(14, if (obj.cached) 1 else 0)
                statement.bindLong(15, if (obj.deleted) 1 else 0)
            }
            14 -> {
                // Pairs with the 11-column screens_headers insert. artId and most text fields may
                // be NULL.
                val obj = entity as ScreenHeaderEntity
                statement.bindText(1, obj.id)
                obj.artId?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
                statement.bindLong(3, obj.goalNo.toLong())
                // assets is turned into JSON text by DbConverters.toJson, as art extras are. A
                // null result stores NULL.
                DbConverters.toJson(obj.assets)?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                // screens is non-null text at position 5.
                statement.bindText(5, obj.screens)
                obj.header?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                obj.line1?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
                obj.line2?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
                obj.line3?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
                obj.headerMaker?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
                obj.headerMakerUrl?.let { statement.bindText(11, it) } ?: statement.bindNull(11)
            }
            15 -> {
                // Pairs with the aborting story insert. id and body are required, and every other
                // text field may be NULL.
                val obj = entity as StoryEntity
                statement.bindText(1, obj.id)
                obj.title?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
                statement.bindText(3, obj.body)
                statement.bindLong(4, if (obj.showAds) 1 else 0)
                // The four image slots alternate URL and path, giving positions 5 to 12 in the
                // pairs (5,6), (7,8), (9,10) and (11,12).
                obj.imageUrl1?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                obj.imagePath1?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                obj.imageUrl2?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
                obj.imagePath2?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
                obj.imageUrl3?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
                obj.imagePath3?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
                obj.imageUrl4?.let { statement.bindText(11, it) } ?: statement.bindNull(11)
                obj.imagePath4?.let { statement.bindText(12, it) } ?: statement.bindNull(12)
                obj.footer?.let { statement.bindText(13, it) } ?: statement.bindNull(13)
                obj.action?.let { statement.bindText(14, it) } ?: statement.bindNull(14)
                obj.actionUrl?.let { statement.bindText(15, it) } ?: statement.bindNull(15)
                obj.action2?.let { statement.bindText(16, it) } ?: statement.bindNull(16)
                obj.actionUrl2?.let { statement.bindText(17, it) } ?: statement.bindNull(17)
                // cached and deleted are booleans stored as 1 or 0 in the last two columns.
                statement.bindLong(18, if (obj.cached) 1 else 0)
                statement.bindLong(19, if (obj.deleted) 1 else 0)
            }
            16 -> {
                // Binding is identical to index 15 for the replacing story insert. Edit both
                // branches together.
                val obj = entity as StoryEntity
                statement.bindText(1, obj.id)
                obj.title?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
                statement.bindText(3, obj.body)
                statement.bindLong(4, if (obj.showAds) 1 else 0)
                obj.imageUrl1?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                obj.imagePath1?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                obj.imageUrl2?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
                obj.imagePath2?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
                obj.imageUrl3?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
                obj.imagePath3?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
                obj.imageUrl4?.let { statement.bindText(11, it) } ?: statement.bindNull(11)
                obj.imagePath4?.let { statement.bindText(12, it) } ?: statement.bindNull(12)
                obj.footer?.let { statement.bindText(13, it) } ?: statement.bindNull(13)
                obj.action?.let { statement.bindText(14, it) } ?: statement.bindNull(14)
                obj.actionUrl?.let { statement.bindText(15, it) } ?: statement.bindNull(15)
                obj.action2?.let { statement.bindText(16, it) } ?: statement.bindNull(16)
                obj.actionUrl2?.let { statement.bindText(17, it) } ?: statement.bindNull(17)
                statement.bindLong(18, if (obj.cached) 1 else 0)
                statement.bindLong(19, if (obj.deleted) 1 else 0)
            }
            17 -> {
                // ContentMetadata fills the 17 topic_landing_page columns by position. title is
                // the pageId key and must be non-null.
                val obj = entity as ContentMetadata
                statement.bindText(1, obj.title)
                obj.subtitle?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
                obj.description?.let { statement.bindText(3, it) } ?: statement.bindNull(3)
                obj.url?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                // extras goes through DbConverters.toJson into headerAssets at position 5.
                DbConverters.toJson(obj.extras)?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                obj.thumbnail?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                obj.icon?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
                // For each of these fields a new Gson instance serialises the list or object to
                // JSON text, which is then bound at its position. This happens for tags, items,
                // attributes, settings, images and links.
                val tagsJson = Gson().toJson(obj.tags)
                tagsJson?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
                val itemsJson = Gson().toJson(obj.items)
                itemsJson?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
                // enabled is mapped to 1 or 0 at position 10.
                statement.bindLong(10, if (obj.enabled) 1 else 0)
                obj.type?.let { statement.bindText(11, it) } ?: statement.bindNull(11)
                obj.status?.let { statement.bindText(12, it) } ?: statement.bindNull(12)
                val attributesJson = Gson().toJson(obj.attributes)
                attributesJson?.let { statement.bindText(13, it) } ?: statement.bindNull(13)
                val settingsJson = Gson().toJson(obj.settings)
                settingsJson?.let { statement.bindText(14, it) } ?: statement.bindNull(14)
                obj.owner?.let { statement.bindText(15, it) } ?: statement.bindNull(15)
                val imagesJson = Gson().toJson(obj.images)
                imagesJson?.let { statement.bindText(16, it) } ?: statement.bindNull(16)
                val linksJson = Gson().toJson(obj.links)
                linksJson?.let { statement.bindText(17, it) } ?: statement.bindNull(17)
            }
            18 -> {
                // Fills four wallpaperCategory columns; id and title are required.
                val obj = entity as WallpaperCategory
                statement.bindText(1, obj.id)
                statement.bindText(2, obj.title)
                statement.bindLong(3, obj.order.toLong())
                // wallpapersPack is serialised by Gson and stored as JSON text in the
                // wallpapersPack column.
                val wallpapersJson = Gson().toJson(obj.wallpapersPack)
                wallpapersJson?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
            }
            19 -> {
                // packId fills the id key. Because the statement aborts, a repeated pack id raises
                // a constraint error.
                val obj = entity as WatchFacePack
                statement.bindText(1, obj.packId)
                statement.bindText(2, obj.title)
                obj.storeUrl?.let { statement.bindText(3, it) } ?: statement.bindNull(3)
                // The watch faces collection becomes Gson JSON text at position 4.
                val watchfacesJson = Gson().toJson(obj.watchfaces)
                watchfacesJson?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
            }
            20 -> {
                // Binds nine values for the userPopups insert, whose last placeholder is wrapped
                // in nullif.
                val obj = entity as UserPopups
                // type and rewardType are nullable enums. The constant name is bound when present,
                // and NULL when the enum is null.
                obj.type?.name?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
                obj.title?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
                obj.message?.let { statement.bindText(3, it) } ?: statement.bindNull(3)
                obj.rewardId?.let { statement.bindText(4, it) } ?: statement.bindNull(4)
                obj.assetUrl?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                obj.actionUrl?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                obj.actionUrl2?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
                obj.rewardType?.name?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
                // displayState fills position 9, the nullif placeholder for id. A displayState of
                // 0 therefore stores NULL in id, and for example 3 stores 3.
                statement.bindLong(9, obj.displayState.toLong())
            }
            21 -> {
                val obj = entity as LeaderboardData
                // The three user collections are serialised separately with Gson into positions 1
                // to 3.
                val topGlobalUsers = Gson().toJson(obj.topGlobalUsers)
                topGlobalUsers?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
                val topCountryUsers = Gson().toJson(obj.topCountryUsers)
                topCountryUsers?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
                val userData = Gson().toJson(obj.userData)
                userData?.let { statement.bindText(3, it) } ?: statement.bindNull(3)
                statement.bindLong(4, obj.lastUpdateTimestamp)
                // id is widened to Long and bound at position 5, where nullif turns 0 into NULL.
                statement.bindLong(5, obj.id.toLong())
            }
            22 -> {
                // Fills the prices row. amount is bound as a long, and the two reward flags are
                // bound as 1 or 0.
                val obj = entity as PriceEntity
                statement.bindText(1, obj.id)
                statement.bindLong(2, obj.amount)
                statement.bindLong(3, if (obj.allowNoAds) 1 else 0)
                statement.bindLong(4, if (obj.grantsWallpaper) 1 else 0)
                obj.currency?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                obj.donationStartPrice?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                obj.subscriptionStartPrice?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
                // highlightedPrices is comma-joined by DbConverters. A null result stores NULL.
                DbConverters.joinWithComma(obj.highlightedPrices)?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
            }
            23 -> {
                // Fills the 15 subscriptions columns. The times here are text fields, bound with
                // bindText.
                val obj = entity as SubscriptionEntity
                statement.bindText(1, obj.id)
                statement.bindLong(2, if (obj.active) 1 else 0)
                statement.bindLong(3, obj.amount)
                statement.bindLong(4, obj.goal.toLong())
                statement.bindText(5, obj.currency)
                statement.bindLong(6, if (obj.rewardAllowNoAds) 1 else 0)
                statement.bindLong(7, if (obj.rewardGrantsWallpaper) 1 else 0)
                statement.bindText(8, obj.currentPeriodEnd)
                statement.bindText(9, obj.createTime)
                // canceledAt is the only nullable time and stores NULL while unset.
                obj.canceledAt?.let { statement.bindText(10, it) } ?: statement.bindNull(10)
                statement.bindText(11, obj.cardBrand)
                // Expiry month, expiry year and last four digits are Ints bound as integers, so
                // the stored value is numeric rather than text.
                statement.bindLong(12, obj.cardExpirationMonth.toLong())
                statement.bindLong(13, obj.cardExpirationYear.toLong())
                statement.bindLong(14, obj.cardLastFourDigits.toLong())
                statement.bindText(15, obj.cardPaymentProvider)
            }
            24 -> {
                // UpiDonations fills upiDonations by position, with payeeAddress going into the pa
                // column.
                val obj = entity as UpiDonations
                statement.bindText(1, obj.txnid)
                statement.bindText(2, obj.payeeAddress)
                statement.bindLong(3, obj.goal.toLong())
                statement.bindLong(4, obj.amount)
                statement.bindText(5, obj.currency)
                // fullName, address, email and pan are the nullable values. The rest are always
                // bound.
                obj.fullName?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
                obj.address?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
                obj.email?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
                obj.pan?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
                statement.bindLong(10, obj.timestamp)
            }
            25 -> {
                // SessionInfo values fill the stats columns in order, and count goes into id
                // through nullif. A count of 0 stores NULL, while a count of 5 stores 5.
                val obj = entity as SessionInfo
                statement.bindLong(1, obj.count.toLong())
                statement.bindLong(2, obj.duration)
                obj.label?.let { statement.bindText(3, it) } ?: statement.bindNull(3)
                // start fills the name column and title fills statCategory, matching the
                // placeholder order.
                statement.bindLong(4, obj.start)
                obj.title?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
            }
            26 -> {
                // Fills the 23-column StoreProduct insert. order is a nullable Int, bound as a
                // long or as NULL.
                val obj = entity as StoreProduct
                statement.bindText(1, obj.id)
                statement.bindText(2, obj.name)
                obj.order?.let { statement.bindLong(3, it.toLong()) } ?: statement.bindNull(3)
                statement.bindText(4, obj.description)
                statement.bindText(5, obj.descriptionOwned)
                statement.bindText(6, obj.descriptionSoldOut)
                statement.bindText(7, obj.descriptionLong1)
                statement.bindText(8, obj.descriptionLong2)
                statement.bindText(9, obj.manageActionUrl)
                statement.bindText(10, obj.imageUrl)
                // previewImages is comma-joined. goalTags below uses formatIntList instead.
                DbConverters.joinWithComma(obj.previewImages)?.let { statement.bindText(11, it) } ?: statement.bindNull(11)
                statement.bindLong(12, obj.maxTotalSupply.toLong())
                statement.bindLong(13, obj.numberOfLockedItems.toLong())
                statement.bindLong(14, if (obj.soldOut) 1 else 0)
                DbConverters.formatIntList(obj.goalTags)?.let { statement.bindText(15, it) } ?: statement.bindNull(15)
                obj.rewardId?.let { statement.bindText(16, it) } ?: statement.bindNull(16)
                // rewardType is bound by enum name, or NULL when it is absent.
                obj.rewardType?.name?.let { statement.bindText(17, it) } ?: statement.bindNull(17)
                statement.bindLong(18, if (obj.owned) 1 else 0)
                obj.collection?.let { statement.bindText(19, it) } ?: statement.bindNull(19)
                obj.collectionId?.let { statement.bindText(20, it) } ?: statement.bindNull(20)
                obj.creator?.let { statement.bindText(21, it) } ?: statement.bindNull(21)
                obj.supportedDevices?.let { statement.bindText(22, it) } ?: statement.bindNull(22)
                // rewardNumber is nullable and is bound as a long or NULL at the last position,
                // 23.
                obj.rewardNumber?.let { statement.bindLong(23, it.toLong()) } ?: statement.bindNull(23)
            }
            27 -> {
                // StoreCollection fills seven columns. All values are required except
                // departmentsWhitelist.
                val obj = entity as StoreCollection
                statement.bindText(1, obj.id)
                statement.bindText(2, obj.name)
                statement.bindLong(3, obj.order.toLong())
                statement.bindText(4, obj.description)
                statement.bindText(5, obj.imageUrl)
                statement.bindText(6, obj.actionUrl)
                obj.departmentsWhitelist?.let { statement.bindText(7, it) } ?: statement.bindNull(7)
            }
            else -> {
                // Reached for index 28 and for every other value outside 0 to 27. Its column order
                // matches the else SQL.
                val obj = entity as UnlockActions
                statement.bindText(1, obj.productId)
                obj.type.name.lowercase(Locale.US).let { statement.bindText(2, it) } ?: statement.bindNull(2)
                statement.bindText(3, obj.unlockAction)
                statement.bindText(4, obj.unlockActionUrl)
                obj.currency?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
                // pricePoints goes through formatIntList. A null result binds NULL in the last
                // column.
                DbConverters.formatIntList(obj.pricePoints)?.let { statement.bindText(6, it) } ?: statement.bindNull(6)
            }
        }
    }
}
