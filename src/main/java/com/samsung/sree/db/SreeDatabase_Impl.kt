/*
 * Supplies the Room database implementation. It builds each DAO lazily through DaoFactory,
 * registers 32 tables with the invalidation tracker and clears those same tables on request. Each
 * public getter reads one Lazy holder, which calls DaoFactory with this database and a fixed index
 * on first use and caches the result. The getter then casts that result to its DAO type. No type
 * converters, auto-migration specs or auto-migrations are declared.
 */
package com.samsung.sree.db

import account.AccountStore
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import app.leaderboard.LeaderboardDao
import app.post.PostDao
import reactions.data.ReactionsDao
import app.stats2.BackupDao
import app.stats2.EveryoneDonationDao
import app.stats2.StatsDao
import app.stats2.UserDonationDao
import app.store2.StoreDao
import app.sync.HistoryDao
import app.db.update.SyncInfoDaoImpl
import app.db.upi.UpiDonationDeleter
import app.db.upi.UpiPaymentDao
import app.db.upi.UpiTransactionDao

/**
 * Locals such as _shadowTablesMap and _viewTables start with an underscore, which this suppression
 * allows.
 */
@Suppress("LocalVariableName")
class SreeDatabase_Impl : SreeDatabase() {

    companion object {
        // DaoFactory reads it so that this class is initialized before a DAO is built.
        @JvmField val CLASS_INIT: Int = 0
    }

