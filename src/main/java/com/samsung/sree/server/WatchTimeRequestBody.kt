/*
 * Carries a non-null list of WatchTime entries as a BasicRequestBody.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class WatchTimeRequestBody(
    val timesWatched: List<WatchTime>,
) : BasicRequestBody()
