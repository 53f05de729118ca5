/*
 * Builds one view model per call to get(), choosing the class by the index fixed at construction,
 * and returns it typed as Any. Dependencies come from provider fields on the AppComponent, and the
 * saved-state handle comes from the ViewModelComponent; each provider result is cast to the
 * concrete type the constructor expects. Most branches only call a constructor, but the feed and
 * impact branches also add cards, ad slots, a post source and an ad slotter before returning. An
 * index outside 0 to 38 throws AssertionError.
 */
package app.di

import android.content.Context
import app.ads.CommonHelpers
import app.art.ArtRepository
import app.art.binding.LockScreenVisibilityPolicy
import app.art.binding.PrefRepository
import app.art.binding2.LockscreenArtViewModel
import app.art.binding2.LockscreenViewModel
import app.debug.DebugShowPostsViewModel
import app.debug.DebugViewModel
import app.donations.DonationRepository
import app.donations.DonationRepository2
import app.donations.StatusCallback
import app.dispatch2.WallpaperRepository
import app.feed.DonateViewModel
import app.feed.DonationFeedViewModel
import app.feed.FeedViewModel
import app.feed.GoalDetailsViewModel
import app.feed.IndiaViewModel
import app.feed.LeaderboardUserViewModel
import app.feed.SubscriptionsViewModel
import app.feed.SyncViewModel
import app.feed.UpdatesViewModel
import app.feed.WatchFaceTutorialViewModel
import app.feed.WhatsNewPostsViewModel
import app.fre.AccountViewModel
import app.cards.FeedCardBinder
import app.cards.HowToCardBinder
import app.cards.ChargeScreenHowToCardBinder
import app.cards.EnhancedAdsHowToCardBinder
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.fileshare.AuthServiceConfig
import app.fileshare.SpayError
import app.format.EvneBexRepository
import app.history.HistoryViewModel
import app.payment5.AdsViewModel
import app.payment5.UpiDonorInfoViewModel
import app.payment5.DevelopedByViewModel
import app.payment5.DonationViewModel
import app.payment5.DonationCheckoutViewModel
import app.payment5.DonationPriceViewModel
import app.post.PostRepository
import app.leaderboard.LeaderboardRepository
import leaderboard.LeaderboardViewModel
import app.settings2.EarningsRepository
import app.settings2.UriIntentHelper
import app.stats.SyncTask
import app.stats.click.DonationStatsLiveData
import app.stats.click.StatsCardBinder
import app.storage.SyncEventBus
import app.sync.HistoryRepository
import app.store2.StoreDao
import app.store2.UnlockRepository
import app.store2.StoreRepository
import app.evnebex.EvneBexViewModel
import com.samsung.sree.server.WatchFacePackRepository as WatchFaceRepository
import app.watchface.WatchFaceViewModel
import appwidget.ui.DbQueryFunction
import ads.AdsRepositoryImpl
import ads.model.FeedTab
import ads.AdsRepository
import adwall.AdWallViewModel
import impact.video.ImpactVideosSavedState
import impact.video.ImpactVideosViewModel
import cards.viewmodel.CardViewModel
import cards.viewmodel.RewardViewModel
import calendar.CalendarItemStyle
import db.ArtSettings
import com.stripe.android.Stripe as StripeService
import app.store4.ArtViewModelState
import packs.PackViewModel
import reactions.data.ReactionsRepository
import rewards.RewardsRepository
import store.ProductDetailViewModel
import store.StoreProductDetailsViewModel
import store.StoreRefreshViewModel
import store.StoreTabsViewModel
import store.StoreViewModel
import videos.VideoRepository
import com.samsung.sree.R
import com.samsung.sree.cards.CardBaseWide
import com.samsung.sree.db.Screen
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.ScreenLoader
import com.samsung.sree.server.WatchFacePackRepository
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel

/**
 * Implements dagger.internal.Provider<Any>, so callers get an untyped object and must cast it to
 * the view model that matches the index they passed in.
 */
