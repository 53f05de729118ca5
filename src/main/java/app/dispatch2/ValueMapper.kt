/*
 * Turns one untyped input into a result, with an integer selector fixed at construction picking
 * both the input type expected and the work done. Some selectors convert database entities into
 * models, others run SQL over a raw SQLite connection and build entity lists row by row, one trims
 * string-set preferences down to the current session key, and one opens the ads inspector. An
 * instance is itself a (Any?) -> Any? function, so it can be passed wherever such a lambda is
 * expected and reused for any number of calls. Each SQL helper prepares its own statement and
 * closes it before returning.
 */
package app.dispatch2

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.art.binding.ExchangeRateModel
import app.art.binding.UserEarningsModel
import app.art.model.CampaignWallpaperModel
import app.startup.ToggleAndAdCallbacks
import app.stats2.TimedRecord
import app.datastore.PreferenceStore
import com.google.android.gms.ads.MobileAds
import com.samsung.sree.db.ContentGroup
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.db.DbConverters
import com.samsung.sree.db.UserEarnings
import com.samsung.sree.db.WallpaperCategory
import donation.model.PriceEntity
import donation.model.SubscriptionEntity
import donation.model.UpiDonations
import javax.net.ssl.HttpsURLConnection
import wallpaper.WallpaperCategoryMapper

/** Maps a single input to a value; the mapping used is chosen by [selector]. */
class ValueMapper(val selector: Int) : (Any?) -> Any? {

