package app.core4

import com.samsung.sree.server.BasicRequestBody
import com.samsung.sree.server.ServerClient
import com.samsung.sree.server.ServerUtils
import app.util.LogUtils

object CountryFetcher {
    /**
     * Any exception is logged and turned into null, so a failure looks the same as no country.
     */
    suspend fun fetch(): String? = try {
        val response = ServerClient.api.getCountry(BasicRequestBody())
        ServerUtils.executeRequest(response, "country/")
        response.body()?.country
    } catch (e: Exception) {
        LogUtils.logError("Server", "Exception in country detection, ${e.message}")
        null
    }
}
