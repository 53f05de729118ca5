/*
 * Optional card settings; unset fields default to null, goal -1 and flag false.
 */
package com.samsung.sree.topic_landing.domain.model

import androidx.annotation.Keep

@Keep
data class CustomCardParams(
    val id: String? = null,
    val goal: Int = -1,
    val flag: Boolean = false,
    val mode: String? = null
)
