/*
 * Request payload that reports video impressions, with an optional currency and list of running
 * services, on top of the BasicRequestBody fields.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class ReportVideoImpressionRequestBody(
        val impressions:List<RequestImpression>?,
        val currency: String?,
        val runningServices: List<String>?
):BasicRequestBody()
