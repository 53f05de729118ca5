/*
 * Turns the external user IDs from an injected source into a request map shaped as user, then ext,
 * then eids. Null entries are dropped, and so is any entry whose source appears in a JSON-array
 * block list. build returns an empty map when there are no IDs, when filtering removes every ID,
 * or when serialization throws; a throw is also logged as an error event. A non-empty result
 * reports a custom metric carrying the number of IDs forwarded.
 */
package com.amazon.device.ads

import androidx.annotation.VisibleForTesting
import com.amazon.aps.ads.common.ApsExternalUserId
import com.amazon.aps.shared.APSAnalytics
import com.amazon.aps.shared.ApsMetrics
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ApsExternalUserIdPayload constructor(
    private val externalIdsSource: ExternalIdsSource,
    private val blockListSource: BlockListSource,
) {
    interface ExternalIdsSource {
        fun get(): List<ApsExternalUserId?>?
    }

    interface BlockListSource {
        fun getRawBlockList(): String?
    }

    fun build(): Map<String, Any> {
        val externalIds = externalIdsSource.get()
        // A null or empty list returns before the block list is ever read.
        if (externalIds.isNullOrEmpty()) return emptyMap()

        try {
            val eids = externalIds
                .filterNotNull()
                .filterNot { isBlocked(it.source) }
                .fold(JSONArray()) { arr, id -> arr.put(id.toJson()) }

            // For example, three IDs where one is null and one is blocked leave a length of 1, so
            // the metric records "1".
            return if (eids.length() != 0) {
                val obj = JSONObject().put("ext", JSONObject().put("eids", eids))
                ApsMetrics.Companion.customEvent(
                    METRIC_FORWARDED_EVENT,
                    eids.length().toString(),
                    null,
                )

                mapOf("user" to obj)
            } else {
                emptyMap()
            }
        } catch (e: JSONException) {
            APSAnalytics.logEvent(
                APSEventSeverity.ERROR,
                APSEventType.EXCEPTION,
                ERROR_BUILD_PAYLOAD,
                e
            )
            return emptyMap()
        }
    }

    @VisibleForTesting
    internal fun isBlocked(source: String?): Boolean {
        if (source == null) {
            return false
        }

        // The raw list is fetched again on every call, and a missing list blocks nothing.
        val rawBlockList = blockListSource.getRawBlockList() ?: return false

        // A block list that is not valid JSON counts as blocking nothing instead of failing the
        // whole payload.
        return try {
            val blockList = JSONArray(rawBlockList)
            (0 until blockList.length()).any { i ->
                blockList.optString(i) == source
            }
        } catch (e: JSONException) {
            false
        }
    }

    companion object {
        private const val ERROR_BUILD_PAYLOAD = "Failed to build external user IDs payload"
        private const val METRIC_FORWARDED_EVENT = "ForwardedUserExternalIdEvent"
    }
}
