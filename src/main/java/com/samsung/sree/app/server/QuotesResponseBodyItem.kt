package com.samsung.sree.app.server

import androidx.annotation.Keep

/**
 * Immutable record of one quote, with its author, an author link and a goal number.
 */
@Keep
data class QuotesResponseBodyItem(
    val id: String,
    val goalNo: Int,
    val text: String,
    val author: String,
    val authorUrl: String
)
