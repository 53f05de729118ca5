/*
 * Left out of the build (README): the kinds of app.work.DispatchRunnable that R8 merged in from library internals (Media3's player, Firebase, Dagger, DataTransport, One UI's tab recoil) under renamed names that no served package exposes. No app file passes them.
 */
package app.work;

import app.analytics.EventAction;
import app.analytics.EventInfo;
import app.analytics.EventReporter;
import app.audio.ProductConverters;
import app.cache.CacheHolder;
import app.core.CoverBlockItem;
import app.core.ValueWrapper;
import app.core4.AppUtils;
import app.deferred.NotificationItem;
import app.deferred.OptionalProvider;
import app.events.LogFacade;
import app.events.StateUpdate;
import app.executors.ComposableSlots;
import app.executors.ThreadConfig;
import app.layout.CompositeHandler;
import app.link.LinkOpener;
import app.listing.ListingAdapter;
import app.listing.ListingSource;
import app.loaders.ResultLoader;
import app.notifications.NotificationsRepository;
import app.notify.NotificationHelper;
import app.output.CoverBoxContent;
import app.player.AssetDeleter;
import app.player.BaseIndiaFragment;
import app.player.CardAdapterGroup;
import app.player.CardAdapterHolder;
import app.player.CardSlot;
import app.player.CardSourceObserver;
import app.player.EmptyEvent;
import app.player.FlagHolder;
import app.player.FunctionWithArg;
import app.player.NamedValue;
import app.player.Player;
import app.player.PlayerHolder;
import app.player.QueuedMessage;
import app.providers.Provider;
import app.providers.ProviderHandler;
import app.registry.KeyedStore;
import app.reporting.CrashReporter;
import kotlin.Unit;
import app.settings.AccessibilityServices;
import app.stats.BannerAdHolder;
import app.stats.StatsToken;
import app.sync.SyncManager;
import app.tasks.EventTask;
import app.util.CountSource;
import app.util.Debug;
import app.util.Util;
import app.zen.ui.LockscreenBaseActivity;
import models.NotificationModel;
import ui.tabs.CheckoutError;
import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.StrictMode;
import android.view.View;
import androidx.appcompat.R;
import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.CategorySyncState;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.sree.lockscreen.presentation.ChargescreenActivity;
import com.samsung.sree.lockscreen.presentation.LockscreenActivity;
import com.samsung.sree.widget.ZenContainer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one of several fixed actions, chosen by kind, on a receiver and an argument held in fields;
 * run() casts both to the types its case needs. Kinds with no case, such as 10 to 12, do nothing.
 */
final class DispatchRunnable_Libraries {
    int kind;
    Object receiver;
    Object argument;
    /**
     * Only case 14 reads or writes this flag. It starts true, and case 14 clears it when an update
     * brings no position change.
     */
    boolean changed = true;

    /**
     * The only constructor makes a kind-7 instance, so run() will store the flag holder on the
     * facade's player and report the change.
     */
    public DispatchRunnable_Libraries(LogFacade logFacade, FlagHolder flagHolder, StatsToken token) {
        this.kind = 7;
        this.receiver = logFacade;
        this.argument = flagHolder;
    }


