package app.art

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.art2.ArtModel
import app.mapping.fromDbArt
import com.samsung.sree.db.ArtWallpaperDao

class ArtRepository(val artDao: ArtWallpaperDao) {

    fun getArtById(id: String): ArtModel {
        val dbArt = artDao.getArt(id)
        return dbArt.fromDbArt()
    }

    /**
     * Keeps DAO order; an empty result gives an empty list.
     */
    fun getAllArts(): ArrayList<ArtModel> {
        val arts = artDao.getArts()
        val list = ArrayList<ArtModel>()
        arts.forEach {
            list.add(it.fromDbArt())
        }
        return list
    }

    fun observeArt(id: String): LiveData<ArtModel?> {
        val arts = artDao.queryArt(id)
        // The mapping runs again on each emission of the DAO query; null while the art is not stored.
        return arts.map {
            it?.fromDbArt()
        }
    }
}
