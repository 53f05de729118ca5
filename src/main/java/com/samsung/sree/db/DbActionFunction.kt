/*
 * Turns one optional string into one of several actions, picked by an integer kind fixed at
 * construction. Most kinds prepare a statement on the given SQLite connection, bind the string to
 * its single placeholder, and build one entity, a list of entities, a Boolean or an Int from the
 * rows. The other kinds write the string into Compose semantics properties or compare it with a
 * post item's id. invoke is the only entry point, and the two private helpers are reached only
 * from it, for kinds 20 and 22. Each query path resolves column positions by name before stepping,
 * checks nullable columns before reading them, and closes the statement in a finally block.
 */
package com.samsung.sree.db

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.sree.db.DbConverters.fromJsonWallpaperPacks
import com.samsung.sree.db.DbConverters.parseIntList
import com.samsung.sree.db.DbConverters.parseTags
import com.samsung.sree.db.DbConverters.parseUiType
import com.samsung.sree.db.DbConverters.parseUnlockType
import donation.model.PriceEntity
import donation.model.SubscriptionEntity
import app.feed.PostItem
import app.datastore.PreferenceStore
import app.store.model.StoreCollection
import app.store.model.StoreProduct
import app.store.model.UnlockActions
import app.store.model.WallpaperFilter

// Query and semantics callbacks; [kind] selects which one runs with [argument].
class DbActionFunction(val argument: String?, val kind: Int) : (Any?) -> Any? {
    /**
     * This constructor keeps only the argument and always selects kind 10, the preferences branch
     * (in DbActionFunction_Libraries.kt); the store passed in is not held by the instance.
     */
    constructor(preferenceStore: PreferenceStore, argument: String?) : this(argument, 10)

