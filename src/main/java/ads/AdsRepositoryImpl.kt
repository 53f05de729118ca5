package ads

import ads.google.GoogleAdProvider
import ads2.AppLovinProvider
import ads.loader.AdLoaderTask
import ads.model.AdConfig
import ads.model.AdPlacement
import ads.model.AdPlacementSpec
import ads.model.AdScreenConfig
import ads.model.AdSource
import ads.model.AdsStoreConfig
import ads.model.FeedTab
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.art3.AdSlotInjector
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.di.PrefKey
import com.samsung.sree.ads.AdType
import com.samsung.sree.db.ExchangeRateDao
import com.samsung.sree.db.JsonFileCache
import com.samsung.sree.db.LandingDao
import com.samsung.sree.server.AdUnitWithType
import com.samsung.sree.server.AdsConfigResponseBody
import com.samsung.sree.server.BestAdRequestBody
import com.samsung.sree.server.BestAdResponseBody
import com.samsung.sree.server.ReportVideoImpressionRequestBody
import com.samsung.sree.server.ReportVideoImpressionResponseBody
import com.samsung.sree.server.RequestImpression
import com.samsung.sree.server.ServerApi
import com.samsung.sree.server.ServerResponseHandler
import com.samsung.sree.server.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.function.Consumer

/**
 * The app's ads repository. The ad config that the sync stores under "adConfig" is parsed into
 * AdsLoader whenever it changes; ad tasks go through AdsLoader to the providers; rewarded videos
 * are reported to the server, which answers with the earnings they raised.
 */
