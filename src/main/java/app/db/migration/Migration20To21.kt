/*
 * Moves schema 20 to 21 by dropping four tables with their data and creating four new ones:
 * `downloadStats`, `prices`, `subscriptions` and `assetToFetch`. The new tables start empty, so no
 * rows from `user_subscription` or `subscription_product` survive. No DROP carries an IF EXISTS
 * guard, so each one throws if its table is absent.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration20To21(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE `challenge`")
        db.execSQL("DROP TABLE `seenVideoData`")
        db.execSQL("DROP TABLE `user_subscription`")
        db.execSQL("DROP TABLE `subscription_product`")

        // Keyed on `remoteUrl`, so the table holds at most one row per remote URL. Only
        // `localPath` and `exception` may be NULL.
        db.execSQL(
            "CREATE TABLE `downloadStats` (" +
                    "`remoteUrl` TEXT PRIMARY KEY NOT NULL, " +
                    "`localPath` TEXT, " +
                    "`startTimeStamp` INTEGER NOT NULL, " +
                    "`finishFetchingTimeStamp` INTEGER NOT NULL, " +
                    "`finishTimeStamp` INTEGER NOT NULL, " +
                    "`durationTimeStamp` INTEGER NOT NULL, " +
                    "`exception` TEXT," +
                    "`dataSize` INTEGER NOT NULL," +
                    "`type` TEXT NOT NULL," +
                    "`fromCache` INTEGER NOT NULL" +
                    ")"
        )
        db.execSQL(
            "CREATE TABLE `prices` (" +
                    "`id` TEXT PRIMARY KEY NOT NULL," +
                    "`amount` INTEGER NOT NULL," +
                    "`allowNoAds` INTEGER NOT NULL," +
                    "`grantsWallpaper` INTEGER NOT NULL," +
                    "`currency` TEXT," +
                    "`donationStartPrice` TEXT," +
                    "`subscriptionStartPrice` TEXT," +
                    "`highlightedPrices` TEXT NOT NULL" +
                    ")"
        )
        // Only `canceledAt` may be NULL here, so every other column, including each card field,
        // must be set on insert.
        db.execSQL(
            "CREATE TABLE `subscriptions` (" +
                    "`id` TEXT PRIMARY KEY NOT NULL," +
                    "`active` INTEGER NOT NULL," +
                    "`amount` INTEGER NOT NULL," +
                    "`goal` INTEGER NOT NULL," +
                    "`currency` TEXT NOT NULL," +
                    "`rewardAllowNoAds` INTEGER NOT NULL," +
                    "`rewardGrantsWallpaper` INTEGER NOT NULL," +
                    "`currentPeriodEnd` TEXT NOT NULL," +
                    "`createTime` TEXT NOT NULL," +
                    "`canceledAt` TEXT," +
                    "`cardBrand` TEXT NOT NULL," +
                    "`cardExpirationMonth` INTEGER NOT NULL," +
                    "`cardExpirationYear` INTEGER NOT NULL," +
                    "`cardLastFourDigits` INTEGER NOT NULL," +
                    "`cardPaymentProvider` TEXT NOT NULL" +
                    ")"
        )
        // SQLite accepts these single-quoted names as identifiers. `assetId` is the key, giving
        // one row per asset, with a separate `id` and an integer `priority`.
        db.execSQL(
            "CREATE TABLE 'assetToFetch' (" +
                    "'assetId' TEXT PRIMARY KEY NOT NULL," +
                    "'id' TEXT NOT NULL, " +
                    "'url' TEXT NOT NULL, " +
                    "'assetType' TEXT NOT NULL," +
                    "'screenType' TEXT NOT NULL," +
                    "'priority' INTEGER NOT NULL" +
                    ")"
        )
    }

    companion object {
        /**
         * Shared instance pinned to versions 20 and 21, exposed as a static field for Java
         * callers.
         */
        @JvmField val instance = Migration20To21(20, 21)
    }
}