    void run() {
        switch (this.kind) {
            case 0:
                ((StateMachineHandler) this.receiver).trySend((DeadlineHolder) this.argument, Unit.INSTANCE);
                return;
            case 1:
                // The count is read at run time, so the content receives the value current at that
                // moment.
                int count = ((CountSource) this.receiver).count();
                ((CoverBoxContent) this.argument).deliver(count);
                return;
            case 2:
                OptionalProvider optionalProvider = (OptionalProvider) this.receiver;
                Provider provider = (Provider) this.argument;
                // A provider can be installed only once. The delegate must still be the EMPTY
                // marker, otherwise this throws IllegalStateException.
                if (optionalProvider.delegate == OptionalProvider.EMPTY) {
                    ProviderHandler handler;
                    // Handler and delegate are swapped under the provider's lock, so readers
                    // holding that lock see either the old pair or the new one. The handler is
                    // then called outside the lock.
                    synchronized (optionalProvider) {
                        handler = optionalProvider.handler;
                        optionalProvider.handler = null;
                        optionalProvider.delegate = provider;
                    }
                    handler.handle(provider);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 3:
                NotificationItem notificationItem = (NotificationItem) this.receiver;
                Provider itemProvider = (Provider) this.argument;
                synchronized (notificationItem) {
                    // Until the item's list exists, providers wait unresolved in pending. Once it
                    // exists, each provider is resolved with get() at once, still inside the lock.
                    if (notificationItem.items == null) {
                        notificationItem.pending.add(itemProvider);
                    } else {
                        notificationItem.items.add(itemProvider.get());
                    }
                }
                return;
            case 4:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.receiver;
                JobParameters jobParameters = (JobParameters) this.argument;
                int jobServiceState = JobInfoSchedulerService.b;
                // Passing false tells the job scheduler that this job needs no reschedule.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 5:
                LogFacade logFacade = (LogFacade) this.receiver;
                // Calling getClass() makes a null facade fail here with NullPointerException
                // before the player is read.
                logFacade.getClass();
                int sdkVersion = Util.sdkVersion;
                Player player = logFacade.holder.player;
                player.getClass();
                // Each listener is sent event 25 carrying the state update wrapped in a
                // CardSourceObserver.
                player.listeners.send(25, new CardSourceObserver((StateUpdate) this.argument));
                return;
            case 6:
                LogFacade logFacade2 = (LogFacade) this.receiver;
                BannerAdHolder bannerAdHolder = (BannerAdHolder) this.argument;
                logFacade2.getClass();
                // Taking the lock makes earlier writes to the holder visible here.
                synchronized (bannerAdHolder) {
                }
                PlayerHolder playerHolder = logFacade2.holder;
                int sdkVersion2 = Util.sdkVersion;
                Player player2 = playerHolder.player;
                EventReporter reporter = player2.reporter;
                EventInfo eventInfo = reporter.eventFor((ValueWrapper) reporter.tracker.current);
                // Reports event 1020 for the tracker's current value, then clears the flag holder
                // that case 7 installs on the player.
                reporter.report(eventInfo, 1020, new EventTask(eventInfo, bannerAdHolder, 28));
                player2.flagHolder = null;
                return;
            case 7:
                LogFacade logFacade3 = (LogFacade) this.receiver;
                logFacade3.getClass();
                int sdkVersion3 = Util.sdkVersion;
                PlayerHolder playerHolder2 = logFacade3.holder;
                FlagHolder flagHolder = (FlagHolder) this.argument;
                Player player3 = playerHolder2.player;
                // Case 6 later reports and sets this field back to null.
                player3.flagHolder = flagHolder;
                EventReporter reporter2 = player3.reporter;
                reporter2.report(reporter2.currentEvent(), 1017, new EventAction(5));
                return;
            case 8:
                ThreadConfig threadConfig = (ThreadConfig) this.receiver;
                // Priority and StrictMode policy are applied to the current thread before the
                // wrapped runnable runs, so it runs under them. A null policy leaves the thread's
                // policy as it was, and neither setting is restored afterwards.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.argument).run();
                return;
            case 9:
                Callable callable = (Callable) this.receiver;
                ComposableSlots future = (ComposableSlots) ((SyncManager) this.argument).future;
                try {
                    // Any Exception from the callable completes the future exceptionally instead
                    // of propagating out of run().
                    future.set(callable.call());
                    return;
                } catch (Exception exception) {
                    future.setException(exception);
                    return;
                }
            case 13:
                Pools.SynchronizedPool synchronizedPool = TabLayout.w0;
                // Loads the state-list animator resource from the tab layout's context and
                // attaches it to the tab view. jumpToCurrentState then sets it to the view's
                // present state without playing a transition.
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(((TabLayout) this.receiver).getContext(), R.animator.sesl_recoil_button_selector);
                View tabView = (CheckoutError) this.argument;
                tabView.setStateListAnimator(stateListAnimator);
                tabView.getStateListAnimator().jumpToCurrentState();
                return;
            case 14:
                Player player4 = (Player) this.receiver;
                BaseIndiaFragment update = (BaseIndiaFragment) this.argument;
                // Each update settles a number of pending operations. For example, pendingCount 3
                // and update.count 1 leave 2, and nothing is applied until the count reaches 0.
                int remaining = player4.pendingCount - update.count;
                player4.pendingCount = remaining;
                // Reason and flag are captured from every update, so a later update with hasReason
                // overwrites an earlier one's reason.
                if (update.hasReason) {
                    player4.pendingReason = update.reason;
                    player4.pendingChange = true;
                }
                if (update.hasFlag) {
                    player4.pendingFlag = update.flag;
                }
                if (remaining == 0) {
                    CardAdapterHolder newHolder = update.state.holder;
                    // Moving from a non-empty holder to an empty one resets maskIndex to -1 and
                    // maskPosition to 0.
                    if (!player4.currentState.holder.isEmpty() && newHolder.isEmpty()) {
                        player4.maskIndex = -1;
                        player4.maskPosition = 0L;
                    }
                    if (!newHolder.isEmpty()) {
                        List children = Arrays.asList(((CardAdapterGroup) newHolder).children);
                        // The new group must have exactly one child per slot, and slot i receives
                        // child i.
                        Debug.check(children.size() == player4.holders.size());
                        for (int index = 0; index < children.size(); index++) {
                            ((CardSlot) player4.holders.get(index)).holder = (CardAdapterHolder) children.get(index);
                        }
                    }
                    long position;
                    if (player4.pendingChange) {
                        // The same item at the same requested position counts as no position
                        // change.
                        if (update.state.item.equals(player4.currentState.item) && update.state.position == player4.currentState.requestedPosition) {
                            changed = false;
                        }
                        if (changed) {
                            // For an empty holder or a nested item, the position is used as given.
                            // Otherwise the holder fills scratch for the item's id and its offset
                            // is added: position 5000 with offset 2000 gives 7000.
                            if (newHolder.isEmpty() || update.state.item.isNested()) {
                                position = update.state.position;
                            } else {
                                NamedValue namedValue = update.state;
                                CoverBlockItem coverBlockItem = namedValue.item;
                                long startPosition = namedValue.position;
                                Object itemId = coverBlockItem.id;
                                FunctionWithArg scratch = player4.scratch;
                                newHolder.fill(itemId, scratch);
                                position = startPosition + scratch.offset;
                            }
                        } else {
                            // Without a change, the position is the fixed value
                            // -9223372036854775807, which is Long.MIN_VALUE plus one.
                            position = -9223372036854775807L;
                        }
                    } else {
                        changed = false;
                        position = -9223372036854775807L;
                    }
                    // pendingChange is cleared before applyState, so the next batch starts with no
                    // pending change.
                    player4.pendingChange = false;
                    player4.applyState(update.state, 1, player4.pendingFlag, changed, player4.pendingReason, position);
                    return;
                }
                return;
            case 15:
                AssetDeleter assetDeleter = (AssetDeleter) this.receiver;
                QueuedMessage message = (QueuedMessage) this.argument;
                assetDeleter.getClass();
                try {
                    if (false) {
                        throw (EmptyEvent) null;
                    }
                    synchronized (message) {
                    }
                    try {
                        // markDone(true) runs in finally, so the message is marked done whether
                        // handleMessage returns or throws.
                        message.target.handleMessage(message.type, message.payload);
                        return;
                    } finally {
                        message.markDone(true);
                    }
                } catch (EmptyEvent error) {
                    // An EmptyEvent is logged, then rethrown wrapped in a RuntimeException.
                    Debug.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    throw new RuntimeException(error);
                }
            case 16:
                ((CrashReporter) this.receiver).putValue((String) this.argument, Boolean.FALSE);
                return;
            case 17:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.receiver;
                CompositeHandler compositeHandler = FirebaseMessaging.n;
                firebaseMessaging.getClass();
                try {
                    // Either outcome completes the task source: with the result of a(), or with
                    // the exception it threw.
                    taskCompletionSource.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception exception2) {
                    taskCompletionSource.setException(exception2);
                    return;
                }
            case 18:
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.argument;
                ResultLoader resultLoader = (ResultLoader) this.receiver;
                try {
                    // As in case 17, a failing load completes the task with its exception instead
                    // of throwing.
                    taskCompletionSource2.setResult(resultLoader.load());
                    return;
                } catch (Exception exception3) {
                    taskCompletionSource2.setException(exception3);
                    return;
                }
            case 19:
                LogFacade logFacade4 = (LogFacade) this.receiver;
                BannerAdHolder bannerAdHolder2 = (BannerAdHolder) this.argument;
                logFacade4.getClass();
                synchronized (bannerAdHolder2) {
                }
                PlayerHolder playerHolder3 = logFacade4.holder;
                int sdkVersion4 = Util.sdkVersion;
                EventReporter reporter3 = playerHolder3.player.reporter;
                // Reports event 1013 with EventAction(11), but unlike case 6 it leaves the
                // player's flag holder in place.
                reporter3.report(reporter3.eventFor((ValueWrapper) reporter3.tracker.current), 1013, new EventAction(11));
                return;
            case 20:
                AudioTrack audioTrack = (AudioTrack) this.receiver;
                CategorySyncState releaseSignal = (CategorySyncState) this.argument;
                try {
                    // release() follows flush() inside the try, and the finally block runs even if
                    // either call throws.
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    releaseSignal.markReleased();
                    // The pending-release count is shared by all tracks and changed only under
                    // releaseLock. When it reaches 0, the executor is shut down and the field
                    // cleared. For example, with two pending releases the first leaves 1, and the
                    // second reaches 0 and stops the executor.
                    synchronized (ProductConverters.releaseLock) {
                        int pendingReleases = ProductConverters.pendingReleaseCount - 1;
                        ProductConverters.pendingReleaseCount = pendingReleases;
                        if (pendingReleases == 0) {
                            ProductConverters.releaseExecutor.shutdown();
                            ProductConverters.releaseExecutor = null;
                        }
                    }
                }
            case 21:
                List items = ((ListingSource) this.receiver).state.items;
                // Hands the source's current items to the adapter through its access method.
                ListingAdapter._access$300((ListingAdapter) this.argument, items);
                return;
            case 22:
                CacheHolder cacheHolder = (CacheHolder) this.receiver;
                KeyedStore keyedStore = (KeyedStore) cacheHolder.target;
                String key = (String) cacheHolder.key;
                // The list is stored in the holder's target under the holder's key. Both are cast,
                // so other types throw ClassCastException.
                keyedStore.put(key, (List) this.argument);
                return;
        }
    }
}
