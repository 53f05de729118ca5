package app.core3

import account.UserPopups
import ads.AdLoader2
import ads.model.AdConfig
import ads.model.AdPlacement
import ads.model.AdSource
import ads.model.AdsStoreConfig
import analytics.AnalyticsManager
import analytics.AnalyticsProperty
import android.util.Log
import android.view.ViewGroup
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.di.PrefKey
import com.samsung.sree.account.model.PopupType
import com.samsung.sree.ads.AdType
import com.samsung.sree.db.DbConverters
import com.samsung.sree.server.AdsConfigResponseBody
import leaderboard.LeaderboardData
import livedata.FlagLiveData
import livedata.LiveDataMapper
import lockscreen.LockscreenAvailability
import lockscreen.LockscreenSettings
import java.util.Locale

/**
 * Single function object that runs one of several small callbacks, selected by [kind].
 */
class SwitchFunction : (Any?) -> Any? {
    /**
     * Selects the branch in invoke; any value above 25 takes the last branch, which requires an
     * Int argument (Stripe's kinds are left out, see SwitchFunction_Stripe.kt).
     */
    val kind: Int

    constructor(kind: Int) : super() {
        this.kind = kind
    }

    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                val view = param as ChallengeWebView
                // -1 is MATCH_PARENT, so the web view fills its parent in both directions.
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                Unit
            }
            1 -> 500L
            2 -> {
                val conn = param as SQLiteConnection
                val stmt = conn.prepare("SELECT * FROM userPopups LIMIT 1")
                var entity: UserPopups?
                try {
                    val _columnIndexOfType = getColumnIndexOrThrow(stmt, "type")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(stmt, "title")
                    val _columnIndexOfMessage = getColumnIndexOrThrow(stmt, "message")
                    val _columnIndexOfRewardId = getColumnIndexOrThrow(stmt, "rewardId")
                    val _columnIndexOfAssetUrl = getColumnIndexOrThrow(stmt, "assetUrl")
                    val _columnIndexOfActionUrl = getColumnIndexOrThrow(stmt, "actionUrl")
                    val _columnIndexOfActionUrl2 = getColumnIndexOrThrow(stmt, "actionUrl2")
                    val _columnIndexOfRewardType = getColumnIndexOrThrow(stmt, "rewardType")
                    val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                    // An empty table yields null instead of throwing.
                    if (stmt.step()) {
                        val _tmpTypeText = if (stmt.isNull(_columnIndexOfType)) null else stmt.getText(_columnIndexOfType)
                        // Missing or unknown popup types are stored as null
                        val _tmpType: PopupType? = try {
                            // Locale.US keeps the uppercase mapping fixed, so a device locale such
                            // as Turkish cannot turn "i" into a dotted capital that matches no
                            // enum name.
                            if (_tmpTypeText == null) null else PopupType.valueOf(_tmpTypeText.uppercase(Locale.US))
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                        val _tmpTitle = if (stmt.isNull(_columnIndexOfTitle)) null else stmt.getText(_columnIndexOfTitle)
                        val _tmpMessage = if (stmt.isNull(_columnIndexOfMessage)) null else stmt.getText(_columnIndexOfMessage)
                        val _tmpRewardId = if (stmt.isNull(_columnIndexOfRewardId)) null else stmt.getText(_columnIndexOfRewardId)
                        val _tmpAssetUrl = if (stmt.isNull(_columnIndexOfAssetUrl)) null else stmt.getText(_columnIndexOfAssetUrl)
                        val _tmpActionUrl = if (stmt.isNull(_columnIndexOfActionUrl)) null else stmt.getText(_columnIndexOfActionUrl)
                        val _tmpActionUrl2 = if (stmt.isNull(_columnIndexOfActionUrl2)) null else stmt.getText(_columnIndexOfActionUrl2)
                        val _tmpRewardType =
                            DbConverters.parseUiType(if (stmt.isNull(_columnIndexOfRewardType)) null else stmt.getText(_columnIndexOfRewardType))
                        val _result = UserPopups(
                            _tmpType,
                            _tmpTitle,
                            _tmpMessage,
                            _tmpRewardId,
                            _tmpAssetUrl,
                            _tmpActionUrl,
                            _tmpActionUrl2,
                            _tmpRewardType
                        )
                        // The id is read after construction; a stored value outside the Int range
                        // is truncated by toInt().
                        _result.id = stmt.getLong(_columnIndexOfId).toInt()
                        entity = _result
                    } else {
                        entity = null
                    }
                } finally {
                    // The statement is closed even when a column lookup throws because the table
                    // lacks that column.
                    stmt.close()
                }
                entity
            }
            3 -> {
                val liveData: LiveData<*>
                if (param as Boolean) {
                    // The shared FlagLiveData is created once on first use; later calls with true
                    // return the same instance.
                    if (LockscreenSettings.enabledState == null) {
                        LockscreenSettings.enabledState = FlagLiveData(1)
                    }
                    liveData = LockscreenSettings.enabledState!!
                } else {
                    val lockscreenEnabled = PrefKey.LOCKSCREEN_ENABLED.getLiveData()
                    val mapper = LiveDataMapper(lockscreenEnabled, 6)
                    // The result follows LockscreenAvailability, with each of its values mapped
                    // through a LiveDataMapper over the lock screen preference.
                    liveData = LockscreenAvailability.liveData.switchMap(mapper)
                }
                liveData
            }
            4 -> {
                val text = param as String
                // Lowercases everything, then capitalises only the first character: "hELLO wORLD"
                // becomes "Hello world"; an empty string stays empty.
                text.lowercase(Locale.ROOT).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                }
            }
            10 -> {
                param as Result<*>?
                Unit
            }
            11 -> {
                param as Result<*>?
                Unit
            }
            12 -> {
                // A null body leaves the current ad config, the loaded flag and the state
                // untouched.
                val body = param as AdsConfigResponseBody?
                if (body != null) {
                    val providers = AdLoader2.providers
                    val placements = HashMap<String, AdPlacement>()
                    for (config in body.ads ?: emptyList()) {
                        val placement = config.placement
                        if (!placement.isNullOrEmpty()) {
                            // The first entry for a placement name wins; later duplicates are
                            // logged and dropped without replacing it.
                            if (placements.containsKey(config.placement)) {
                                androidx.databinding.a_2.y("duplicated placement: ", config.placement, "Sgg:AdsCfg")
                                continue
                            }
                            // Matches only when config.type equals the lowercased enum name
                            // exactly, so a type sent in upper or mixed case is logged as invalid.
                            val type = AdType.entries.firstOrNull { it.name.lowercase(Locale.ROOT) == config.type }
                            if (type == null) {
                                Log.d("Sgg:AdsCfg", "not valid ad type in '" + config.placement + "'")
                            } else {
                                val sources = ArrayList<AdSource>()
                                for (unit in config.cascade ?: emptyList()) {
                                    val unitId = unit.unitId
                                    if (!unitId.isNullOrEmpty()) {
                                        val provider = providers.firstOrNull { it.name == unit.provider }
                                        if (provider != null) {
                                            sources.add(AdSource(unit.unitId, provider))
                                        }
                                    }
                                }
                                // A placement whose cascade leaves no unit with both a unit id and
                                // a known provider is dropped entirely rather than kept with no
                                // sources.
                                if (sources.isEmpty()) {
                                    Log.d("Sgg:AdsCfg", "not valid cascade in '" + config.placement + "'")
                                    continue
                                }
                                val placementName = config.placement
                                placements[placementName] = AdPlacement(placementName, type, sources)
                            }
                        }
                    }
                    val basic = AdLoader2.buildConfigSet(placements, body.basic)
                    val enhanced = AdLoader2.buildConfigSet(placements, body.enhanced)
                    // Missing fields fall back to an empty map, empty strings and a default
                    // StoreConfig, so a partial body still yields a complete AdConfig.
                    val amazon = body.amazon ?: emptyMap()
                    val group = body.group ?: ""
                    val generatedAt = body.generatedAt ?: ""
                    val storeConfig = body.storeConfig ?: AdsConfigResponseBody.StoreConfig()
                    Log.i("Sgg:AdsCfg", group + " " + generatedAt)
                    val adsStoreConfig = AdsStoreConfig(storeConfig.numberOfRewardedVideosRequiredToUnlockAGift)
                    AdLoader2.config = AdConfig(placements, basic, enhanced, amazon, group, generatedAt, adsStoreConfig)
                    // The flag is set only after config is assigned, so kind 13 never finds it
                    // true while the config is still unset.
                    AdLoader2.isConfigLoaded = true
                    // A negative count from the server is stored as 0.
                    PrefKey.AD_MAX_TO_REWARD.setInt(Math.max(0, AdLoader2.config.storeConfig.rewardedVideosToUnlockGift))
                    Log.d("Sgg:Ads", "numberOfCachedNativeAds basic: " + AdLoader2.config.basic.settings.numberOfCachedNativeAds)
                    Log.d("Sgg:Ads", "numberOfCachedNativeAds enhanced: " + AdLoader2.config.enhanced.settings.numberOfCachedNativeAds)
                    // Every active provider receives the settings of the current config set before
                    // onConfigApplied runs.
                    for (provider in AdLoader2.activeProviders) {
                        provider.applySettings(AdLoader2.currentConfigSet().settings)
                        Log.d("Sgg:Ads", "Settings applied " + provider.name)
                    }
                    AdLoader2.onConfigApplied()
                    AnalyticsManager.setUserProperty(AnalyticsProperty.AB_GROUP, AdLoader2.config.group)
                    // State is published last, after providers have their settings and
                    // onConfigApplied has run, so observers only see a fully applied config.
                    AdLoader2.state.value = AdLoader2.config
                }
                Unit
            }
            13 -> {
                // Before the first config has loaded this does nothing; afterwards it reapplies
                // the current config set's settings to every active provider.
                param as Boolean?
                if (AdLoader2.isConfigLoaded) {
                    for (provider in AdLoader2.activeProviders) {
                        provider.applySettings(AdLoader2.currentConfigSet().settings)
                        Log.d("Sgg:Ads", "Settings applied " + provider.name)
                    }
                }
                Unit
            }
            14 -> {
                val conn = param as SQLiteConnection
                // The query has no LIMIT, but only the first row is read; any further rows are
                // ignored.
                val stmt = conn.prepare("SELECT * FROM leaderboard")
                var entity: LeaderboardData?
                try {
                    val _columnIndexOfTopGlobalUsers = getColumnIndexOrThrow(stmt, "topGlobalUsers")
                    val _columnIndexOfTopCountryUsers = getColumnIndexOrThrow(
                        stmt,
                        "topCountryUsers"
                    )
                    val _columnIndexOfUserData = getColumnIndexOrThrow(stmt, "userData")
                    val _columnIndexOfLastUpdateTimestamp = getColumnIndexOrThrow(
                        stmt,
                        "lastUpdateTimestamp"
                    )
                    val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                    if (stmt.step()) {
                        val _tmpTopGlobalUsers =
                            DbConverters.fromJsonLeaderboardUsers(if (stmt.isNull(_columnIndexOfTopGlobalUsers)) null else stmt.getText(_columnIndexOfTopGlobalUsers))
                        val _tmpTopCountryUsers =
                            DbConverters.fromJsonLeaderboardUsers(if (stmt.isNull(_columnIndexOfTopCountryUsers)) null else stmt.getText(_columnIndexOfTopCountryUsers))
                        val _tmpUserData =
                            DbConverters.fromJsonLeaderboardUser(if (stmt.isNull(_columnIndexOfUserData)) null else stmt.getText(_columnIndexOfUserData))
                        val _tmpLastUpdateTimestamp: Long
                        _tmpLastUpdateTimestamp = stmt.getLong(_columnIndexOfLastUpdateTimestamp)
                        val _result = LeaderboardData(
                            _tmpTopGlobalUsers,
                            _tmpTopCountryUsers,
                            _tmpUserData,
                            _tmpLastUpdateTimestamp
                        )
                        val _tmpId = stmt.getLong(_columnIndexOfId).toInt()
                        _result.id = _tmpId
                        entity = _result
                    } else {
                        entity = null
                    }
                } finally {
                    stmt.close()
                }
                entity
            }
            15 -> {
                val conn_1 = param as SQLiteConnection
                val stmt_1 = conn_1.prepare("DELETE FROM leaderboard")
                try {
                    // A single step runs the delete, removing every leaderboard row.
                    stmt_1.step()
                } finally {
                    stmt_1.close()
                }
                Unit
            }
            16 -> {
                // Inverse of kind 18: a null or empty list gives true, a non-empty one gives null.
                val list = param as List<*>?
                if (list != null && list.isNotEmpty()) null else true
            }
            17 -> param as Int?
            18 -> {
                // A non-empty list gives true; a null or empty one gives null, not false.
                val list = param as List<*>?
                if (list != null && list.isNotEmpty()) true else null
            }
            // Unlike kinds 16 and 18, a null list throws here.
            19 -> (param as List<*>).isNotEmpty()
            21 -> {
                param as String
                Unit
            }
            23 -> {
                val receiver = param as SemanticsPropertyReceiver
                // Assertive makes accessibility services announce changes at once, interrupting
                // current speech.
                receiver.liveRegion = LiveRegionMode.Assertive
                Unit
            }
            25 -> {
                val receiver = param as SemanticsPropertyReceiver
                // Hides this node from accessibility services such as screen readers.
                receiver.invisibleToUser()
                Unit
            }
            else -> param as Int
        }
    }
}
