/*
 * Turns entity objects into parameters for single-row UPDATE or DELETE statements, with the
 * constructor's kind choosing one of twenty-one statements. createQuery supplies SQL with
 * positional ? marks, and bind fills those marks from the cast entity. Both methods must therefore
 * agree, kind by kind, on the count and order of parameters. Kinds 0 to 19 each have their own
 * branch, and every other value shares the UnlockActions update in both methods. Updates bind the
 * key again as the last parameter or parameters for the WHERE clause, while deletes bind only the
 * key.
 */
package app.db.update

import account.UserPopups
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.stats2.Snapshot2
import app.stats2.TimedCount
import app.stats2.TimedRecord
import app.store.model.StoreCollection
import app.store.model.StoreProduct
import app.store.model.UnlockActions
import com.google.gson.Gson
import com.samsung.sree.db.Art
import com.samsung.sree.db.AssetToFetch
import com.samsung.sree.db.ContentMetadata
import com.samsung.sree.db.DbConverters
import com.samsung.sree.db.FileInfo
import com.samsung.sree.db.ItemKey
import com.samsung.sree.db.Notification2
import com.samsung.sree.db.ScreenHeaderEntity
import com.samsung.sree.db.WallpaperCategory
import com.samsung.sree.db.WatchFacePack
import java.util.Locale

// One adapter for many tables: kind picks the entity type and the statement used.
class MultiEntityUpdateAdapter(val kind: Int) : EntityDeleteOrUpdateAdapter<Any>() {

