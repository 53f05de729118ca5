/*
 * Left out of the build (README): the kinds of RunnableTask that R8 merged in from library internals (a task queue, Material's side-sheet settling, Firebase's preference queue and service timeout, Amazon APS, Chartboost) and from app/core4/ResourceHolder. No caller in the tree passes them; their classes are in no served package under these names.
 */
package app.dispatch3

import android.content.SharedPreferences
import android.util.Log
import androidx.compose.ui.focus.FocusRequester
import androidx.customview.widget.ViewDragHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.chartboost.sdk.impl.qc
import com.chartboost.sdk.impl.rl_2
import com.chartboost.sdk.impl.zk_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.samsung.sree.ads.presentation.widget.AdContainer
import com.samsung.sree.db.DonationRecordMapper
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.lockscreen.presentation.LockscreenService
import com.samsung.sree.widget.SteppedHorizontalScrollView
import app.di.PrefKey
import app.core4.AppUtils
import app.core4.LiveDataUtils
import app.core4.LocaleCurrencySettings
import app.core4.ResourceHolder
import app.cache.CacheHolder
import app.keys.KeyValueStore
import app.keys.KeyWriter
import app.messaging.PendingIntentRequest
import app.sheet.SettleTracker
import app.sync.SyncCallback
import app.sync.SyncCoordinator
import app.tasks.TaskQueue
import app.topic.EvneBexBaseActivity
import app.format.MappingFunction
import app.art.binding.ExchangeRateModel
import app.dispatch2.ValueMapper
import app.stats2.StatsQueryMapper
import app.widgets.PendingAction
import ads.AdsRepositoryImpl
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * Dispatches on kind and casts target to the type that case expects, so a target of another type
 * throws ClassCastException. A kind with no case falls to the empty else branch and returns
 * without doing anything.
 */
@Suppress("UNCHECKED_CAST")
internal fun runLibraryKind(target: Any?, kind: Int) {
        when (kind) {
            0 -> { // enqueue a task on the host's queue
                val host = target as TaskHost
                // A null target fails at the cast above, before any task is built or queued.
                val task = QueuedTask(host, 3)
                (host.taskQueue as TaskQueue).enqueue(task)
            }

            3 -> { // keep settling the side sheet, or apply the target state
                val focusCallback = target as SettleTracker
                // The pending flag is cleared on every run, whichever of the branches below
                // follows.
                focusCallback.pending = false

                val behavior = focusCallback.behavior as SideSheetBehavior<*>
                // The drag helper may be null. Settling is then treated as finished, and only the
                // state check below applies.
                val dragHelper = behavior.j_2 as ViewDragHelper?
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    // continueSettling(true) moves the view one step and returns true while it is
                    // still moving, so this case reschedules itself with the same target state
                    // until the helper reports that it has stopped.
                    focusCallback.scheduleSettle(focusCallback.targetState)
                } else if (behavior.i == 2) {
                    // Reached only once settling has stopped and the behavior's i field equals 2;
                    // otherwise the run ends without changing state.
                    behavior.setStateInternal(focusCallback.targetState)
                }
            }

            7 -> {
                (target as PendingAction).execute();
            }

            8 -> { // write the queued entries to preferences
                val settings = target as DatabaseProvider
                // The queue's own lock is held while it is read, so other code that synchronizes
                // on the same deque cannot change it during the loop.
                synchronized(settings.queue as ArrayDeque<*>) {
                    val prefs = settings.prefs as SharedPreferences
                    val editor = prefs.edit()
                    val key = settings.key as String?
                    val builder = StringBuilder()
                    // Each entry is followed by the separator, including the last one: entries a
                    // and b with separator "," give "a,b,". A null separator appends the text
                    // null.
                    for (entry in settings.queue as ArrayDeque<String>) {
                        builder.append(entry)
                        builder.append(settings.separator as String?)
                    }
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background. The key is written even when the queue is empty.
                    editor.putString(key, builder.toString()).apply()
                }
            }

            9 -> { // service timeout
                val service = target as PendingIntentRequest
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + service.intent.action + " finishing."
                )
                // trySetResult leaves a result that is already set unchanged instead of throwing,
                // so a timeout that fires after normal completion does not fail.
                service.result.trySetResult(null)
            }

            10 -> {
                val adapter = target as SyncCoordinator
                adapter.dispatch(adapter.state(), 1028, SyncCallback(2))
                // The listener is told it finished only after dispatch has returned.
                adapter.listener.onFinished()
            }

            11 -> {
                ApsInterstitialActivity.b(target as ApsInterstitialActivity)
            }

            12 -> { // write the marked keys, if any, and clear the mark
                val holder = target as ResourceHolder
                (holder.pendingWrite as AtomicReference<Any?>).set(null)
                var saveKey: Map<*, *>? = null
                // The holder's lock is taken first, then the store's lock while copying. The
                // HashMap copy is therefore one consistent view that later changes to store.data
                // do not alter, and unmodifiableMap stops the writer from changing it.
                synchronized(holder) {
                    val markedStore = holder.markedStore as AtomicMarkableReference<KeyValueStore>
                    if (markedStore.isMarked) {
                        val store = markedStore.reference
                        synchronized(store) {
                            saveKey = Collections.unmodifiableMap(HashMap(store.data))
                        }
                        // The mark is cleared while the holder's lock is still held. A second run
                        // that takes the same lock then sees no mark and does not write the same
                        // snapshot again.
                        markedStore.set(markedStore.reference, false)
                    }
                }
                // The write happens outside both locks and is skipped entirely when the store was
                // not marked.
                if (saveKey != null) {
                    val settings = holder.cache as CacheHolder
                    (settings.writer as KeyWriter).writeKeys(
                        settings.storeKey as String?,
                        saveKey,
                        holder.writeMode
                    )
                }
            }

            13 -> {
                com.chartboost.sdk.impl.d.a(target as com.chartboost.sdk.impl.d)
            }

            14 -> {
                qc.a(target as qc)
            }

            15 -> {
                rl_2.l(target as rl_2)
            }

            16 -> {
                zk_2.a(target as zk_2)
            }

            else -> {}
        }
}