    /**
     * Builds a mapper fixed to selector 8, the preference-trimming branch; the store argument is
     * not kept.
     */
    constructor(preferenceStore: PreferenceStore) : this(8)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // A null or wrongly typed input fails the cast in its branch and throws; only the casts to
        // nullable types in 25 and 26 accept null.
        return when (selector) {
            0 -> toWallpaperModel(input as WallpaperCategory)
            // Converts each category in order with the same mapping as selector 0; an empty list
            // gives an empty list.
            1 -> (input as List<WallpaperCategory>).map { toWallpaperModel(it) }
            2 -> (input as List<ContentGroup>).map { CampaignWallpaperModel(it.title, it.priority, it.count, it.items, it.key, it.tags) }
            3 -> Unit.also { input as HttpsURLConnection }
            // SubscriptionStatusLiveData: whether the subscriptions table holds an active one.
            6 -> (input as List<SubscriptionEntity>).any { it.active }
            // The preferences are rewritten in place, and the caller gets null back from this
            // branch.
            8 -> {
                processStringSetPreferences(input as MutablePreferences)
                null
            }
            // Returns Unit at once; the inspector's outcome is reported later through the callback
            // object passed as its listener.
            9 -> Unit.also { MobileAds.openAdInspector(input as Context, ToggleAndAdCallbacks(19)) }
            18 -> queryPrices(input as SQLiteConnection, "SELECT * FROM prices")
            // Same row mapping as 18, but only rows whose allowNoAds flag equals 1 are returned.
            19 -> queryPrices(input as SQLiteConnection, "SELECT * FROM prices WHERE allowNoAds = 1")
            20 -> deleteAll(input as SQLiteConnection, "DELETE FROM prices")
            21 -> queryPrices(input as SQLiteConnection, "SELECT * FROM prices")
            22 -> deleteAll(input as SQLiteConnection, "DELETE FROM subscriptions")
            23 -> querySubscriptions(input as SQLiteConnection)
            24 -> queryUpiDonations(input as SQLiteConnection)
            // A null record yields null rather than a model; otherwise the nested exchange rate is
            // copied field by field into its own model.
            25 -> (input as UserEarnings?)?.let {
                UserEarningsModel(it.income, ExchangeRateModel(it.exchangeRate.name, it.exchangeRate.amount, it.exchangeRate.timestamp))
            }

            // No rate stored yet for the currency (before its first sync) maps to null, as earnings do.
            26 -> (input as DonationRecord?)?.let { ExchangeRateModel(it.name, it.amount, it.timestamp) }
            // Any selector not listed in this when, such as 4 or 27, falls through to the final
            // branch and its goal-ordered donation query.
            28 -> queryEveryoneDonations(input as SQLiteConnection)
            else -> querySamsungDonations(input as SQLiteConnection)
        }
    }

    private fun toWallpaperModel(category: WallpaperCategory) =
        WallpaperCategoryMapper.toModel(category)

    // Keeps a string set only if it contains the key for the current time, and stores how many were kept.
    private fun processStringSetPreferences(preferences: MutablePreferences) {
        // Counts the sets that are kept; entries that are not sets are neither changed nor
        // counted.
        var decayedSessionsCount = 0L
        for ((k, v) in preferences.asMap()) {
            if (v is Set<*>) {
                @Suppress("UNCHECKED_CAST")
                val strings = v as Set<String>
                // The key comes from the current time in milliseconds and is recomputed for each
                // set, so a set is kept only when it holds the key for that moment.
                val decayedSession = PreferenceStore.sessionKey(System.currentTimeMillis())
                if (strings.contains(decayedSession)) {
                    @Suppress("UNCHECKED_CAST")
                    preferences[k as Preferences.Key<Set<String>>] = setOf(decayedSession)
                    decayedSessionsCount++
                    continue
                }
                // Sets without the current key are deleted outright rather than left empty.
                preferences.remove(k)
            }
        }
        val key = PreferenceStore.countKey
        // For example, three sets of which two hold the current key leave the count at 2; when
        // none are kept, the count entry is removed instead of being stored as 0.
        if (decayedSessionsCount == 0L) {
            preferences.remove(key)
        } else {
            preferences.set(key, decayedSessionsCount)
        }
    }

    private fun queryPrices(connection: SQLiteConnection, sql: String): List<PriceEntity> {
        val statement = connection.prepare(sql)
        try {
            // Column positions are resolved by name once, before stepping, and the lookup throws
            // if the result lacks a column, so a schema mismatch fails before any row is read.
            val idIdx = getColumnIndexOrThrow(statement, "id")
            val amountIdx = getColumnIndexOrThrow(statement, "amount")
            val allowNoAdsIdx = getColumnIndexOrThrow(statement, "allowNoAds")
            val grantsWallpaperIdx = getColumnIndexOrThrow(statement, "grantsWallpaper")
            val currencyIdx = getColumnIndexOrThrow(statement, "currency")
            val donationStartPriceIdx = getColumnIndexOrThrow(statement, "donationStartPrice")
            val subscriptionStartPriceIdx = getColumnIndexOrThrow(statement, "subscriptionStartPrice")
            val highlightedPricesIdx = getColumnIndexOrThrow(statement, "highlightedPrices")

            val list = mutableListOf<PriceEntity>()
            // step() returns false after the last row, so an empty table yields an empty list.
            while (statement.step()) {
                // SQLite has no boolean type, so flags come back as integers and any nonzero value
                // counts as true (2 gives true, 0 gives false); nullable text columns are checked
                // with isNull first, and the highlightedPrices text, or null, goes through
                // DbConverters.parseTags.
                list.add(
                    PriceEntity(
                        statement.getText(idIdx),
                        statement.getLong(amountIdx),
                        statement.getLong(allowNoAdsIdx).toInt() != 0,
                        statement.getLong(grantsWallpaperIdx).toInt() != 0,
                        if (statement.isNull(currencyIdx)) null else statement.getText(currencyIdx),
                        if (statement.isNull(donationStartPriceIdx)) null else statement.getText(donationStartPriceIdx),
                        if (statement.isNull(subscriptionStartPriceIdx)) null else statement.getText(subscriptionStartPriceIdx),
                        DbConverters.parseTags(
                            if (statement.isNull(highlightedPricesIdx)) null else statement.getText(highlightedPricesIdx)
                        )
                    )
                )
            }
            return list
        } finally {
            // The finally block closes the statement even when a column lookup or a row read
            // throws.
            statement.close()
        }
    }

    private fun deleteAll(connection: SQLiteConnection, sql: String) {
        val statement = connection.prepare(sql)
        try {
            // A DELETE returns no rows, so a single step() runs it to completion and its return
            // value is not needed.
            statement.step()
        } finally {
            statement.close()
        }
    }

    private fun querySubscriptions(connection: SQLiteConnection): List<SubscriptionEntity> {
        val statement = connection.prepare("SELECT * FROM subscriptions")
        try {
            val idIdx = getColumnIndexOrThrow(statement, "id")
            val activeIdx = getColumnIndexOrThrow(statement, "active")
            val amountIdx = getColumnIndexOrThrow(statement, "amount")
            val goalIdx = getColumnIndexOrThrow(statement, "goal")
            val currencyIdx = getColumnIndexOrThrow(statement, "currency")
            val rewardAllowNoAdsIdx = getColumnIndexOrThrow(statement, "rewardAllowNoAds")
            val rewardGrantsWallpaperIdx = getColumnIndexOrThrow(statement, "rewardGrantsWallpaper")
            val currentPeriodEndIdx = getColumnIndexOrThrow(statement, "currentPeriodEnd")
            val createTimeIdx = getColumnIndexOrThrow(statement, "createTime")
            val canceledAtIdx = getColumnIndexOrThrow(statement, "canceledAt")
            val cardBrandIdx = getColumnIndexOrThrow(statement, "cardBrand")
            val cardExpirationMonthIdx = getColumnIndexOrThrow(statement, "cardExpirationMonth")
            val cardExpirationYearIdx = getColumnIndexOrThrow(statement, "cardExpirationYear")
            val cardLastFourDigitsIdx = getColumnIndexOrThrow(statement, "cardLastFourDigits")
            val cardPaymentProviderIdx = getColumnIndexOrThrow(statement, "cardPaymentProvider")

            val list = mutableListOf<SubscriptionEntity>()
            while (statement.step()) {
                // Only canceledAt is read as nullable; the other columns are read directly, and
                // integer columns such as goal and the card fields are narrowed from Long to Int,
                // which keeps only the low 32 bits.
                list.add(
                    SubscriptionEntity(
                        statement.getText(idIdx),
                        statement.getLong(activeIdx).toInt() != 0,
                        statement.getLong(amountIdx),
                        statement.getLong(goalIdx).toInt(),
                        statement.getText(currencyIdx),
                        statement.getLong(rewardAllowNoAdsIdx).toInt() != 0,
                        statement.getLong(rewardGrantsWallpaperIdx).toInt() != 0,
                        statement.getText(currentPeriodEndIdx),
                        statement.getText(createTimeIdx),
                        if (statement.isNull(canceledAtIdx)) null else statement.getText(canceledAtIdx),
                        statement.getText(cardBrandIdx),
                        statement.getLong(cardExpirationMonthIdx).toInt(),
                        statement.getLong(cardExpirationYearIdx).toInt(),
                        statement.getLong(cardLastFourDigitsIdx).toInt(),
                        statement.getText(cardPaymentProviderIdx)
                    )
                )
            }
            return list
        } finally {
            statement.close()
        }
    }

    private fun queryUpiDonations(connection: SQLiteConnection): List<UpiDonations> {
        val statement = connection.prepare("SELECT * FROM upiDonations")
        try {
            val txnIdIdx = getColumnIndexOrThrow(statement, "txnid")
            val paIdx = getColumnIndexOrThrow(statement, "pa")
            val goalIdx = getColumnIndexOrThrow(statement, "goal")
            val amountIdx = getColumnIndexOrThrow(statement, "amount")
            val currencyIdx = getColumnIndexOrThrow(statement, "currency")
            val fullNameIdx = getColumnIndexOrThrow(statement, "fullName")
            val addressIdx = getColumnIndexOrThrow(statement, "address")
            val emailIdx = getColumnIndexOrThrow(statement, "email")
            val panIdx = getColumnIndexOrThrow(statement, "pan")
            val timestampIdx = getColumnIndexOrThrow(statement, "timestamp")

            val list = mutableListOf<UpiDonations>()
            while (statement.step()) {
                // Full name, address, email and pan may be null and are checked on each row; goal
                // is narrowed to Int while amount and timestamp stay Long.
                list.add(
                    UpiDonations(
                        statement.getText(txnIdIdx),
                        statement.getText(paIdx),
                        statement.getLong(goalIdx).toInt(),
                        statement.getLong(amountIdx),
                        statement.getText(currencyIdx),
                        if (statement.isNull(fullNameIdx)) null else statement.getText(fullNameIdx),
                        if (statement.isNull(addressIdx)) null else statement.getText(addressIdx),
                        if (statement.isNull(emailIdx)) null else statement.getText(emailIdx),
                        if (statement.isNull(panIdx)) null else statement.getText(panIdx),
                        statement.getLong(timestampIdx)
                    )
                )
            }
            return list
        } finally {
            statement.close()
        }
    }

    private fun queryEveryoneDonations(connection: SQLiteConnection): List<Long?> {
        // Only amount is selected, so it is always column 0 and no name lookup is needed; ORDER BY
        // goal returns the amounts in goal order.
        val statement = connection.prepare("SELECT amount FROM everyone_donation ORDER BY goal")
        try {
            val list = mutableListOf<Long?>()
            while (statement.step()) {
                // A null amount is kept as a null entry instead of being skipped, so list
                // positions still line up with the ordered goals.
                list.add(if (statement.isNull(0)) null else statement.getLong(0))
            }
            return list
        } finally {
            statement.close()
        }
    }

    private fun querySamsungDonations(connection: SQLiteConnection): List<TimedRecord> {
        // Rows arrive sorted by goal, so the resulting list is in goal order; each row supplies
        // goal and count narrowed to Int and amount as Long.
        val statement = connection.prepare("SELECT * FROM samsung_donation ORDER BY goal")
        try {
            val goalIdx = getColumnIndexOrThrow(statement, "goal")
            val amountIdx = getColumnIndexOrThrow(statement, "amount")
            val countIdx = getColumnIndexOrThrow(statement, "count")

            val list = mutableListOf<TimedRecord>()
            while (statement.step()) {
                list.add(
                    TimedRecord(
                        statement.getLong(goalIdx).toInt(),
                        statement.getLong(amountIdx),
                        statement.getLong(countIdx).toInt()
                    )
                )
            }
            return list
        } finally {
            statement.close()
        }
    }
}
