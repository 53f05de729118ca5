/*
 * Turns an art model into text and images for glance widgets. getSubtitle picks the model's text
 * by kind. createImageProvider loads a bitmap from the model's data or fallback; for the
 * non-wallpaper fallback it uses a shared bitmap cache and density-scaled decoding. When no bitmap
 * results, it falls back to the goal's tile drawable.
 */
package app.glance

import android.content.Context
import android.graphics.BitmapFactory
import android.text.Spanned
import androidx.glance.ImageProvider
import app.art2.ArtModel
import app.art2.ArtKind
import com.google.android.gms.internal.ads.ArtTextFormat
import com.samsung.sree.db.DeviceType
import imaging.ImageBitmaps
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.signature.ObjectKey
import app.core4.AppUtils
import app.core4.BitmapLoader
import app.core4.BitmapResource

/**
 * Содержит утилитарные функции для работы с изображениями и текстом в glance-виджетах.
 */
object GlanceImageUtils {

    fun getSubtitle(model: ArtModel): String {
        return when (model.type) {
            // The parsed text keeps its characters but turns line breaks into commas, so "Clean
            // water\nfor all" reads "Clean water,for all".
            ArtKind.DATA -> {
                (ArtTextFormat().parse(model.data).first as Spanned).toString().replace('\n', ',')
            }
            ArtKind.FALLBACK -> {
                model.fallback ?: ""
            }
            ArtKind.CREDITS -> {
                model.credits ?: ""
            }
            else -> ""
        }
    }

    /**
     * For DATA both modes load from data with the same flag. They differ only for FALLBACK, where
     * wallpaper mode loads the fallback path directly.
     */
    fun createImageProvider(context: Context, model: ArtModel, isWallpaper: Boolean): ImageProvider {
        val bitmap = if (isWallpaper) {
            when (model.type) {
                ArtKind.DATA -> ImageBitmaps.load(context, model.data!!, true)
                ArtKind.FALLBACK -> ImageBitmaps.load(context, model.fallback!!, false)
                else -> null
            }
        } else {
            when (model.type) {
                ArtKind.DATA -> ImageBitmaps.load(context, model.data!!, true)
                ArtKind.FALLBACK -> {
                    // Picks, from the model's assets, the asset that suits the current device
                    // configuration.
                    val asset = DeviceType.getAssetInfoForCurrentConfiguration(context, model.assets!!)
                    val path = asset.assetPath!!
                    val densityDpi = AppUtils.activeContext.resources.displayMetrics.densityDpi
                    // Ниже 400 dpi изображение масштабируется при декодировании и кэшируется под ключом с префиксом "XX-"
                    val useScaled = densityDpi < 400
                    val effectivePath = if (useScaled) "XX-$path" else path
                    val cacheKey = ObjectKey(effectivePath)
                    val cache = BitmapLoader.bitmapCache
                    // The cache key carries the "XX-" prefix, so scaled and full-size decodes of
                    // one file are stored apart, though both decode the same path.
                    val cachedResource = cache.get(cacheKey) as Resource<*>?

                    val loaded = if (cachedResource is BitmapResource) {
                        cachedResource.bitmap
                    } else {
                        // With inDensity 480 and inTargetDensity at the screen density, decoding
                        // scales by target/480. At 320 dpi, a 1200-pixel-wide image comes out 800
                        // pixels wide.
                        val options = if (useScaled) {
                            BitmapFactory.Options().apply {
                                inTargetDensity = densityDpi
                                inDensity = 480
                            }
                        } else null

                        // A failed decode returns null and nothing is cached, so the next call
                        // tries the decode again.
                        val bmp = BitmapFactory.decodeFile(path, options)
                        bmp?.let {
                            cache.put(cacheKey, BitmapResource(it, 0))
                        }
                        bmp
                    }

                    loaded?.let {
                        ImageBitmaps.fit(context, it)
                    }
                }
                else -> null
            }
        }

        // Any null bitmap, including the one for other kinds, ends in the goal's tile drawable,
        // which needs goalNo to be set.
        return bitmap?.let {
            ImageProvider(it)
        } ?: run {
            ImageProvider(AppUtils.tileDrawableRes(model.goalNo!!))
        }
    }
}
