/*
 * Room entity for the SyncInfo table, with one sync-status row per id. Each row records whether
 * the last sync succeeded, the success and error times, the last error code and message, the retry
 * timing, and the requiresSync and mustSyncAfter values. equals, hashCode and toString each cover
 * all eleven columns, field by field, so two rows read separately compare equal when every stored
 * value matches.
 */
package app.db.update

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SyncInfo")
class SyncInfo(
	@PrimaryKey @ColumnInfo(name = "id") val syncId: String,
	@ColumnInfo(name = "lastSuccessful") val lastSuccessful: Boolean,
	@ColumnInfo val lastSuccessTime: Long,
	@ColumnInfo val lastErrorTime: Long,
	@ColumnInfo val lastErrorCode: Int,
	@ColumnInfo val lastErrorMessage: String?,
	@ColumnInfo val retryAfter: Long,
	@ColumnInfo val retryAfterNextStep: Int,
	@ColumnInfo val serverRetryAfter: Long,
	@ColumnInfo val requiresSync: Long,
	@ColumnInfo val mustSyncAfter: Long
) {

    /**
     * Builds a fresh row for an id: not successful, a null error message and every numeric field
     * set to 0. SyncInfoDaoImpl.setRequiresSync builds these to insert before its UPDATE.
     */
    constructor(id: String) : this(id, false, 0L, 0L, 0, null, 0L, 0, 0L, 0L, 0L)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncInfo) return false
        // lastErrorMessage is nullable, and Kotlin == treats two nulls as equal.
        return this.syncId == other.syncId &&
                this.lastSuccessful == other.lastSuccessful &&
                this.lastSuccessTime == other.lastSuccessTime &&
                this.lastErrorTime == other.lastErrorTime &&
                this.lastErrorCode == other.lastErrorCode &&
                this.lastErrorMessage == other.lastErrorMessage &&
                this.retryAfter == other.retryAfter &&
                this.retryAfterNextStep == other.retryAfterNextStep &&
                this.serverRetryAfter == other.serverRetryAfter &&
                this.requiresSync == other.requiresSync &&
                this.mustSyncAfter == other.mustSyncAfter
    }

    /**
     * Combines the fields with a multiplier of 31, in the same order as equals. Int fields are
     * added directly and a null message adds 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = syncId.hashCode()
        result = 31 * result + lastSuccessful.hashCode()
        result = 31 * result + lastSuccessTime.hashCode()
        result = 31 * result + lastErrorTime.hashCode()
        result = 31 * result + lastErrorCode
        result = 31 * result + (lastErrorMessage?.hashCode() ?: 0)
        result = 31 * result + retryAfter.hashCode()
        result = 31 * result + retryAfterNextStep
        result = 31 * result + serverRetryAfter.hashCode()
        result = 31 * result + requiresSync.hashCode()
        result = 31 * result + mustSyncAfter.hashCode()
        return result
    }

    override fun toString(): String {
        return "SyncInfo(id=" + syncId + ", lastSuccessful=" + lastSuccessful + ", lastSuccessTime=" + lastSuccessTime + ", lastErrorTime=" + lastErrorTime + ", lastErrorCode=" + lastErrorCode + ", lastErrorMessage=" + lastErrorMessage + ", retryAfter=" + retryAfter + ", retryAfterNextStep=" + retryAfterNextStep + ", serverRetryAfter=" + serverRetryAfter + ", requiresSync=" + requiresSync + ", mustSyncAfter=" + mustSyncAfter + ")"
    }

}
