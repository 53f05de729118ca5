package com.chartboost.heliumsdk.domain.requests

import org.json.JSONObject

/**
 * Sends the given JSON as the body only when the method is POST.
 *
 * @property url The endpoint to send the request.
 * @property callback An object implementing the callback to let the listener know that the request was successful or failed.
 */
internal class RewardedCallbackRequest(callback: HeliumRequest.HeliumRequestResponseCallback,
                                       url: String,
                                       method: String,
                                       private val postJson: JSONObject?
) : HeliumRequest(
    callback = callback,
    url = url,
    method = method
) {

    override fun buildRequestBody() {
        // The comparison is exact and case-sensitive. For any other method, postJson is ignored
        // and body is left as it was.
        if (method == "POST") {
            body = postJson
        }
    }
}
