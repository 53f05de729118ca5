/*
 * Runs one of several small callbacks picked by kind, each casting the untyped input, first and
 * second arguments to the types that branch needs. Kinds 5, 6, 23 to 27 and every unlisted kind
 * hand a SQLite connection and one item or a batch to a DAO's insert or update adapter. The
 * remaining kinds drive an activity's reward flow, a post feed, Compose state and a layout
 * callback. Every branch returns Unit except kind 3, which returns a new EffectCleanup built from
 * its holder and state. An argument of the wrong type throws ClassCastException in the branch that
 * casts it.
 */
@file:Suppress("UNCHECKED_CAST")
/*
 * Left out of the build (README): kinds 3 to 6, 13, 16, 19, 23 to 27 and the last kind of app.ui2.HeaderClickHandler.
 * No file builds them, and they name classes that are not in the tree (an effect holder, the freebie load task,
 * a post feed live data and its card state, an account info holder, a tracked element, the DAOs StoredItemDaoImpl,
 * CachedListDao, CachedItemDao, CachedEntryDao, StateDao, QueueDao and a RecordDao with an update adapter).
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import appstate.AccountInfo
import com.samsung.sree.rewards.presentation.ui.UnlockFreebieActivity
import effects.EffectCleanup
import feed.PostCardState
import feed.PostFeedLiveData
import holders.EffectHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import localcache.CachedEntryDao
import localcache.CachedItemDao
import localcache.CachedListDao
import localdb.QueueDao
import localdb.RecordDao
import localdb.StateDao
import positions.TrackedElement
import post.entity.Post
import rewards.FreebieLoadTask
import storage.StoredItem
import storage.StoredItemDaoImpl
import util.PostUtils

fun headerClickUnbuiltKinds(kind: Int, input: Any?, first: Any?, second: Any?): Any? {
    val obj = Unit
    when (kind) {
        3 -> {
            val slot = first as EffectHolder
            val state = second as MutableState<*>
            return EffectCleanup(9, slot, state)
        }

        4 -> {
            val freeVideosExist = input as Boolean?
            val activity = first as UnlockFreebieActivity
            // A null input leaves the activity as it is. False closes the activity. True either
            // claims the reward at once or starts a load first, depending on the device id.
            if (freeVideosExist != null) {
                if (!freeVideosExist) {
                    activity.finish()
                } else {
                    // The device id is read only on the true path. Null or empty sends control to
                    // the load task instead of claiming.
                    val deviceId = second as String?
                    if (deviceId != null && deviceId.isNotEmpty()) {
                        activity.viewModel.claimReward()
                    } else {
                        val viewModel = activity.viewModel
                        // The load task runs in the view model's scope, so it is cancelled with
                        // that view model and not with this call.
                        viewModel.viewModelScope.launch(
                            block = FreebieLoadTask(viewModel, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
            }
            return obj
        }

        5 -> {
            val it = input as SQLiteConnection
            val adapter = (first as StoredItemDaoImpl).insertAdapter
            // The whole list goes to the adapter in one call on the same connection.
            adapter.insert(it, second as ArrayList<Nothing>)
            return obj
        }

        6 -> {
            val it = input as SQLiteConnection
            val adapter = (first as StoredItemDaoImpl).updateAdapter
            // Unlike kind 5, this updates a single stored item, not a list.
            adapter.handle(it, second as StoredItem)
            return obj
        }

        13 -> {
            val list = input as List<Post>
            val holder = first as PostFeedLiveData
            // The unfiltered list is stored before filtering, so holder.posts also keeps posts
            // that get no card.
            holder.posts = list
            val viewHolders = ArrayList<PostCardState>()
            // Cards are built only for posts that pass filterPosts and whose id has an amount in
            // the map. For example, three posts, two kept by the filter and one of those two in
            // the map, give one card.
            for (viewHolder in holder.filterPosts(list, false)) {
                val amount = (second as Map<*, *>)[viewHolder.id] as Int?
                if (amount != null) {
                    val cardCtrl = holder.controllerFor(viewHolder)
                    val state = PostCardState()
                    state.post = viewHolder
                    state.controller = cardCtrl
                    state.contentType = PostUtils.contentTypeOf(viewHolder)
                    state.amount = amount
                    state.position = -1
                    viewHolders.add(state)
                }
            }
            // Replaces the holder's value with the new card list, which is empty when no post
            // matched.
            holder.value = viewHolders
            return obj
        }

        16 -> {
            val show = input as Boolean
            (second as MutableState<Boolean>).value = show
            // Throws NullPointerException when no account name is set, and by then the state above
            // has already been changed.
            val accountName = AccountInfo.accountName!!
            (first as SnapshotStateList<String>)[0] = accountName
            return obj
        }

        19 -> {
            val coordinates = input as LayoutCoordinates
            val key = (second as TrackedElement).key
            (first as (String, LayoutCoordinates) -> Unit)(key, coordinates)
            return obj
        }

        23 -> {
            val it = input as SQLiteConnection
            val adapter = (first as CachedListDao).insertAdapter
            adapter.insert(it, second as List<Nothing>)
            return obj
        }

        24 -> {
            val it = input as SQLiteConnection
            val adapter = (first as CachedItemDao).insertAdapter
            adapter.insert(it, second as List<Nothing>)
            return obj
        }

        25 -> {
            val it = input as SQLiteConnection
            val adapter = (first as CachedEntryDao).insertAdapter
            adapter.insert(it, second as List<Nothing>)
            return obj
        }

        26 -> {
            val it = input as SQLiteConnection
            val adapter = (first as RecordDao).updateAdapter
            // Kinds 26, 27 and the else branch update whole batches through handleMultiple on the
            // given connection.
            adapter.handleMultiple(it, second as ArrayList<Nothing>)
            return obj
        }

        27 -> {
            val it = input as SQLiteConnection
            val adapter = (first as StateDao).updateAdapter
            adapter.handleMultiple(it, second as ArrayList<Nothing>)
            return obj
        }

        else -> {
            // Every kind not matched above, negative ones included, lands here and is treated as a
            // QueueDao batch update.
            val it = input as SQLiteConnection
            val adapter = (first as QueueDao).updateAdapter
            adapter.handleMultiple(it, second as ArrayList<Nothing>)
            return obj
        }

    }
    return obj
}
