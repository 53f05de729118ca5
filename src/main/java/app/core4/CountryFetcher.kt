package app.core4

import com.samsung.sree.server.BasicRequestBody
import com.samsung.sree.server.ServerClient
import com.samsung.sree.server.ServerUtils
import app.util.LogUtils
import kotlin.coroutines.cancellation.CancellationException

object CountryFetcher {
    /**
     * Any exception other than cancellation is logged and turned into null, so a failure looks the same as no country.
     */
    suspend fun fetch(): String? = try {
        val response = ServerClient.api.getCountry(BasicRequestBody())
        ServerUtils.executeRequest(response, "country/")
        response.body()?.country
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LogUtils.logError("Server", "Exception in country detection, ${e.message}")
        null
    }
}