class AdsRepositoryImpl(
    @JvmField val serverApi: ServerApi,
    @JvmField val impressionDao: LandingDao,
    @JvmField val exchangeRateDao: ExchangeRateDao,
) : AdsRepository {
    @JvmField
    val lazy: Lazy<JsonFileCache> = lazy { JsonFileCache.getInstance() }
    private val adCache = AdCache(this)
    private val providers = listOf(AppLovinProvider(this, adCache), GoogleAdProvider(this, adCache))
    private val scope = CoroutineScope(ServerResponseHandler.logger)

    /** Earnings of the videos watched since the last reset, in cents of the user's currency. */
    private var earnings = 0L

    override val lastUpdateTime: LiveData<Long>
        get() = AdsLoader.lastUpdateTime

    /** Starts the providers and follows the stored ad config; runs once consent is known. */
    fun initialize() {
        if (AdsLoader.initialized) return
        AdsLoader.initialized = true
        val context = AppUtils.activeContext
        providers.forEach {
            AdsLoader.initializingProviders.add(it)
            it.initialize(context, PrefKey.ENHANCED_ADS.getBoolean(), ProviderInitListener())
        }
        val cache = lazy.value
        val config = MutableLiveData<Any?>(JsonFileCache.readFile("adConfig"))
        synchronized(cache) { cache.liveDataByKey["adConfig"] = config }
        Handler(Looper.getMainLooper()).post {
            config.observeForever { applyConfig(it as AdsConfigResponseBody?) }
        }
    }

    /** Parses a stored config into AdsLoader and replays the tasks that waited for it. */
    fun applyConfig(body: AdsConfigResponseBody?) {
        val placements = HashMap<String, AdPlacement>()
        body?.ads.orEmpty().forEach { p ->
            val type = AdType.entries.find { it.name.equals(p.type, ignoreCase = true) } ?: return@forEach
            val sources = ArrayList<AdSource>()
            p.cascade.orEmpty().forEach { unit ->
                providers.find { it.name == unit.provider }?.let { sources.add(AdSource(unit.unitId, it)) }
            }
            placements[p.placement] = AdPlacement(p.placement, type, sources)
        }
        val store = AdsStoreConfig(body?.storeConfig?.numberOfRewardedVideosRequiredToUnlockAGift ?: -1)
        AdsLoader.config = AdConfig(
            placements,
            AdsLoader.parseConfig(placements, body?.basic),
            AdsLoader.parseConfig(placements, body?.enhanced),
            body?.amazon.orEmpty(),
            body?.group ?: "?",
            body?.generatedAt ?: "?",
            store,
        )
        if (store.rewardedVideosRequired > 0) PrefKey.AD_MAX_TO_REWARD.setInt(store.rewardedVideosRequired)
        AdsLoader.configLoaded = body != null
        AdsLoader.configLiveData.value = AdsLoader.config
        AdsLoader.retryPending()
    }

    /** Ads were switched on again: the backup of the server's config becomes the config. */
    fun loadAds() {
        scope.launch { RestoreAdConfigAction(this@AdsRepositoryImpl, null).invokeSuspend(Unit) }
    }

    /** Ads were switched off: an empty config replaces the stored one. */
    fun prefetchAds() {
        scope.launch { SaveAdConfigAction(this@AdsRepositoryImpl, null).invokeSuspend(Unit) }
    }

    fun load() = loadAds()

    /** Applies the stored config again, so feeds and cards load fresh ads. */
    fun reload() = applyConfig(JsonFileCache.readFile("adConfig") as AdsConfigResponseBody?)

    fun reset() = resetEarnings()

    override fun resetEarnings() {
        earnings = 0L
        AdsLoader.lastUpdateTime.postValue(0L)
    }

    /** No ads to show: switched off, or a loaded config without placements (one still loading doesn't count). */
    override fun hasNoAds(): Boolean = shouldHideAds() || AdsLoader.configLoaded && AdsLoader.config.placements.isEmpty()

    /** Ads are hidden while the user has them switched off, e.g. by an ads-free subscription. */
    fun shouldHideAds(): Boolean = !PrefKey.ADS_ENABLED.getBoolean()

    override fun createAdHolder(feedTab: FeedTab, reservedCount: Int) = AdSlotInjector(this, feedTab, reservedCount)

    fun getAdSlotter(feedTab: FeedTab, reservedCount: Int) = createAdHolder(feedTab, reservedCount)

    fun getScreenAds(feedTab: FeedTab): AdScreenConfig? = AdsLoader.getActiveConfig().screensConfig[feedTab]

    /** Asks AdsLoader for an ad; the callback gets the task once it has an ad or has failed. */
    fun requestAd(location: AdPlacementSpec, callbackRef: WeakReference<out Any>?, callback: Consumer<in AdTask>): AdTask {
        val task = AdTask(location, WeakReference(callbackRef?.get()), callback)
        AdsLoader.request(task)
        return task
    }

    /** The placement of the given names that the server rates best, or null. */
    suspend fun selectBestAd(names: List<String>): AdPlacementSpec? {
        val candidates = names.mapNotNull { AdsLoader.config.placements[it] }
        val units = candidates.flatMap { p -> p.sources.map { AdUnitWithType(it.adId, it.provider.name, p.adType.name) } }
        if (units.isEmpty()) return null
        val result = ServerResponseHandler.instance.parseResponse(serverApi.getBestAd(BestAdRequestBody(units)), "bestAd/")
        val best = ((result as? SuccessResult)?.data as BestAdResponseBody?)?.best ?: return null
        val placement = candidates.find { p -> p.sources.any { it.adId == best.unitId } } ?: return null
        return AdPlacementSpec(placement.name, placement.adType)
    }

    /** Reports a watched rewarded video; counts it and adds the earnings that the server names. */
    suspend fun reportRewardedVideoImpression(ad: AdLoaderTask) {
        val impression = RequestImpression(System.currentTimeMillis(), ad.getProviderName(), ad.getPlacementId())
        val body = ReportVideoImpressionRequestBody(listOf(impression), LocaleCurrencySettings.getInstance().currencyCode, null)
        val result = ServerResponseHandler.instance.parseResponse(serverApi.reportRewardedVideoImpression(body), "reportImpressionRewardedVideo/")
        val response = (result as? SuccessResult)?.data as ReportVideoImpressionResponseBody? ?: return
        earnings += response.earnings
        AdsLoader.lastUpdateTime.postValue(earnings)
        PrefKey.WATCHED_REWARDED_VIDEO_COUNT.setInt(PrefKey.WATCHED_REWARDED_VIDEO_COUNT.getInt() + 1)
    }

    companion object {
        @JvmStatic
        suspend fun reportRewardedVideoImpression(repository: AdsRepositoryImpl, ad: AdLoaderTask?) {
            if (ad != null) repository.reportRewardedVideoImpression(ad)
        }
    }
}
