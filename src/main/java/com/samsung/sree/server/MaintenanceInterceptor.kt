/*
 * Rejects outgoing requests locally during a maintenance window and learns that window from
 * response headers. The window lives in two fields guarded by the instance lock and mirrored to
 * preferences. It is restored at construction, so it survives restarts. Each response with a valid
 * start/end pair replaces the window, and later requests check it before reaching the network.
 */
package com.samsung.sree.server

import app.di.PrefKey

import java.io.IOException

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class MaintenanceInterceptor : Interceptor {
    /**
     * Both fields hold epoch milliseconds, and a start and end of 0 mean no window.
     */
    var maintenanceStart: Long = 0
    var maintenanceEnd: Long = 0

    // Restore the last stored maintenance window
    init {
        setMaintenanceWindow(
            PrefKey.SERVER_MAINTENANCE_START.long,
            PrefKey.SERVER_MAINTENANCE_END.long
        )
    }

    fun setMaintenanceWindow(start: Long, end: Long) {
        synchronized(this) {
            if (maintenanceStart != start || maintenanceEnd != end) {
                maintenanceStart = start
                maintenanceEnd = end
                val now = System.currentTimeMillis()
                // Cap the window at one day from now.
                if (maintenanceEnd - now > 24 * 3600 * 1000) {
                    // Example: an end two days ahead becomes now plus 86,400,000 ms, while the
                    // start is kept as given, and the capped end is what gets stored.
                    maintenanceEnd = now + 24 * 3600 * 1000
                }
                PrefKey.SERVER_MAINTENANCE_START.setLong(maintenanceStart)
                PrefKey.SERVER_MAINTENANCE_END.setLong(maintenanceEnd)
            }
        }
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val now = System.currentTimeMillis()
        var underMaintenance = false
        synchronized(this) {
            if (now < maintenanceEnd) {
                // underMaintenance is true if now is inside [start, end)
                underMaintenance = maintenanceStart <= now
            }
        }

        if (underMaintenance) {
            // reject the request with a 503 while under maintenance
            val code503ServiceUnavailable = BasicResponseBody()
            code503ServiceUnavailable.code = 503
            // chain.proceed is never reached, so the caller gets this exception instead of a
            // response.
            throw GlobalGoalsException(code503ServiceUnavailable)
        }

        val response = chain.proceed(chain.request())
        val headers: Headers = response.headers
        val nextMaintenanceStart: Long? = headers.getInstant("GGS-Maintenance-Start")?.toEpochMilli()
        val nextMaintenanceEnd: Long? = headers.getInstant("GGS-Maintenance-End")?.toEpochMilli()
        // The window stays unchanged if either header is missing or is not an HTTP date, or if the
        // start is not before the end.
        if (nextMaintenanceStart != null && nextMaintenanceEnd != null && nextMaintenanceStart < nextMaintenanceEnd) {
            setMaintenanceWindow(nextMaintenanceStart, nextMaintenanceEnd)
        }
        return response
    }
}
