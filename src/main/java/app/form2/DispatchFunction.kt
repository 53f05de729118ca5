/*
 * Runs one of several unrelated callbacks behind a single one-argument function, picking the
 * behaviour from the integer given at construction. Each branch casts the call argument and the
 * two captured values to the types that branch expects, so a wrong combination fails with
 * ClassCastException at the first cast. The branches cover a one-time height accumulation after
 * layout, mapping art models to wallpaper display data, selecting a wallpaper pack and starting
 * its load, reading unowned store products of one reward type from the database, ad counter
 * updates on cards, bottom padding on store pagers, queuing notification work, resetting sync
 * state, and looking up URL annotations in text. Only the branches for 7, 12 and 15 return a
 * value; all others end with Unit, and any constant not matched falls through to the URL lookup.
 */
package app.form2

import android.view.View
import androidx.compose.foundation.selection.selectable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.samsung.sree.R
import com.samsung.sree.SreeApplication
import com.samsung.sree.db.DbConverters
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.lockscreen.presentation.ChargescreenActivity
import com.samsung.sree.store.presentation.cards.CardStoreProduct
import com.samsung.sree.store.presentation.cards.CardStoreProductDetails
import app.art.binding.WallpaperArtData
import app.art2.ArtModel
import app.art.mapping.ChargescreenArtMapper
import app.art.model.WallpaperCategoryModel
import app.art.model.WallpaperPackItemModel
import app.core4.AppExecutors
import app.card.helper.ProductCardBinder
import app.card.helper.StoreProductCardBinder
import app.notifications.NotificationsRepository
import app.store.ZenEarningsLiveData
import app.store.model.WallpaperFilter as RewardType
import app.store.model.StoreProduct
import app.store2.StoreDao
import app.store3.StoreCollectionsFragment
import app.store3.StorefrontFragment
import app.sync4.QueuedSyncStarter
import app.wallpaper.ui.PackDetailsFragment
import app.store4.ArtLoadCoroutine
import app.work.DispatchRunnable
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared callback object; [constant] selects which behaviour runs for the captured values.
class DispatchFunction(val constant: Int, val captured: Any?, val extra: Any?) : Function1<Any?, Any?> {

