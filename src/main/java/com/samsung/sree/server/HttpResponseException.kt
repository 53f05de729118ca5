/*
 * Wraps an HTTP status and the response headers in an exception and turns a retry header into an
 * absolute time.
 */
package com.samsung.sree.server

import java.time.Instant
import java.time.format.DateTimeFormatter

class HttpResponseException(
    val statusCode: Int,
    reason: String,
    val headers: Map<String, List<String>>
) : Exception("HttpException: $statusCode $reason") {
    fun getRetryDelayMillis(headerName: String): Long {
        val delay = headers[headerName]?.joinToString()
        if (delay != null) {
            try {
                // HTTP date format (RFC-1123)
                return Instant.from(DateTimeFormatter.RFC_1123_DATE_TIME.parse(delay))
                    .toEpochMilli()
            } catch (ignored: Exception) {
            }
            // Number of seconds to wait
            val seconds = delay.toLongOrNull()
            if (seconds != null) {
                // A header value of "120" gives the current epoch milliseconds plus 120000, so the
                // result is a point in time rather than a delay.
                return System.currentTimeMillis() + seconds * 1000
            }
        }
        // 0 means the header is absent, or is neither an HTTP date nor a whole number.
        return 0
    }
}
