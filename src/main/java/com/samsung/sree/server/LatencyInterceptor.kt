/*
 * Times each OkHttp call from just before it goes down the chain until its response returns. It
 * then logs a NETWORK_LATENCY analytics event with the host, encoded path, elapsed milliseconds,
 * body length and status code. The status message is added only when the code is outside 2xx. The
 * response is returned unchanged.
 */
package com.samsung.sree.server

import analytics.AnalyticsManager
import android.os.Bundle
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class LatencyInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val start = System.currentTimeMillis()
        val path = chain.request().url.encodedPath
        val host = chain.request().url.host
        val response = chain.proceed(chain.request())
        val end = System.currentTimeMillis()
        val bundle = Bundle().apply {
            putString(EventParam.HOST.name, host)
            putString(EventParam.PATH.name, path)
            putString(EventParam.REQUEST_TYPE.name, "endpoint")
            putLong(EventParam.TIME_TO_RESPOND_MS.name, end - start)
            // contentLength gives -1 when the body size is not known in advance, such as with a
            // chunked response.
            putLong(EventParam.SIZE_BYTES.name, response.body!!.contentLength())
            putInt(EventParam.HTTP_STATUS_CODE.name, response.code)
            if (!response.isSuccessful) {
                putString(EventParam.ERROR_TYPE.name, response.message)
            }
        }
        AnalyticsManager.logEvent(Event.NETWORK_LATENCY, bundle)
        return response
    }
}
