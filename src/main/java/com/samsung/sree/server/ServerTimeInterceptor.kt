/*
 * An OkHttp interceptor that, on 200 and 304 responses, estimates the gap between device time and
 * the server's Date header. It stores the gap in preferences when it moves by more than 10
 * seconds, and keeps an in-memory offset plus the wall-minus-elapsed base measured at the last
 * accepted sync.
 */
package com.samsung.sree.server

import android.os.SystemClock
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import okhttp3.Interceptor
import okhttp3.Response
import app.di.PrefKey

class ServerTimeInterceptor : Interceptor {
    @Volatile
    var serverTimeOffset = 0L

    @Volatile
    var elapsedBaseOffset = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        private set

    // Wall time of the last accepted sync, updated with compare-and-set so that
    // concurrent responses don't overwrite each other.
    private val lastSyncTime = AtomicLong(0L)

    override fun intercept(chain: Interceptor.Chain): Response {
        val nowWall = System.currentTimeMillis()
        val nowElapsed = SystemClock.elapsedRealtime()
        val ret = chain.proceed(chain.request())
        val nowElapsedAfter = SystemClock.elapsedRealtime()
        if (ret.code == 200 || ret.code == 304) {
            val serverTimeStr = ret.headers.getDate("Date")
            if (serverTimeStr != null) {
                try {
                    val serverTime = serverTimeStr.time
                    // Half the round trip approximates the one-way delay, so the request's wall
                    // time is shifted by it before comparing; a 400 ms round trip adds 200 ms. The
                    // difference is absolute, so it carries no direction.
                    val netDelay = (nowElapsedAfter - nowElapsed) / 2
                    val diff = abs(serverTime - (nowWall + netDelay))
                    val prefDiff = PrefKey.LAST_TIME_DIFF.getLong()
                    if (abs(prefDiff - diff) > 10000) {
                        PrefKey.LAST_TIME_DIFF.setLong(diff)
                    }
                    val prevGen = lastSyncTime.get()
                    val elapsedSinceSync = if (prevGen > 0L) nowWall - prevGen else 0L

                    // A response whose start time is not newer than the last sync, or that loses
                    // the compare-and-set, changes neither offset.
                    if (prevGen >= nowWall ||
                        !lastSyncTime.compareAndSet(prevGen, nowWall)
                    ) {
                        // Another update won the race
                    } else {
                        // Within 2s of the previous sync the smaller offset is kept
                        serverTimeOffset = if (serverTimeOffset == 0L || elapsedSinceSync > 2000) {
                                diff
                            } else {
                                minOf(diff, serverTimeOffset)
                            }
                        // Adding elapsedRealtime to this base gives wall time as measured at this
                        // sync.
                        elapsedBaseOffset = nowWall - nowElapsed
                    }
                } catch (ignore: Exception) {
                }
            }
        }
        return ret
    }
}
