/*
 * Suspends while the sync store's database runs DonationLambda over the given items in one
 * writable transaction.
 */
package app.sync4

import androidx.room.util.performSuspending
import app.donations.ui.DonationLambda

internal class CacheRefresher {
	private val items: ArrayList<*>
	constructor(items: ArrayList<*>) {
		this.items = items
	}
	suspend fun refresh() {
		val store = SyncManager.getSyncStore()
		performSuspending(store.db, false, true, DonationLambda(4, store, items))
	}
}
