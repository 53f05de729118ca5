/*
 * Suspends while the sync store's database runs DbQueryFunction for the held key in a writable
 * transaction.
 */
package app.sync4

import androidx.room.util.performSuspending
import appwidget.ui.DbQueryFunction

internal class EntryLookup {
	private val key: String
	constructor(key: String) {
		this.key = key
	}
	suspend fun lookup() {
		val store = SyncManager.getSyncStore()
		performSuspending(store.db, false, true, DbQueryFunction(key, 13))
	}
}
