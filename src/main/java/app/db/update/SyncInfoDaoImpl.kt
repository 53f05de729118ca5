package app.db.update

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.util.appendPlaceholders
import app.post.RoomEntityInserter

class SyncInfoDaoImpl(val __db: RoomDatabase) {
	val __insertAdapterOfSyncInfo = RoomEntityInserter(1)
	val __insertAdapterOfSyncInfo_1 = RoomEntityInserter(2)
	val __updateAdapterOfSyncInfoUpdate = MultiEntityUpdateAdapter(0)

	/**
	 * Adds one placeholder per id. For example, three ids give "in (?,?,?)". Returns the number of
	 * changed rows.
	 */
	suspend fun setRequiresSyncMulti(requiresSync: Long, syncId: Collection<String>): Int {
		val _stringBuilder = StringBuilder()
		_stringBuilder.append("UPDATE SyncInfo SET requiresSync=? WHERE id in (")
		appendPlaceholders(_stringBuilder, syncId.size)
		val _sql: String = _stringBuilder.append(")").toString()
		val action = UnlockFreebieSyncAction(_sql, requiresSync, syncId)
		// Runs as a write, not read-only, inside a transaction.
		return performSuspending(__db, false, true, action) as Int
	}
}
