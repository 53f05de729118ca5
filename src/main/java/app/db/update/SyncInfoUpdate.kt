/*
 * Partial-update payload for a SyncInfo row that carries every column except lastSuccessful and
 * requiresSync. SyncInfoDaoImpl.update hands it to its update adapter.
 */
package app.db.update

import androidx.room.ColumnInfo

data class SyncInfoUpdate(
    @ColumnInfo(name = "id") val syncId: String,
    @ColumnInfo val lastSuccessTime: Long,
    @ColumnInfo val lastErrorTime: Long,
    @ColumnInfo val lastErrorCode: Int,
    @ColumnInfo val lastErrorMessage: String?,
    @ColumnInfo val retryAfter: Long,
    @ColumnInfo val retryAfterNextStep: Int,
    @ColumnInfo val serverRetryAfter: Long,
    @ColumnInfo val mustSyncAfter: Long

) {

    // lastSuccessful is always false for this update
    override fun hashCode(): Int {
        // Mixes false into second place, where SyncInfo puts lastSuccessful, and skips
        // requiresSync. equals remains the data-class one over the nine declared properties.
        var result = syncId.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + lastSuccessTime.hashCode()
        result = 31 * result + lastErrorTime.hashCode()
        result = 31 * result + lastErrorCode
        result = 31 * result + (lastErrorMessage?.hashCode() ?: 0)
        result = 31 * result + retryAfter.hashCode()
        result = 31 * result + retryAfterNextStep
        result = 31 * result + serverRetryAfter.hashCode()
        result = 31 * result + mustSyncAfter.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints lastSuccessful=false as fixed text, since the class holds no such property.
        return "SyncInfoUpdate(id=" + syncId + ", lastSuccessful=false, lastSuccessTime=" + lastSuccessTime + ", lastErrorTime=" + lastErrorTime + ", lastErrorCode=" + lastErrorCode + ", lastErrorMessage=" + lastErrorMessage + ", retryAfter=" + retryAfter + ", retryAfterNextStep=" + retryAfterNextStep + ", serverRetryAfter=" + serverRetryAfter + ", mustSyncAfter=" + mustSyncAfter + ")"
    }
}
