/*
 * Bundles many unrelated single-argument callbacks into one function object: up to four captured
 * values sit in fixed slots, and the integer kind chosen at construction decides which body runs
 * when the object is invoked. The bodies cover donation price and type selection, slider and
 * price-chip handlers, launching a payment confirmation, and database sync steps that remove or
 * soft-delete rows by id and then write updated and added rows. They also cover player and
 * lifecycle registrations that hand back a ListenerDisposer, the updates filter click handler,
 * pack selection toggling and lazy grid content. Each body casts the slots to the types it
 * expects, so a caller must put values into the slots in the exact order its kind reads them. The
 * secondary constructors do that reordering for kinds 19, 15 and 20.
 */
package app.donations.ui

import androidx.media3.common.PlaybackException
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.ArtWallpaperDao
import com.samsung.sree.db.DaoHolder
import com.samsung.sree.db.DonationDao
import com.samsung.sree.db.FeedDao
import com.samsung.sree.db.ListBatchAction
import com.samsung.sree.db.ListHandleAction
import com.samsung.sree.db.ListInsertAction
import com.samsung.sree.db.AlarmDao
import com.samsung.sree.db.IterableWriteFunction
import com.samsung.sree.db.ArrayListWriteFunction
import com.samsung.sree.db.ScreenDao
import com.samsung.sree.db.ArrayListBatchFunction
import com.samsung.sree.db.RecordDao
import com.samsung.sree.donations.data.remote.Price
import app.post.PostDao
import app.post.StringListBinder
import app.post.InsertAction
import app.post.BulkStatement
import app.post.StoryStatements
import app.video.VideoItem
import impact.video.ImpactVideosViewModel
import impact.video.VideoPlayerListener
import impact.video.VolumeChangeReceiver
import app.ui2.UpdatesFragment
import app.ui2.HomeActionRunnable
import app.feed.UpdatesViewModel
import app.cards.CenteringScroller
import app.art.model.WallpaperCategoryModel
import app.art.model.WallpaperPackModel
import packs.PackViewModel
import app.form2.DispatchLambda
import app.compose.ListenerDisposer
import app.payment5.DonationCheckoutViewModel
import app.payment5.DonationPriceViewModel
import app.payment5.DonationPriceState
import app.ui4.WatchFaceDetailsFragment
import app.ui4.PackItemContent
import app.ui4.MoreWatchFacesItem
import solvania.TileDescriptor
import solvania.AllItem
import solvania.ForYouItem
import solvania.GoalSpecificItem
import analytics.AnalyticsManager
import watch.WatchFacePackModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.Function0
import com.stripe.android.payments.paymentlauncher.PaymentLauncher

/**
 * Holds the captured values of several callbacks; [kind] selects which body [invoke] runs.
 */
