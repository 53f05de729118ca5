/*
 * Groups a type string with first, last, minimum, maximum and average timing values and a URL.
 */
package com.samsung.sree.db

data class TypesWithTimestamps(
    val type: String,

    val firstTS: Long,
    val lastTS: Long,
    val minDurationTS: Long,
    val maxDurationTS: Long,
    val avgDurationTS: Long,
    val avgFetchingTS: Long,
    val avgSavingTS: Long,

    val remoteUrl: String
)
