/*
 * Maps one integer chosen at construction to one of several unrelated one-argument behaviours, all
 * reached through the single invoke method. Arities 2 to 9 take an androidx SQLiteConnection, run
 * a fixed SELECT against the UnlockActions, StoreProduct or StoreCollections tables, and map every
 * result row into a model object or string collected in an ArrayList. Arities 10, 11 and 23 turn
 * one model object into another value, 18 draws into a Compose DrawScope, and the rest act on a
 * SemanticsPropertyReceiver. Control always runs invoke, then the when on arity, then one branch
 * or private helper, and the result comes back typed as Any?, so the caller must cast it to the
 * type that arity yields. The instance holds no mutable state; arity is fixed once built, so one
 * instance always behaves the same way.
 */
package actions

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.store.model.StoreCollection
import app.store.model.StoreProduct
import app.store.model.UnlockActions
import app.theme.ColorPalette
import com.samsung.sree.db.DbConverters
import com.samsung.sree.db.DonationRecord
import models.ExchangeRateModel

// Holds several merged lambda bodies; [arity] selects the one that runs.
class CheckoutSuccess(@JvmField val arity: Int) : (Any?) -> Any? {

    /**
     * Used by arity 10. The non-null cast means a null argument or any non-StoreProduct argument
     * throws rather than yielding null.
     */
    private fun productId(p: Any?): Any? = (p as StoreProduct).id

    /**
     * Used by arity 11; builds a Pair whose first element is the productId and second the type of
     * the given UnlockActions, so callers read them as first and second.
     */
    private fun toSummary(a: Any?): Any? = (a as UnlockActions).let { Pair(it.productId, it.type) }

    /**
     * Used by arity 16; setting testTag gives the semantics node a fixed string that UI tests can
     * match to find this element.
     */
    private fun linkLogoSemantics(a: Any?): Any? { (a as SemanticsPropertyReceiver).testTag = "LinkLogoIcon"; return Unit }

    /**
     * Used by arity 17; it sets the same tag string as indicatorSemantics, so tests matching that
     * tag cannot tell these two callers apart.
     */
    private fun progressSemantics(a: Any?): Any? { (a as SemanticsPropertyReceiver).testTag = "CircularProgressIndicator"; return Unit }

    /**
     * Used by arity 18. Only color is passed, so Compose's defaults apply: radius is half the
     * smaller side of the draw area and the centre is its middle, e.g. a 24 by 16 area gives a
     * circle of radius 8 at (12, 8).
     */
    private fun drawDot(a: Any?): Any? { (a as DrawScope).drawCircle(color = ColorPalette.Swatch22); return Unit }

    /**
     * Used by arity 23 and the only helper that accepts null: a null record returns null through
     * the safe call instead of throwing. name, amount and timestamp go to ExchangeRateModel by
     * position, so their order must match that constructor's parameter order.
     */
    private fun toPrice(a: Any?): Any? = (a as DonationRecord?)?.let { ExchangeRateModel(it.name, it.amount, it.timestamp) }

    /**
     * Used by arity 24. It sets no property; the cast is its only effect, so a non-receiver or
     * null argument still throws ClassCastException or a null cast error.
     */
    private fun clearSemantics(a: Any?): Any? { val b = a as SemanticsPropertyReceiver; return Unit }

    /**
     * Used by arity 25; like clearSemantics it only checks the argument type through the cast and
     * then returns Unit.
     */
    private fun markSemantics(a: Any?): Any? { val b = a as SemanticsPropertyReceiver; return Unit }

    /**
     * Used by arity 26; same behaviour as clearSemantics and markSemantics, a cast followed by
     * Unit.
     */
    private fun noopSemantics(a: Any?): Any? { val b = a as SemanticsPropertyReceiver; return Unit }

    /**
     * Reached through the else branch, so every arity not listed, such as 0, 1, 12 or 27, sets
     * this tag.
     */
    private fun indicatorSemantics(a: Any?): Any? { (a as SemanticsPropertyReceiver).testTag = "CircularProgressIndicator"; return Unit }

