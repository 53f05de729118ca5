/*
 * Supplies a response callback that ignores both success and failure, for HeliumRequest callers
 * that need no response handling; each method returns Unit without using its arguments.
 */
package com.chartboost.heliumsdk.domain.requests

import com.chartboost.heliumsdk.domain.ChartboostMediationError
import org.json.JSONObject

internal object StubHeliumRequestResponseCallback : HeliumRequest.HeliumRequestResponseCallback {

    override fun onFailure(request: HeliumRequest, error: ChartboostMediationError, responseHeaders: Map<String, List<String>>) = Unit

    override fun onSuccess(request: HeliumRequest, response: JSONObject, responseHeaders: Map<String, List<String>>) = Unit

}
