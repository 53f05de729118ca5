/*
 * Handles the pack-details screen's callbacks in one function object, where kind picks the
 * behaviour. Kind 0 takes a loaded category list, kind 2 takes a tapped wallpaper, and every other
 * kind takes a deep-link string. Every branch works through the owning fragment and its viewModel.
 * Art loading and repository writes are launched on the view model's scope with Dispatchers.IO,
 * while flag changes and navigation run on the calling thread.
 */
package app.wallpaper.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import com.safedk.android.utils.Logger
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.ui.MainActivity
import app.core4.UriUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync.SortComparator
import app.store4.ArtLoadCoroutine
import app.art.model.WallpaperCategoryModel
import app.art.model.WallpaperPackItemModel

class PackDetailsActions(
    private val owner: PackDetailsFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * p1 is cast without a check, so the caller must pass the type its kind expects or the cast
     * throws.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val newList = p1 as List<WallpaperCategoryModel>
                val viewModel = owner.viewModel
                // groupsFlow receives the sorted copy. The title below still searches newList in
                // its original order, so it names the first non-premium category as received, or
                // is empty if there is none.
                viewModel.groupsFlow.value = newList.sortedWith(SortComparator(8))
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    ArtLoadCoroutine(viewModel).run()
                }
                owner.setToolbarTitle(
                    newList.find { it.id != "premium" }?.title ?: "",
                )
            }

            1 -> {
                // A null link, or a fragment with no context, falls through to opening the store's
                // wallpapers section. A launched link returns before that fallback.
                val deepLink = p1 as String?
                if (deepLink != null) {
                    val context = owner.context
                    if (context != null) {
                        startActivitySafely(context, UriUtils.buildViewIntent(Uri.parse(deepLink)))
                        return
                    }
                }
                MainActivity.launchStore(owner.requireContext(), "wallpapers", "my")
            }

            2 -> {
                val item = p1 as WallpaperPackItemModel
                AnalyticsManager.logEvent(
                    Event.PACK_WALLPAPER_SELECTION_CHANGED,
                    Bundle().apply {
                        putString(EventParam.ID.name, item.id)
                        // SELECTED logs the state the toggle will produce, so an item whose
                        // isSelected is false is logged as true. The event is sent before the lock
                        // and lookup checks, so it is logged even when the early returns below
                        // change nothing.
                        putBoolean(EventParam.SELECTED.name, !item.isSelected)
                    },
                )
                if (!item.isLocked) {
                    val viewModel = owner.viewModel
                    val list = viewModel.currentItem ?: return
                    val wallpaperItem = list.wallpapers.find { it.id == item.id } ?: return
                    // The flip is applied to the matching model inside currentItem, found by id.
                    // The pack's flag is then recomputed: turning off its last selected wallpaper
                    // clears the flag, and any selected wallpaper sets it.
                    wallpaperItem.isSelected = !wallpaperItem.isSelected
                    viewModel.currentItem?.let { current ->
                        current.isSelected = current.wallpapers.any { it.isSelected }
                    }
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // The whole currentGroup is written, not just the changed wallpaper.
                        viewModel.currentGroup?.let { viewModel.wallpaperRepository.insert(it) }
                    }
                } else {
                    // A null unlockAction is passed on as a null Uri. startActivitySafely starts
                    // nothing for a null intent.
                    val context = owner.context ?: return
                    startActivitySafely(
                        context,
                        UriUtils.buildViewIntent(item.unlockAction?.let { Uri.parse(it) }),
                    )
                }
            }

            else -> {
                val deepLink = p1 as String?
                if (deepLink != null) {
                    val context = owner.context
                    if (context != null) {
                        startActivitySafely(context, UriUtils.buildViewIntent(Uri.parse(deepLink)))
                        return
                    }
                }
                MainActivity.launchStore(owner.requireContext(), "wallpapers", "my")
            }
        }
    }

    companion object {
        // Logs the call and skips a missing intent.
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
