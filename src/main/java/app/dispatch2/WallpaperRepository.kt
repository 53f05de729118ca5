/*
 * Reads and writes wallpaper categories through the category DAO's database. Reads arrive as a
 * Flow of entities that WallpaperCategoryMapper turns into models. Writes map models back to
 * entities and run synchronously on the calling thread. Nothing here uses the campaign wallpapers
 * DAO; it is only exposed as a property.
 */
package app.dispatch2

import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import app.art.model.WallpaperCategoryModel
import com.samsung.sree.db.ArrayListBatchFunction
import com.samsung.sree.db.DatabaseQuery
import com.samsung.sree.db.DbActionDispatcher
import com.samsung.sree.db.DonationDao
import com.samsung.sree.db.RecordDao
import com.samsung.sree.db.WallpaperCategory
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import wallpaper.WallpaperCategoryMapper

class WallpaperRepository(
    val wallpaperCategoryDao: DonationDao,
    val campaignWallpapersDao: RecordDao,
) {

    /**
     * Flow of the stored wallpaper categories.
     */
    fun categoryFlow(): Flow<List<WallpaperCategoryModel>> {
        // Watches the wallpaperCategory table, so the flow emits again whenever that table is
        // invalidated.
        val flow = createFlow(
            wallpaperCategoryDao.db,
            false,
            arrayOf("wallpaperCategory"),
            DatabaseQuery(3)
        )
        return flow.map { categories -> (categories as List<WallpaperCategory>).map { WallpaperCategoryMapper.toModel(it) } }
    }

    fun replaceAll(items: List<WallpaperCategoryModel>) {
        val entities = items.mapTo(ArrayList()) { WallpaperCategoryMapper.toEntity(it) }
        // Runs as a write inside a transaction and blocks until it finishes; all entities go to a
        // single batch function.
        performBlocking(
            wallpaperCategoryDao.db,
            false,
            true,
            ArrayListBatchFunction(wallpaperCategoryDao, entities, 0)
        )
    }

    fun insert(category: WallpaperCategoryModel) {
        val entity = WallpaperCategoryMapper.toEntity(category)
        // Same blocking transactional write, for a single entity.
        performBlocking(
            wallpaperCategoryDao.db,
            false,
            true,
            DbActionDispatcher(4, wallpaperCategoryDao, entity)
        )
    }

}
