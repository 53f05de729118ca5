/*
 * Value pair of a type string and an exception string.
 */
package com.samsung.sree.db

data class DownloadExceptions(
    val type: String,
    val exception: String
) {
}
