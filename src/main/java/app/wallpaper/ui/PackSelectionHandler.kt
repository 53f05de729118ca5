/*
 * A callback whose behavior depends on kind. With kind 0, it takes a list of categories, sorts it
 * and publishes it to the fragment's PackViewModel. It then publishes the packs of all those
 * categories, with re-sorted wallpapers and sold-out flags set. With any other kind, it treats the
 * argument as a URI string and starts a view intent built from it.
 */
package app.wallpaper.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.safedk.android.utils.Logger

import app.sync.SortComparator

import app.core4.UriUtils

import app.art.model.WallpaperCategoryModel

import packs.PackViewModel

class PackSelectionHandler(val fragment: WallpaperManagerFragment, val kind: Int) : Function1<Any?, Unit> {

    companion object {
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent starts nothing.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun invoke(arg: Any?): Unit {
        when (this.kind) {
            0 -> {
                val packs = arg as List<WallpaperCategoryModel>?
                val viewModel = (this.fragment.viewModelLazy.value as PackViewModel)
                // A null argument fails here with a NullPointerException.
                val sorted = packs!!.sortedWith(SortComparator(13))
                viewModel.categories.value = sorted
                // The packs of every category are flattened into one list. Sold-out flags are set
                // in place on the existing wallpaper objects before each pack is copied.
                val wallpaperPackListLocked = sorted.map { it.wallpapersPack }.flatten().map { wallpaperPack ->
                    val wallpapersLocked = wallpaperPack.wallpapers
                    // Flag the wallpapers whose ids the view model lists
                    for (wallpaper in wallpapersLocked) {
                        if (viewModel.soldOutIds.contains(wallpaper.id)) {
                            wallpaper.isSoldOut = true
                        }
                    }
                    // sortedWith is stable, so comparator 15 sets the main order and comparator 14
                    // only breaks ties between wallpapers that 15 ranks equal.
                    wallpaperPack.copy(
                        wallpapers = wallpapersLocked.sortedWith(SortComparator(14)).sortedWith(SortComparator(15)))
                }
                // Keep only packs with at least one non-premium wallpaper
                val wallpaperPackList = wallpaperPackListLocked.filter { pack -> pack.wallpapers.any { !it.isLocked } }
                // A pack whose wallpapers are all locked is dropped, and an empty category list
                // publishes an empty pack list.
                viewModel.packs.value = wallpaperPackList
            }
            else -> {
                val uri = arg as String?
                startActivitySafely(this.fragment.requireContext(), UriUtils.buildViewIntent(uri?.let { Uri.parse(it) }))
            }
        }
    }
}
