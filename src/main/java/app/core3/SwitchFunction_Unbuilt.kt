/*
 * Runs one of three jobs picked by the receiver's kind, and returns null for every kind except 3.
 * Kind 3 returns a LiveData of the lock screen's enabled state. That is either one shared
 * FlagLiveData, created when first needed, or a switchMap over lockscreen availability built
 * around the LOCKSCREEN_ENABLED preference. Kind 12 turns a server ad-config response into
 * placements, stores the resulting AdConfig on AdsLoader, raises isConfigLoaded and pushes the
 * current settings to each active provider. Kind 13 pushes those settings again, but only while
 * isConfigLoaded is set, which kind 12 does.
 */
package app.core3

// Left out of the build (README): kinds 3 (the lock screen's enabled state as live data) and 12 and 13 (the server's
// ad config applied to the ad loader, and its settings applied again) of app.core3.SwitchFunction. No file builds
// them: kind 3 names classes that are not in the tree, and the app applies the ad config through
// ads/AdsRepositoryImpl.applyConfig; kinds 12 and 13 read loader members that ads/AdsLoader doesn't have (the list of
// all providers, applySettings, onConfigApplied, state).

import ads.AdsLoader
import ads.model.AdConfig
import ads.model.AdPlacement
import ads.model.AdSource
import ads.model.AdsStoreConfig
import analytics.AnalyticsManager
import analytics.AnalyticsProperty
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import app.di.PrefKey
import com.samsung.sree.ads.AdType
import com.samsung.sree.server.AdsConfigResponseBody
import livedata.FlagLiveData
import livedata.LiveDataMapper
import lockscreen.LockscreenAvailability
import lockscreen.LockscreenSettings
import java.util.Locale

fun SwitchFunction.unbuiltKinds(param: Any?): Any? {
        when (kind) {
            3 -> {
                val liveData: LiveData<*>
                // param must be a non-null Boolean; null or any other type makes the cast throw
                // before any LiveData is chosen.
                if (param as Boolean) {
                    // The FlagLiveData is created on the first true call and kept on
                    // LockscreenSettings, so later true calls return that same instance and their
                    // observers share it.
                    if (LockscreenSettings.enabledState == null) {
                        LockscreenSettings.enabledState = FlagLiveData(1)
                    }
                    liveData = LockscreenSettings.enabledState!!
                } else {
                    val lockscreenEnabled = PrefKey.LOCKSCREEN_ENABLED.getLiveData()
                    val mapper = LiveDataMapper(lockscreenEnabled, 6)
                    liveData = LockscreenAvailability.liveData.switchMap(mapper)
                }
                return liveData
            }
            12 -> {
                val body = param as AdsConfigResponseBody?
                if (body != null) {
                    val providers = AdsLoader.providers
                    val placements = HashMap<String, AdPlacement>()
                    // Entries are read in response order and a missing list counts as empty. So
                    // when two entries name the same placement, the first is kept and the second
                    // is logged and skipped.
                    for (config in body.ads ?: emptyList()) {
                        val placement = config.placement
                        if (!placement.isNullOrEmpty()) {
                            if (placements.containsKey(config.placement)) {
                                androidx.databinding.a_2.y("duplicated placement: ", config.placement, "Sgg:AdsCfg")
                                continue
                            }
                            // The type must equal an AdType name lowercased with Locale.ROOT, so
                            // an entry named FOO_BAR matches only "foo_bar". Locale.ROOT keeps the
                            // match the same on devices whose default locale lowercases letters
                            // differently.
                            val type = AdType.entries.firstOrNull { it.name.lowercase(Locale.ROOT) == config.type }
                            if (type == null) {
                                Log.d("Sgg:AdsCfg", "not valid ad type in '" + config.placement + "'")
                            } else {
                                val sources = ArrayList<AdSource>()
                                // Units keep their response order. A unit is dropped silently when
                                // its unitId is null or empty, or when its provider name matches
                                // no AdsLoader provider. When two providers share a name, the
                                // first listed is used.
                                for (unit in config.cascade ?: emptyList()) {
                                    val unitId = unit.unitId
                                    if (!unitId.isNullOrEmpty()) {
                                        val provider = providers.firstOrNull { it.name == unit.provider }
                                        if (provider != null) {
                                            sources.add(AdSource(unit.unitId, provider))
                                        }
                                    }
                                }
                                // A placement whose units were all dropped is left out of the map,
                                // so no empty cascade reaches AdPlacement.
                                if (sources.isEmpty()) {
                                    Log.d("Sgg:AdsCfg", "not valid cascade in '" + config.placement + "'")
                                    continue
                                }
                                val placementName = config.placement
                                placements[placementName] = AdPlacement(placementName, type, sources)
                            }
                        }
                    }
                    val basic = AdsLoader.buildConfigSet(placements, body.basic)
                    val enhanced = AdsLoader.buildConfigSet(placements, body.enhanced)
                    val amazon = body.amazon ?: emptyMap()
                    val group = body.group ?: ""
                    val generatedAt = body.generatedAt ?: ""
                    val storeConfig = body.storeConfig ?: AdsConfigResponseBody.StoreConfig()
                    Log.i("Sgg:AdsCfg", group + " " + generatedAt)
                    val adsStoreConfig = AdsStoreConfig(storeConfig.numberOfRewardedVideosRequiredToUnlockAGift)
                    AdsLoader.config = AdConfig(placements, basic, enhanced, amazon, group, generatedAt, adsStoreConfig)
                    AdsLoader.isConfigLoaded = true
                    // A negative required count is stored as 0, so -2 becomes 0 while 3 stays 3.
                    PrefKey.AD_MAX_TO_REWARD.setInt(Math.max(0, AdsLoader.config.storeConfig.rewardedVideosToUnlockGift))
                    Log.d("Sgg:Ads", "numberOfCachedNativeAds basic: " + AdsLoader.config.basic.settings.numberOfCachedNativeAds)
                    Log.d("Sgg:Ads", "numberOfCachedNativeAds enhanced: " + AdsLoader.config.enhanced.settings.numberOfCachedNativeAds)
                    for (provider in AdsLoader.activeProviders) {
                        provider.applySettings(AdsLoader.currentConfigSet().settings)
                        Log.d("Sgg:Ads", "Settings applied " + provider.name)
                    }
                    // These follow the provider updates, so the AB group property and the state
                    // emission come only after every active provider holds the new settings.
                    AdsLoader.onConfigApplied()
                    AnalyticsManager.setUserProperty(AnalyticsProperty.AB_GROUP, AdsLoader.config.group)
                    AdsLoader.state.value = AdsLoader.config
                }
                Unit
            }
            13 -> {
                param as Boolean?
                if (AdsLoader.isConfigLoaded) {
                    for (provider in AdsLoader.activeProviders) {
                        provider.applySettings(AdsLoader.currentConfigSet().settings)
                        Log.d("Sgg:Ads", "Settings applied " + provider.name)
                    }
                }
                Unit
            }
        }
    return null
}