  /**
   * Receives a statement prepared from createQuery's SQL for the same kind and writes parameters
   * by 1-based index, in exactly the order of the ? marks there. Adding or removing a column means
   * changing both methods in step. The cast at the top of each branch throws ClassCastException if
   * an entity of another type is passed for this kind.
   */
  public override fun bind(
    statement: SQLiteStatement,
    entity: Any,
  ) {
    // Each branch shadows entity with a typed cast. Kinds 9 and 10 share WatchFacePack, 15 and 18
    // share StoreProduct, 16 and 19 share StoreCollection, and 17 and the fallback share
    // UnlockActions; in each pair one branch deletes and the other updates.
    when (kind) {
      0 -> {
        // SyncInfoUpdate fills ten SET columns plus the WHERE key. Its syncId is read once and
        // bound at both 1 and 11, so the matched row is the one whose id already equals the new
        // id, and the key itself never changes.
        val entity = entity as SyncInfoUpdate
        val _tmpId =
          entity.syncId
        statement.bindText(1, _tmpId)
        // The lastSuccessful column is always written as 0 here; no entity field feeds it.
        statement.bindLong(2, 0L)
        statement.bindLong(3, entity.lastSuccessTime)
        statement.bindLong(4, entity.lastErrorTime)
        // bindLong takes only Long, so Int fields are widened with toLong before binding.
        statement.bindLong(5, entity.lastErrorCode.toLong())
        // An absent error message is stored as SQL NULL rather than as text.
        val _tmpLastErrorMessage: String? = entity.lastErrorMessage
        if (_tmpLastErrorMessage == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpLastErrorMessage)
        }
        statement.bindLong(7, entity.retryAfter)
        statement.bindLong(8, entity.retryAfterNextStep.toLong())
        statement.bindLong(9, entity.serverRetryAfter)
        statement.bindLong(10, entity.mustSyncAfter)
        statement.bindText(11, _tmpId)
      }

      1 -> {
        // Art fills 25 SET columns, so the key repeats at parameter 26. Some fields go to columns
        // with other names, for example name to family and extras to assets.
        val entity = entity as Art
        val _tmpId =
          entity.id
        statement.bindText(1, _tmpId)
        val _tmpFamily = entity.name
        if (_tmpFamily == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpFamily)
        }
        // The column holds the enum constant's name, so renaming a constant changes the text
        // stored for rows written afterwards.
        val _tmpType: String? = entity.type.name
        if (_tmpType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpType)
        }
        statement.bindLong(4, entity.goalNo.toLong())
        // DbConverters.toJson turns extras into text for the assets column; a null result leaves
        // the column NULL.
        val _tmp: String? = DbConverters.toJson(entity.extras)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp)
        }
        val _tmpTitle = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTitle)
        }
        val _tmpTitleUrl = entity.titleUrl
        if (_tmpTitleUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTitleUrl)
        }
        val _tmpSubtitle = entity.subtitle
        if (_tmpSubtitle == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpSubtitle)
        }
        val _tmpHashtag = entity.hashtag
        if (_tmpHashtag == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpHashtag)
        }
        val _tmpCredits = entity.credits
        if (_tmpCredits == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpCredits)
        }
        val _tmpCreditsUrl = entity.creditsUrl
        if (_tmpCreditsUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCreditsUrl)
        }
        val _tmpCopyright = entity.copyright
        if (_tmpCopyright == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpCopyright)
        }
        val _tmpCopyrightUrl = entity.copyrightUrl
        if (_tmpCopyrightUrl == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCopyrightUrl)
        }
        val _tmpAction = entity.action
        if (_tmpAction == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpAction)
        }
        val _tmpActionUrl = entity.actionUrl
        if (_tmpActionUrl == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpActionUrl)
        }
        val _tmpData = entity.data
        if (_tmpData == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpData)
        }
        statement.bindLong(17, entity.frequency.toLong())
        statement.bindLong(18, entity.adShowChance.toLong())
        statement.bindLong(19, entity.showTimeStart)
        statement.bindLong(20, entity.showTimeEnd)
        statement.bindLong(21, entity.animation.toLong())
        val _tmpFallback = entity.fallback
        if (_tmpFallback == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpFallback)
        }
        statement.bindLong(23, entity.cached.toLong())
        // Booleans are stored as integers, with true as 1 and false as 0; for example, deleted =
        // true binds 1 at parameter 24.
        val _tmp_1: Int = if (entity.deleted) 1 else 0
        statement.bindLong(24, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.hidden) 1 else 0
        statement.bindLong(25, _tmp_2.toLong())
        // Parameter 26 is the WHERE key and reuses the id bound at 1, so the update can only
        // rewrite the row that already has this id.
        statement.bindText(26, _tmpId)
      }

      2 -> {
        // Deletes from assetToFetch by assetId only; no other field of the entity is read.
        val entity = entity as AssetToFetch
        statement.bindText(1, entity.assetId)
      }

      3 -> {
        // ItemKey maps to fact_figure by position: name is both the id and the WHERE key, label
        // goes to header, category to body and version to goalNo.
        val entity = entity as ItemKey
        val _tmpId =
          entity.name
        statement.bindText(1, _tmpId)
        val _tmpHeader = entity.label
        if (_tmpHeader == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpHeader)
        }
        val _tmpBody = entity.category
        if (_tmpBody == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpBody)
        }
        statement.bindLong(4, entity.version.toLong())
        statement.bindText(5, _tmpId)
      }

      4 -> {
        // The impression row is removed by the FileInfo's numeric id, which is passed straight to
        // bindLong.
        val entity = entity as FileInfo
        statement.bindLong(1, entity.id)
      }

      5 -> {
        // Notification2 fills 15 SET columns; notificationId is bound as the new id at 1 and again
        // as the WHERE key at 16.
        val entity = entity as Notification2
        val _tmpId =
          entity.notificationId
        statement.bindText(1, _tmpId)
        val _tmpTitle = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        val _tmpHeadline = entity.headline
        if (_tmpHeadline == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpHeadline)
        }
        val _tmpMsg = entity.msg
        if (_tmpMsg == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpMsg)
        }
        // color is a nullable number, so a missing color becomes SQL NULL rather than 0, while a
        // present value is widened to Long.
        val _tmpColor = entity.color
        if (_tmpColor == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpColor.toLong())
        }
        val _tmpIconUrl = entity.iconUrl
        if (_tmpIconUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpIconUrl)
        }
        val _tmpIconPath = entity.iconPath
        if (_tmpIconPath == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpIconPath)
        }
        val _tmpImageUrl = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpImageUrl)
        }
        val _tmpImagePath = entity.imagePath
        if (_tmpImagePath == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpImagePath)
        }
        val _tmpActionUrl = entity.actionUrl
        if (_tmpActionUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpActionUrl)
        }
        statement.bindLong(11, entity.showTimeStart)
        statement.bindLong(12, entity.showTimeEnd)
        // shown, cached and deleted occupy parameters 13 to 15 as 1 or 0.
        val _tmp_3: Int = if (entity.shown) 1 else 0
        statement.bindLong(13, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.cached) 1 else 0
        statement.bindLong(14, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.deleted) 1 else 0
        statement.bindLong(15, _tmp_5.toLong())
        statement.bindText(16, _tmpId)
      }

      6 -> {
        // ScreenHeaderEntity fills 11 SET columns and repeats id at parameter 12 for the WHERE
        // clause.
        val entity = entity as ScreenHeaderEntity
        val _tmpId =
          entity.id
        statement.bindText(1, _tmpId)
        val _tmpArtId = entity.artId
        if (_tmpArtId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpArtId)
        }
        statement.bindLong(3, entity.goalNo.toLong())
        // assets is converted with DbConverters.toJson, the converter also used for the extras of
        // Art and ContentMetadata.
        val _tmp: String? = DbConverters.toJson(entity.assets)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        statement.bindText(5, entity.screens)
        val _tmpHeader = entity.header
        if (_tmpHeader == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpHeader)
        }
        val _tmpLine1 = entity.line1
        if (_tmpLine1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpLine1)
        }
        val _tmpLine2 = entity.line2
        if (_tmpLine2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpLine2)
        }
        val _tmpLine3 = entity.line3
        if (_tmpLine3 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpLine3)
        }
        val _tmpHeaderMaker = entity.headerMaker
        if (_tmpHeaderMaker == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpHeaderMaker)
        }
        val _tmpHeaderMakerUrl = entity.headerMakerUrl
        if (_tmpHeaderMakerUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpHeaderMakerUrl)
        }
        statement.bindText(12, _tmpId)
      }

      7 -> {
        // ContentMetadata writes to topic_landing_page, where each column name differs from the
        // field that feeds it: title becomes pageId, subtitle becomes title, and so on, down to
        // links stored in lightboxPosts.
        val entity = entity as ContentMetadata
        val _tmpPageId =
          entity.title
        // title serves as the page key, bound at 1 as pageId and again at 18 for the WHERE clause.
        statement.bindText(1, _tmpPageId)
        val _tmpTitle = entity.subtitle
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        val _tmpSubtitle = entity.description
        if (_tmpSubtitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpSubtitle)
        }
        val _tmpMsg = entity.url
        if (_tmpMsg == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpMsg)
        }
        val _tmpHeaderAssets = DbConverters.toJson(entity.extras)
        if (_tmpHeaderAssets == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpHeaderAssets)
        }
        val _tmpHeaderMaker = entity.thumbnail
        if (_tmpHeaderMaker == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpHeaderMaker)
        }
        val _tmpHeaderMakerUrl = entity.icon
        if (_tmpHeaderMakerUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpHeaderMakerUrl)
        }
        // A new Gson with default settings is created for each of these fields, turning tags,
        // items, attributes, settings, images and links into JSON text.
        val _tmp: String? = Gson().toJson(entity.tags)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        val _tmp_1: String? = Gson().toJson(entity.items)
        if (_tmp_1 == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmp_1)
        }
        // enabled lands in the navigation column as 1 or 0.
        val _tmp_2: Int = if (entity.enabled) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmpType = entity.type
        if (_tmpType == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpType)
        }
        val _tmpStatus = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpStatus)
        }
        val _tmp_3: String? = Gson().toJson(entity.attributes)
        if (_tmp_3 == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmp_3)
        }
        val _tmp_4: String? = Gson().toJson(entity.settings)
        if (_tmp_4 == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmp_4)
        }
        val _tmpOwner = entity.owner
        if (_tmpOwner == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpOwner)
        }
        val _tmp_5: String? = Gson().toJson(entity.images)
        if (_tmp_5 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_5)
        }
        val _tmp_6: String? = Gson().toJson(entity.links)
        if (_tmp_6 == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmp_6)
        }
        statement.bindText(18, _tmpPageId)
      }

      8 -> {
        // WallpaperCategory repeats id at parameter 5; title is bound directly and order is
        // widened to Long.
        val entity = entity as WallpaperCategory
        val _tmpId =
          entity.id
        statement.bindText(1, _tmpId)
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.order.toLong())
        // wallpapersPack is written as Gson JSON text.
        val _tmpWallpapers: String? = Gson().toJson(entity.wallpapersPack)
        if (_tmpWallpapers == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpWallpapers)
        }
        statement.bindText(5, _tmpId)
      }

      9 -> {
        // Deletes the WatchFacePack row whose id equals packId; kind 10 updates the same table by
        // the same key.
        val entity = entity as WatchFacePack
        statement.bindText(1, entity.packId)
      }

      10 -> {
        val entity = entity as WatchFacePack
        val _tmpId =
          entity.packId
        statement.bindText(1, _tmpId)
        statement.bindText(2, entity.title)
        val _tmpPageId = entity.storeUrl
        if (_tmpPageId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPageId)
        }
        // watchfaces become JSON text via Gson, as wallpapersPack does in kind 8.
        val _tmpCategory: String? = Gson().toJson(entity.watchfaces)
        if (_tmpCategory == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCategory)
        }
        // packId is bound at 1 as the new id and at 5 as the WHERE key, so the pack keeps its id.
        statement.bindText(5, _tmpId)
      }

      11 -> {
        // The single parameter matched against the userPopups id column is taken from
        // displayState.
        val entity = entity as UserPopups
        statement.bindLong(1, entity.displayState.toLong())
      }

      12 -> {
        // TimedCount updates everyone_donation: count is both the new goal and the WHERE key, and
        // timestamp goes to amount. For example, count 3 and timestamp 500 bind 3, 500, 3.
        val entity = entity as TimedCount
        val _tmpGoal =
          entity.count
        statement.bindLong(1, _tmpGoal.toLong())
        statement.bindLong(2, entity.timestamp)
        statement.bindLong(3, _tmpGoal.toLong())
      }

      13 -> {
        // TimedRecord updates samsung_donation with count as goal and key, duration as amount and
        // flags as count, which moves the key to parameter 4.
        val entity = entity as TimedRecord
        val _tmpGoal =
          entity.count
        statement.bindLong(1, _tmpGoal.toLong())
        statement.bindLong(2, entity.duration)
        statement.bindLong(3, entity.flags.toLong())
        statement.bindLong(4, _tmpGoal.toLong())
      }

      14 -> {
        // Snapshot2 follows the TimedCount layout against user_donation, with duration in place of
        // timestamp.
        val entity = entity as Snapshot2
        val _tmpGoal =
          entity.count
        statement.bindLong(1, _tmpGoal.toLong())
        statement.bindLong(2, entity.duration)
        statement.bindLong(3, _tmpGoal.toLong())
      }

      15 -> {
        // StoreProduct rows are deleted by id alone; kind 18 updates the same table.
        val entity = entity as StoreProduct
        statement.bindText(1, entity.id)
      }

      // StoreCollections rows are deleted by id alone; kind 19 updates them.
      16 -> {
        val entity = entity as StoreCollection
        statement.bindText(1, entity.id)
      }

      17 -> {
        // UnlockActions has a two-part key, so the delete binds productId and type together, and
        // both must match for a row to be removed.
        val entity = entity as UnlockActions
        val _tmpProductId =
          entity.productId
        statement.bindText(1, _tmpProductId)
        // The enum name is lowercased with Locale.US so the result does not depend on the device's
        // default locale; a constant ABC is matched as abc. The fallback branch uses the same
        // conversion, so its updates look up rows by the same text.
        val _tmpType: String? = entity.type.name.lowercase(Locale.US)
        if (_tmpType == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpType)
        }
      }

      18 -> {
        // StoreProduct fills 23 SET columns; id is bound at 1 and repeated at 24 for the WHERE
        // clause.
        val entity = entity as StoreProduct
        val _tmpProductId =
          entity.id
        statement.bindText(1, _tmpProductId)
        statement.bindText(2, entity.name)
        // order may be null and is then stored as SQL NULL; otherwise it is widened to Long.
        val _tmp: Int? = entity.order
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp.toLong())
        }
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.descriptionOwned)
        statement.bindText(6, entity.descriptionSoldOut)
        statement.bindText(7, entity.descriptionLong1)
        statement.bindText(8, entity.descriptionLong2)
        statement.bindText(9, entity.manageActionUrl)
        statement.bindText(10, entity.imageUrl)
        // previewImages is stored as one string built by DbConverters.joinWithComma, and goalTags
        // below as text from DbConverters.formatIntList.
        val _tmpHeaderAssets = DbConverters.joinWithComma(entity.previewImages)
        if (_tmpHeaderAssets == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpHeaderAssets)
        }
        statement.bindLong(12, entity.maxTotalSupply.toLong())
        statement.bindLong(13, entity.numberOfLockedItems.toLong())
        val _tmp_1: Int = if (entity.soldOut) 1 else 0
        statement.bindLong(14, _tmp_1.toLong())
        val _tmp_2: String? = DbConverters.formatIntList(entity.goalTags)
        if (_tmp_2 == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmp_2)
        }
        val _tmpHeaderMaker = entity.rewardId
        if (_tmpHeaderMaker == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpHeaderMaker)
        }
        // rewardType is an optional enum. The ?. operator yields null when it is absent, giving
        // SQL NULL; otherwise the constant's name is stored unchanged, not lowercased the way
        // UnlockActions types are.
        val _tmpHeaderMakerUrl: String? = entity.rewardType?.name
        if (_tmpHeaderMakerUrl == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpHeaderMakerUrl)
        }
        val _tmp_3: Int = if (entity.owned) 1 else 0
        statement.bindLong(18, _tmp_3.toLong())
        val _tmpPageId = entity.collection
        if (_tmpPageId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpPageId)
        }
        val _tmpCollectionId = entity.collectionId
        if (_tmpCollectionId == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpCollectionId)
        }
        val _tmpCreator = entity.creator
        if (_tmpCreator == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpCreator)
        }
        val _tmpSupportedDevices = entity.supportedDevices
        if (_tmpSupportedDevices == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpSupportedDevices)
        }
        val _tmpRewardNumber = entity.rewardNumber
        if (_tmpRewardNumber == null) {
          // rewardNumber is a nullable number: NULL when absent, a Long otherwise.
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpRewardNumber.toLong())
        }
        statement.bindText(24, _tmpProductId)
      }

      19 -> {
        // StoreCollection fills seven SET columns with id repeated at parameter 8;
        // departmentsWhitelist is the only field here with a null branch.
        val entity = entity as StoreCollection
        val _tmpProductId =
          entity.id
        statement.bindText(1, _tmpProductId)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.order.toLong())
        statement.bindText(4, entity.description)
        statement.bindText(5, entity.imageUrl)
        statement.bindText(6, entity.actionUrl)
        val _tmpPageId = entity.departmentsWhitelist
        if (_tmpPageId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpPageId)
        }
        statement.bindText(8, _tmpProductId)
      }

      else -> {
        // Any kind not listed above, including 20 or a negative value, ends here and updates
        // UnlockActions. The parameters are six SET values followed by the two key parts,
        // productId and type, at 7 and 8.
        val entity = entity as UnlockActions
        val _tmpProductId =
          entity.productId
        statement.bindText(1, _tmpProductId)
        val _tmpType: String? = entity.type.name.lowercase(Locale.US)
        if (_tmpType == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpType)
        }
        statement.bindText(3, entity.unlockAction)
        statement.bindText(4, entity.unlockActionUrl)
        val _tmpIcon = entity.currency
        if (_tmpIcon == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpIcon)
        }
        // pricePoints becomes text through DbConverters.formatIntList, the converter also used for
        // StoreProduct goalTags.
        val _tmpAction: String? = DbConverters.formatIntList(entity.pricePoints)
        if (_tmpAction == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAction)
        }
        statement.bindText(7, _tmpProductId)
        // The WHERE clause needs both key parts again. type is lowercased the same way as at
        // parameter 2 and in kind 17, so a stored row is found only when its type text equals that
        // lowercased form.
        val _tmpKey: String? = entity.type.name.lowercase(Locale.US)
        if (_tmpKey == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpKey)
        }
      }
    }
  }

  /**
   * Returns the SQL prepared for this adapter. Each text must have exactly as many ? marks as bind
   * fills for the same kind, for example 26 for kind 1 and 8 for the fallback. UPDATE OR ABORT
   * makes SQLite stop the statement and undo its own changes on a constraint conflict, while
   * earlier changes in the same transaction are kept.
   */
  public override fun createQuery(): String =
    when (kind) {
      // If no row has the WHERE id, the update matches nothing and changes no row.
      0 ->
        "UPDATE OR ABORT `SyncInfo` SET `id` = ?,`lastSuccessful` = ?,`lastSuccessTime` = ?,`lastErrorTime` = ?,`lastErrorCode` = ?,`lastErrorMessage` = ?,`retryAfter` = ?,`retryAfterNextStep` = ?,`serverRetryAfter` = ?,`mustSyncAfter` = ? WHERE `id` = ?"

      1 ->
        "UPDATE OR ABORT `art` SET `id` = ?,`family` = ?,`type` = ?,`goalNo` = ?,`assets` = ?,`title` = ?,`titleUrl` = ?,`subtitle` = ?,`hashtag` = ?,`credits` = ?,`creditsUrl` = ?,`copyright` = ?,`copyrightUrl` = ?,`action` = ?,`actionUrl` = ?,`data` = ?,`frequency` = ?,`adShowChance` = ?,`showTimeStart` = ?,`showTimeEnd` = ?,`animation` = ?,`fallback` = ?,`cached` = ?,`deleted` = ?,`hidden` = ? WHERE `id` = ?"

      // Delete statements name only their key columns in the WHERE clause.
      2 -> "DELETE FROM `assetToFetch` WHERE `assetId` = ?"
      3 -> "UPDATE OR ABORT `fact_figure` SET `id` = ?,`header` = ?,`body` = ?,`goalNo` = ? WHERE `id` = ?"
      4 -> "DELETE FROM `impression` WHERE `id` = ?"
      5 -> "UPDATE OR ABORT `notification` SET `id` = ?,`title` = ?,`headline` = ?,`msg` = ?,`color` = ?,`iconUrl` = ?,`iconPath` = ?,`imageUrl` = ?,`imagePath` = ?,`actionUrl` = ?,`showTimeStart` = ?,`showTimeEnd` = ?,`shown` = ?,`cached` = ?,`deleted` = ? WHERE `id` = ?"
      6 -> "UPDATE OR ABORT `screens_headers` SET `id` = ?,`artId` = ?,`goalNo` = ?,`assets` = ?,`screens` = ?,`header` = ?,`line1` = ?,`line2` = ?,`line3` = ?,`headerMaker` = ?,`headerMakerUrl` = ? WHERE `id` = ?"
      7 -> "UPDATE OR ABORT `topic_landing_page` SET `pageId` = ?,`title` = ?,`subtitle` = ?,`msg` = ?,`headerAssets` = ?,`headerMaker` = ?,`headerMakerUrl` = ?,`cards` = ?,`posts` = ?,`navigation` = ?,`button` = ?,`buttonUrl` = ?,`span` = ?,`order` = ?,`shareLink` = ?,`lightboxCards` = ?,`lightboxPosts` = ? WHERE `pageId` = ?"
      8 -> "UPDATE OR ABORT `wallpaperCategory` SET `id` = ?,`title` = ?,`order` = ?,`wallpapersPack` = ? WHERE `id` = ?"
      9 -> "DELETE FROM `WatchFacePack` WHERE `id` = ?"
      10 -> "UPDATE OR ABORT `WatchFacePack` SET `id` = ?,`title` = ?,`storeUrl` = ?,`watchfaces` = ? WHERE `id` = ?"
      11 -> "DELETE FROM `userPopups` WHERE `id` = ?"
      // Kinds 12 to 14 key their donation tables by goal, which bind fills from the entity's
      // count.
      12 -> "UPDATE OR ABORT `everyone_donation` SET `goal` = ?,`amount` = ? WHERE `goal` = ?"
      13 -> "UPDATE OR ABORT `samsung_donation` SET `goal` = ?,`amount` = ?,`count` = ? WHERE `goal` = ?"
      14 -> "UPDATE OR ABORT `user_donation` SET `goal` = ?,`amount` = ? WHERE `goal` = ?"
      15 -> "DELETE FROM `StoreProduct` WHERE `id` = ?"
      16 -> "DELETE FROM `StoreCollections` WHERE `id` = ?"
      // The delete needs both productId and type, matching the two values bound in kind 17.
      17 -> "DELETE FROM `UnlockActions` WHERE `productId` = ? AND `type` = ?"
      18 -> "UPDATE OR ABORT `StoreProduct` SET `id` = ?,`name` = ?,`order` = ?,`description` = ?,`descriptionOwned` = ?,`descriptionSoldOut` = ?,`descriptionLong1` = ?,`descriptionLong2` = ?,`manageActionUrl` = ?,`imageUrl` = ?,`previewImages` = ?,`maxTotalSupply` = ?,`numberOfLockedItems` = ?,`soldOut` = ?,`goalTags` = ?,`rewardId` = ?,`rewardType` = ?,`owned` = ?,`collection` = ?,`collectionId` = ?,`creator` = ?,`supportedDevices` = ?,`rewardNumber` = ? WHERE `id` = ?"

      // The else text below serves every kind outside 0 to 19, matching bind's final branch.
      19 -> "UPDATE OR ABORT `StoreCollections` SET `id` = ?,`name` = ?,`order` = ?,`description` = ?,`imageUrl` = ?,`actionUrl` = ?,`departmentsWhitelist` = ? WHERE `id` = ?"
      else -> "UPDATE OR ABORT `UnlockActions` SET `productId` = ?,`type` = ?,`unlockAction` = ?,`unlockActionUrl` = ?,`currency` = ?,`pricePoints` = ? WHERE `productId` = ? AND `type` = ?"
    }
}
