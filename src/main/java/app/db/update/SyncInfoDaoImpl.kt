/*
 * Data-access object for SyncInfo rows that runs every query through Room's performSuspending.
 * Reads pass the read-only flag, and writes pass the in-transaction flag. Multi-id statements get
 * one ? placeholder per id, so values bind in the collection's iteration order. Single-row updates
 * go to SyncInfoStatement with a mode number, and the multi-row update goes to
 * UnlockFreebieSyncAction.
 */
package app.db.update

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import app.post.RoomEntityInserter
import appwidget.ui.DbQueryFunction

class SyncInfoDaoImpl(val __db: RoomDatabase) {
	val __insertAdapterOfSyncInfo = RoomEntityInserter(1)
	val __insertAdapterOfSyncInfo_1 = RoomEntityInserter(2)
	val __updateAdapterOfSyncInfoUpdate = MultiEntityUpdateAdapter(0)

	/**
	 * For two ids this builds "UPDATE SyncInfo SET requiresSync=? WHERE id in (?,?)". requiresSync
	 * binds to index 1 and the ids to 2 and 3, and the result is the count of changed rows.
	 */
	suspend fun setRequiresSyncMulti(requiresSync: Long, syncId: Collection<String>): Int {
		val _stringBuilder = StringBuilder()
		_stringBuilder.append("UPDATE SyncInfo SET requiresSync=? WHERE id in (")
		appendPlaceholders(_stringBuilder, syncId.size)
		val _sql: String = _stringBuilder.append(")").toString()
		val action = UnlockFreebieSyncAction(_sql, requiresSync, syncId)
		return performSuspending(__db, false, true, action) as Int
	}

	val db: RoomDatabase get() = __db
	val database: RoomDatabase get() = __db

	/** Adds the rows whose id is new; rows already there are kept. */
	suspend fun insert(items: List<SyncInfo>) {
		performSuspending(__db, false, true) { __insertAdapterOfSyncInfo_1.insert(it, items) }
	}

	suspend fun insert(item: SyncInfo) {
		performSuspending(__db, false, true) { __insertAdapterOfSyncInfo.insert(it, item) }
	}

	suspend fun get(id: String): SyncInfo? = performSuspending(__db, true, false, DbQueryFunction(id, 12)) as SyncInfo?

	suspend fun getSyncInfo(id: String): SyncInfo? = get(id)

	/**
	 * Returns only rows that exist, so ids with no row are simply absent. The rows come in
	 * SQLite's output order, not necessarily the order of ids.
	 */
	suspend fun getAll(ids: Collection<String>): List<SyncInfo> {
		val _stringBuilder = StringBuilder("SELECT * FROM SyncInfo WHERE id in (")
		appendPlaceholders(_stringBuilder, ids.size)
		val _sql = _stringBuilder.append(")").toString()
		return performSuspending(__db, true, false) { connection -> connection.prepare(_sql).use { readRows(it, ids) } }
	}

	suspend fun deleteAll() {
		performSuspending(__db, false, true) { it.execSQL("DELETE FROM SyncInfo") }
	}

	/** Adds a status row for each id that has none, then marks them all as needing a sync. */
	suspend fun setRequiresSync(requiresSync: Long, syncId: Collection<String>): Int {
		// An UPDATE only changes existing rows, so a default row is inserted for each id first.
		insert(syncId.map { SyncInfo(it) })
		return setRequiresSyncMulti(requiresSync, syncId)
	}


	/**
	 * Mode 2 writes time into requiresSync for this one id.
	 */
	suspend fun touch(id: String, time: Long) {
		performSuspending(__db, false, true, SyncInfoStatement(2, time, id))
	}

	/**
	 * Mode 0 marks the row successful at time and zeroes retryAfter, retryAfterNextStep,
	 * serverRetryAfter and mustSyncAfter. The error fields are left unchanged.
	 */
	suspend fun success(time: Long, id: String) {
		performSuspending(__db, false, true, SyncInfoStatement(0, time, id))
	}

	/**
	 * Mode 1 writes time into mustSyncAfter only; the retryAfter column is not touched.
	 */
	suspend fun setRetryAfter(id: String, time: Long) {
		performSuspending(__db, false, true, SyncInfoStatement(1, time, id))
	}

	suspend fun update(status: SyncInfoUpdate) {
		performSuspending(__db, false, true) { __updateAdapterOfSyncInfoUpdate.handle(it, status) }
	}

	/**
	 * Binds the ids from index 1 and looks up each column index by name once, throwing if one is
	 * missing. lastSuccessful is true for any non-zero stored value, and a NULL lastErrorMessage
	 * stays null.
	 */
	private fun readRows(statement: SQLiteStatement, ids: Collection<String>): List<SyncInfo> {
		ids.forEachIndexed { i, id -> statement.bindText(i + 1, id) }
		val columns = listOf("id", "lastSuccessful", "lastSuccessTime", "lastErrorTime", "lastErrorCode", "lastErrorMessage",
			"retryAfter", "retryAfterNextStep", "serverRetryAfter", "requiresSync", "mustSyncAfter")
			.map { getColumnIndexOrThrow(statement, it) }
		val rows = ArrayList<SyncInfo>()
		while (statement.step()) {
			rows.add(SyncInfo(statement.getText(columns[0]), statement.getLong(columns[1]) != 0L, statement.getLong(columns[2]),
				statement.getLong(columns[3]), statement.getLong(columns[4]).toInt(),
				if (statement.isNull(columns[5])) null else statement.getText(columns[5]), statement.getLong(columns[6]),
				statement.getLong(columns[7]).toInt(), statement.getLong(columns[8]), statement.getLong(columns[9]),
				statement.getLong(columns[10])))
		}
		return rows
	}
}
