/*
 * Holds one quote with its goal number, author and locale, but narrows equality to the quote id so
 * collections treat same-id quotes as one.
 */
package com.samsung.sree.app.db.entities

import androidx.annotation.Keep
import java.util.Objects

@Keep
data class Quote(
    val quoteId: String,
    val goalNum: Int,
    val text: String,
    val author: String,
    val authorUrl: String,
    val locale: String,
) {
    // Quotes are considered equal when their ids match.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two quotes with the same id but different text or locale count as equal, so a set keeps
        // only the first.
        if (other == null || this::class != other::class) return false
        other as Quote
        return quoteId == other.quoteId
    }

    override fun hashCode(): Int {
        // Hashes only quoteId to match equals, so equal quotes always share a hash code.
        return Objects.hash(quoteId)
    }
}
