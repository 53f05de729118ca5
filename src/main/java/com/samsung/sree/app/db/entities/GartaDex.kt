package com.samsung.sree.app.db.entities

import androidx.annotation.Keep

@Keep
data class GartaDex(
    val id: String,
    val goalNum: Int,
    val header: String,
    val body: String
) {
    /**
     * Only id decides equality, so copies differing in goalNum, header or body still compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as GartaDex

        return id == other.id
    }

    // Equality is by id only, so the hash must be too.
    override fun hashCode(): Int = id.hashCode()
}
