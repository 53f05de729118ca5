/*
 * Reconciles stored content groups with the server's campaign wallpaper list. It requests
 * wallpapers for this device's asset types and, on a success result, matches each entry's id
 * against each stored group's title. Groups missing from the response are queued for deletion,
 * changed groups are rewritten in place, and unknown ids become new groups. All three lists are
 * applied in one writable transaction, then a resource fetch is triggered and the response etag is
 * saved.
 */
package app.sync4

import androidx.room.util.performBlocking
import app.donations.ui.SwitchLambda3
import com.samsung.sree.db.ContentGroup
import com.samsung.sree.db.DbConverters
import com.samsung.sree.db.DeviceType
import com.samsung.sree.db.RoomQueryFunction
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.ServerClient
import com.samsung.sree.server.ServerResponseHandler
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.server.WallpaperRequestBody
import com.samsung.sree.sync.SyncEndpoint

internal class CampaignWallpaperSync {
	suspend fun sync() {
		val body = WallpaperRequestBody().apply {
			assetTypes = DeviceType.getAllForDevice()
		}
		val resp = ServerClient.api.getCampaignWallpapers(body).execute()
		// Any non-success result skips everything, so the database, the resource sync and the etag
		// stay untouched.
		if (ServerResponseHandler.toResult(resp) is SuccessResult) {
			val payload = resp.body()!!.campaignWallpapers
			val indexed = payload.associateBy { it.id }
			val database = SreeDatabase.getInstance()
			val dao = database.getNotificationDao()
			// Reads every stored group in a read-only query, without a transaction.
			val storedGroups = performBlocking(dao.db, true, false, RoomQueryFunction(10)) as List<ContentGroup>
			val storedById = storedGroups.associateBy { it.title }
			val toDelete = ArrayList<String>()
			val toAdd = ArrayList<ContentGroup>()
			val toUpdate = ArrayList<ContentGroup>()
			for (h1 in storedGroups) {
				if (!indexed.containsKey(h1.title)) {
					toDelete.add(h1.title)
				}
			}
			for (item in payload) {
				if (storedById.containsKey(item.id)) {
					val stored = storedById[item.id]!!
					// Stored copy already matches the server entry
					if (item.id == stored.title && item.order == stored.priority &&
						item.order2 == stored.count && DbConverters.parseIntList(item.goals) == stored.items &&
						DbConverters.bracketWords(item.screens) == stored.key && DbConverters.parseTags(item.wallpaperIds) == stored.tags) {
						continue
					}
					// Only groups that differ reach this point; title stays as the key and the
					// other fields are overwritten.
					stored.priority = item.order
					stored.count = item.order2
					stored.items = DbConverters.parseIntList(item.goals)
					stored.key = DbConverters.bracketWords(item.screens)
					stored.tags = DbConverters.parseTags(item.wallpaperIds)
					toUpdate.add(stored)
				} else {
					val added = ContentGroup().apply {
						title = item.id
						priority = item.order
						count = item.order2
						items = DbConverters.parseIntList(item.goals)
						key = DbConverters.bracketWords(item.screens)
						tags = DbConverters.parseTags(item.wallpaperIds)
					}
					toAdd.add(added)
				}
			}
			val updateDao = database.getNotificationDao()
			performBlocking(updateDao.db, false, true, SwitchLambda3(8, updateDao, toDelete, toUpdate, toAdd))
			// Runs only after the blocking transaction has returned.
			SyncManager.syncNow(SyncEndpoint.FETCH_RESOURCES)
			ServerClient.saveEtag(resp)
		}
	}
}
