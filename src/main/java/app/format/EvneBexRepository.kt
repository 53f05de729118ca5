/*
 * Bundles the page and story DAOs, the server API and the download cache that the page fetcher
 * reads, and offers story observation driven by Room table invalidation.
 */
package app.format

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.work.impl.model.MapperDispatcher
import androidx.work.impl.model.QueryDispatcher
import com.samsung.sree.db.AlarmDao
import com.samsung.sree.db.AssetDao
import com.samsung.sree.server.DownloadCache
import com.samsung.sree.server.ServerApi

class EvneBexRepository(
    val evneBexPageDao: AssetDao,
    val storyDao: AlarmDao,
    val service: ServerApi,
    val downloader: DownloadCache,
) {
    /**
     * Returns LiveData that Room recomputes whenever the story table is invalidated, passed
     * through MapperDispatcher(19); if Room gives no LiveData, a constant null one is returned.
     */
    fun observeStory(id: String): LiveData<Any?> {
        val entityChanged = storyDao.database.invalidationTracker.createLiveData(arrayOf("story"), false, QueryDispatcher(id, 27))
        if (entityChanged != null) {
            return entityChanged.map(MapperDispatcher(19))
        }
        return MutableLiveData<Any?>(null)
    }
}
