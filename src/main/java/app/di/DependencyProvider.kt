/*
 * Implements one Provider whose get() switches on a fixed integer index to build one of sixty-one
 * objects: database DAOs, repositories, a coroutine scope, a configured Retrofit client, the
 * ServerApi made from it, and a Stripe client. Every index from 0 to 60 has a branch, and any
 * other value throws AssertionError. The container and index are fixed at construction, so
 * instances of the same class differ only by index. A branch's dependencies are fetched from the
 * container's provider fields when get() runs, which means those fields must be usable before any
 * get() call.
 */
package app.di

import com.samsung.sree.db.ArtWallpaperDao
import com.samsung.sree.db.RecordDao as CampaignWallpapersDao
import com.samsung.sree.db.CurrentEarningDao
import com.samsung.sree.db.ExchangeRateDao
import com.samsung.sree.db.FeedDao
import com.samsung.sree.db.DaoHolder as GartaDexDao
import com.samsung.sree.db.NotificationDao as FcmMessageDao
import com.samsung.sree.db.LandingDao as ImpressionDao
import com.samsung.sree.db.NotificationDao
import com.samsung.sree.db.ScreenDao
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.db.AlarmDao as StoryDao
import com.samsung.sree.db.AssetDao as EvneBexPageDao
import com.samsung.sree.db.DonationDao as WallpaperCategoryDao
import com.samsung.sree.server.ApiCacheInterceptor
import com.samsung.sree.server.DownloadCache
import com.samsung.sree.server.MaintenanceInterceptor
import com.samsung.sree.server.ScreenLoader
import com.samsung.sree.server.ServerApi
import com.samsung.sree.server.ServerTimeInterceptor
import com.google.gson.reflect.TypeToken as TypeKey
import app.art.ArtRepository
import app.db.upi.UpiPaymentDao
import app.db.upi.UpiTransactionDao
import app.donations.DonationRepositoryImpl
import app.donations.DonationRepository2
import app.dispatch2.WallpaperRepository
import com.samsung.sree.server.WatchFacePackRepository as WatchFaceRepository
import app.format.EvneBexRepository
import app.leaderboard.LeaderboardDao
import app.leaderboard.LeaderboardRepository
import app.notifications.FcmRecordRepository
import app.notifications.NotificationsRepository
import app.post.PostDao
import app.post.PostRepository
import app.settings.RemoteConfig
import app.art.binding.LockScreenVisibilityPolicy
import app.art.binding.PrefRepository
import app.settings2.EarningsRepository
import app.settings2.ZenModeSourceImpl
import app.settings2.UriIntentHelper
import app.stats.StatsRepository
import app.stats2.UserDonationDao
import app.storage.PreferencesRepository
import app.storage.SyncEventBus
import app.store2.StoreDao
import app.store2.StoreRepository
import app.sync.HistoryDao
import app.sync.HistoryRepositoryImpl
import app.widget.WidgetArtManager
import ads.AdsRepositoryImpl
import kotlinx.coroutines.CoroutineScope as TaskScope
import gartadex.GartaDexHolder as GartaDexRepository
import dagger.internal.Provider
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe as StripeService
import account.AccountStore as UserPopupsDao
import account.sync.AccountRepository as UserPopupsRepository
import videos.VideoRepository
import serialization.LocalDateTimeAdapter
import reactions.data.ReactionsDao
import reactions.data.ReactionsRepository
import rewards.RewardsRepository
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Creates the dependency registered under [providerIndex] from the bindings of [container]. */
class DependencyProvider<T>(
    @JvmField val container: AppComponent,
    @JvmField val providerIndex: Int
) : Provider<T> {
    /**
     * The cast at the end is unchecked because T is erased. A branch whose object does not match
     * the requested T fails only later, where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // get() keeps no cache of its own. Every call runs the matching branch again, so
        // constructor branches build a new object each time and DAO branches call
        // SreeDatabase.getInstance() again.
        val result: Any = when (providerIndex) {
            0 -> PrefRepository()
            1 -> ZenModeSourceImpl()
            // Each dependency is fetched from the container's provider at call time and cast with
            // as. If a provider returns an object of another type, this throws ClassCastException
            // before the repository is built.
            2 -> NotificationsRepository(
                container.notificationDaoProvider.get() as FeedDao,
                container.currentEarningDaoProvider.get() as CurrentEarningDao,
                container.exchangeRateDaoProvider.get() as ExchangeRateDao
            )
            // DAO branches like this one take their DAO straight from SreeDatabase.getInstance(),
            // not through the container's databaseProvider used at index 25.
            3 -> SreeDatabase.getInstance().getHouseAdDao()
            4 -> SreeDatabase.getInstance().currEarningsDao()
            5 -> SreeDatabase.getInstance().getWallpaperDao()
            6 -> ArtRepository(container.artWallpaperDaoProvider.get() as ArtWallpaperDao)
            7 -> SreeDatabase.getInstance().getTextDao()
            // The context comes from container.module and is passed to com.bumptech.glide.d.d
            // before WidgetArtManager receives it together with the artRepositoryProvider result.
            8 -> {
                val context = container.module.context
                com.bumptech.glide.d.d(context)
                WidgetArtManager(context, container.artRepositoryProvider.get() as ArtRepository)
            }
            // The second argument runs 0 to 5 across the WorkerFactory branches at indices 9,
            // 15, 20, 24, 27 and 30.
            9 -> WorkerFactory(this, 0)
            // The four dependencies are fetched in argument order, so an exception from an earlier
            // provider stops the later providers from being called.
            10 -> HistoryRepositoryImpl(
                container.historyDaoProvider.get() as HistoryDao,
                container.preferencesRepositoryProvider.get() as PreferencesRepository,
                container.syncEventBusProvider.get() as SyncEventBus,
                container.scopeProvider.get() as TaskScope
            )
            11 -> SreeDatabase.getInstance().historyDao()
            12 -> {
                val context = container.module.context
                com.bumptech.glide.d.d(context)
                PreferencesRepository(context)
            }
            // SyncEventBus is built from PreferencesRepository, so preferencesRepositoryProvider
            // must be able to produce one before this branch can succeed.
            13 -> SyncEventBus(container.preferencesRepositoryProvider.get() as PreferencesRepository)
            // SupervisorJob keeps one failing child coroutine from cancelling the scope or its
            // other children, and Dispatchers.IO runs launched work on the shared I/O thread pool;
            // nothing here ever cancels the scope.
            14 -> kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO)
            15 -> WorkerFactory(this, 1)
            16 -> LeaderboardRepository(
                container.serverApiProvider.get() as ServerApi,
                container.preferencesRepositoryProvider.get() as PreferencesRepository,
                container.leaderboardDaoProvider.get() as LeaderboardDao,
                container.syncEventBusProvider.get() as SyncEventBus,
                container.scopeProvider.get() as TaskScope
            )
            17 -> {
                // Retrofit generates the ServerApi implementation from the interface declaration,
                // using whatever client, base URL and converter the retrofitProvider's Retrofit
                // was built with.
                val retrofit = container.retrofitProvider.get() as Retrofit
                retrofit.create(ServerApi::class.java)
            }
            18 -> {
                // Both timeouts are in milliseconds: 10000 gives a 10 second connect limit and
                // 30000 a 30 second limit on each read.
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.MILLISECONDS
                builder.connectTimeout(10000L, unit)
                builder.readTimeout(30000L, unit)
                // Network interceptors are chained in the order added: ApiCacheInterceptor is
                // outermost and sees each request first and its response last, while
                // ServerTimeInterceptor is innermost.
                builder.addNetworkInterceptor(ApiCacheInterceptor())
                builder.addNetworkInterceptor(MaintenanceInterceptor())
                builder.addNetworkInterceptor(ServerTimeInterceptor())
                val dateTimeAdapter = LocalDateTimeAdapter()
                val gsonBuilder = com.google.gson.GsonBuilder()
                // serializeNulls makes Gson write null fields as JSON null instead of leaving them
                // out of request bodies.
                gsonBuilder.serializeNulls()
                // The factory matches the LocalDateTime type exactly, so LocalDateTime fields are
                // read and written by this one LocalDateTimeAdapter instance.
                gsonBuilder.registerTypeAdapterFactory(
                    com.google.gson.internal.bind.TypeAdapters.newFactory(
                        TypeKey.get(LocalDateTime::class.java), dateTimeAdapter
                    )
                )
                // LENIENT strictness lets the parser accept JSON that strict mode rejects, such as
                // unquoted names or single-quoted strings. requireNonNull only checks the argument
                // before setStrictness receives it.
                val strictness = com.google.gson.Strictness.LENIENT
                Objects.requireNonNull(strictness)
                gsonBuilder.setStrictness(strictness)
                // The Gson instance is built only after all settings are applied, so later changes
                // to gsonBuilder would not affect it.
                val gson = gsonBuilder.create()
                // Retrofit requires the base URL to end in a slash; endpoint paths resolve
                // relative to it. SERVER_URL, when set, points at another server (the stand-in on this machine).
                val retrofit = Retrofit.Builder().client(builder.build())
                    .baseUrl(PrefKey.SERVER_URL.string.ifEmpty { "https://prd.service.example/api/v37/" })
                    .addConverterFactory(GsonConverterFactory.create(gson)).build()
                retrofit!!
            }
            19 -> SreeDatabase.getInstance().leaderboardsDao()
            20 -> WorkerFactory(this, 2)
            // The four providers and the context are read up front in this order, then passed to
            // DonationRepositoryImpl. priceDaoProvider supplies the same UpiTransactionDao type
            // that index 28 uses.
            21 -> {
                val serverApi = container.serverApiProvider.get() as ServerApi
                val earningDao = container.currentEarningDaoProvider.get() as CurrentEarningDao
                val priceDao = container.priceDaoProvider.get() as UpiTransactionDao
                val syncEventBus = container.syncEventBusProvider.get() as SyncEventBus
                val rewardsRepository = container.rewardsRepositoryProvider.get() as RewardsRepository
                val context = container.module.context
                com.bumptech.glide.d.d(context)
                DonationRepositoryImpl(
                    serverApi, earningDao, priceDao, syncEventBus, rewardsRepository, context
                )
            }
            22 -> SreeDatabase.getInstance().getPictureDao()
            // RewardsRepository needs only ServerApi, so building it calls serverApiProvider and
            // no other container provider.
            23 -> RewardsRepository(container.serverApiProvider.get() as ServerApi)
            24 -> WorkerFactory(this, 3)
            // StatsRepository gets the database through databaseProvider rather than calling
            // SreeDatabase.getInstance() itself.
            25 -> StatsRepository(
                container.databaseProvider.get() as SreeDatabase,
                container.serverApiProvider.get() as ServerApi,
                container.preferencesRepositoryProvider.get() as PreferencesRepository,
                container.syncEventBusProvider.get() as SyncEventBus,
                container.scopeProvider.get() as TaskScope
            )
            // Indices 26 and 58 both return the SreeDatabase.getInstance() result unchanged.
            26 -> SreeDatabase.getInstance()
            27 -> WorkerFactory(this, 4)
            // DonationRepository2 receives the subscription DAO as UpiPaymentDao and the price DAO
            // as UpiTransactionDao; the other four arguments come from the same providers that
            // indices 21 and 25 use.
            28 -> DonationRepository2(
                container.serverApiProvider.get() as ServerApi,
                container.subscriptionDaoProvider.get() as UpiPaymentDao,
                container.priceDaoProvider.get() as UpiTransactionDao,
                container.preferencesRepositoryProvider.get() as PreferencesRepository,
                container.syncEventBusProvider.get() as SyncEventBus,
                container.scopeProvider.get() as TaskScope
            )
            29 -> SreeDatabase.getInstance().getAssetDao()
            30 -> WorkerFactory(this, 5)
            // The exchange-rate DAO comes from exchangeRateDaoProvider, the same provider that
            // indices 2 and 44 read.
            31 -> AdsRepositoryImpl(
                container.serverApiProvider.get() as ServerApi,
                container.impressionDaoProvider.get() as ImpressionDao,
                container.exchangeRateDaoProvider.get() as ExchangeRateDao
            )
            32 -> SreeDatabase.getInstance().getLottieDao()
            33 -> GartaDexRepository(container.gartaDexDaoProvider.get() as GartaDexDao)
            34 -> SreeDatabase.getInstance().getStoryDao()
            35 -> PostRepository(
                container.serverApiProvider.get() as ServerApi,
                container.postDaoProvider.get() as PostDao
            )
            // The !! turns a null postDao() result into a NullPointerException here, so
            // PostRepository never receives a null DAO.
            36 -> SreeDatabase.getInstance().postDao()!!
            37 -> StoreRepository(
                container.serverApiProvider.get() as ServerApi,
                container.storeDaoProvider.get() as StoreDao
            )
            38 -> SreeDatabase.getInstance().storeDao()
            39 -> UserPopupsRepository(
                container.serverApiProvider.get() as ServerApi,
                container.userPopupsDaoProvider.get() as UserPopupsDao
            )
            40 -> SreeDatabase.getInstance().userPopupsDao()
            41 -> WallpaperRepository(
                container.wallpaperCategoryDaoProvider.get() as WallpaperCategoryDao,
                container.campaignWallpapersDaoProvider.get() as CampaignWallpapersDao
            )
            42 -> SreeDatabase.getInstance().getEarningDao()
            43 -> SreeDatabase.getInstance().getNotificationDao()
            44 -> EarningsRepository(
                container.currentEarningDaoProvider.get() as CurrentEarningDao,
                container.userDonationDaoProvider.get() as UserDonationDao,
                container.exchangeRateDaoProvider.get() as ExchangeRateDao
            )
            45 -> SreeDatabase.getInstance().getSettingsDao()
            46 -> UriIntentHelper()
            47 -> ScreenLoader(container.screenDaoProvider.get() as ScreenDao)
            48 -> SreeDatabase.getInstance().getLogDao()
            49 -> VideoRepository(container.serverApiProvider.get() as ServerApi)
            50 -> ReactionsRepository(
                container.serverApiProvider.get() as ServerApi,
                container.reactionsDaoProvider.get() as ReactionsDao
            )
            51 -> SreeDatabase.getInstance().reactionsDao()
            52 -> {
                val context = container.module.context
                com.bumptech.glide.d.d(context)
                // The !! throws NullPointerException when the remote config value is null, so
                // neither PaymentConfiguration nor the Stripe client is set up without a key.
                val publishableKey = RemoteConfig.STRIPE_KEY_GPAY_LIVE.string!!
                // The global configuration and the stored key are set before StripeService is
                // built with the same key; building it also starts Stripe's fraud-detection refresh.
                PaymentConfiguration.init(context, publishableKey, null)
                StripeService(context, publishableKey)
            }
            // EvneBexRepository fetches its four dependencies in argument order, including a
            // DownloadCache from downloadCacheProvider.
            53 -> EvneBexRepository(
                container.evneBexPageDaoProvider.get() as EvneBexPageDao,
                container.storyDaoProvider.get() as StoryDao,
                container.serverApiProvider.get() as ServerApi,
                container.downloadCacheProvider.get() as DownloadCache
            )
            54 -> SreeDatabase.getInstance().samsungDonationDao()
            55 -> SreeDatabase.getInstance().getUserDonationDao()
            56 -> DownloadCache()
            // The watchFacePackDaoProvider result is cast to SreeDatabase, so WatchFaceRepository
            // is handed a database object rather than a DAO.
            57 -> WatchFaceRepository(container.watchFacePackDaoProvider.get() as SreeDatabase)
            58 -> SreeDatabase.getInstance()
            59 -> FcmRecordRepository(container.fcmMessageDaoProvider.get() as FcmMessageDao)
            60 -> SreeDatabase.getInstance().notificationDao()
            else -> throw AssertionError(providerIndex)
        }
        // Values outside 0 to 60 never reach this line, because the else branch throws
        // AssertionError carrying the index.
        return result as T
    }
}