class FeatureProvider(
    val module: AppComponent,
    val savedStateHolder: ViewModelComponent,
    val index: Int
) : dagger.internal.Provider<Any> {
    /**
     * Every call runs a constructor, so each get() returns a new view model; only the dependencies
     * come from the providers, and whether those are shared depends on how they are provided.
     */
    override fun get(): Any {
        // Any index other than 0 to 38 reaches the else branch and throws AssertionError carrying
        // that index.
        return when (index) {
            0 -> {
                // The application from CommonHelpers.getApplication is passed to
                // com.bumptech.glide.d.d first and then to the constructor; the same pattern
                // appears in every branch that needs the application.
                val application = CommonHelpers.getApplication(module.module.context)
                com.bumptech.glide.d.d(application)
                AdWallViewModel(
                    module.postRepositoryProvider.get() as PostRepository,
                    application,
                    savedStateHolder.savedState,
                    module.artRepositoryProvider.get() as ArtRepository,
                    module.wallpaperRepositoryProvider.get() as WallpaperRepository,
                    module.adsRepositoryProvider.get() as AdsRepository,
                    module.statusCallbackProvider.get() as StatusCallback
                )
            }

            // DonationViewModel and DonationPriceViewModel (case 6) both take the object from
            // donationRepositoryProvider and nothing else.
            1 -> DonationViewModel(
                module.donationRepositoryProvider.get() as DonationRepository
            )

            // Unlike LockscreenViewModel (case 16), this takes an AdsRepository and no
            // PrefRepository; the other four dependencies are the same in both.
            2 -> LockscreenArtViewModel(
                module.adsRepositoryProvider.get() as AdsRepository,
                module.artRepositoryProvider.get() as ArtRepository,
                module.earningsRepositoryProvider.get() as EarningsRepository,
                module.lockScreenVisibilityPolicyProvider.get() as LockScreenVisibilityPolicy,
                module.uriIntentHelperProvider.get() as UriIntentHelper
            )

            // Needs only the saved state and the post repository, with no application.
            3 -> DebugShowPostsViewModel(
                savedStateHolder.savedState,
                module.postRepositoryProvider.get() as PostRepository
            )

            4 -> {
                val application = CommonHelpers.getApplication(module.module.context)
                com.bumptech.glide.d.d(application)
                DonateViewModel(
                    application,
                    savedStateHolder.savedState,
                    module.postRepositoryProvider.get() as PostRepository,
                    module.leaderboardRepositoryProvider.get() as LeaderboardRepository,
                    module.artRepositoryProvider.get() as ArtRepository,
                    module.wallpaperRepositoryProvider.get() as WallpaperRepository,
                    module.adsRepositoryProvider.get() as AdsRepository,
                    module.statusCallbackProvider.get() as StatusCallback
                )
            }

            // Unlike cases 0 and 4, this takes a ScreenLoader and no wallpaper repository or
            // status callback.
            5 -> {
                val application = CommonHelpers.getApplication(module.module.context)
                com.bumptech.glide.d.d(application)
                DonationFeedViewModel(
                    application,
                    savedStateHolder.savedState,
                    module.postRepositoryProvider.get() as PostRepository,
                    module.screenLoaderProvider.get() as ScreenLoader,
                    module.artRepositoryProvider.get() as ArtRepository,
                    module.adsRepositoryProvider.get() as AdsRepository
                )
            }

            6 -> DonationPriceViewModel(
                module.donationRepositoryProvider.get() as DonationRepository
            )

            7 -> AdsViewModel(
                module.adsRepositoryProvider.get() as AdsRepository
            )

            // The application is the constructor's only argument.
            8 -> {
                val application = CommonHelpers.getApplication(module.module.context)
                com.bumptech.glide.d.d(application)
                AccountViewModel(
                    application
                )
            }

            // Takes eight constructor arguments, more than any other branch except case 32. The
            // screen loader comes before the art repository, which differs from the order in case
            // 14.
            9 -> {
                val application = CommonHelpers.getApplication(module.module.context)
                com.bumptech.glide.d.d(application)
                GoalDetailsViewModel(
                    application,
                    savedStateHolder.savedState,
                    module.postRepositoryProvider.get() as PostRepository,
                    module.statusCallbackProvider.get() as StatusCallback,
                    module.screenLoaderProvider.get() as ScreenLoader,
                    module.artRepositoryProvider.get() as ArtRepository,
                    module.wallpaperRepositoryProvider.get() as WallpaperRepository,
                    module.adsRepositoryProvider.get() as AdsRepository
                )
            }

            // The saved state comes first, followed by the history and ads repositories.
            10 -> HistoryViewModel(
                savedStateHolder.savedState,
                module.historyRepositoryProvider.get() as HistoryRepository,
                module.adsRepositoryProvider.get() as AdsRepository
            )

            // The AdsRepository is fetched before the FeedViewModel is built because it is only
            // needed at the end, to create the ad slotter. Because also returns its receiver, the
            // fully configured FeedViewModel is the value of this branch.
            11 -> {
                val savedStateHandle = savedStateHolder.savedState
                val adsRepository = module.adsRepositoryProvider.get() as AdsRepository
                FeedViewModel(savedStateHandle).also { base ->
                    if (PrefKey.IS_STORE_AVAILABLE.boolean) {
                        // This slot exists only if IS_STORE_AVAILABLE reads true at the moment
                        // get() runs. The flag is read once per call, so changing it later does
                        // not add or remove the slot in an instance that was already built.
                        base.addAdSlot(10, -1, "how_to_use_7", CardBaseWide::class.java, FeedCardBinder(13))
                    }
                    base.addCard(
                        20,
                        -1,
                        AppUtils.getLockscreenEnabledLiveData(),
                        HowToCardBinder(),
                        CardBaseWide::class.java,
                        "how_to_use_1"
                    )
                    // Uses the charge-screen LiveData from AppUtils together with its own binder,
                    // and follows the same argument layout as the lock-screen card above.
                    base.addCard(
                        30,
                        -1,
                        AppUtils.getChargescreenEnabledLiveData(),
                        ChargeScreenHowToCardBinder(),
                        CardBaseWide::class.java,
                        "how_to_use_2"
                    )
                    // This slot is always added. Its FeedCardBinder is given 10, while the
                    // conditional slots get 13, 11 and 12.
                    base.addAdSlot(40, -1, "how_to_use_3", CardBaseWide::class.java, FeedCardBinder(10))
                    // This is the only card in this branch whose LiveData comes from a PrefKey
                    // rather than from AppUtils.
                    base.addCard(
                        50,
                        -1,
                        PrefKey.ENHANCED_ADS.liveData,
                        EnhancedAdsHowToCardBinder(),
                        CardBaseWide::class.java,
                        "how_to_use_4"
                    )
                    // Like the slot at 40, this slot is added whatever the store and locale
                    // settings are.
                    base.addAdSlot(60, -1, "how_to_use_5", CardBaseWide::class.java, FeedCardBinder(11))
                    // For example, a user in India with the store available gets ad slots 10, 40
                    // and 60 and cards 20, 30 and 50; the 70 slot is left out.
                    if (!LocaleCurrencySettings.isIndiaUser()) {
                        base.addAdSlot(70, -1, "how_to_use_6", CardBaseWide::class.java, FeedCardBinder(12))
                    }
                    // This is set only after all cards and slots have been added. The cast to
                    // AdsRepositoryImpl throws ClassCastException if the provider returns a
                    // different AdsRepository implementation, and the same holds in case 13.
                    base.adSlotter = (adsRepository as AdsRepositoryImpl).createAdHolder(FeedTab.HOW_TO, 0)
                }
            }

            12 -> {
                val application = CommonHelpers.getApplication(module.module.context)
                com.bumptech.glide.d.d(application)
                ImpactVideosViewModel(
                    application,
                    module.videoRepositoryProvider.get() as VideoRepository,
                    module.reactionsRepositoryProvider.get() as ReactionsRepository,
                    module.adsRepositoryProvider.get() as AdsRepository
                )
            }

            // The application is typed as Context here because only its resources are read, to
            // pick the stats card layout.
            13 -> {
                val app: Context = CommonHelpers.getApplication(module.module.context)
                com.bumptech.glide.d.d(app)
                val savedStateHandle = savedStateHolder.savedState
                val postRepository = module.postRepositoryProvider.get() as PostRepository
                val adsRepository = module.adsRepositoryProvider.get() as AdsRepository
                // apply returns the ImpactVideosSavedState itself, so everything set up inside the
                // block belongs to the object this branch returns.
                ImpactVideosSavedState(
                    savedStateHandle
                ).apply {
                    // For example, if the card_container_columns resource is 1, hasLoaded becomes
                    // true and the carousel card with StatsCardBinder(1) is added; any other value
                    // gives the single-stat card with StatsCardBinder(0).
                    hasLoaded = app.resources.getInteger(R.integer.card_container_columns) == 1
                    // A single LiveData instance is stored as selection and also passed to
                    // whichever stats card is added, so both work with the same object.
                    val liveData = DonationStatsLiveData(hasLoaded)
                    this.selection = liveData
                    // Exactly one stats card is added, and it uses 0 as its first argument in both
                    // branches.
                    if (hasLoaded) {
                        this.addCard(
                            0,
                            -1,
                            liveData,
                            StatsCardBinder(1),
                            CardStatsCarousel::class.java,
                            "stats_carousel"
                        )
                    } else {
                        this.addCard(
                            0,
                            -1,
                            liveData,
                            StatsCardBinder(0),
                            CardStatSingle::class.java,
                            "stat_single"
                        )
                    }
                    // The name of Screen.IMPACT is the string handed to DbQueryFunction, together
                    // with 10, to select the posts.
                    val screen = Screen.IMPACT
                    val screenName = screen.name
                    // Posts of this screen, re-queried whenever the "post" table changes
                    val posts = postRepository.postDao.database.invalidationTracker
                        .createLiveData(arrayOf("post"), false, DbQueryFunction(screenName, 10))
                    // The cast to LiveData<List<Post>> is unchecked because generic types are
                    // erased. A mismatch in the element type would not fail here; it would only
                    // surface when the list is read.
                    this.setPostSource(posts as androidx.lifecycle.LiveData<List<post.entity.Post>>)
                    // The ad slotter is created for FeedTab.IMPACT with 1, while the how-to feed
                    // uses FeedTab.HOW_TO with 0.
                    this.adSlotter = (adsRepository as AdsRepositoryImpl).createAdHolder(FeedTab.IMPACT, 1)
                }
            }

            // Takes the same repositories as case 9, but has no application and passes its
            // arguments in a different order.
            14 -> IndiaViewModel(
                savedStateHolder.savedState,
                module.postRepositoryProvider.get() as PostRepository,
                module.screenLoaderProvider.get() as ScreenLoader,
                module.statusCallbackProvider.get() as StatusCallback,
                module.artRepositoryProvider.get() as ArtRepository,
                module.wallpaperRepositoryProvider.get() as WallpaperRepository,
                module.adsRepositoryProvider.get() as AdsRepository
            )

            // LeaderboardViewModel is imported from the package leaderboard, not from
            // app.leaderboard, while its repository comes from app.leaderboard.
            15 -> LeaderboardViewModel(
                module.leaderboardRepositoryProvider.get() as LeaderboardRepository
            )

            // Takes a PrefRepository where LockscreenArtViewModel takes an AdsRepository; the
            // earnings, visibility policy and URI helper dependencies are shared by both.
            16 -> LockscreenViewModel(
                module.artRepositoryProvider.get() as ArtRepository,
                module.prefRepositoryProvider.get() as PrefRepository,
                module.earningsRepositoryProvider.get() as EarningsRepository,
                module.lockScreenVisibilityPolicyProvider.get() as LockScreenVisibilityPolicy,
                module.uriIntentHelperProvider.get() as UriIntentHelper
            )

            // Its only dependency is the SyncEventBus.
            17 -> SyncViewModel(
                module.syncEventBusProvider.get() as SyncEventBus
            )

            // Takes the unlock and wallpaper repositories, the same two as PackViewModel in case
            // 35.
            18 -> ArtViewModelState(
                module.unlockRepositoryProvider.get() as UnlockRepository,
                module.wallpaperRepositoryProvider.get() as WallpaperRepository
            )

            19 -> {
                // The donation repository, status callback and ads repository are fetched from
                // module before the config is built, and they become the first three constructor
                // arguments.
                val donationRepository = module.donationRepositoryProvider.get() as DonationRepository
                val statusCallback = module.statusCallbackProvider.get() as StatusCallback
                val adsRepository = module.adsRepositoryProvider.get() as AdsRepository
                // The StripeService and DonationRepository placed in the config come from
                // savedStateHolder.appComponent. The DonationRepository and StripeService passed
                // directly to DonationCheckoutViewModel come from module. Changing either source affects
                // only its own side.
                val appComponent = savedStateHolder.appComponent
                val stripeService = (appComponent.stripeServiceProvider.get()) as StripeService
                val donationRepository2 = (appComponent.donationRepositoryProvider.get()) as DonationRepository
                val authServiceConfig = AuthServiceConfig()
                // The config's three fields receive a StripeService, a DonationRepository and the
                // simple class name of AuthServiceConfig. This config object is passed as the
                // fourth constructor argument.
                authServiceConfig._authorizationEndpoint = stripeService
                authServiceConfig._tokenEndpoint = donationRepository2
                authServiceConfig._registrationEndpoint = AuthServiceConfig::class.simpleName
                // A new SpayError, built without arguments, is created on each call.
                val spayError = SpayError()
                val stripeService2 = module.stripeServiceProvider.get() as StripeService
                DonationCheckoutViewModel(
                    donationRepository,
                    statusCallback,
                    adsRepository,
                    authServiceConfig,
                    spayError,
                    stripeService2
                )
            }

            // Needs only the saved state and the ScreenLoader.
            20 -> DevelopedByViewModel(
                savedStateHolder.savedState,
                module.screenLoaderProvider.get() as ScreenLoader
            )

            21 -> {
                val application = CommonHelpers.getApplication(module.module.context)
                com.bumptech.glide.d.d(application)
                DebugViewModel(
                    application,
                    module.artRepositoryProvider.get() as ArtRepository,
                    module.wallpaperRepositoryProvider.get() as WallpaperRepository,
                    module.adsRepositoryProvider.get() as AdsRepository
                )
            }

            // Casts the object from unlockRepositoryProvider to UnlockRepository, while cases 23
            // to 27 cast the same provider to StoreRepository. That object must therefore be of
            // both types, or one set of branches throws ClassCastException.
            22 -> CardViewModel(
                savedStateHolder.savedState,
                module.unlockRepositoryProvider.get() as UnlockRepository,
                module.adsRepositoryProvider.get() as AdsRepository
            )

            // This is the only store view model built from the repository alone, with neither
            // saved state nor ads.
            23 -> StoreViewModel(
                module.unlockRepositoryProvider.get() as StoreRepository
            )

            // Takes the same three arguments, in the same order, as StoreProductDetailsViewModel
            // in case 25.
            24 -> ProductDetailViewModel(
                savedStateHolder.savedState,
                module.unlockRepositoryProvider.get() as StoreRepository,
                module.adsRepositoryProvider.get() as AdsRepository
            )

            25 -> StoreProductDetailsViewModel(
                savedStateHolder.savedState,
                module.unlockRepositoryProvider.get() as StoreRepository,
                module.adsRepositoryProvider.get() as AdsRepository
            )

            // Takes the saved state and the store repository, but no AdsRepository.
            26 -> StoreRefreshViewModel(
                savedStateHolder.savedState,
                module.unlockRepositoryProvider.get() as StoreRepository
            )

            // Like case 23, this is built from the store repository alone.
            27 -> StoreTabsViewModel(
                module.unlockRepositoryProvider.get() as StoreRepository
            )

            // The locals are fetched in one order and passed in another: the constructor expects
            // the post repository, application, saved state, art, wallpaper, ads and then the
            // status callback.
            28 -> {
                val application = CommonHelpers.getApplication(module.module.context)
                com.bumptech.glide.d.d(application)
                val savedStateHandle = savedStateHolder.savedState
                val statusCallback = module.statusCallbackProvider.get() as StatusCallback
                val postRepository = module.postRepositoryProvider.get() as PostRepository
                val artRepository = module.artRepositoryProvider.get() as ArtRepository
                val wallpaperRepository = module.wallpaperRepositoryProvider.get() as WallpaperRepository
                val adsRepository = module.adsRepositoryProvider.get() as AdsRepository
                SubscriptionsViewModel(
                    postRepository,
                    application,
                    savedStateHandle,
                    artRepository,
                    wallpaperRepository,
                    adsRepository,
                    statusCallback
                )
            }

            // This is app.payment5.RewardViewModel, written fully qualified because case 31 builds
            // cards.viewmodel.RewardViewModel, which is the imported RewardViewModel. It takes the
            // donation repository and the StoreDao.
            29 -> app.payment5.RewardViewModel(
                module.donationRepositoryProvider.get() as DonationRepository,
                module.storeDaoProvider.get() as StoreDao
            )

            30 -> {
                // Reads the companion first, so the class is initialised before it is built
                val companion: Any = EvneBexViewModel.Companion
                val application = CommonHelpers.getApplication(module.module.context)
                com.bumptech.glide.d.d(application)
                // This branch casts the ads provider's result to AdsRepositoryImpl rather than to
                // the AdsRepository interface, so the constructor receives the concrete type and
                // the cast throws for any other implementation.
                EvneBexViewModel(
                    application,
                    savedStateHolder.savedState,
                    module.evneBexRepositoryProvider.get() as EvneBexRepository,
                    module.postRepositoryProvider.get() as PostRepository,
                    module.artRepositoryProvider.get() as ArtRepository,
                    module.adsRepositoryProvider.get() as AdsRepositoryImpl,
                    module.statusCallbackProvider.get() as StatusCallback
                )
            }

            // Takes the saved state, the unlock repository and a RewardsRepository.
            31 -> RewardViewModel(
                savedStateHolder.savedState,
                module.unlockRepositoryProvider.get() as UnlockRepository,
                module.rewardsRepositoryProvider.get() as RewardsRepository
            )

            32 -> {
                val application = CommonHelpers.getApplication(module.module.context)
                com.bumptech.glide.d.d(application)
                // Passes ten constructor arguments, the most of any branch. The object from
                // statusCallbackProvider is cast to DonationRepository2 here, while the other
                // branches cast it to StatusCallback, so it must be of both types or this branch
                // throws ClassCastException.
                UpdatesViewModel(
                    application,
                    savedStateHolder.savedState,
                    module.postRepositoryProvider.get() as PostRepository,
                    module.leaderboardRepositoryProvider.get() as LeaderboardRepository,
                    module.unlockRepositoryProvider.get() as UnlockRepository,
                    module.statusCallbackProvider.get() as DonationRepository2,
                    module.artRepositoryProvider.get() as ArtRepository,
                    module.wallpaperRepositoryProvider.get() as WallpaperRepository,
                    module.adsRepositoryProvider.get() as AdsRepository,
                    module.syncTaskProvider.get() as SyncTask
                )
            }

            33 -> {
                // A new WatchFacePackRepository is built on each call around the database from
                // savedStateHolder.appComponent, not taken from module. It is the same class that
                // module.watchFaceRepositoryProvider yields in case 36 under the import alias
                // WatchFaceRepository.
                UpiDonorInfoViewModel(
                    (
                            WatchFacePackRepository(
                                savedStateHolder.appComponent.databaseProvider.get() as SreeDatabase
                            )
                            ),
                    CalendarItemStyle(15),
                    ArtSettings(15)
                )
            }

            // Takes the saved state and the leaderboard repository, while LeaderboardViewModel in
            // case 15 takes only the repository.
            34 -> LeaderboardUserViewModel(
                savedStateHolder.savedState,
                module.leaderboardRepositoryProvider.get() as LeaderboardRepository
            )

            // Takes the unlock repository cast to UnlockRepository, so it depends on the same
            // provider object as the store branches.
            35 -> PackViewModel(
                module.unlockRepositoryProvider.get() as UnlockRepository,
                module.wallpaperRepositoryProvider.get() as WallpaperRepository
            )

            // WatchFaceRepository is an import alias for
            // com.samsung.sree.server.WatchFacePackRepository, so this cast targets the same class
            // that case 33 constructs directly.
            36 -> WatchFaceViewModel(
                module.watchFaceRepositoryProvider.get() as WatchFaceRepository,
                module.unlockRepositoryProvider.get() as UnlockRepository
            )

            // Like case 8, the application is the constructor's only argument.
            37 -> {
                val application = CommonHelpers.getApplication(module.module.context)
                com.bumptech.glide.d.d(application)
                WatchFaceTutorialViewModel(
                    application
                )
            }

            // Takes the saved state and the post repository, the same pair as
            // DebugShowPostsViewModel in case 3.
            38 -> WhatsNewPostsViewModel(
                savedStateHolder.savedState,
                module.postRepositoryProvider.get() as PostRepository
            )

            else -> throw AssertionError(index)
        }
    }
}
