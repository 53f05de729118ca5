/*
 * Produces small defaults and runs one-off actions chosen by an integer index, so one class can
 * serve as many different zero-argument functions. Action indices log, record analytics or change
 * a preference and then return Unit. Value indices build a new object on every call. The
 * file-level suppression lets the file reference internal declarations such as ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cardscan

import androidx.compose.runtime.mutableStateOf
import analytics.AnalyticsManager
import analytics.AnalyticsProperty
import kotlin.Function0
import app.di.PrefKey
import com.samsung.sree.analytics.Event
import com.samsung.sree.db.JsonFileCache
import com.stripe.android.ui.core.elements.EmptyFormSpec
import com.stripe.android.ui.core.elements.OTPSpec
import app.util.LogUtils
import java.util.UUID
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Shared factory for small default values and actions, selected by [index].
 */
class InitialValueFactory(val index: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Unlisted indices, such as 0, 1, 2, 8, 11, 13, 15 and 16, fall through to else and each
        // get a new state holding false.
        when (index) {
            3 -> LogUtils.logError("Misc", "Auto Donation image fetch failed")
            4 -> LogUtils.logError("Misc", "FCM image fetch failed")
            5 -> AnalyticsManager.logEvent(Event.NAV_HOW_TO_USE_BOTTOM_REACHED, null)
            6 -> return System.currentTimeMillis()
            // Anchored at both ends to exactly six digits: "123456" matches, while "12345" and
            // "1234567" do not.
            7 -> return Regex("^[0-9]{6}$")
            9 -> return mutableStateOf<Any?>(null)
            10 -> return mutableStateOf(false)
            12 -> return ObjectSerializer(
                "com.stripe.android.ui.core.elements.EmptyFormSpec",
                EmptyFormSpec,
                arrayOf<Annotation>(),
            )
            14 -> return ObjectSerializer(
                "com.stripe.android.ui.core.elements.OTPSpec",
                OTPSpec,
                arrayOf<Annotation>(),
            )
            17 -> return Regex("[a-zA-Z0-9.\\-_]{2,256}@[a-zA-Z]{2,64}")
            18 -> return "Couldn't find an instance of InitializationDataSource. Are you instantiating CustomerSheet unconditionally in your app?"
            19 -> return JsonFileCache.getInstance()
            20 -> {
                PrefKey.ENHANCED_ADS.setBoolean(false)
                AnalyticsManager.setUserProperty(AnalyticsProperty.ENHANCED_ADS, "disabled")
            }

            21 -> return UUID.randomUUID().toString()
            22 -> return mutableStateOf(false)
            23 -> return mutableStateOf("")
            24 -> {}
            else -> return mutableStateOf(false)
        }
        return Unit
    }
}
