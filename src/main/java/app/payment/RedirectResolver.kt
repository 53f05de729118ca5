package app.payment

import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Returns the redirect target of [url] without following it, or [url] itself
 * when there is none or the request fails.
 */
internal class RedirectResolver(
    private val url: String,
    private val config: RedirectConfig,
) {
    suspend fun resolve(): String {
        return try {
            val connection = (URL(url).openConnection() as HttpURLConnection).apply {
                // Each of connect and read gives up after 10 seconds.
                connectTimeout = 10000
                readTimeout = 10000
                // Redirects are not followed, so the Location header comes from the first
                // response.
                instanceFollowRedirects = false
                (this as? HttpsURLConnection)?.also { config.cache.invoke(it) }
            }
            val header = try { connection.getHeaderField("Location") } finally { connection.disconnect() }
            // An empty Location counts as none.
            header?.takeIf { it.isNotEmpty() } ?: url
        } catch (t: Throwable) {
            // Any failure, including a malformed URL, yields the original url.
            url
        }
    }
}
