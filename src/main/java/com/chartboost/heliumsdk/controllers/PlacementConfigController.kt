/*
 * Fetches the placement config from the server on a background coroutine, picks it or the copy
 * stored in SharedPreferences, then saves the chosen config and records each placement's
 * auto-refresh rate in PlacementConfigStorage. get starts the work and getServerConfig suspends
 * until the request callback resumes it. A failed request resumes with EMPTY_CONFIG instead of
 * throwing, so the decision step always runs. The chosen config is saved before it is parsed, so a
 * later fallback reads the config that was last applied.
 */
package com.chartboost.heliumsdk.controllers

import android.content.Context
import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.domain.PlacementConfig
import com.chartboost.heliumsdk.domain.PlacementConfigStorage
import com.chartboost.heliumsdk.domain.requests.HeliumRequest
import com.chartboost.heliumsdk.domain.requests.PlacementRequest
import com.chartboost.heliumsdk.infrastructure.NetworkController
import com.chartboost.heliumsdk.utils.LogController
import com.chartboost.heliumsdk.utils.heliumJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PlacementConfigController(context: Context, private val networkController: NetworkController) {

    /**
     * Mode 0 is the private mode, and the same constant names both the preferences file and the
     * key inside it.
     */
    private val sharedPreferences = context.getSharedPreferences(HELIUM_PLACEMENTS_IDENTIFIER_KEY, 0)

    private fun getLocalConfig(): PlacementConfig {
        // When nothing is stored yet, the empty default is encoded and then decoded again, so this
        // method never returns null.
        val localConfigString = sharedPreferences.getString(HELIUM_PLACEMENTS_IDENTIFIER_KEY, null)
            ?: heliumJson.encodeToString(PlacementConfig.EMPTY_CONFIG)
        return heliumJson.decodeFromString(localConfigString)
    }

    private suspend fun getServerConfig(networkController: NetworkController): PlacementConfig =
        suspendCoroutine { continuation ->
            networkController.postRequest(PlacementRequest(object : HeliumRequest.HeliumRequestResponseCallback {
                override fun onFailure(
                    request: HeliumRequest,
                    error: ChartboostMediationError,
                    responseHeaders: Map<String, List<String>>
                ) {
                    LogController.e(error.message)
                    // Returning a default configuration if the call to the server fails.
                    continuation.resume(PlacementConfig.EMPTY_CONFIG)
                }

                override fun onSuccess(
                    request: HeliumRequest,
                    response: JSONObject,
                    responseHeaders: Map<String, List<String>>
                ) {
                    continuation.resume(PlacementConfig.fromJsonString(response.toString()))
                }
            }))
        }

    private fun handleConfigRetrieved(newPlacementConfig: PlacementConfig) {
        save(newPlacementConfig)
        parse(newPlacementConfig)
    }

    private fun parse(config: PlacementConfig) {
        // A null placement list adds no refresh times, but the config is still saved by
        // handleConfigRetrieved.
        config.placements?.forEach { placement ->
            PlacementConfigStorage.addRefreshTime(placement.heliumPlacement, placement.autoRefreshRate)
        }
    }

    private fun save(config: PlacementConfig) {
        val edit = sharedPreferences.edit()
        edit.putString(
            HELIUM_PLACEMENTS_IDENTIFIER_KEY,
            heliumJson.encodeToString(config)
        )
        // apply writes to disk asynchronously, though later reads through this preferences object
        // already see the new value.
        edit.apply()
    }

    /**
     * The server config wins whenever isNotEmpty holds; otherwise the stored copy is used, which
     * may itself be the empty default.
     */
    private fun decideConfig(
        serverConfig: PlacementConfig,
        localConfig: PlacementConfig
    ) = if (serverConfig.isNotEmpty) serverConfig else localConfig

    fun get() {
        // Each call launches its own IO coroutine and returns at once, so overlapping calls each
        // save, and the last one to finish wins.
        CoroutineScope(Dispatchers.IO).launch {
            val serverConfig = getServerConfig(networkController)
            val localConfig = getLocalConfig()
            val config = decideConfig(serverConfig, localConfig)
            handleConfigRetrieved(config)
        }
    }

    companion object {
        // Name of the SharedPreferences file and key holding the stored placement config.
        private const val HELIUM_PLACEMENTS_IDENTIFIER_KEY = "HELIUM_PLACEMENTS_IDENTIFIER"
    }
}
