/*
 * Server request body carrying a list of watch records on the shared request base.
 */
package com.samsung.sree.impact.domain.model

import androidx.annotation.Keep
import com.samsung.sree.server.BasicRequestBody

@Keep
data class WatchTimeRequestBody(
    val timesWatched: List<WatchTime>,
) : BasicRequestBody()
