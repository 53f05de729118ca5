/*
 * Reconciles stored wallpaper categories with the server's wallpaper pack. It posts the account
 * token and the device's asset types, then maps remote and local categories by id. Remote ids with
 * no local row become new categories, local ids absent remotely are deleted, and ids on both sides
 * are merged and kept only when the merge result differs from the stored row. CategorySyncState
 * records whether the store was empty and is passed to each merge through IdQueueAdder. The three
 * lists are written in one writable transaction.
 */
package app.sync4

import account.sync.SamsungAccountManager
import androidx.room.util.performBlocking
import app.donations.ui.SwitchLambda3
import com.google.android.gms.internal.ads.CategorySyncState
import com.samsung.sree.db.DatabaseQuery
import com.samsung.sree.db.DeviceType
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.db.WallpaperCategory
import com.samsung.sree.server.IdQueueAdder
import com.samsung.sree.server.ResponseWallpaperCategory
import com.samsung.sree.server.ServerClient
import com.samsung.sree.server.ServerUtils
import com.samsung.sree.server.WallpapersPackRequestBody

internal class WallpaperCategorySync {
	suspend fun sync() {
		val database = SreeDatabase.getInstance()
		val queue = CategorySyncState(database)
		val token = SamsungAccountManager.getInstance().tokenSync
		val allForDevice = DeviceType.getAllForDevice()
		val typeCopies = allForDevice.toList()
		val body = WallpapersPackRequestBody(token, typeCopies)
		val resp = ServerClient.api.getWallpapersPack(body).execute()
		// A failed HTTP response skips all writes and the etag, while a success with no category
		// list still saves the etag.
		if (resp.isSuccessful()) {
			val wallpaperCategories = resp.body()?.wallpaperCategories
			if (wallpaperCategories != null) {
				val remoteMap = wallpaperCategories.associateBy(ResponseWallpaperCategory::id)
				val categoryDao = (queue.database as SreeDatabase).getEarningDao()
				val localCategories = performBlocking(categoryDao.db, true, false, DatabaseQuery(4)) as List<WallpaperCategory>
				val localMap = localCategories.associateBy(WallpaperCategory::id)
				// Records whether no categories were stored locally yet
				queue.noCategoriesBefore = localMap.isEmpty()
				val added = ArrayList<ResponseWallpaperCategory>()
				for (category in wallpaperCategories) {
					if (!localMap.containsKey(category.id)) {
						added.add(category)
					}
				}
				val newCategories = ArrayList<WallpaperCategory>(added.size)
				for (entry in added) {
					// New rows are merged against null with IdQueueAdder argument 0, and existing
					// rows below use argument 1.
					newCategories.add(ServerUtils.mergeCategory(entry, null, IdQueueAdder(queue, 0)))
				}
				val deleted = ArrayList<String>()
				for (key in localMap.keys) {
					if (!remoteMap.containsKey(key)) {
						deleted.add(key)
					}
				}
				val updated = ArrayList<WallpaperCategory>()
				for (remoteItem in wallpaperCategories) {
					val existing = localMap[remoteItem.id]
					// takeIf drops a merge result equal to the stored row, so an unchanged
					// category is never rewritten.
					val next = (if (existing != null) ServerUtils.mergeCategory(remoteItem, existing, IdQueueAdder(queue, 1)) else null).takeIf { it != existing }
					if (next != null) {
						updated.add(next)
					}
				}
				val updateDao = SreeDatabase.getInstance().getEarningDao()
				performBlocking(updateDao.db, false, true, SwitchLambda3(13, updateDao, deleted, updated, newCategories))
			}
			ServerClient.saveEtag(resp)
		}
	}
}