    /**
     * The expected type of p1 differs per branch, and some branches ignore it entirely, so the
     * caller must pair each constant with the argument type its branch casts to.
     */
    override fun invoke(p1: Any?): Any? {
        when (constant) {
            0 -> {
                // The height is added to the shared IntRef only on the first call, after which the
                // BooleanRef flag stays true so later layout passes add nothing more. Example:
                // with y at 10 and a measured height of 40, y becomes 50 after the first pass and
                // stays 50 on every later pass.
                val it = p1 as LayoutCoordinates
                val hasMeasured = captured as Ref.BooleanRef
                if (!hasMeasured.element) {
                    val y = extra as Ref.IntRef
                    y.element += it.size.height
                    hasMeasured.element = true
                }
            }
            7 -> {
                // A null list gives an empty list instead of null, so whoever observes the result
                // always receives a list.
                val it = p1 as List<ArtModel>?
                return if (it != null) {
                    it.map { artModel ->
                        val mapper = captured as ChargescreenArtMapper
                        val context = extra as ChargescreenActivity
                        val sentenceName = mapper.hashTagProvider.getBarHashTag(context, artModel)
                        // A model with no goal number falls back to 0 before the colour lookup, so
                        // the lookup always receives an Int.
                        val background = mapper.colorProvider.getGoalColor(context, artModel.goalNo ?: 0)
                        WallpaperArtData(artModel, sentenceName, background)
                    }
                } else {
                    listOf<WallpaperArtData>()
                }
            }
            8 -> {
                val category = p1 as WallpaperCategoryModel?
                val obj = captured as PackDetailsFragment
                val viewModel = obj.viewModel
                val packId = extra as String
                // The category must not be null here, because the not-null assertion throws before
                // any state changes. The group and item are set before the load is launched.
                viewModel.currentGroup = category!!
                // currentItem is null when no pack has the given id. The toolbar title is then
                // the empty string.
                viewModel.currentItem = category.wallpapersPack.firstOrNull { pack -> pack.id == packId }
                // The load runs on the IO dispatcher inside viewModelScope, so it does not block
                // this callback and ends when the view model is cleared. The launch does not wait,
                // so the title below is set before the load finishes.
                viewModel.viewModelScope.launch(Dispatchers.IO) { ArtLoadCoroutine(viewModel).run() }
                // The item is read back from the view model, so the title shows whichever pack the
                // id lookup found.
                val it = obj.viewModel.currentItem
                val packTitle = it?.title ?: ""
                obj.setToolbarTitle(packTitle)
            }
            9 -> {
                val earnings = captured as ZenEarningsLiveData
                // p1 is ignored; the captured live data loads donations using the record passed in
                // at construction.
                earnings.loadDonations(extra as DonationRecord)
            }
            12 -> {
                val modifier = p1 as Modifier
                val item = captured as WallpaperPackItemModel
                val onClick = extra as Function0<Unit>
                // The returned modifier replaces the input, with its selection state taken from
                // the item and its click handler taken from the captured lambda.
                return modifier.selectable(selected = item.isSelected, onClick = onClick)
            }
            15 -> {
                var obj = captured as StoreDao
                var filter = extra as RewardType
                val p = p1 as SQLiteConnection
                // Selects only products of the bound reward type that are not owned, sorted by the
                // order column. The column name is backquoted because ORDER is a reserved SQL
                // word.
                val _sql: String = "\n        SELECT * FROM StoreProduct \n        WHERE rewardType = ? AND owned = 0\n        ORDER BY StoreProduct.`order`\n        "
                // The prepared statement is closed in the finally block, so it is released whether
                // rows are read, a column lookup throws, or a row read throws.
                val _stmt: SQLiteStatement = p.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // The filter is turned into its stored string form and bound to the single
                    // placeholder at index 1, since SQLite placeholder indexes start at 1.
                    val _tmp: String = StoreDao.categoryToString(filter)
                    _stmt.bindText(_argIndex, _tmp)
                    // All column indexes are resolved by name once, before any row is stepped, so
                    // a missing column throws before any product is built.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfDescriptionOwned: Int = getColumnIndexOrThrow(_stmt,
                        "descriptionOwned")
                    val _columnIndexOfDescriptionSoldOut: Int = getColumnIndexOrThrow(_stmt,
                        "descriptionSoldOut")
                    val _columnIndexOfDescriptionLong1: Int = getColumnIndexOrThrow(_stmt,
                        "descriptionLong1")
                    val _columnIndexOfDescriptionLong2: Int = getColumnIndexOrThrow(_stmt,
                        "descriptionLong2")
                    val _columnIndexOfManageActionUrl: Int = getColumnIndexOrThrow(_stmt,
                        "manageActionUrl")
                    val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
                    val _columnIndexOfPreviewImages: Int = getColumnIndexOrThrow(_stmt,
                        "previewImages")
                    // Some local names differ from the column names they read. maxTotalSupply
                    // feeds MaxSupply, numberOfLockedItems feeds MinimumWallpapersForWidget,
                    // goalTags feeds RelatedGoals, collectionId feeds Slug and rewardNumber feeds
                    // WallpaperIndex.
                    val _columnIndexOfMaxSupply: Int = getColumnIndexOrThrow(_stmt, "maxTotalSupply")
                    val _columnIndexOfMinimumWallpapersForWidget: Int = getColumnIndexOrThrow(_stmt,
                        "numberOfLockedItems")
                    val _columnIndexOfSoldOut: Int = getColumnIndexOrThrow(_stmt, "soldOut")
                    val _columnIndexOfRelatedGoals: Int = getColumnIndexOrThrow(_stmt, "goalTags")
                    val _columnIndexOfRewardId: Int = getColumnIndexOrThrow(_stmt, "rewardId")
                    val _columnIndexOfRewardType: Int = getColumnIndexOrThrow(_stmt, "rewardType")
                    val _columnIndexOfOwned: Int = getColumnIndexOrThrow(_stmt, "owned")
                    val _columnIndexOfCollection: Int = getColumnIndexOrThrow(_stmt, "collection")
                    val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "collectionId")
                    val _columnIndexOfCreator: Int = getColumnIndexOrThrow(_stmt, "creator")
                    val _columnIndexOfSupportedDevices: Int = getColumnIndexOrThrow(_stmt,
                        "supportedDevices")
                    val _columnIndexOfWallpaperIndex: Int = getColumnIndexOrThrow(_stmt,
                        "rewardNumber")
                    val _result: MutableList<StoreProduct> = mutableListOf()
                    // step returns false once the rows are used up, so a query that matches
                    // nothing returns an empty list.
                    while (_stmt.step()) {
                        val _item: StoreProduct
                        val _tmpId: String
                        // The id, name and the text columns declared non-null are read without a
                        // null check.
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
                        val _tmpPreviewImages: List<String>?
                        val _tmp_1: String?
                        if (_stmt.isNull(_columnIndexOfPreviewImages)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(_columnIndexOfPreviewImages)
                        }
                        // A NULL previewImages column is passed to parseTags as null rather than
                        // as empty text.
                        _tmpPreviewImages = DbConverters.parseTags(_tmp_1)
                        val _tmpMaxSupply: Int
                        // maxTotalSupply and numberOfLockedItems are read as 64-bit integers with
                        // no null check and narrowed with toInt.
                        _tmpMaxSupply = _stmt.getLong(_columnIndexOfMaxSupply).toInt()
                        val _tmpMinimumWallpapersForWidget: Int
                        _tmpMinimumWallpapersForWidget = (_stmt.getLong(_columnIndexOfMinimumWallpapersForWidget).toInt())
                        val _tmpSoldOut: Boolean
                        val _tmp_2: Int
                        _tmp_2 = (_stmt.getLong(_columnIndexOfSoldOut).toInt())
                        // SQLite has no boolean type, so any nonzero stored integer means true.
                        // For example, 1 or 2 give true and 0 gives false.
                        _tmpSoldOut = _tmp_2 != 0
                        val _tmpRelatedGoals: List<Int>?
                        val _tmp_3: String?
                        if (_stmt.isNull(_columnIndexOfRelatedGoals)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getText(_columnIndexOfRelatedGoals)
                        }
                        // goalTags text, or null, is turned into a list of integers by
                        // parseIntList.
                        _tmpRelatedGoals = DbConverters.parseIntList(_tmp_3)
                        val _tmpRewardId: String?
                        if (_stmt.isNull(_columnIndexOfRewardId)) {
                            _tmpRewardId = null
                        } else {
                            _tmpRewardId = _stmt.getText(_columnIndexOfRewardId)
                        }
                        val _tmpRewardType: RewardType?
                        val _tmp_4: String?
                        if (_stmt.isNull(_columnIndexOfRewardType)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getText(_columnIndexOfRewardType)
                        }
                        // The stored reward type text is mapped back to the filter type by
                        // parseUiType, or passed as null when the column is NULL.
                        _tmpRewardType = DbConverters.parseUiType(_tmp_4)
                        val _tmpOwned: Boolean
                        val _tmp_5: Int
                        _tmp_5 = (_stmt.getLong(_columnIndexOfOwned).toInt())
                        // Because the WHERE clause keeps only owned = 0, this flag is false for
                        // every row this query returns.
                        _tmpOwned = _tmp_5 != 0
                        val _tmpCollection: String?
                        if (_stmt.isNull(_columnIndexOfCollection)) {
                            _tmpCollection = null
                        } else {
                            _tmpCollection = _stmt.getText(_columnIndexOfCollection)
                        }
                        val _tmpSlug: String?
                        if (_stmt.isNull(_columnIndexOfSlug)) {
                            _tmpSlug = null
                        } else {
                            _tmpSlug = _stmt.getText(_columnIndexOfSlug)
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
                        val _tmpWallpaperIndex: Int?
                        if (_stmt.isNull(_columnIndexOfWallpaperIndex)) {
                            _tmpWallpaperIndex = null
                        } else {
                            _tmpWallpaperIndex = _stmt.getLong(_columnIndexOfWallpaperIndex).toInt()
                        }
                        // Arguments are passed by position, so their order must follow the
                        // StoreProduct constructor.
                        _item =
                            StoreProduct((_tmpId as String), (_tmpName as String), _tmpOrder, (_tmpDescription as String),
                                (_tmpDescriptionOwned as String), (_tmpDescriptionSoldOut as String),
                                (_tmpDescriptionLong1 as String), (_tmpDescriptionLong2 as String),
                                (_tmpManageActionUrl as String), (_tmpImageUrl as String), _tmpPreviewImages,
                                _tmpMaxSupply, _tmpMinimumWallpapersForWidget, _tmpSoldOut, _tmpRelatedGoals,
                                _tmpRewardId, _tmpRewardType, _tmpOwned, _tmpCollection as String?, _tmpSlug as String?,
                                _tmpCreator as String?, _tmpSupportedDevices as String?, _tmpWallpaperIndex)
                        _result.add(_item)
                    }
                    // The list is returned from inside try, and the finally block still closes the
                    // statement before control leaves.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            17 -> {
                val binder = captured as StoreProductCardBinder
                val adSent = extra as CardStoreProduct
                // p1 is ignored; the binder updates the ad counter for the captured card product.
                binder.updateAdsCounter(adSent)
            }
            18 -> {
                val binder = captured as ProductCardBinder
                val adSent = extra as CardStoreProductDetails
                // Same as the previous branch, but for the product details card, whose ad progress
                // is updated instead.
                binder.updateAdsProgress(adSent)
            }

            19 -> {
                val p = p1 as Boolean
                var fragment = captured as StoreCollectionsFragment
                var view = fragment.viewPager
                // When p1 is true, the pager's bottom padding becomes the bottom banner height,
                // resolved through the View passed as extra. When it is false, the bottom padding
                // resets to 0. The left, top and right padding keep their current values.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, if (p) (extra as View).getContext().getResources().getDimensionPixelOffset(R.dimen.bottom_banner_height) else 0)
            }
            20 -> {
                val p = p1 as Boolean
                var fragment = captured as StorefrontFragment
                var view = fragment.viewPager
                // The same padding rule is applied to the storefront fragment's pager.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, if (p) (extra as View).getContext().getResources().getDimensionPixelOffset(R.dimen.bottom_banner_height) else 0)
            }
            26 -> {
                val context = captured as SreeApplication
                // The work is wrapped in a DispatchRunnable with the application and repository
                // and handed to the shared executor, so this callback returns without waiting for
                // it.
                val repository = extra as NotificationsRepository
                (AppExecutors.getInstance().executor as ExecutorService).execute(DispatchRunnable(23, context, repository))
            }
            27 -> {
                var lock = captured as kotlinx.coroutines.Job
                var syncLauncher = extra as QueuedSyncStarter
                // While holding the captured job's monitor, the sync state is set to false only
                // when the launcher has no current job. If a job is still set, the state is left
                // as it is.
                synchronized(lock) {
                    if (syncLauncher.currentJob == null) {
                        syncLauncher.state.value = false
                    }
                }
            }
            else -> {
                // p1 is a character offset into the captured text. Only URL-tagged annotations
                // covering that one position are collected. For example, offset 5 inside a link
                // spanning 3 to 10 yields that link's annotation.
                val offset = p1 as Int
                // The list can be empty, for example when the offset falls outside every link, and
                // it is passed to the captured function either way.
                val annotations = (extra as AnnotatedString).getStringAnnotations("URL", offset, offset)
                (captured as Function1<Any?, Unit>).invoke(annotations)
            }
        }
        // Every branch without an early return, including the database-free side-effect branches,
        // gives Unit to the caller.
        return Unit
    }
}