class SwitchLambda3(val kind: Int, val captured1: Any?, val captured2: Any?, val captured3: Any?, val captured4: Any?) : (Any?) -> Any? {
    /**
     * Kind 19 stores the category in captured1, onDisabled in captured2, the pack view model in
     * captured3 and the flag state in captured4, which is not the parameter order; invoke reads
     * the flag from captured4.
     */
    constructor(stateFlag: State<*>, category: WallpaperCategoryModel, onDisabled: Function0<*>, packViewModel: PackViewModel) : this(19, category, onDisabled, packViewModel, stateFlag)
    /**
     * Kind 15 stores the view model in captured1, the Context in captured2, the player in
     * captured3 and the video in captured4, matching the casts in that branch.
     */
    constructor(context: Context, viewModel: ImpactVideosViewModel, player: ExoPlayer, video: VideoItem) : this(15, viewModel, context, player, video)
    /**
     * Kind 20 stores the pack in captured1, the fragment in captured2, the mutable item state in
     * captured3 and the selection state in captured4.
     */
    constructor(pack: WatchFacePackModel?, selectionState: State<*>, fragment: WatchFaceDetailsFragment, itemState: MutableState<*>) : this(20, pack, fragment, itemState, selectionState)
    /**
     * Kinds 14, 15 and 17 return a disposal handle. All other kinds fall through to Unit.
     */
    override fun invoke(p1: Any?): Any? {
        // Kinds 5, 6 and 18 have no branch, so invoking with them does nothing and yields Unit.
        when (this.kind) {
            // p1 is the subscription switch value. Slots: captured1 view model, captured2 Context,
            // captured3 the text formatted into the minimum-price message, captured4 the price
            // state.
            0 -> {
                val viewModel = (this.captured1 as DonationPriceViewModel);
                val priceState = (this.captured4 as State<*>);
                if (!(p1 as Boolean)) {
                    viewModel.setDonationType("direct_donation")
                }
                else {
                    viewModel.setDonationType("subscription");
                    // The warning is shown only when switching on subscription while the current
                    // price is below the minimum; the donation type is still changed to
                    // subscription.
                    if ((priceState.value as DonationPriceState).isBelowMinimum()) {
                        val context = (this.captured2 as Context)
                        // The literal 1 is the Toast.LENGTH_LONG duration.
                        Toast.makeText(context, context.getString(R.string.donation_min_price_for_subscription, (this.captured3 as String)), 1).show()
                    }
                }
                // Runs on both branches and reads the state after the type change, so the selected
                // index is applied again under the new donation type.
                viewModel.selectPrice((priceState.value as DonationPriceState).selectedPriceIndex)
            }
            // p1 is the new slider position as a Float. Slots: haptics, the slider float state, a
            // Float callback and a string state.
            1 -> {
                val value = (p1 as Float)
                ((this.captured1 as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress));
                val sliderState = (this.captured2 as MutableFloatState)
                sliderState.floatValue = value;
                (this.captured3 as (Float) -> Unit).invoke(sliderState.floatValue);
                (this.captured4 as MutableState<String>).value = ""
            }
            // p1 is the tapped Price. The slider position is the index of that price in captured1.
            // For example, tapping the third price while another is selected calls the callback
            // with 2f, sets the slider to 2f and stores that price's id.
            2 -> {
                val price = (p1 as Price)
                // If the price is not in the list, indexOf returns -1 and -1f is what gets
                // written.
                val index = (this.captured1 as List<*>).indexOf(price);
                val selectedId = (this.captured2 as MutableState<Any?>)
                // Tapping the price that is already selected changes nothing, because its id
                // already equals the stored id.
                if (selectedId.value != price.id) {
                    (this.captured3 as (Float) -> Unit).invoke((index.toFloat()));
                    (this.captured4 as MutableFloatState).floatValue = (index.toFloat())
                    selectedId.value = price.id
                }
            }
            // The slot casts run inside the coroutine, when it executes, not at launch time. p1
            // must be a String.
            3 -> (this.captured1 as CoroutineScope).launch { ConfirmPaymentMethod((p1 as String), (captured2 as MutableState<String?>), (captured3 as DonationCheckoutViewModel), (captured4 as PaymentLauncher)) };
            // Post sync in three phases, each skipped when its list is empty: delete the ids in
            // captured2, then InsertAction with selector 0 on captured3, then selector 1 on
            // captured4. Each performBlocking call is a separate write transaction, so an earlier
            // phase stays committed if a later one throws.
            4 -> {
                val dao = (this.captured1 as PostDao);
                var list = (this.captured2 as ArrayList<*>);
                if (!list.isEmpty()) {
                    val db = dao.__db
                    val builder = StringBuilder();
                    builder.append("DELETE FROM Post WHERE id in (")
                    // Adds one placeholder per id, so three ids give "DELETE FROM Post WHERE id in
                    // (?,?,?)".
                    appendPlaceholders(builder, list.size)
                    builder.append(")")
                    // The finished SQL text and the id list go to StringListBinder with selector
                    // 0.
                    performBlocking<Unit>(db, false, true, StringListBinder(0, builder.toString(), list))
                }
                list = (this.captured3 as ArrayList<*>)
                if (!list.isEmpty()) {
                    performBlocking(dao.__db, false, true, InsertAction(dao, list, 0));
                }
                list = (this.captured4 as ArrayList<*>)
                if (!list.isEmpty()) {
                    performBlocking(dao.__db, false, true, InsertAction(dao, list, 1));
                }
            }
            // Art sync: rows whose ids are in captured2 are marked deleted = 1 rather than
            // removed. Then DonationLambda 21 runs on captured3 and DonationLambda 23 runs on
            // captured4.
            7 -> {
                val dao = (this.captured1 as ArtWallpaperDao);
                val deletedIds = (this.captured2 as List<*>);
                if (!deletedIds.isEmpty()) {
                    val db = dao.__db
                    val builder = StringBuilder();
                    builder.append("UPDATE Art SET deleted = 1 WHERE id in (")
                    appendPlaceholders(builder, deletedIds.size)
                    builder.append(")")
                    performBlocking<Unit>(db, false, true, BulkStatement(builder.toString(), deletedIds as List<String?>, 1))
                }
                val updated = (this.captured3 as ArrayList<*>)
                if (!updated.isEmpty()) {
                    performBlocking(dao.__db, false, true, DonationLambda(21, updated, dao));
                }
                if (!(this.captured4 as List<*>).isEmpty()) {
                    // captured4 is cast to List only for the emptiness check; it is passed on
                    // uncast.
                    performBlocking(dao.__db, false, true, DonationLambda(23, dao, this.captured4));
                }
            }
            // Same three phases for campaignWallpapers: delete by id, then ListInsertAction with 0
            // for captured3 and with 1 for captured4.
            8 -> {
                val dao = (this.captured1 as RecordDao);
                var list = (this.captured2 as ArrayList<*>);
                if (!list.isEmpty()) {
                    val db = dao.__db
                    val builder = StringBuilder();
                    builder.append("DELETE FROM campaignWallpapers WHERE id in (")
                    appendPlaceholders(builder, list.size)
                    builder.append(")")
                    performBlocking<Unit>(db, false, true, StringListBinder(1, builder.toString(), list))
                }
                list = (this.captured3 as ArrayList<*>)
                if (!list.isEmpty()) {
                    performBlocking(dao.__db, false, true, ListInsertAction(dao, list, 0));
                }
                list = (this.captured4 as ArrayList<*>)
                if (!list.isEmpty()) {
                    performBlocking(dao.__db, false, true, ListInsertAction(dao, list, 1));
                }
            }
            // Same three phases for fact_figure, using ListHandleAction with 0 and then 1.
            9 -> {
                val dao = (this.captured1 as DaoHolder);
                var list = (this.captured2 as ArrayList<*>);
                if (!list.isEmpty()) {
                    val db = dao.__db
                    val builder = StringBuilder();
                    builder.append("DELETE FROM fact_figure WHERE id IN (")
                    appendPlaceholders(builder, list.size)
                    builder.append(")")
                    performBlocking<Unit>(db, false, true, StringListBinder(2, builder.toString(), list))
                }
                list = (this.captured3 as ArrayList<*>)
                if (!list.isEmpty()) {
                    performBlocking(dao.__db, false, true, ListHandleAction(dao, list, 0));
                }
                list = (this.captured4 as ArrayList<*>)
                if (!list.isEmpty()) {
                    performBlocking(dao.__db, false, true, ListHandleAction(dao, list, 1));
                }
            }
            // Notification sync: deleted ids are soft-deleted, then the updated list is written
            // with selector 1 and the added list with selector 0. That order of selectors is the
            // reverse of kinds 4, 8 and 9.
            10 -> {
                val dao = this.captured1 as FeedDao;
                val deleted = this.captured2 as List<*>;
                val updated = this.captured3 as List<*>;
                val added = this.captured4 as List<*>;
                if (!deleted.isEmpty()) {
                    val db = dao.__db
                    val builder = StringBuilder();
                    builder.append("UPDATE notification SET deleted = 1 WHERE id in (")
                    appendPlaceholders(builder, deleted.size)
                    builder.append(")")
                    // The deleted ids are cast to a List of String and handed to StoryStatements
                    // with selector 3 along with the SQL text.
                    performBlocking(db, false, true, StoryStatements(builder.toString(), deleted as List<String>, 3))
                }
                if (!updated.isEmpty()) {
                    performBlocking(dao.__db, false, true, IterableWriteFunction(dao, updated, 1));
                }
                if (!added.isEmpty()) {
                    performBlocking(dao.__db, false, true, IterableWriteFunction(dao, added, 0));
                }
            }
            // screens_headers sync: ids are deleted, then captured3 is written with selector 1 and
            // captured4 with selector 0.
            11 -> {
                val dao = (this.captured1 as ScreenDao);
                var list = (this.captured2 as ArrayList<*>);
                if (!list.isEmpty()) {
                    val db = dao.__db
                    val builder = StringBuilder();
                    builder.append("DELETE FROM screens_headers WHERE id in (")
                    appendPlaceholders(builder, list.size)
                    builder.append(")")
                    performBlocking<Unit>(db, false, true, StringListBinder(3, builder.toString(), list))
                }
                list = (this.captured3 as ArrayList<*>)
                if (!list.isEmpty()) {
                    performBlocking(dao.__db, false, true, ArrayListWriteFunction(dao, list, 1));
                }
                list = (this.captured4 as ArrayList<*>)
                if (!list.isEmpty()) {
                    performBlocking(dao.__db, false, true, ArrayListWriteFunction(dao, list, 0));
                }
            }
            // Story sync: ids are soft-deleted with deleted = 1, then captured3 goes to
            // ListBatchAction with 1 and captured4 with 0.
            12 -> {
                val dao = this.captured1 as AlarmDao;
                var list = this.captured2 as ArrayList<*>;
                if (!list.isEmpty()) {
                    val db = dao.__db
                    val builder = StringBuilder();
                    builder.append("UPDATE story SET deleted = 1 WHERE id in (")
                    appendPlaceholders(builder, list.size)
                    builder.append(")")
                    performBlocking<Unit>(db, false, true, StringListBinder(4, builder.toString(), list))
                }
                list = (this.captured3 as ArrayList<*>)
                if (!list.isEmpty()) {
                    performBlocking(dao.__db, false, true, ListBatchAction(dao, list, 1));
                }
                list = (this.captured4 as ArrayList<*>)
                if (!list.isEmpty()) {
                    performBlocking(dao.__db, false, true, ListBatchAction(dao, list, 0));
                }
            }
            // wallpaperCategory sync: ids are deleted, then the updated list is written with
            // selector 0 and the added list with selector 1.
            13 -> {
                val dao = (this.captured1 as DonationDao);
                val deletedIds = (this.captured2 as ArrayList<*>);
                val updated = (this.captured3 as ArrayList<*>);
                val added = (this.captured4 as ArrayList<*>);
                if (!deletedIds.isEmpty()) {
                    val db = dao.__db
                    val builder = StringBuilder();
                    builder.append("DELETE FROM wallpaperCategory WHERE id in (")
                    appendPlaceholders(builder, deletedIds.size)
                    builder.append(")")
                    performBlocking<Unit>(db, false, true, StringListBinder(5, builder.toString(), deletedIds))
                }
                if (!updated.isEmpty()) {
                    performBlocking(dao.__db, false, true, ArrayListBatchFunction(dao, updated, 0));
                }
                if (!added.isEmpty()) {
                    performBlocking(dao.__db, false, true, ArrayListBatchFunction(dao, added, 1));
                }
            }
            // Slots: captured1 player, captured2 playback error state, captured3 view model,
            // captured4 video. The listener is registered immediately, and the returned
            // ListenerDisposer with selector 4 keeps the player and listener together.
            14 -> {
                val viewModel = (this.captured3 as ImpactVideosViewModel);
                val video = (this.captured4 as VideoItem);
                val videoPlayerListener = VideoPlayerListener((this.captured2 as MutableState<PlaybackException?>), viewModel, video);
                val player: Player = (this.captured1 as ExoPlayer)
                player.addListener((videoPlayerListener));
                return ListenerDisposer(4, player, videoPlayerListener)
            }
            // Listens for the system volume-changed broadcast for this video. The returned
            // ListenerDisposer keeps the same Context and receiver together.
            15 -> {
                val player = (this.captured3 as ExoPlayer);
                val video = (this.captured4 as VideoItem);
                val viewModel = (this.captured1 as ImpactVideosViewModel);
                val volumeChangeReceiver = VolumeChangeReceiver(player, viewModel, video);
                (this.captured2 as Context).registerReceiver(volumeChangeReceiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
                return ListenerDisposer(5, (this.captured2 as Context), volumeChangeReceiver)
            }
            // p1 is the index of the tapped filter tile. The refresh indicator is shown at once,
            // and HomeActionRunnable 4 is posted to run 1800 ms later on the filter list view.
            16 -> {
                val position = (p1 as Int);
                val fragment = (this.captured1 as UpdatesFragment);
                // fragmentBinding and viewModel are force-unwrapped, so this throws if the
                // fragment has no binding or view model when the tile is tapped.
                fragment.fragmentBinding!!.refreshLayout.setRefreshing(true);
                fragment.fragmentBinding!!.filterList.postDelayed(HomeActionRunnable(fragment, 4), 1800L)
                val tiles = (this.captured2 as ArrayList<*>);
                // With an empty tile list, only the refresh indicator, the delayed runnable and
                // applyFilter run.
                if (!tiles.isEmpty()) {
                    val bundle = Bundle()
                    // position must be within the tile list, or the lookup throws.
                    bundle.putString(EventParam.FILTER_ID.name, (tiles[position] as TileDescriptor).title)
                    AnalyticsManager.logEvent(Event.UPDATES_FILTER_USED, bundle)
                    val tile = (tiles[position] as TileDescriptor)
                    // The filter state encodes the choice: All sets filterInfo to null and clears
                    // hidden ids, For you sets it to 0 with the tile's goals, and a goal tile sets
                    // it to that goal number, for example 5.
                    if (tile is AllItem) {
                        val updatesViewModel = fragment.viewModel!!
                        // Unlike the other two filter kinds, All does not call
                        // advanceCarouselPage.
                        updatesViewModel.filter = UpdatesViewModel.UpdatesFilter.ALL
                        updatesViewModel.hiddenIds.clear()
                        updatesViewModel.refreshGoalList()
                        updatesViewModel.filterInfo.value = null
                    }
                    else if (tile is ForYouItem) {
                        val updatesViewModel = fragment.viewModel!!
                        val goals = tile.goals
                        // The filter mode and goal data are assigned before advanceCarouselPage and
                        // refreshGoalList are called.
                        updatesViewModel.filter = UpdatesViewModel.UpdatesFilter.FOR_YOU
                        updatesViewModel.goalsList = goals
                        updatesViewModel.advanceCarouselPage()
                        updatesViewModel.refreshGoalList()
                        updatesViewModel.filterInfo.value = 0
                    }
                    else if (tile is GoalSpecificItem) {
                        val updatesViewModel = fragment.viewModel!!
                        val goal = tile.goalNumber;
                        updatesViewModel.filter = UpdatesViewModel.UpdatesFilter.GOAL
                        updatesViewModel.selectedGoal = goal
                        updatesViewModel.advanceCarouselPage()
                        updatesViewModel.refreshGoalList()
                        updatesViewModel.filterInfo.value = goal
                    }
                    fragment.viewModel!!.goalIndex = position;
                    val scroller = (this.captured3 as CenteringScroller)
                    // The target position must be set on the scroller before startSmoothScroll is
                    // called on the layout manager.
                    scroller.setTargetPosition((position));
                    (this.captured4 as LinearLayoutManager).startSmoothScroll(scroller)
                }
                // Runs whether or not any tile was handled.
                fragment.applyFilter()
            }
            // The observer wraps the player, the callback and the scope. The lifecycle owner is
            // read from the state at invoke time, and the returned ListenerDisposer with selector
            // 7 keeps the observer and the state.
            17 -> {
                val lifecycleObserver = androidx.core.view.TutorialPlayerObserver(3, (this.captured1 as ExoPlayer), (this.captured2 as Function0<*>), (this.captured3 as CoroutineScope));
                val lifecycleOwnerState = (this.captured4 as State<*>)
                (lifecycleOwnerState.value as LifecycleOwner).lifecycle.addObserver(lifecycleObserver);
                return ListenerDisposer(7, lifecycleObserver, lifecycleOwnerState)
            }
            19 -> {
                val selected = (p1 as Boolean)
                // Only a value equal to true enables selection; false, null or any other value
                // runs the onDisabled callback instead.
                if ((this.captured4 as State<*>).value == true) {
                    // Each pack in the category is selected or deselected and logged separately,
                    // so a category of three packs gives three setPackSelected calls and three
                    // analytics events.
                    for (pack in (this.captured1 as WallpaperCategoryModel).wallpapersPack) {
                        (this.captured3 as PackViewModel).setPackSelected((pack as WallpaperPackModel).id, selected);
                        val bundle = Bundle()
                        bundle.putString(EventParam.ID.name, pack.id)
                        bundle.putBoolean(EventParam.SELECTED.name, selected)
                        AnalyticsManager.logEvent(Event.PACK_SELECTION_CHANGED, bundle)
                    }
                    return Unit
                }
                else {
                    (this.captured2 as Function0<*>).invoke();
                    return Unit
                }
            }
            // p1 is the grid scope being built. When the pack is null, only the trailing item is
            // added.
            20 -> {
                val scope = (p1 as LazyGridScope);
                val pack = (this.captured1 as WatchFacePackModel?)
                val fragment = (this.captured2 as WatchFaceDetailsFragment)
                if (pack != null) {
                    // The item count equals the number of watch faces in the pack.
                    scope.items(pack.watchFaces.size, itemContent = { idx -> PackItemContent(pack, (this@SwitchLambda3.captured4 as State<List<String>?>), fragment, (this@SwitchLambda3.captured3 as MutableState<Boolean>))(this, idx) })
                }
                // The trailing item is always added after the watch faces, with its span computed
                // by DispatchLambda 23.
                scope.item(span = DispatchLambda(fragment, 23) as LazyGridItemSpanScope.() -> GridItemSpan, content = { MoreWatchFacesItem(fragment)(this) })
                return Unit
            }
        }
        // Reached by kinds 0 to 13, 16 and any kind without a branch.
        return Unit
    }
}
