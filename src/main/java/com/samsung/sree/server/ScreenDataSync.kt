package com.samsung.sree.server

import androidx.room.util.performBlocking
import app.donations.ui.SwitchLambda3
import com.samsung.sree.db.AssetInfo
import com.samsung.sree.db.RoomQueryFunction
import com.samsung.sree.db.ScreenHeaderEntity
import com.samsung.sree.db.SreeDatabase

/**
 * Stores the screen headers of a resources answer: new ids are added, the others rewritten, and
 * stored headers the server no longer sends are deleted. An asset keeps its downloaded file while
 * its URL stays the same.
 */
class ScreenDataSync {
    @Suppress("UNCHECKED_CAST")
    fun syncScreens(headers: List<ScreensHeadersResponse>) {
        val dao = SreeDatabase.getInstance().getLogDao()
        val stored = (performBlocking(dao.database, true, false, RoomQueryFunction(25)) as List<ScreenHeaderEntity>)
            .associateBy { it.id }
        val received = headers.map { header ->
            ScreenHeaderEntity().apply {
                id = header.id
                artId = header.artId
                goalNo = header.goalNo
                screens = header.screens
                this.header = header.header
                line1 = header.line1
                line2 = header.line2
                line3 = header.line3
                headerMaker = header.headerMaker
                headerMakerUrl = header.headerMakerUrl
                val old = stored[header.id]?.assets
                assets = header.assetUrls.mapValues { (name, url) ->
                    old?.get(name)?.takeIf { it.assetUrl == url } ?: AssetInfo(url)
                }
            }
        }
        val ids = received.map { it.id }.toSet()
        val deleted = ArrayList(stored.keys.filter { it !in ids })
        val updated = ArrayList(received.filter { it.id in stored })
        val added = ArrayList(received.filter { it.id !in stored })
        SwitchLambda3(11, dao, deleted, updated, added).invoke(null)
    }
}
