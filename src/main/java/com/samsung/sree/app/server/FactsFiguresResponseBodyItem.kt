/*
 * Immutable record of one fact entry: an id, a goal number, a header and body text.
 */
package com.samsung.sree.app.server

import androidx.annotation.Keep

@Keep
data class FactsFiguresResponseBodyItem(
    val id: String,
    val goalNo: Int,
    val header: String,
    val body: String
)
