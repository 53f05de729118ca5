/*
 * Immutable bundle of per-type sizes, timestamps and exceptions plus overall totals, rendered by
 * the download statistics card.
 */
package app.cards

import com.samsung.sree.db.DownloadExceptions
import com.samsung.sree.db.TypesWithSizes
import com.samsung.sree.db.TypesWithTimestamps

data class DownloadStats(
    val typeList: List<TypesWithSizes>,
    val typeTimestamps: List<TypesWithTimestamps>,
    val downloadExceptions: List<DownloadExceptions>,
    val totalSize: Long,
    val totalDuration: Long
) {
    /**
     * Overrides the generated toString only to print the shorter "DStats" prefix.
     */
    override fun toString(): String =
        "DStats(typeList=$typeList, typeTimestamps=$typeTimestamps, downloadExceptions=$downloadExceptions, totalSize=$totalSize, totalDuration=$totalDuration)"
}
