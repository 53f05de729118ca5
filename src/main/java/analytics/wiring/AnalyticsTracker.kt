/*
 * Sends one analytics event per call. track reads the holder's params, has the request factory
 * build a request from the holder and those params, and passes it to the executor. The companion
 * turns an optional Duration into fractional milliseconds as a Float.
 */
package analytics.wiring

import app.payments.core.AnalyticsRequestExecutor
import app.payments.core.AnalyticsRequestFactory
import payment.DurationProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit

class AnalyticsTracker(
    val analyticsRequestExecutor: AnalyticsRequestExecutor,
    val analyticsRequestFactory: AnalyticsRequestFactory,
    val durationProvider: DurationProvider
) {

    fun track(durationTrackable: BannerAdHolder) {
        val params = durationTrackable.params
        val request = analyticsRequestFactory.createRequest(durationTrackable, params)
        analyticsRequestExecutor.execute(request)
    }

    companion object {

        /** Returns a Duration in milliseconds or null if the Duration is null */
        fun Duration?.durationToMillis(): Float? {

            // Null stays null through the safe calls; for example, 1.5 seconds gives 1500.0.
            return this?.toDouble(DurationUnit.MILLISECONDS)?.toFloat()
        }
    }
}
