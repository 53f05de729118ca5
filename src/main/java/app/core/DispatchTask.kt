/*
 * Runs a task picked by kind, with three untyped input slots. For kind 11 it builds a map of
 * header bitmaps keyed by DeviceType for one page. Each asset is read from its stored path when
 * that file exists, and downloaded otherwise. A downloaded path is recorded in DeviceType and
 * sent, with the page id, to a blocking database action. The LiveData in the second slot then gets
 * either the bitmaps or an empty HeaderResourcesData.
 */
package app.core

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.room.util.performBlocking
import app.format.EvneBexRepository
import app.core4.BitmapLoader
import com.samsung.sree.db.AssetInfo
import com.samsung.sree.db.DbActionDispatcher
import com.samsung.sree.db.DeviceType
import com.samsung.sree.server.DownloadCache
import com.samsung.sree.topic_landing.domain.model.HeaderResourcesData
import com.samsung.sree.topic_landing.domain.model.EvneBexPageModel
import java.io.File

class DispatchTask : Runnable {
    /**
     * kind picks the branch in run; first, second and third are cast to whatever types that branch
     * expects.
     */
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    // Takes the second and third values in reverse order
    constructor(kind: Int, first: Any?, third: Any?, second: Any?, swapped: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun run() {
        // Only kind 11 runs here.
        when (kind) {
            11 -> {
                // For kind 11, first is the page model, second is the LiveData that gets the
                // result, and third is the repository, which is read only after a download.
                val pageModel = first as EvneBexPageModel
                val images = pageModel.headerAssets
                val headerAssetsData = second as MutableLiveData<HeaderResourcesData>
                if (images != null) {
                    val bitmaps = mutableMapOf<DeviceType, Bitmap>()
                    val imagesDownloader = DownloadCache()
                    // Each key must name a DeviceType constant; entries whose image is null are
                    // skipped and add nothing to the bitmaps.
                    images.forEach { (key, image) ->
                        if (image != null) {
                            val imagePath = image.assetPath
                            if (!TextUtils.isEmpty(imagePath)) {
                                // A missing file skips the if, while a null bitmap (through the
                                // !!) or an unknown key name lands in the catch; in each case the
                                // asset is downloaded instead.
                                try {
                                    if (File(imagePath).exists()) {
                                        bitmaps[DeviceType.valueOf(key)] = BitmapLoader.loadBitmap(imagePath)!!
                                        return@forEach
                                    }
                                } catch (e: Exception) {
                                    // Fall back to downloading the asset
                                }
                            }

                            // A null file here means the download for this entry failed.
                            imagesDownloader.fetch(image.assetUrl).file?.let {
                                val path = it.absolutePath
                                // Null entries are left out of the asset info, as the loop skips
                                // them too.
                                val mapOfAssetsInfo = images.filterValues { it != null }.mapValues { (_, v) ->
                                    AssetInfo(
                                        v!!.assetUrl,
                                        v.assetPath
                                    )
                                }
                                DeviceType.setPathForType(key, path, mapOfAssetsInfo)
                                val id = pageModel.pageId
                                val repository = third as EvneBexRepository
                                val assetsInfo = images.filterValues { it != null }.mapValues { (_, v) ->
                                    AssetInfo(
                                        v!!.assetUrl,
                                        v.assetPath
                                    )
                                }
                                // Runs DbActionDispatcher kind 3 with the asset map and page id on
                                // the repository's database, and waits for it before this entry's
                                // bitmap is decoded.
                                performBlocking(
                                    repository.evneBexPageDao.database,
                                    false,
                                    true,
                                    DbActionDispatcher(3, assetsInfo, id)
                                )
                                // A null bitmap or an unknown DeviceType name after a successful
                                // download leaves this entry out of the bitmaps.
                                try {
                                    bitmaps[DeviceType.valueOf(key)] = BitmapLoader.loadBitmap(path)!!
                                } catch (e: Exception) {
                                    // Skip this entry
                                }
                            } ?: run {
                                // Since forEach is inline, return leaves run itself, so bitmaps
                                // already gathered for earlier keys are dropped and only this
                                // empty value is posted.
                                headerAssetsData.postValue(HeaderResourcesData())
                                return
                            }
                        }
                    }
                    // This can hold fewer bitmaps than entries: with three assets where one fails
                    // to decode after download, two are posted.
                    headerAssetsData.postValue(HeaderResourcesData(bitmaps))
                } else {
                    // A page with no header assets at all yields an empty HeaderResourcesData.
                    headerAssetsData.postValue(HeaderResourcesData())
                }
            }

        }
    }
}