    /**
     * The arity passed at construction picks the body that runs. Any value not listed falls
     * through to kind 27's semantics. Each branch casts its argument to the type it needs, so
     * the wrong argument type throws ClassCastException instead of returning null.
     */
    override fun invoke(a: Any?): Any? {
        // The when is an expression, so whatever the chosen branch evaluates to last, a list, a
        // Pair, a model or Unit, becomes invoke's return value.
        return when (arity) {
            // Reads the whole UnlockActions table with no WHERE or ORDER BY, so the list holds
            // every row in whatever order SQLite returns them.
            2 -> {
                // The connection is only borrowed: this branch closes the statement it prepares
                // but never the connection, which stays the caller's to manage.
                val c = a as SQLiteConnection
                // The prepared statement holds native resources, which is why every query branch
                // wraps its reading in try and closes the statement in finally.
                val st = c.prepare("SELECT * FROM UnlockActions")
                val res = ArrayList<UnlockActions>()
                try {
                    // Every column index is looked up once before the loop and reused for each
                    // row. The lookups sit inside try, so if a column name is missing and
                    // getColumnIndexOrThrow throws, the finally still closes the statement.
                    val iProductId = getColumnIndexOrThrow(st, "productId")
                    val iType = getColumnIndexOrThrow(st, "type")
                    val iUnlockAction = getColumnIndexOrThrow(st, "unlockAction")
                    val iUnlockActionUrl = getColumnIndexOrThrow(st, "unlockActionUrl")
                    val iCurrency = getColumnIndexOrThrow(st, "currency")
                    val iPricePoints = getColumnIndexOrThrow(st, "pricePoints")
                    // step advances to the next row and returns false once none remain; on an
                    // empty table the loop never runs and an empty list comes back.
                    while (st.step()) {
                        val productId = st.getText(iProductId)
                        // A NULL type column is passed on as null, so DbConverters.parseUnlockType
                        // decides what a missing type becomes.
                        val type = DbConverters.parseUnlockType(if (st.isNull(iType)) null else st.getText(iType))
                        val unlockAction = st.getText(iUnlockAction)
                        val unlockActionUrl = st.getText(iUnlockActionUrl)
                        // Only type, currency and pricePoints are checked for NULL; productId,
                        // unlockAction and unlockActionUrl are read directly as text.
                        val currency = if (st.isNull(iCurrency)) null else st.getText(iCurrency)
                        // The pricePoints column is stored as text and handed to
                        // DbConverters.parseIntList, or null when the column is NULL, to become
                        // the list field.
                        val pricePoints = DbConverters.parseIntList(if (st.isNull(iPricePoints)) null else st.getText(iPricePoints))
                        val item = UnlockActions(
                            productId = productId,
                            type = type,
                            unlockAction = unlockAction,
                            unlockActionUrl = unlockActionUrl,
                            currency = currency,
                            pricePoints = pricePoints,
                        )
                        // Rows are appended in step order, so the list keeps the order the query
                        // produced.
                        res.add(item)
                    }
                } finally {
                    // Runs on normal loop end and on any exception from the index lookups, the
                    // converters or the constructor, so the statement is released either way.
                    st.close()
                }
                // Returned as Any?; callers of arity 2 cast it back to a list of UnlockActions.
                res
            }
            // Runs the same query and the same row mapping as arity 2, so for the same table
            // contents both arities return equal lists.
            3 -> {
                val c = a as SQLiteConnection
                val st = c.prepare("SELECT * FROM UnlockActions")
                val res = ArrayList<UnlockActions>()
                try {
                    val iProductId = getColumnIndexOrThrow(st, "productId")
                    val iType = getColumnIndexOrThrow(st, "type")
                    val iUnlockAction = getColumnIndexOrThrow(st, "unlockAction")
                    val iUnlockActionUrl = getColumnIndexOrThrow(st, "unlockActionUrl")
                    val iCurrency = getColumnIndexOrThrow(st, "currency")
                    val iPricePoints = getColumnIndexOrThrow(st, "pricePoints")
                    while (st.step()) {
                        val productId = st.getText(iProductId)
                        val type = DbConverters.parseUnlockType(if (st.isNull(iType)) null else st.getText(iType))
                        val unlockAction = st.getText(iUnlockAction)
                        val unlockActionUrl = st.getText(iUnlockActionUrl)
                        val currency = if (st.isNull(iCurrency)) null else st.getText(iCurrency)
                        val pricePoints = DbConverters.parseIntList(if (st.isNull(iPricePoints)) null else st.getText(iPricePoints))
                        val item = UnlockActions(
                            productId = productId,
                            type = type,
                            unlockAction = unlockAction,
                            unlockActionUrl = unlockActionUrl,
                            currency = currency,
                            pricePoints = pricePoints,
                        )
                        res.add(item)
                    }
                } finally {
                    st.close()
                }
                res
            }
            // Reads every StoreProduct row, unfiltered and unsorted, mapping all 23 columns into
            // StoreProduct objects.
            4 -> {
                val c = a as SQLiteConnection
                val st = c.prepare("SELECT * FROM StoreProduct")
                val res = ArrayList<StoreProduct>()
                try {
                    val iId = getColumnIndexOrThrow(st, "id")
                    val iName = getColumnIndexOrThrow(st, "name")
                    val iOrder = getColumnIndexOrThrow(st, "order")
                    val iDescription = getColumnIndexOrThrow(st, "description")
                    val iDescriptionOwned = getColumnIndexOrThrow(st, "descriptionOwned")
                    val iDescriptionSoldOut = getColumnIndexOrThrow(st, "descriptionSoldOut")
                    val iDescriptionLong1 = getColumnIndexOrThrow(st, "descriptionLong1")
                    val iDescriptionLong2 = getColumnIndexOrThrow(st, "descriptionLong2")
                    val iManageActionUrl = getColumnIndexOrThrow(st, "manageActionUrl")
                    val iImageUrl = getColumnIndexOrThrow(st, "imageUrl")
                    val iPreviewImages = getColumnIndexOrThrow(st, "previewImages")
                    val iMaxTotalSupply = getColumnIndexOrThrow(st, "maxTotalSupply")
                    val iNumberOfLockedItems = getColumnIndexOrThrow(st, "numberOfLockedItems")
                    val iSoldOut = getColumnIndexOrThrow(st, "soldOut")
                    val iGoalTags = getColumnIndexOrThrow(st, "goalTags")
                    val iRewardId = getColumnIndexOrThrow(st, "rewardId")
                    val iRewardType = getColumnIndexOrThrow(st, "rewardType")
                    val iOwned = getColumnIndexOrThrow(st, "owned")
                    val iCollection = getColumnIndexOrThrow(st, "collection")
                    val iCollectionId = getColumnIndexOrThrow(st, "collectionId")
                    val iCreator = getColumnIndexOrThrow(st, "creator")
                    val iSupportedDevices = getColumnIndexOrThrow(st, "supportedDevices")
                    val iRewardNumber = getColumnIndexOrThrow(st, "rewardNumber")
                    while (st.step()) {
                        val id = st.getText(iId)
                        val name = st.getText(iName)
                        // order is the one nullable Int read first: NULL becomes null, otherwise
                        // the stored long is narrowed with toInt.
                        val `val` = if (st.isNull(iOrder)) null else st.getLong(iOrder).toInt()
                        val description = st.getText(iDescription)
                        val descriptionOwned = st.getText(iDescriptionOwned)
                        val descriptionSoldOut = st.getText(iDescriptionSoldOut)
                        val descriptionLong1 = st.getText(iDescriptionLong1)
                        val descriptionLong2 = st.getText(iDescriptionLong2)
                        val manageActionUrl = st.getText(iManageActionUrl)
                        val imageUrl = st.getText(iImageUrl)
                        // previewImages text goes through DbConverters.parseTags and goalTags
                        // below through parseIntList; each gets null when its column is NULL.
                        val previewImages = DbConverters.parseTags(if (st.isNull(iPreviewImages)) null else st.getText(iPreviewImages))
                        // maxTotalSupply and numberOfLockedItems are read with no NULL check.
                        // toInt keeps only the low 32 bits, so a stored 4294967301 would become 5.
                        val maxTotalSupply = st.getLong(iMaxTotalSupply).toInt()
                        val numberOfLockedItems = st.getLong(iNumberOfLockedItems).toInt()
                        // Booleans are stored as integers: 0 maps to false and any other value,
                        // e.g. 1 or -1, to true. The same rule applies to owned below.
                        val soldOut = st.getLong(iSoldOut).toInt() != 0
                        val goalTags = DbConverters.parseIntList(if (st.isNull(iGoalTags)) null else st.getText(iGoalTags))
                        val rewardId = if (st.isNull(iRewardId)) null else st.getText(iRewardId)
                        // The rewardType text, or null for a NULL column, is converted by
                        // DbConverters.parseUiType.
                        val rewardType = DbConverters.parseUiType(if (st.isNull(iRewardType)) null else st.getText(iRewardType))
                        val owned = st.getLong(iOwned).toInt() != 0
                        val collection = if (st.isNull(iCollection)) null else st.getText(iCollection)
                        val collectionId = if (st.isNull(iCollectionId)) null else st.getText(iCollectionId)
                        val creator = if (st.isNull(iCreator)) null else st.getText(iCreator)
                        val supportedDevices = if (st.isNull(iSupportedDevices)) null else st.getText(iSupportedDevices)
                        // rewardNumber is nullable like order: NULL stays null, otherwise the long
                        // is narrowed to Int.
                        val rewardNumber = if (st.isNull(iRewardNumber)) null else st.getLong(iRewardNumber).toInt()
                        // Named arguments tie each value to its field, so the constructor call
                        // stays correct whatever order the properties are declared in.
                        val item = StoreProduct(
                            id = id,
                            name = name,
                            order = `val`,
                            description = description,
                            descriptionOwned = descriptionOwned,
                            descriptionSoldOut = descriptionSoldOut,
                            descriptionLong1 = descriptionLong1,
                            descriptionLong2 = descriptionLong2,
                            manageActionUrl = manageActionUrl,
                            imageUrl = imageUrl,
                            previewImages = previewImages,
                            maxTotalSupply = maxTotalSupply,
                            numberOfLockedItems = numberOfLockedItems,
                            soldOut = soldOut,
                            goalTags = goalTags,
                            rewardId = rewardId,
                            rewardType = rewardType,
                            owned = owned,
                            collection = collection,
                            collectionId = collectionId,
                            creator = creator,
                            supportedDevices = supportedDevices,
                            rewardNumber = rewardNumber,
                        )
                        res.add(item)
                    }
                } finally {
                    st.close()
                }
                res
            }
            // Queries the table named StoreCollections and builds StoreCollection objects, seven
            // columns per row.
            5 -> {
                val c = a as SQLiteConnection
                val st = c.prepare("SELECT * FROM StoreCollections")
                val res = ArrayList<StoreCollection>()
                try {
                    val iId = getColumnIndexOrThrow(st, "id")
                    val iName = getColumnIndexOrThrow(st, "name")
                    val iOrder = getColumnIndexOrThrow(st, "order")
                    val iDescription = getColumnIndexOrThrow(st, "description")
                    val iImageUrl = getColumnIndexOrThrow(st, "imageUrl")
                    val iActionUrl = getColumnIndexOrThrow(st, "actionUrl")
                    val iDepartmentsWhitelist = getColumnIndexOrThrow(st, "departmentsWhitelist")
                    while (st.step()) {
                        val id = st.getText(iId)
                        val name = st.getText(iName)
                        // Unlike StoreProduct, order here is read with no NULL check and stored as
                        // a plain Int.
                        val order = st.getLong(iOrder).toInt()
                        val description = st.getText(iDescription)
                        val imageUrl = st.getText(iImageUrl)
                        val actionUrl = st.getText(iActionUrl)
                        // departmentsWhitelist is the only column in this table checked for NULL;
                        // it becomes null rather than text.
                        val departmentsWhitelist = if (st.isNull(iDepartmentsWhitelist)) null else st.getText(iDepartmentsWhitelist)
                        val item = StoreCollection(
                            id = id,
                            name = name,
                            description = description,
                            order = order,
                            imageUrl = imageUrl,
                            actionUrl = actionUrl,
                            departmentsWhitelist = departmentsWhitelist,
                        )
                        res.add(item)
                    }
                } finally {
                    st.close()
                }
                res
            }
            // Returns the distinct collection ids of products that are neither sold out nor owned,
            // as an ArrayList of String.
            6 -> {
                val c = a as SQLiteConnection
                // SQLite accepts the postfix NOT NULL form used here, so rows without a
                // collectionId are excluded. soldOut and owned are compared to 0 because booleans
                // are stored as integers. DISTINCT means a collection shared by several products
                // appears once.
                val st = c.prepare("\n        SELECT DISTINCT collectionId FROM StoreProduct\n        WHERE collectionId NOT null AND soldOut = 0 AND owned = 0  \n    ")
                val res = ArrayList<String>()
                try {
                    while (st.step()) {
                        // The query selects a single column, so index 0 is always collectionId and
                        // no name lookup is needed.
                        res.add(st.getText(0))
                    }
                } finally {
                    st.close()
                }
                res
            }
            // Returns only owned products, sorted by their order column.
            7 -> {
                val c = a as SQLiteConnection
                // order is a SQL keyword, so it is backquoted to be read as a column name. In
                // ascending order SQLite puts NULL values first, so products with no order come
                // before numbered ones.
                val st = c.prepare("\n        SELECT * FROM StoreProduct WHERE owned = 1 ORDER BY `order`\n        ")
                val res = ArrayList<StoreProduct>()
                try {
                    // Column lookups and row mapping repeat arity 4 exactly; only the query
                    // differs.
                    val iId = getColumnIndexOrThrow(st, "id")
                    val iName = getColumnIndexOrThrow(st, "name")
                    val iOrder = getColumnIndexOrThrow(st, "order")
                    val iDescription = getColumnIndexOrThrow(st, "description")
                    val iDescriptionOwned = getColumnIndexOrThrow(st, "descriptionOwned")
                    val iDescriptionSoldOut = getColumnIndexOrThrow(st, "descriptionSoldOut")
                    val iDescriptionLong1 = getColumnIndexOrThrow(st, "descriptionLong1")
                    val iDescriptionLong2 = getColumnIndexOrThrow(st, "descriptionLong2")
                    val iManageActionUrl = getColumnIndexOrThrow(st, "manageActionUrl")
                    val iImageUrl = getColumnIndexOrThrow(st, "imageUrl")
                    val iPreviewImages = getColumnIndexOrThrow(st, "previewImages")
                    val iMaxTotalSupply = getColumnIndexOrThrow(st, "maxTotalSupply")
                    val iNumberOfLockedItems = getColumnIndexOrThrow(st, "numberOfLockedItems")
                    val iSoldOut = getColumnIndexOrThrow(st, "soldOut")
                    val iGoalTags = getColumnIndexOrThrow(st, "goalTags")
                    val iRewardId = getColumnIndexOrThrow(st, "rewardId")
                    val iRewardType = getColumnIndexOrThrow(st, "rewardType")
                    val iOwned = getColumnIndexOrThrow(st, "owned")
                    val iCollection = getColumnIndexOrThrow(st, "collection")
                    val iCollectionId = getColumnIndexOrThrow(st, "collectionId")
                    val iCreator = getColumnIndexOrThrow(st, "creator")
                    val iSupportedDevices = getColumnIndexOrThrow(st, "supportedDevices")
                    val iRewardNumber = getColumnIndexOrThrow(st, "rewardNumber")
                    while (st.step()) {
                        val id = st.getText(iId)
                        val name = st.getText(iName)
                        val `val` = if (st.isNull(iOrder)) null else st.getLong(iOrder).toInt()
                        val description = st.getText(iDescription)
                        val descriptionOwned = st.getText(iDescriptionOwned)
                        val descriptionSoldOut = st.getText(iDescriptionSoldOut)
                        val descriptionLong1 = st.getText(iDescriptionLong1)
                        val descriptionLong2 = st.getText(iDescriptionLong2)
                        val manageActionUrl = st.getText(iManageActionUrl)
                        val imageUrl = st.getText(iImageUrl)
                        val previewImages = DbConverters.parseTags(if (st.isNull(iPreviewImages)) null else st.getText(iPreviewImages))
                        val maxTotalSupply = st.getLong(iMaxTotalSupply).toInt()
                        val numberOfLockedItems = st.getLong(iNumberOfLockedItems).toInt()
                        val soldOut = st.getLong(iSoldOut).toInt() != 0
                        val goalTags = DbConverters.parseIntList(if (st.isNull(iGoalTags)) null else st.getText(iGoalTags))
                        val rewardId = if (st.isNull(iRewardId)) null else st.getText(iRewardId)
                        val rewardType = DbConverters.parseUiType(if (st.isNull(iRewardType)) null else st.getText(iRewardType))
                        // Because the WHERE clause keeps only rows with owned = 1, this value is
                        // true for every product this branch returns.
                        val owned = st.getLong(iOwned).toInt() != 0
                        val collection = if (st.isNull(iCollection)) null else st.getText(iCollection)
                        val collectionId = if (st.isNull(iCollectionId)) null else st.getText(iCollectionId)
                        val creator = if (st.isNull(iCreator)) null else st.getText(iCreator)
                        val supportedDevices = if (st.isNull(iSupportedDevices)) null else st.getText(iSupportedDevices)
                        val rewardNumber = if (st.isNull(iRewardNumber)) null else st.getLong(iRewardNumber).toInt()
                        val item = StoreProduct(
                            id = id,
                            name = name,
                            order = `val`,
                            description = description,
                            descriptionOwned = descriptionOwned,
                            descriptionSoldOut = descriptionSoldOut,
                            descriptionLong1 = descriptionLong1,
                            descriptionLong2 = descriptionLong2,
                            manageActionUrl = manageActionUrl,
                            imageUrl = imageUrl,
                            previewImages = previewImages,
                            maxTotalSupply = maxTotalSupply,
                            numberOfLockedItems = numberOfLockedItems,
                            soldOut = soldOut,
                            goalTags = goalTags,
                            rewardId = rewardId,
                            rewardType = rewardType,
                            owned = owned,
                            collection = collection,
                            collectionId = collectionId,
                            creator = creator,
                            supportedDevices = supportedDevices,
                            rewardNumber = rewardNumber,
                        )
                        res.add(item)
                    }
                } finally {
                    st.close()
                }
                res
            }
            // Same query and mapping as arity 4, returning every StoreProduct row.
            8 -> {
                val c = a as SQLiteConnection
                val st = c.prepare("SELECT * FROM StoreProduct")
                val res = ArrayList<StoreProduct>()
                try {
                    val iId = getColumnIndexOrThrow(st, "id")
                    val iName = getColumnIndexOrThrow(st, "name")
                    val iOrder = getColumnIndexOrThrow(st, "order")
                    val iDescription = getColumnIndexOrThrow(st, "description")
                    val iDescriptionOwned = getColumnIndexOrThrow(st, "descriptionOwned")
                    val iDescriptionSoldOut = getColumnIndexOrThrow(st, "descriptionSoldOut")
                    val iDescriptionLong1 = getColumnIndexOrThrow(st, "descriptionLong1")
                    val iDescriptionLong2 = getColumnIndexOrThrow(st, "descriptionLong2")
                    val iManageActionUrl = getColumnIndexOrThrow(st, "manageActionUrl")
                    val iImageUrl = getColumnIndexOrThrow(st, "imageUrl")
                    val iPreviewImages = getColumnIndexOrThrow(st, "previewImages")
                    val iMaxTotalSupply = getColumnIndexOrThrow(st, "maxTotalSupply")
                    val iNumberOfLockedItems = getColumnIndexOrThrow(st, "numberOfLockedItems")
                    val iSoldOut = getColumnIndexOrThrow(st, "soldOut")
                    val iGoalTags = getColumnIndexOrThrow(st, "goalTags")
                    val iRewardId = getColumnIndexOrThrow(st, "rewardId")
                    val iRewardType = getColumnIndexOrThrow(st, "rewardType")
                    val iOwned = getColumnIndexOrThrow(st, "owned")
                    val iCollection = getColumnIndexOrThrow(st, "collection")
                    val iCollectionId = getColumnIndexOrThrow(st, "collectionId")
                    val iCreator = getColumnIndexOrThrow(st, "creator")
                    val iSupportedDevices = getColumnIndexOrThrow(st, "supportedDevices")
                    val iRewardNumber = getColumnIndexOrThrow(st, "rewardNumber")
                    while (st.step()) {
                        val id = st.getText(iId)
                        val name = st.getText(iName)
                        val `val` = if (st.isNull(iOrder)) null else st.getLong(iOrder).toInt()
                        val description = st.getText(iDescription)
                        val descriptionOwned = st.getText(iDescriptionOwned)
                        val descriptionSoldOut = st.getText(iDescriptionSoldOut)
                        val descriptionLong1 = st.getText(iDescriptionLong1)
                        val descriptionLong2 = st.getText(iDescriptionLong2)
                        val manageActionUrl = st.getText(iManageActionUrl)
                        val imageUrl = st.getText(iImageUrl)
                        val previewImages = DbConverters.parseTags(if (st.isNull(iPreviewImages)) null else st.getText(iPreviewImages))
                        val maxTotalSupply = st.getLong(iMaxTotalSupply).toInt()
                        val numberOfLockedItems = st.getLong(iNumberOfLockedItems).toInt()
                        val soldOut = st.getLong(iSoldOut).toInt() != 0
                        val goalTags = DbConverters.parseIntList(if (st.isNull(iGoalTags)) null else st.getText(iGoalTags))
                        val rewardId = if (st.isNull(iRewardId)) null else st.getText(iRewardId)
                        val rewardType = DbConverters.parseUiType(if (st.isNull(iRewardType)) null else st.getText(iRewardType))
                        val owned = st.getLong(iOwned).toInt() != 0
                        val collection = if (st.isNull(iCollection)) null else st.getText(iCollection)
                        val collectionId = if (st.isNull(iCollectionId)) null else st.getText(iCollectionId)
                        val creator = if (st.isNull(iCreator)) null else st.getText(iCreator)
                        val supportedDevices = if (st.isNull(iSupportedDevices)) null else st.getText(iSupportedDevices)
                        val rewardNumber = if (st.isNull(iRewardNumber)) null else st.getLong(iRewardNumber).toInt()
                        val item = StoreProduct(
                            id = id,
                            name = name,
                            order = `val`,
                            description = description,
                            descriptionOwned = descriptionOwned,
                            descriptionSoldOut = descriptionSoldOut,
                            descriptionLong1 = descriptionLong1,
                            descriptionLong2 = descriptionLong2,
                            manageActionUrl = manageActionUrl,
                            imageUrl = imageUrl,
                            previewImages = previewImages,
                            maxTotalSupply = maxTotalSupply,
                            numberOfLockedItems = numberOfLockedItems,
                            soldOut = soldOut,
                            goalTags = goalTags,
                            rewardId = rewardId,
                            rewardType = rewardType,
                            owned = owned,
                            collection = collection,
                            collectionId = collectionId,
                            creator = creator,
                            supportedDevices = supportedDevices,
                            rewardNumber = rewardNumber,
                        )
                        res.add(item)
                    }
                } finally {
                    st.close()
                }
                res
            }
            // Same query and mapping as arity 5, returning every StoreCollections row as a
            // StoreCollection.
            9 -> {
                val c = a as SQLiteConnection
                val st = c.prepare("SELECT * FROM StoreCollections")
                val res = ArrayList<StoreCollection>()
                try {
                    val iId = getColumnIndexOrThrow(st, "id")
                    val iName = getColumnIndexOrThrow(st, "name")
                    val iOrder = getColumnIndexOrThrow(st, "order")
                    val iDescription = getColumnIndexOrThrow(st, "description")
                    val iImageUrl = getColumnIndexOrThrow(st, "imageUrl")
                    val iActionUrl = getColumnIndexOrThrow(st, "actionUrl")
                    val iDepartmentsWhitelist = getColumnIndexOrThrow(st, "departmentsWhitelist")
                    while (st.step()) {
                        val id = st.getText(iId)
                        val name = st.getText(iName)
                        val order = st.getLong(iOrder).toInt()
                        val description = st.getText(iDescription)
                        val imageUrl = st.getText(iImageUrl)
                        val actionUrl = st.getText(iActionUrl)
                        val departmentsWhitelist = if (st.isNull(iDepartmentsWhitelist)) null else st.getText(iDepartmentsWhitelist)
                        val item = StoreCollection(
                            id = id,
                            name = name,
                            description = description,
                            order = order,
                            imageUrl = imageUrl,
                            actionUrl = actionUrl,
                            departmentsWhitelist = departmentsWhitelist,
                        )
                        res.add(item)
                    }
                } finally {
                    st.close()
                }
                res
            }
            // Arities 10 to 26 hand the argument to the matching helper. The numbers 12 to 15 and
            // 19 to 22 have no case, so they reach the else branch along with 0, 1 and anything
            // above 26.
            10 -> productId(a)
            11 -> toSummary(a)
            16 -> linkLogoSemantics(a)
            17 -> progressSemantics(a)
            18 -> drawDot(a)
            // The only branch whose helper accepts a null argument; it returns null in that case.
            23 -> toPrice(a)
            24 -> clearSemantics(a)
            25 -> markSemantics(a)
            // 24, 25 and 26 each go to a helper that only checks the argument type and returns
            // Unit.
            26 -> noopSemantics(a)
            else -> indicatorSemantics(a)
        }
    }
}
