/*
 * Card parameters where every field has a default: null strings, goal of -1, flag false.
 */
package com.samsung.sree.app.server

import androidx.annotation.Keep

@Keep
data class ResponseRemoteCardParams(
    val id: String? = null,
    val goal: Int = -1,
    val flag: Boolean = false,
    val mode: String? = null
)
