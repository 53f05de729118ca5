package com.samsung.sree.server

import androidx.annotation.Keep

/**
 * Generated equals and hashCode cover only impressions and runningServices, not the inherited
 * device fields.
 */
@Keep
data class ReportImpressionRequestBody(val impressions: List<RequestImpression>?, val runningServices: List<String>?) : BasicRequestBody()