    /**
     * Each kind expects a specific input type: a connection for the queries, a semantics receiver,
     * a post item, a string or mutable preferences for the others. A mismatched input fails at the
     * cast. Any kind other than 0 to 22 falls through to the collection query at the end, and so do
     * kinds 1, 6, 7 and 10, whose library code stands in DbActionFunction_Libraries.kt.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Kind 0 reads the wallpaperCategory row whose id equals the argument. It yields a
        // WallpaperCategory, or null when no row matches.
        0 -> {
            // The cast throws ClassCastException when input is not a connection. This happens
            // before anything is prepared, so there is nothing to close yet.
            input as SQLiteConnection
            // The statement is prepared outside the try. If prepare itself throws, the finally
            // block is never entered and close is not called on a statement that does not exist.
            val _stmt = input.prepare("SELECT * FROM wallpaperCategory WHERE id = ?")
            // The try/finally closes the statement on every path. That includes exceptions from
            // binding, from column lookup, from the converters and from the entity constructor.
            try {
                // SQLite numbers bound parameters from 1, so index 1 targets the query's only ?
                // placeholder.
                var _argIndex = 1

                // argument!! throws NullPointerException when the argument is null. The throw
                // happens before any row is read, and the finally block still closes the
                // statement.
                _stmt.bindText(_argIndex, argument!!)

                // Columns are found by name in the SELECT * result, so the mapping stays correct
                // if the table's column order changes. A column missing from the result makes this
                // lookup throw before any row is read.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")

                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")

                // The column is named order, an SQL keyword. That only matters inside SQL text;
                // the name lookup here treats it as a plain string.
                val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order")

                val _columnIndexOfWallpapersPack = getColumnIndexOrThrow(_stmt, "wallpapersPack")

                // Each branch below assigns this val exactly once, and its value becomes the
                // branch's result.
                val _result: WallpaperCategory?
                if (_stmt.step()) {
                    // step() returned true, so the statement sits on the first matching row. Only
                    // this row is read; any later rows with the same id are never stepped to.
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)

                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)

                    val _tmpOrder: Int
                    // The stored integer is read as a Long and narrowed with toInt, which keeps
                    // the low 32 bits.
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()

                    // wallpapersPack is the only nullable column here. isNull is checked first so
                    // that NULL reaches the converter as a Kotlin null rather than as text.
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfWallpapersPack)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfWallpapersPack)
                    }

                    // fromJsonWallpaperPacks receives either the raw column text or null. Whatever
                    // it returns for either case becomes the category's pack value unchanged.
                    val _tmpWallpapersPack = fromJsonWallpaperPacks(_tmp)

                    // The constructor arguments are positional, in the same order as the column
                    // reads above.
                    _result = WallpaperCategory(
                        _tmpId,
                        _tmpTitle,
                        _tmpOrder,
                        _tmpWallpapersPack
                    )
                } else {
                    // No row matched the id, so the query result is null rather than an exception.
                    _result = null
                }
                // The result is computed before finally runs, so the entity is complete before the
                // statement is closed.
                _result
            } finally {
                // Closing releases the prepared statement whether the query found a row, found
                // none, or threw.
                _stmt.close()
            }
        }


        // Kind 2 writes the argument into the receiver's contentDescription. The lambda ends in an
        // assignment, so the branch returns Unit.
        2 -> input.let { store ->
            store as SemanticsPropertyReceiver
            // argument!! throws when the argument is null, so this kind requires a non-null
            // string.
            store.contentDescription = argument!!
        }

        // Kind 3 behaves exactly like kind 2: it casts input to a semantics receiver and sets
        // contentDescription from a non-null argument.
        3 -> input.let { store ->
            store as SemanticsPropertyReceiver
            store.contentDescription = argument!!
        }

        // Kind 4 returns a Boolean: whether the post item's itemId equals the argument. Kotlin's
        // == is null-safe, so a null argument does not throw; it matches only a null id.
        4 -> input.let { store ->
            argument == (store as PostItem).itemId
        }

        // Kind 5 performs the same itemId comparison as kind 4. A non-PostItem input fails at the
        // cast.
        5 -> input.let { store ->
            argument == (store as PostItem).itemId
        }



        // Kind 8 sets a test tag built from a fixed prefix followed by the argument. The branch
        // returns Unit.
        8 -> {
            input.let { store ->
                store as SemanticsPropertyReceiver
                // String concatenation makes argument "a1" yield manage_screen_chevron_icon_a1. A
                // null argument does not throw here; Kotlin appends the text null instead.
                store.testTag = "manage_screen_chevron_icon_" + argument
            }
        }

        // Kind 9 is the null-tolerant variant of the contentDescription kinds. A null argument is
        // accepted rather than rejected with a NullPointerException.
        9 -> input.let { store ->
            store as SemanticsPropertyReceiver
            // contentDescription is assigned only when the argument is non-null. With a null
            // argument the property is left untouched.
            argument?.let { store.contentDescription = it }
            // The explicit Unit makes the branch return Unit even when argument?.let evaluates to
            // null.
            Unit
        }


        // Kind 11 reads the prices row whose id equals the argument and yields a PriceEntity, or
        // null when none matches.
        11 -> {
            input as SQLiteConnection
            val _stmt = input.prepare("SELECT * FROM prices WHERE id = ?")
            try {
                var _argIndex = 1

                // The id is bound as text at position 1. A null argument throws here, and the
                // finally block closes the statement.
                _stmt.bindText(_argIndex, argument!!)

                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")

                val _columnIndexOfAmount = getColumnIndexOrThrow(_stmt, "amount")

                // allowNoAds and grantsWallpaper are integer columns that are mapped to Booleans
                // further down.
                val _columnIndexOfAllowNoAds = getColumnIndexOrThrow(_stmt, "allowNoAds")

                val _columnIndexOfGrantsWallpaper = getColumnIndexOrThrow(_stmt, "grantsWallpaper")

                val _columnIndexOfCurrency = getColumnIndexOrThrow(_stmt, "currency")

                val _columnIndexOfDonationStartPrice = getColumnIndexOrThrow(_stmt, "donationStartPrice")

                val _columnIndexOfSubscriptionStartPrice = getColumnIndexOrThrow(_stmt, "subscriptionStartPrice")

                val _columnIndexOfHighlightedPrices = getColumnIndexOrThrow(_stmt, "highlightedPrices")

                // A single row is expected per id; only the first row stepped to is mapped.
                val _result: PriceEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)

                    val _tmpAmount: Long
                    // amount stays a Long, so no narrowing happens for this column, unlike the Int
                    // fields elsewhere in this class.
                    _tmpAmount = _stmt.getLong(_columnIndexOfAmount)

                    val _tmpAllowNoAds: Boolean
                    // The integer becomes a Boolean by comparing it with zero: a stored 1 gives
                    // true, 0 gives false, and any other non-zero value also gives true.
                    _tmpAllowNoAds = _stmt.getLong(_columnIndexOfAllowNoAds).toInt() != 0

                    val _tmpGrantsWallpaper: Boolean
                    _tmpGrantsWallpaper = _stmt.getLong(_columnIndexOfGrantsWallpaper).toInt() != 0

                    // currency, donationStartPrice and subscriptionStartPrice are nullable. Each
                    // is checked with isNull and stays a Kotlin null when the column is NULL.
                    val _tmpCurrency: String?
                    if (_stmt.isNull(_columnIndexOfCurrency)) {
                        _tmpCurrency = null
                    } else {
                        _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                    }

                    val _tmpDonationStartPrice: String?
                    if (_stmt.isNull(_columnIndexOfDonationStartPrice)) {
                        _tmpDonationStartPrice = null
                    } else {
                        _tmpDonationStartPrice = _stmt.getText(_columnIndexOfDonationStartPrice)
                    }

                    val _tmpSubscriptionStartPrice: String?
                    if (_stmt.isNull(_columnIndexOfSubscriptionStartPrice)) {
                        _tmpSubscriptionStartPrice = null
                    } else {
                        _tmpSubscriptionStartPrice = _stmt.getText(_columnIndexOfSubscriptionStartPrice)
                    }

                    // highlightedPrices is read as raw text, or null, before conversion.
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfHighlightedPrices)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfHighlightedPrices)
                    }

                    // parseTags turns the highlightedPrices text into the entity's value. The same
                    // converter is used for the store products' previewImages.
                    val _tmpHighlightedPrices = parseTags(_tmp)

                    // The eight values are passed positionally, in the order they were read.
                    _result = PriceEntity(
                        _tmpId,
                        _tmpAmount,
                        _tmpAllowNoAds,
                        _tmpGrantsWallpaper,
                        _tmpCurrency,
                        _tmpDonationStartPrice,
                        _tmpSubscriptionStartPrice,
                        _tmpHighlightedPrices
                    )
                } else {
                    // No price row has this id, so the result is null.
                    _result = null
                }
                _result
            } finally {
                // The statement is closed on every path out of the try, after the result is built.
                _stmt.close()
            }
        }

        // Kind 12 reads the subscriptions row whose id equals the argument. It maps fifteen
        // columns into a SubscriptionEntity, or yields null when nothing matches.
        12 -> {
            input as SQLiteConnection
            val _stmt = input.prepare("SELECT * FROM subscriptions WHERE id = ?")
            try {
                var _argIndex = 1

                // The id is bound at position 1; a null argument throws NullPointerException here.
                _stmt.bindText(_argIndex, argument!!)

                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")

                val _columnIndexOfActive = getColumnIndexOrThrow(_stmt, "active")

                val _columnIndexOfAmount = getColumnIndexOrThrow(_stmt, "amount")

                val _columnIndexOfGoal = getColumnIndexOrThrow(_stmt, "goal")

                val _columnIndexOfCurrency = getColumnIndexOrThrow(_stmt, "currency")

                val _columnIndexOfRewardAllowNoAds = getColumnIndexOrThrow(_stmt, "rewardAllowNoAds")

                val _columnIndexOfRewardGrantsWallpaper = getColumnIndexOrThrow(_stmt, "rewardGrantsWallpaper")

                val _columnIndexOfCurrentPeriodEnd = getColumnIndexOrThrow(_stmt, "currentPeriodEnd")

                val _columnIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime")

                val _columnIndexOfCanceledAt = getColumnIndexOrThrow(_stmt, "canceledAt")

                val _columnIndexOfCardBrand = getColumnIndexOrThrow(_stmt, "cardBrand")

                val _columnIndexOfCardExpirationMonth = getColumnIndexOrThrow(_stmt, "cardExpirationMonth")

                val _columnIndexOfCardExpirationYear = getColumnIndexOrThrow(_stmt, "cardExpirationYear")

                val _columnIndexOfCardLastFourDigits = getColumnIndexOrThrow(_stmt, "cardLastFourDigits")

                val _columnIndexOfCardPaymentProvider = getColumnIndexOrThrow(_stmt, "cardPaymentProvider")

                // Only the first matching subscription row is mapped; later rows with the same id
                // are not read.
                val _result: SubscriptionEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)

                    val _tmpActive: Boolean
                    // active is stored as an integer: zero maps to false and any other value to
                    // true.
                    _tmpActive = _stmt.getLong(_columnIndexOfActive).toInt() != 0

                    val _tmpAmount: Long
                    _tmpAmount = _stmt.getLong(_columnIndexOfAmount)

                    val _tmpGoal: Int
                    // goal is narrowed from Long to Int with toInt.
                    _tmpGoal = _stmt.getLong(_columnIndexOfGoal).toInt()

                    val _tmpCurrency: String
                    // Here currency is read without a null check and typed as a non-null String,
                    // unlike the nullable currency column in prices.
                    _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)

                    val _tmpRewardAllowNoAds: Boolean
                    // rewardAllowNoAds and rewardGrantsWallpaper use the same non-zero-is-true
                    // rule as active.
                    _tmpRewardAllowNoAds = _stmt.getLong(_columnIndexOfRewardAllowNoAds).toInt() != 0

                    val _tmpRewardGrantsWallpaper: Boolean
                    _tmpRewardGrantsWallpaper = _stmt.getLong(_columnIndexOfRewardGrantsWallpaper).toInt() != 0

                    val _tmpCurrentPeriodEnd: String?
                    _tmpCurrentPeriodEnd = _stmt.getText(_columnIndexOfCurrentPeriodEnd)

                    val _tmpCreateTime: String
                    _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)

                    // canceledAt is checked with isNull, so a subscription with no cancel time
                    // yields a null field.
                    val _tmpCanceledAt: String?
                    if (_stmt.isNull(_columnIndexOfCanceledAt)) {
                        _tmpCanceledAt = null
                    } else {
                        _tmpCanceledAt = _stmt.getText(_columnIndexOfCanceledAt)
                    }

                    val _tmpCardBrand: String
                    _tmpCardBrand = _stmt.getText(_columnIndexOfCardBrand)

                    val _tmpCardExpirationMonth: Int
                    // The card month and year are narrowed from Long to Int.
                    _tmpCardExpirationMonth = _stmt.getLong(_columnIndexOfCardExpirationMonth).toInt()

                    val _tmpCardExpirationYear: Int
                    _tmpCardExpirationYear = _stmt.getLong(_columnIndexOfCardExpirationYear).toInt()

                    val _tmpCardLastFourDigits: Int
                    // cardLastFourDigits is an Int, so stored digits such as 0042 arrive as the
                    // number 42.
                    _tmpCardLastFourDigits = _stmt.getLong(_columnIndexOfCardLastFourDigits).toInt()

                    val _tmpCardPaymentProvider: String
                    _tmpCardPaymentProvider = _stmt.getText(_columnIndexOfCardPaymentProvider)

                    // The fifteen values are passed positionally and must follow the constructor's
                    // parameter order.
                    _result = SubscriptionEntity(
                        _tmpId,
                        _tmpActive,
                        _tmpAmount,
                        _tmpGoal,
                        _tmpCurrency,
                        _tmpRewardAllowNoAds,
                        _tmpRewardGrantsWallpaper,
                        _tmpCurrentPeriodEnd,
                        _tmpCreateTime,
                        _tmpCanceledAt,
                        _tmpCardBrand,
                        _tmpCardExpirationMonth,
                        _tmpCardExpirationYear,
                        _tmpCardLastFourDigits,
                        _tmpCardPaymentProvider
                    )
                } else {
                    // No subscription has this id, so the result is null.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        // Kind 13 writes the argument into stateDescription rather than contentDescription. A null
        // argument throws.
        13 -> input.let { store ->
            store as SemanticsPropertyReceiver
            store.stateDescription = argument!!
        }

        // Kind 14 sets contentDescription from a non-null argument, as kind 2 does.
        14 -> input.let { store ->
            store as SemanticsPropertyReceiver
            store.contentDescription = argument!!
        }

        // Kind 15 sets contentDescription the same way; a null argument throws at the !!.
        15 -> input.let { store ->
            store as SemanticsPropertyReceiver
            store.contentDescription = argument!!
        }

        // Kind 16 returns every UnlockActions row whose productId equals the argument, as a list.
        // The list is empty when there are none.
        16 -> {
            input as SQLiteConnection
            // The filter is on productId rather than a unique id, so several rows can match. The
            // loop below collects all of them.
            val _stmt = input.prepare("SELECT * FROM UnlockActions WHERE productId = ?")
            try {
                var _argIndex = 1

                _stmt.bindText(_argIndex, argument!!)

                val _columnIndexOfProductId = getColumnIndexOrThrow(_stmt, "productId")

                val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")

                // Column positions are resolved once before the loop and reused for every row.
                val _columnIndexOfUnlockAction = getColumnIndexOrThrow(_stmt, "unlockAction")

                val _columnIndexOfUnlockActionUrl = getColumnIndexOrThrow(_stmt, "unlockActionUrl")

                val _columnIndexOfCurrency = getColumnIndexOrThrow(_stmt, "currency")

                val _columnIndexOfPricePoints = getColumnIndexOrThrow(_stmt, "pricePoints")

                // The mutable list collects one UnlockActions per row and is returned as it is.
                val _result = mutableListOf<UnlockActions>()
                // Each successful step() moves to the next row. The loop ends when step() returns
                // false, after the last row.
                while (_stmt.step()) {
                    val _item: UnlockActions
                    val _tmpProductId: String
                    _tmpProductId = _stmt.getText(_columnIndexOfProductId)

                    // type is read as nullable text and then converted to an UnlockType by
                    // parseUnlockType.
                    val _tmpType: UnlockType
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfType)
                    }
                    // parseUnlockType receives null when the column is NULL. Whatever it yields
                    // for that case becomes the type.
                    _tmpType = parseUnlockType(_tmp)

                    val _tmpUnlockAction: String
                    // unlockAction and unlockActionUrl are read without null checks and typed as
                    // non-null Strings.
                    _tmpUnlockAction = _stmt.getText(_columnIndexOfUnlockAction)

                    val _tmpUnlockActionUrl: String
                    _tmpUnlockActionUrl = _stmt.getText(_columnIndexOfUnlockActionUrl)

                    val _tmpCurrency: String?
                    if (_stmt.isNull(_columnIndexOfCurrency)) {
                        _tmpCurrency = null
                    } else {
                        _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                    }

                    // pricePoints is stored as text and converted to a List<Int> by parseIntList.
                    val _tmpPricePoints: List<Int>
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfPricePoints)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfPricePoints)
                    }
                    // parseIntList receives the raw text, or null for a NULL column.
                    _tmpPricePoints = parseIntList(_tmp_1)

                    // Six values are passed positionally, matching the read order.
                    _item = UnlockActions(
                        _tmpProductId,
                        _tmpType,
                        _tmpUnlockAction,
                        _tmpUnlockActionUrl,
                        _tmpCurrency,
                        _tmpPricePoints
                    )
                    // Rows are appended in the order the query returns them. The query has no
                    // ORDER BY, so SQL does not fix that order.
                    _result.add(_item)
                }
                // With zero matching rows this is an empty list, never null.
                _result
            } finally {
                _stmt.close()
            }
        }

        // Kind 17 reads one StoreProduct by id and maps twenty-three columns. It yields null when
        // no product matches.
        17 -> {
            input as SQLiteConnection
            val _stmt = input.prepare("SELECT * FROM StoreProduct WHERE id = ?")
            try {
                var _argIndex = 1

                // The id is bound as text at position 1; a null argument throws before any lookup.
                _stmt.bindText(_argIndex, argument!!)

                // All twenty-three positions are resolved by name up front. Any column absent from
                // the table makes this block throw before reading.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")

                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")

                val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order")

                val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")

                val _columnIndexOfDescriptionOwned = getColumnIndexOrThrow(_stmt, "descriptionOwned")

                val _columnIndexOfDescriptionSoldOut = getColumnIndexOrThrow(_stmt, "descriptionSoldOut")

                val _columnIndexOfDescriptionLong1 = getColumnIndexOrThrow(_stmt, "descriptionLong1")

                val _columnIndexOfDescriptionLong2 = getColumnIndexOrThrow(_stmt, "descriptionLong2")

                val _columnIndexOfManageActionUrl = getColumnIndexOrThrow(_stmt, "manageActionUrl")

                val _columnIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "imageUrl")

                val _columnIndexOfPreviewImages = getColumnIndexOrThrow(_stmt, "previewImages")

                val _columnIndexOfMaxTotalSupply = getColumnIndexOrThrow(_stmt, "maxTotalSupply")

                val _columnIndexOfNumberOfLockedItems = getColumnIndexOrThrow(_stmt, "numberOfLockedItems")

                val _columnIndexOfSoldOut = getColumnIndexOrThrow(_stmt, "soldOut")

                val _columnIndexOfGoalTags = getColumnIndexOrThrow(_stmt, "goalTags")

                val _columnIndexOfRewardId = getColumnIndexOrThrow(_stmt, "rewardId")

                val _columnIndexOfRewardType = getColumnIndexOrThrow(_stmt, "rewardType")

                val _columnIndexOfOwned = getColumnIndexOrThrow(_stmt, "owned")

                val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")

                val _columnIndexOfCollectionId = getColumnIndexOrThrow(_stmt, "collectionId")

                val _columnIndexOfCreator = getColumnIndexOrThrow(_stmt, "creator")

                val _columnIndexOfSupportedDevices = getColumnIndexOrThrow(_stmt, "supportedDevices")

                val _columnIndexOfRewardNumber = getColumnIndexOrThrow(_stmt, "rewardNumber")

                // Only the first row for the id is mapped; later rows are not read.
                val _result: StoreProduct?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)

                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)

                    // Here order is a nullable Int: NULL stays null, and other values are narrowed
                    // with toInt.
                    val _tmpOrder: Int?
                    if (_stmt.isNull(_columnIndexOfOrder)) {
                        _tmpOrder = null
                    } else {
                        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    }

                    // The description fields, manageActionUrl and imageUrl are read directly as
                    // non-null Strings.
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)

                    val _tmpDescriptionOwned: String
                    _tmpDescriptionOwned = _stmt.getText(_columnIndexOfDescriptionOwned)

                    val _tmpDescriptionSoldOut: String
                    _tmpDescriptionSoldOut = _stmt.getText(_columnIndexOfDescriptionSoldOut)

                    val _tmpDescriptionLong1: String
                    _tmpDescriptionLong1 = _stmt.getText(_columnIndexOfDescriptionLong1)

                    val _tmpDescriptionLong2: String
                    _tmpDescriptionLong2 = _stmt.getText(_columnIndexOfDescriptionLong2)

                    val _tmpManageActionUrl: String
                    _tmpManageActionUrl = _stmt.getText(_columnIndexOfManageActionUrl)

                    val _tmpImageUrl: String
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)

                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfPreviewImages)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfPreviewImages)
                    }
                    // previewImages goes through parseTags, receiving null when the column is
                    // NULL.
                    val _tmpPreviewImages = parseTags(_tmp)

                    val _tmpMaxTotalSupply: Int
                    // maxTotalSupply and numberOfLockedItems are narrowed from Long to Int.
                    _tmpMaxTotalSupply = _stmt.getLong(_columnIndexOfMaxTotalSupply).toInt()

                    val _tmpNumberOfLockedItems: Int
                    _tmpNumberOfLockedItems = _stmt.getLong(_columnIndexOfNumberOfLockedItems).toInt()

                    val _tmpSoldOut: Boolean
                    // soldOut maps 0 to false and any non-zero value to true.
                    _tmpSoldOut = _stmt.getLong(_columnIndexOfSoldOut).toInt() != 0

                    val _tmpGoalTags: List<Int>
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfGoalTags)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfGoalTags)
                    }
                    // goalTags is converted by parseIntList from its text, or from null.
                    _tmpGoalTags = parseIntList(_tmp_1)

                    val _tmpRewardId: String?
                    if (_stmt.isNull(_columnIndexOfRewardId)) {
                        _tmpRewardId = null
                    } else {
                        _tmpRewardId = _stmt.getText(_columnIndexOfRewardId)
                    }

                    // rewardType text is converted by parseUiType into a nullable WallpaperFilter.
                    val _tmpRewardType: WallpaperFilter?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfRewardType)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfRewardType)
                    }
                    _tmpRewardType = parseUiType(_tmp_2)

                    val _tmpOwned: Boolean
                    // owned follows the same zero-is-false rule as soldOut.
                    _tmpOwned = _stmt.getLong(_columnIndexOfOwned).toInt() != 0

                    // collection, collectionId, creator and supportedDevices are nullable text,
                    // each checked with isNull before reading.
                    val _tmpCollection: String?
                    if (_stmt.isNull(_columnIndexOfCollection)) {
                        _tmpCollection = null
                    } else {
                        _tmpCollection = _stmt.getText(_columnIndexOfCollection)
                    }

                    val _tmpCollectionId: String?
                    if (_stmt.isNull(_columnIndexOfCollectionId)) {
                        _tmpCollectionId = null
                    } else {
                        _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                    }

                    val _tmpCreator: String?
                    if (_stmt.isNull(_columnIndexOfCreator)) {
                        _tmpCreator = null
                    } else {
                        _tmpCreator = _stmt.getText(_columnIndexOfCreator)
                    }

                    val _tmpSupportedDevices: String?
                    if (_stmt.isNull(_columnIndexOfSupportedDevices)) {
                        _tmpSupportedDevices = null
                    } else {
                        _tmpSupportedDevices = _stmt.getText(_columnIndexOfSupportedDevices)
                    }

                    // rewardNumber is a nullable Int: NULL gives null, otherwise the value is
                    // narrowed with toInt.
                    val _tmpRewardNumber: Int?
                    if (_stmt.isNull(_columnIndexOfRewardNumber)) {
                        _tmpRewardNumber = null
                    } else {
                        _tmpRewardNumber = _stmt.getLong(_columnIndexOfRewardNumber).toInt()
                    }

                    // The twenty-three values are passed positionally. Reordering the
                    // constructor's parameters would silently misassign fields that share a type.
                    _result = StoreProduct(
                        _tmpId,
                        _tmpName,
                        _tmpOrder,
                        _tmpDescription,
                        _tmpDescriptionOwned,
                        _tmpDescriptionSoldOut,
                        _tmpDescriptionLong1,
                        _tmpDescriptionLong2,
                        _tmpManageActionUrl,
                        _tmpImageUrl,
                        _tmpPreviewImages,
                        _tmpMaxTotalSupply,
                        _tmpNumberOfLockedItems,
                        _tmpSoldOut,
                        _tmpGoalTags,
                        _tmpRewardId,
                        _tmpRewardType,
                        _tmpOwned,
                        _tmpCollection,
                        _tmpCollectionId,
                        _tmpCreator,
                        _tmpSupportedDevices,
                        _tmpRewardNumber
                    )
                } else {
                    // No product has this id, so the result is null.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        // Kind 18 answers whether any StoreProduct row has the argument as its id, returning a
        // Boolean.
        18 -> {
            input as SQLiteConnection
            // CASE WHEN EXISTS always yields exactly one row holding 1 or 0. EXISTS can stop at
            // the first match rather than reading whole rows.
            val _stmt = input.prepare("SELECT CASE    WHEN EXISTS (       SELECT 1 FROM StoreProduct WHERE id = ?   ) THEN 1 ELSE 0 END")
            try {
                var _argIndex = 1

                // The id is bound at position 1; a null argument throws NullPointerException.
                _stmt.bindText(_argIndex, argument!!)

                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    // The CASE result has no column name to look up, so it is read by position 0.
                    _tmp = _stmt.getLong(0).toInt()

                    // For example, an existing id yields 1, giving true; an unknown id yields 0,
                    // giving false.
                    _result = _tmp != 0
                } else {
                    // The query always returns one row, so this false is a guard for a step() that
                    // finds nothing.
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        // Kind 19 reads one StoreCollections row by id and yields a StoreCollection, or null.
        19 -> {
            input as SQLiteConnection
            val _stmt = input.prepare("SELECT * FROM StoreCollections WHERE id = ?")
            try {
                var _argIndex = 1

                // The id is bound as text; a null argument throws before the column lookups.
                _stmt.bindText(_argIndex, argument!!)

                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")

                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")

                val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order")

                val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")

                val _columnIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "imageUrl")

                val _columnIndexOfActionUrl = getColumnIndexOrThrow(_stmt, "actionUrl")

                val _columnIndexOfDepartmentsWhitelist = getColumnIndexOrThrow(_stmt, "departmentsWhitelist")

                val _result: StoreCollection?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)

                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)

                    val _tmpOrder: Int
                    // Unlike in StoreProduct, order here is a non-null Int read without an isNull
                    // check.
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()

                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)

                    val _tmpImageUrl: String
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)

                    val _tmpActionUrl: String
                    _tmpActionUrl = _stmt.getText(_columnIndexOfActionUrl)

                    // departmentsWhitelist is the only nullable column here. Its text is passed
                    // through unparsed.
                    val _tmpDepartmentsWhitelist: String?
                    if (_stmt.isNull(_columnIndexOfDepartmentsWhitelist)) {
                        _tmpDepartmentsWhitelist = null
                    } else {
                        _tmpDepartmentsWhitelist = _stmt.getText(_columnIndexOfDepartmentsWhitelist)
                    }

                    // Arguments are positional, in the constructor's order.
                    _result = StoreCollection(
                        _tmpId,
                        _tmpName,
                        _tmpOrder,
                        _tmpDescription,
                        _tmpImageUrl,
                        _tmpActionUrl,
                        _tmpDepartmentsWhitelist
                    )
                } else {
                    // No collection has this id, so the result is null.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        // Kind 20 delegates to findStoreProduct, which runs the same id query and mapping as kind
        // 17.
        20 -> findStoreProduct(input)

        // Kind 21 returns the maxTotalSupply of a StoreProduct whose rewardId equals the argument,
        // as an Int.
        21 -> {
            input as SQLiteConnection
            // Several products may share a rewardId, but only the first row is read. With no ORDER
            // BY, SQL does not fix which product comes first.
            val _stmt = input.prepare("SELECT maxTotalSupply FROM StoreProduct WHERE rewardId = ?")
            try {
                var _argIndex = 1

                _stmt.bindText(_argIndex, argument!!)

                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // The single selected column is read by position 0 and narrowed from Long to
                    // Int.
                    _tmp = _stmt.getLong(0).toInt()

                    _result = _tmp
                } else {
                    // When no product has this rewardId the result is 0. Callers cannot tell that
                    // apart from a product whose stored supply is 0.
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        // Kind 22 delegates to loadStoreProduct, which again runs the kind 17 id query and
        // mapping.
        22 -> loadStoreProduct(input)

        else -> {
            // This branch handles every kind not matched above. It lists the products in the
            // argument's collection that are neither sold out nor owned.
            input as SQLiteConnection
            // The surrounding newlines and spaces in the SQL are ignored by SQLite. For example, a
            // row in collection c1 with soldOut 0 and owned 1 is excluded, while soldOut 0 and
            // owned 0 is kept.
            val _stmt = input.prepare("\n        SELECT * FROM StoreProduct\n        WHERE collectionId = ? AND soldOut = 0 AND owned = 0  \n\n        ")
            try {
                var _argIndex = 1

                // The collection id is bound to the single placeholder; a null argument throws
                // NullPointerException.
                _stmt.bindText(_argIndex, argument!!)

                // Positions are resolved once and reused for every row in the loop below.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")

                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")

                val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order")

                val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")

                val _columnIndexOfDescriptionOwned = getColumnIndexOrThrow(_stmt, "descriptionOwned")

                val _columnIndexOfDescriptionSoldOut = getColumnIndexOrThrow(_stmt, "descriptionSoldOut")

                val _columnIndexOfDescriptionLong1 = getColumnIndexOrThrow(_stmt, "descriptionLong1")

                val _columnIndexOfDescriptionLong2 = getColumnIndexOrThrow(_stmt, "descriptionLong2")

                val _columnIndexOfManageActionUrl = getColumnIndexOrThrow(_stmt, "manageActionUrl")

                val _columnIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "imageUrl")

                val _columnIndexOfPreviewImages = getColumnIndexOrThrow(_stmt, "previewImages")

                val _columnIndexOfMaxTotalSupply = getColumnIndexOrThrow(_stmt, "maxTotalSupply")

                val _columnIndexOfNumberOfLockedItems = getColumnIndexOrThrow(_stmt, "numberOfLockedItems")

                val _columnIndexOfSoldOut = getColumnIndexOrThrow(_stmt, "soldOut")

                val _columnIndexOfGoalTags = getColumnIndexOrThrow(_stmt, "goalTags")

                val _columnIndexOfRewardId = getColumnIndexOrThrow(_stmt, "rewardId")

                val _columnIndexOfRewardType = getColumnIndexOrThrow(_stmt, "rewardType")

                val _columnIndexOfOwned = getColumnIndexOrThrow(_stmt, "owned")

                val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")

                val _columnIndexOfCollectionId = getColumnIndexOrThrow(_stmt, "collectionId")

                val _columnIndexOfCreator = getColumnIndexOrThrow(_stmt, "creator")

                val _columnIndexOfSupportedDevices = getColumnIndexOrThrow(_stmt, "supportedDevices")

                val _columnIndexOfRewardNumber = getColumnIndexOrThrow(_stmt, "rewardNumber")

                // One StoreProduct is appended per row stepped to.
                val _result = mutableListOf<StoreProduct>()
                // The loop reads rows until step() returns false.
                while (_stmt.step()) {
                    val _item: StoreProduct
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)

                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)

                    val _tmpOrder: Int?
                    if (_stmt.isNull(_columnIndexOfOrder)) {
                        _tmpOrder = null
                    } else {
                        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    }

                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)

                    val _tmpDescriptionOwned: String
                    _tmpDescriptionOwned = _stmt.getText(_columnIndexOfDescriptionOwned)

                    val _tmpDescriptionSoldOut: String
                    _tmpDescriptionSoldOut = _stmt.getText(_columnIndexOfDescriptionSoldOut)

                    val _tmpDescriptionLong1: String
                    _tmpDescriptionLong1 = _stmt.getText(_columnIndexOfDescriptionLong1)

                    val _tmpDescriptionLong2: String
                    _tmpDescriptionLong2 = _stmt.getText(_columnIndexOfDescriptionLong2)

                    val _tmpManageActionUrl: String
                    _tmpManageActionUrl = _stmt.getText(_columnIndexOfManageActionUrl)

                    val _tmpImageUrl: String
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)

                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfPreviewImages)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfPreviewImages)
                    }
                    val _tmpPreviewImages = parseTags(_tmp)

                    val _tmpMaxTotalSupply: Int
                    _tmpMaxTotalSupply = _stmt.getLong(_columnIndexOfMaxTotalSupply).toInt()

                    val _tmpNumberOfLockedItems: Int
                    _tmpNumberOfLockedItems = _stmt.getLong(_columnIndexOfNumberOfLockedItems).toInt()

                    val _tmpSoldOut: Boolean
                    // The WHERE clause keeps only rows with soldOut equal to 0, so this flag is
                    // false for the rows returned here.
                    _tmpSoldOut = _stmt.getLong(_columnIndexOfSoldOut).toInt() != 0

                    val _tmpGoalTags: List<Int>
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfGoalTags)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfGoalTags)
                    }
                    // goalTags is parsed per row by parseIntList from its text, or from null.
                    _tmpGoalTags = parseIntList(_tmp_1)

                    val _tmpRewardId: String?
                    if (_stmt.isNull(_columnIndexOfRewardId)) {
                        _tmpRewardId = null
                    } else {
                        _tmpRewardId = _stmt.getText(_columnIndexOfRewardId)
                    }

                    val _tmpRewardType: WallpaperFilter?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfRewardType)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfRewardType)
                    }
                    // rewardType is converted per row by parseUiType, receiving null for a NULL
                    // column.
                    _tmpRewardType = parseUiType(_tmp_2)

                    val _tmpOwned: Boolean
                    // owned is also filtered to 0 by the WHERE clause, so it maps to false for
                    // these rows.
                    _tmpOwned = _stmt.getLong(_columnIndexOfOwned).toInt() != 0

                    val _tmpCollection: String?
                    if (_stmt.isNull(_columnIndexOfCollection)) {
                        _tmpCollection = null
                    } else {
                        _tmpCollection = _stmt.getText(_columnIndexOfCollection)
                    }

                    val _tmpCollectionId: String?
                    if (_stmt.isNull(_columnIndexOfCollectionId)) {
                        _tmpCollectionId = null
                    } else {
                        // A NULL collectionId cannot equal the bound value, so every returned row
                        // has a non-null collectionId here.
                        _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                    }

                    val _tmpCreator: String?
                    if (_stmt.isNull(_columnIndexOfCreator)) {
                        _tmpCreator = null
                    } else {
                        _tmpCreator = _stmt.getText(_columnIndexOfCreator)
                    }

                    val _tmpSupportedDevices: String?
                    if (_stmt.isNull(_columnIndexOfSupportedDevices)) {
                        _tmpSupportedDevices = null
                    } else {
                        _tmpSupportedDevices = _stmt.getText(_columnIndexOfSupportedDevices)
                    }

                    val _tmpRewardNumber: Int?
                    if (_stmt.isNull(_columnIndexOfRewardNumber)) {
                        _tmpRewardNumber = null
                    } else {
                        _tmpRewardNumber = _stmt.getLong(_columnIndexOfRewardNumber).toInt()
                    }

                    // Same positional mapping as kind 17, built once per row.
                    _item = StoreProduct(
                        _tmpId,
                        _tmpName,
                        _tmpOrder,
                        _tmpDescription,
                        _tmpDescriptionOwned,
                        _tmpDescriptionSoldOut,
                        _tmpDescriptionLong1,
                        _tmpDescriptionLong2,
                        _tmpManageActionUrl,
                        _tmpImageUrl,
                        _tmpPreviewImages,
                        _tmpMaxTotalSupply,
                        _tmpNumberOfLockedItems,
                        _tmpSoldOut,
                        _tmpGoalTags,
                        _tmpRewardId,
                        _tmpRewardType,
                        _tmpOwned,
                        _tmpCollection,
                        _tmpCollectionId,
                        _tmpCreator,
                        _tmpSupportedDevices,
                        _tmpRewardNumber
                    )
                    // Rows are added in query order, which the SQL leaves unspecified.
                    _result.add(_item)
                }
                // When the collection has no available products the list is empty, never null.
                _result
            } finally {
                // The statement is closed after the loop, or when any row's mapping throws.
                _stmt.close()
            }
        }

    }

    /**
     * Runs the StoreProduct id lookup for kind 20 and returns a StoreProduct, or null, typed as
     * Any? to fit invoke. The cast makes a non-connection input fail with ClassCastException.
     */
    private fun findStoreProduct(input: Any?): Any? {
        input as SQLiteConnection
        // prepare runs before the try, so a failure to prepare leaves nothing to close.
        val _stmt = input.prepare("SELECT * FROM StoreProduct WHERE id = ?")
        try {
            var _argIndex = 1

            // The argument is bound at parameter 1; a null argument throws, and the finally block
            // then closes the statement.
            _stmt.bindText(_argIndex, argument!!)

            // A missing column throws during these lookups, before any row is stepped to.
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")

            val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")

            val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order")

            val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")

            val _columnIndexOfDescriptionOwned = getColumnIndexOrThrow(_stmt, "descriptionOwned")

            val _columnIndexOfDescriptionSoldOut = getColumnIndexOrThrow(_stmt, "descriptionSoldOut")

            val _columnIndexOfDescriptionLong1 = getColumnIndexOrThrow(_stmt, "descriptionLong1")

            val _columnIndexOfDescriptionLong2 = getColumnIndexOrThrow(_stmt, "descriptionLong2")

            val _columnIndexOfManageActionUrl = getColumnIndexOrThrow(_stmt, "manageActionUrl")

            val _columnIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "imageUrl")

            val _columnIndexOfPreviewImages = getColumnIndexOrThrow(_stmt, "previewImages")

            val _columnIndexOfMaxTotalSupply = getColumnIndexOrThrow(_stmt, "maxTotalSupply")

            val _columnIndexOfNumberOfLockedItems = getColumnIndexOrThrow(_stmt, "numberOfLockedItems")

            val _columnIndexOfSoldOut = getColumnIndexOrThrow(_stmt, "soldOut")

            val _columnIndexOfGoalTags = getColumnIndexOrThrow(_stmt, "goalTags")

            val _columnIndexOfRewardId = getColumnIndexOrThrow(_stmt, "rewardId")

            val _columnIndexOfRewardType = getColumnIndexOrThrow(_stmt, "rewardType")

            val _columnIndexOfOwned = getColumnIndexOrThrow(_stmt, "owned")

            val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")

            val _columnIndexOfCollectionId = getColumnIndexOrThrow(_stmt, "collectionId")

            val _columnIndexOfCreator = getColumnIndexOrThrow(_stmt, "creator")

            val _columnIndexOfSupportedDevices = getColumnIndexOrThrow(_stmt, "supportedDevices")

            val _columnIndexOfRewardNumber = getColumnIndexOrThrow(_stmt, "rewardNumber")

            // Only the first matching row is read.
            val _result: StoreProduct?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)

                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)

                // order is nullable here, matching kind 17's handling.
                val _tmpOrder: Int?
                if (_stmt.isNull(_columnIndexOfOrder)) {
                    _tmpOrder = null
                } else {
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                }

                val _tmpDescription: String
                _tmpDescription = _stmt.getText(_columnIndexOfDescription)

                val _tmpDescriptionOwned: String
                _tmpDescriptionOwned = _stmt.getText(_columnIndexOfDescriptionOwned)

                val _tmpDescriptionSoldOut: String
                _tmpDescriptionSoldOut = _stmt.getText(_columnIndexOfDescriptionSoldOut)

                val _tmpDescriptionLong1: String
                _tmpDescriptionLong1 = _stmt.getText(_columnIndexOfDescriptionLong1)

                val _tmpDescriptionLong2: String
                _tmpDescriptionLong2 = _stmt.getText(_columnIndexOfDescriptionLong2)

                val _tmpManageActionUrl: String
                _tmpManageActionUrl = _stmt.getText(_columnIndexOfManageActionUrl)

                val _tmpImageUrl: String
                _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)

                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfPreviewImages)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfPreviewImages)
                }
                // previewImages goes through parseTags, as in kind 17.
                val _tmpPreviewImages = parseTags(_tmp)

                val _tmpMaxTotalSupply: Int
                _tmpMaxTotalSupply = _stmt.getLong(_columnIndexOfMaxTotalSupply).toInt()

                val _tmpNumberOfLockedItems: Int
                _tmpNumberOfLockedItems = _stmt.getLong(_columnIndexOfNumberOfLockedItems).toInt()

                val _tmpSoldOut: Boolean
                // soldOut maps zero to false and any non-zero value to true.
                _tmpSoldOut = _stmt.getLong(_columnIndexOfSoldOut).toInt() != 0

                val _tmpGoalTags: List<Int>
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfGoalTags)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfGoalTags)
                }
                // goalTags goes through parseIntList, receiving null for a NULL column.
                _tmpGoalTags = parseIntList(_tmp_1)

                val _tmpRewardId: String?
                if (_stmt.isNull(_columnIndexOfRewardId)) {
                    _tmpRewardId = null
                } else {
                    _tmpRewardId = _stmt.getText(_columnIndexOfRewardId)
                }

                val _tmpRewardType: WallpaperFilter?
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfRewardType)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfRewardType)
                }
                // rewardType goes through parseUiType into a nullable WallpaperFilter.
                _tmpRewardType = parseUiType(_tmp_2)

                val _tmpOwned: Boolean
                _tmpOwned = _stmt.getLong(_columnIndexOfOwned).toInt() != 0

                val _tmpCollection: String?
                if (_stmt.isNull(_columnIndexOfCollection)) {
                    _tmpCollection = null
                } else {
                    _tmpCollection = _stmt.getText(_columnIndexOfCollection)
                }

                val _tmpCollectionId: String?
                if (_stmt.isNull(_columnIndexOfCollectionId)) {
                    _tmpCollectionId = null
                } else {
                    _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                }

                val _tmpCreator: String?
                if (_stmt.isNull(_columnIndexOfCreator)) {
                    _tmpCreator = null
                } else {
                    _tmpCreator = _stmt.getText(_columnIndexOfCreator)
                }

                val _tmpSupportedDevices: String?
                if (_stmt.isNull(_columnIndexOfSupportedDevices)) {
                    _tmpSupportedDevices = null
                } else {
                    _tmpSupportedDevices = _stmt.getText(_columnIndexOfSupportedDevices)
                }

                val _tmpRewardNumber: Int?
                if (_stmt.isNull(_columnIndexOfRewardNumber)) {
                    _tmpRewardNumber = null
                } else {
                    _tmpRewardNumber = _stmt.getLong(_columnIndexOfRewardNumber).toInt()
                }

                // The twenty-three values are passed positionally, in the same order as kind 17.
                _result = StoreProduct(
                    _tmpId,
                    _tmpName,
                    _tmpOrder,
                    _tmpDescription,
                    _tmpDescriptionOwned,
                    _tmpDescriptionSoldOut,
                    _tmpDescriptionLong1,
                    _tmpDescriptionLong2,
                    _tmpManageActionUrl,
                    _tmpImageUrl,
                    _tmpPreviewImages,
                    _tmpMaxTotalSupply,
                    _tmpNumberOfLockedItems,
                    _tmpSoldOut,
                    _tmpGoalTags,
                    _tmpRewardId,
                    _tmpRewardType,
                    _tmpOwned,
                    _tmpCollection,
                    _tmpCollectionId,
                    _tmpCreator,
                    _tmpSupportedDevices,
                    _tmpRewardNumber
                )
            } else {
                // No product matches, so the result is null.
                _result = null
            }
            // The return happens inside try, so finally closes the statement before the caller
            // gets the value.
            return _result
        } finally {
            // The statement is closed on normal return and on any exception.
            _stmt.close()
        }
    }

    /**
     * Runs the StoreProduct id lookup for kind 22, with the same query, null handling and result
     * as findStoreProduct.
     */
    private fun loadStoreProduct(input: Any?): Any? {
        input as SQLiteConnection
        val _stmt = input.prepare("SELECT * FROM StoreProduct WHERE id = ?")
        try {
            var _argIndex = 1

            // A null argument throws here, before any column is resolved.
            _stmt.bindText(_argIndex, argument!!)

            // Names are resolved to positions before stepping; an absent column throws.
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")

            val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")

            val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order")

            val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")

            val _columnIndexOfDescriptionOwned = getColumnIndexOrThrow(_stmt, "descriptionOwned")

            val _columnIndexOfDescriptionSoldOut = getColumnIndexOrThrow(_stmt, "descriptionSoldOut")

            val _columnIndexOfDescriptionLong1 = getColumnIndexOrThrow(_stmt, "descriptionLong1")

            val _columnIndexOfDescriptionLong2 = getColumnIndexOrThrow(_stmt, "descriptionLong2")

            val _columnIndexOfManageActionUrl = getColumnIndexOrThrow(_stmt, "manageActionUrl")

            val _columnIndexOfImageUrl = getColumnIndexOrThrow(_stmt, "imageUrl")

            val _columnIndexOfPreviewImages = getColumnIndexOrThrow(_stmt, "previewImages")

            val _columnIndexOfMaxTotalSupply = getColumnIndexOrThrow(_stmt, "maxTotalSupply")

            val _columnIndexOfNumberOfLockedItems = getColumnIndexOrThrow(_stmt, "numberOfLockedItems")

            val _columnIndexOfSoldOut = getColumnIndexOrThrow(_stmt, "soldOut")

            val _columnIndexOfGoalTags = getColumnIndexOrThrow(_stmt, "goalTags")

            val _columnIndexOfRewardId = getColumnIndexOrThrow(_stmt, "rewardId")

            val _columnIndexOfRewardType = getColumnIndexOrThrow(_stmt, "rewardType")

            val _columnIndexOfOwned = getColumnIndexOrThrow(_stmt, "owned")

            val _columnIndexOfCollection = getColumnIndexOrThrow(_stmt, "collection")

            val _columnIndexOfCollectionId = getColumnIndexOrThrow(_stmt, "collectionId")

            val _columnIndexOfCreator = getColumnIndexOrThrow(_stmt, "creator")

            val _columnIndexOfSupportedDevices = getColumnIndexOrThrow(_stmt, "supportedDevices")

            val _columnIndexOfRewardNumber = getColumnIndexOrThrow(_stmt, "rewardNumber")

            // Only the first row for the id is mapped.
            val _result: StoreProduct?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)

                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)

                val _tmpOrder: Int?
                if (_stmt.isNull(_columnIndexOfOrder)) {
                    _tmpOrder = null
                } else {
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                }

                val _tmpDescription: String
                _tmpDescription = _stmt.getText(_columnIndexOfDescription)

                val _tmpDescriptionOwned: String
                _tmpDescriptionOwned = _stmt.getText(_columnIndexOfDescriptionOwned)

                val _tmpDescriptionSoldOut: String
                _tmpDescriptionSoldOut = _stmt.getText(_columnIndexOfDescriptionSoldOut)

                val _tmpDescriptionLong1: String
                _tmpDescriptionLong1 = _stmt.getText(_columnIndexOfDescriptionLong1)

                val _tmpDescriptionLong2: String
                _tmpDescriptionLong2 = _stmt.getText(_columnIndexOfDescriptionLong2)

                val _tmpManageActionUrl: String
                _tmpManageActionUrl = _stmt.getText(_columnIndexOfManageActionUrl)

                val _tmpImageUrl: String
                _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)

                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfPreviewImages)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfPreviewImages)
                }
                // previewImages is converted by parseTags from its text, or from null.
                val _tmpPreviewImages = parseTags(_tmp)

                val _tmpMaxTotalSupply: Int
                _tmpMaxTotalSupply = _stmt.getLong(_columnIndexOfMaxTotalSupply).toInt()

                val _tmpNumberOfLockedItems: Int
                _tmpNumberOfLockedItems = _stmt.getLong(_columnIndexOfNumberOfLockedItems).toInt()

                val _tmpSoldOut: Boolean
                // The soldOut integer becomes a Boolean: 0 gives false, anything else gives true.
                _tmpSoldOut = _stmt.getLong(_columnIndexOfSoldOut).toInt() != 0

                val _tmpGoalTags: List<Int>
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfGoalTags)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfGoalTags)
                }
                // goalTags is converted by parseIntList.
                _tmpGoalTags = parseIntList(_tmp_1)

                val _tmpRewardId: String?
                if (_stmt.isNull(_columnIndexOfRewardId)) {
                    _tmpRewardId = null
                } else {
                    _tmpRewardId = _stmt.getText(_columnIndexOfRewardId)
                }

                val _tmpRewardType: WallpaperFilter?
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfRewardType)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfRewardType)
                }
                // rewardType is converted by parseUiType.
                _tmpRewardType = parseUiType(_tmp_2)

                val _tmpOwned: Boolean
                _tmpOwned = _stmt.getLong(_columnIndexOfOwned).toInt() != 0

                val _tmpCollection: String?
                if (_stmt.isNull(_columnIndexOfCollection)) {
                    _tmpCollection = null
                } else {
                    _tmpCollection = _stmt.getText(_columnIndexOfCollection)
                }

                val _tmpCollectionId: String?
                if (_stmt.isNull(_columnIndexOfCollectionId)) {
                    _tmpCollectionId = null
                } else {
                    _tmpCollectionId = _stmt.getText(_columnIndexOfCollectionId)
                }

                val _tmpCreator: String?
                if (_stmt.isNull(_columnIndexOfCreator)) {
                    _tmpCreator = null
                } else {
                    _tmpCreator = _stmt.getText(_columnIndexOfCreator)
                }

                val _tmpSupportedDevices: String?
                if (_stmt.isNull(_columnIndexOfSupportedDevices)) {
                    _tmpSupportedDevices = null
                } else {
                    _tmpSupportedDevices = _stmt.getText(_columnIndexOfSupportedDevices)
                }

                val _tmpRewardNumber: Int?
                if (_stmt.isNull(_columnIndexOfRewardNumber)) {
                    _tmpRewardNumber = null
                } else {
                    _tmpRewardNumber = _stmt.getLong(_columnIndexOfRewardNumber).toInt()
                }

                // The constructor arguments are positional and follow the column read order.
                _result = StoreProduct(
                    _tmpId,
                    _tmpName,
                    _tmpOrder,
                    _tmpDescription,
                    _tmpDescriptionOwned,
                    _tmpDescriptionSoldOut,
                    _tmpDescriptionLong1,
                    _tmpDescriptionLong2,
                    _tmpManageActionUrl,
                    _tmpImageUrl,
                    _tmpPreviewImages,
                    _tmpMaxTotalSupply,
                    _tmpNumberOfLockedItems,
                    _tmpSoldOut,
                    _tmpGoalTags,
                    _tmpRewardId,
                    _tmpRewardType,
                    _tmpOwned,
                    _tmpCollection,
                    _tmpCollectionId,
                    _tmpCreator,
                    _tmpSupportedDevices,
                    _tmpRewardNumber
                )
            } else {
                // No row has this id, so null is returned.
                _result = null
            }
            // The value is returned from inside try; closing still happens first in finally.
            return _result
        } finally {
            // Closing here frees the statement whether a product was found, not found, or an
            // exception occurred.
            _stmt.close()
        }
    }
}