    // Each DAO is created on first access.
    private val userDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 0))

    /**
     * The holder names do not tell the DAO type: userDaoHolder (index 0) backs currEarningsDao,
     * and this holder (index 2) backs getLottieDao. Match holders by index and getter, not by
     * name.
     */
    private val settingsDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 2))

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one DAO per
     * database instance.
     */
    private val donationDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 14))

    /**
     * Indices 0 through 29 are each used exactly once across the 30 holders. A getter's cast
     * throws ClassCastException if DaoFactory returns another type for its index.
     */
    private val storeDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 15))

    private val wallpaperDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 16))

    private val postDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 17))

    private val historyDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 18))

    private val storyDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 19))

    private val notificationDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 20))

    private val reactionDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 21))

    /**
     * Index 11 breaks the run of ascending indices here; it backs getMovableDao, which returns
     * PostDao.
     */
    private val leaderboardDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 11))

    private val fcmDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 22))

    private val popupDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 23))

    private val unlockDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 24))

    private val subscriptionDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 25))

    private val topicDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 26))

    private val adDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 27))

    private val productDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 28))

    private val syncDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 29))

    /**
     * Index 1 backs getEarningDao and is cast to DonationDao.
     */
    private val artDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 1))

    private val impressionDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 3))

    private val statsDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 4))

    private val donationStatsDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 5))

    private val upiDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 6))

    private val earningsDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 7))

    private val exchangeRateDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 8))

    private val autoDonateDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 9))

    private val assetDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 10))

    private val reactionsDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 12))

    /**
     * Index 13 is the last holder declared and backs getAdDao, which returns AssetToFetchDao.
     */
    private val screenDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 13))

    // The open delegate is a separate class, so it reaches the protected tracker set-up through this.
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * Each call returns a new delegate bound to this database instance.
     */
    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        return SreeDatabaseOpenDelegate(this)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty, so no shadow tables and no views are tracked, only the tables
        // named below.
        val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
        val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
        // Lists 32 tables. A query observing a table not named here gets no change notifications,
        // so keep this list in step with the one in clearAllTables.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "curr_earning", "art", "screens_headers", "impression", "everyone_donation", "exchange_rate", "user_donation", "samsung_donation", "fact_figure", "post", "stats", "topic_landing_page", "history", "story", "notification", "fcm", "upiDonations", "campaignWallpapers", "leaderboard", "wallpaperCategory", "StoreProduct", "StoreCollections", "SyncInfo", "WatchFacePack", "autoDonatePopupData", "UnlockActions", "reactions", "userPopups", "downloadStats", "prices", "subscriptions", "assetToFetch")
    }

    override fun clearAllTables() {
        // The leading true is Room's hasForeignKeys argument. The same 32 tables as the tracker
        // are emptied, so a table added to only one list ends up either never cleared or never
        // observed.
        performClear(true, "curr_earning", "art", "screens_headers", "impression", "everyone_donation", "exchange_rate", "user_donation", "samsung_donation", "fact_figure", "post", "stats", "topic_landing_page", "history", "story", "notification", "fcm", "upiDonations", "campaignWallpapers", "leaderboard", "wallpaperCategory", "StoreProduct", "StoreCollections", "SyncInfo", "WatchFacePack", "autoDonatePopupData", "UnlockActions", "reactions", "userPopups", "downloadStats", "prices", "subscriptions", "assetToFetch")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        // Has one entry per DAO class, 30 in all, each with an empty list, so Room injects no type
        // converter into any DAO. LinkedHashMap keeps insertion order.
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        _typeConvertersMap.put(CurrentEarningDao::class, emptyList())
        _typeConvertersMap.put(LandingDao::class, emptyList())
        _typeConvertersMap.put(EveryoneDonationDao::class, emptyList())
        _typeConvertersMap.put(UserDonationDao::class, emptyList())
        _typeConvertersMap.put(BackupDao::class, emptyList())
        _typeConvertersMap.put(FcmDao::class, emptyList())
        _typeConvertersMap.put(ArtWallpaperDao::class, emptyList())
        _typeConvertersMap.put(StatsDao::class, emptyList())
        _typeConvertersMap.put(ScreenDao::class, emptyList())
        _typeConvertersMap.put(ExchangeRateDao::class, emptyList())
        _typeConvertersMap.put(PostDao::class, emptyList())
        _typeConvertersMap.put(DaoHolder::class, emptyList())
        _typeConvertersMap.put(AssetDao::class, emptyList())
        _typeConvertersMap.put(HistoryDao::class, emptyList())
        _typeConvertersMap.put(AlarmDao::class, emptyList())
        _typeConvertersMap.put(FeedDao::class, emptyList())
        _typeConvertersMap.put(NotificationDao::class, emptyList())
        _typeConvertersMap.put(UpiDonationDeleter::class, emptyList())
        _typeConvertersMap.put(RecordDao::class, emptyList())
        _typeConvertersMap.put(DonationDao::class, emptyList())
        _typeConvertersMap.put(LeaderboardDao::class, emptyList())
        _typeConvertersMap.put(StoreDao::class, emptyList())
        _typeConvertersMap.put(SyncInfoDaoImpl::class, emptyList())
        _typeConvertersMap.put(WatchFacePackDao::class, emptyList())
        _typeConvertersMap.put(ReactionsDao::class, emptyList())
        _typeConvertersMap.put(AccountStore::class, emptyList())
        _typeConvertersMap.put(CacheDao::class, emptyList())
        _typeConvertersMap.put(UpiTransactionDao::class, emptyList())
        _typeConvertersMap.put(UpiPaymentDao::class, emptyList())
        _typeConvertersMap.put(AssetToFetchDao::class, emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // The empty set means no AutoMigrationSpec class is required.
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet()
        return _autoMigrationSpecsSet
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Returns an empty list, so Room runs no automatic schema migrations for this database.
        return ArrayList()
    }

    /**
     * Each getter reads its holder, building the DAO on the first call, then casts the result. For
     * example, currEarningsDao reads userDaoHolder, which holds index 0.
     */
    override fun currEarningsDao(): CurrentEarningDao = userDaoHolder.value as CurrentEarningDao

    override fun getLottieDao(): LandingDao = settingsDaoHolder.value as LandingDao

    override fun getEveryoneDonationDao(): EveryoneDonationDao = donationDaoHolder.value as EveryoneDonationDao

    /**
     * getSettingsDao returns UserDonationDao from storeDaoHolder (index 15). The getter, holder
     * and type names all differ, so go by the declared return type.
     */
    override fun getSettingsDao(): UserDonationDao = storeDaoHolder.value as UserDonationDao

    override fun getBannerDao(): BackupDao = wallpaperDaoHolder.value as BackupDao

    override fun getArtDao(): FcmDao = postDaoHolder.value as FcmDao

    override fun getTextDao(): ArtWallpaperDao = historyDaoHolder.value as ArtWallpaperDao

    override fun getCacheDao(): StatsDao = storyDaoHolder.value as StatsDao

    override fun getLogDao(): ScreenDao = notificationDaoHolder.value as ScreenDao

    override fun getWallpaperDao(): ExchangeRateDao = reactionDaoHolder.value as ExchangeRateDao

    override fun getMovableDao(): PostDao = leaderboardDaoHolder.value as PostDao

    /**
     * getStoryDao returns the DaoHolder type, taken from fcmDaoHolder at index 22.
     */
    override fun getStoryDao(): DaoHolder = fcmDaoHolder.value as DaoHolder

    override fun samsungDonationDao(): AssetDao = popupDaoHolder.value as AssetDao

    override fun historyDao(): HistoryDao = unlockDaoHolder.value as HistoryDao

    override fun getUserDonationDao(): AlarmDao = subscriptionDaoHolder.value as AlarmDao

    override fun getHouseAdDao(): FeedDao = topicDaoHolder.value as FeedDao

    override fun notificationDao(): NotificationDao = adDaoHolder.value as NotificationDao

    /**
     * getCardDao yields UpiDonationDeleter, built at index 28.
     */
    override fun getCardDao(): UpiDonationDeleter = productDaoHolder.value as UpiDonationDeleter

    override fun getNotificationDao(): RecordDao = syncDaoHolder.value as RecordDao

    override fun getEarningDao(): DonationDao = artDaoHolder.value as DonationDao

    override fun leaderboardsDao(): LeaderboardDao = impressionDaoHolder.value as LeaderboardDao

    override fun storeDao(): StoreDao = statsDaoHolder.value as StoreDao

    /**
     * Returns the concrete SyncInfoDaoImpl class, built at index 5.
     */
    override fun syncInfoDao(): SyncInfoDaoImpl = donationStatsDaoHolder.value as SyncInfoDaoImpl

    override fun getPopupDao(): WatchFacePackDao = upiDaoHolder.value as WatchFacePackDao

    override fun reactionsDao(): ReactionsDao = earningsDaoHolder.value as ReactionsDao

    /**
     * getFeedDao returns AccountStore, built at index 8.
     */
    override fun getFeedDao(): AccountStore = exchangeRateDaoHolder.value as AccountStore

    override fun getDonationDao(): CacheDao = autoDonateDaoHolder.value as CacheDao

    override fun getPictureDao(): UpiTransactionDao = assetDaoHolder.value as UpiTransactionDao

    override fun getAssetDao(): UpiPaymentDao = reactionsDaoHolder.value as UpiPaymentDao

    /**
     * getAdDao casts the value built at index 13 to AssetToFetchDao.
     */
    override fun getAdDao(): AssetToFetchDao = screenDaoHolder.value as AssetToFetchDao
}
