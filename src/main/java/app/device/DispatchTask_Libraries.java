/*
 * Left out of the build (README): the kinds of app.device.DispatchTask that R8 merged in from library internals (Firebase sessions, performance and measurement, Glide, Google Mobile Ads, Facebook Audience Network, GMS clients, Cardinal's challenge view, a request queue) under renamed names that no served package exposes, with the constructors that only they use. No app file passes them.
 */
package app.device;

import app.core.PlayerPool;
import app.core.PlayerSlot;
import app.core.SessionTimer;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.AudioManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Toast;
import com.cardinalcommerce.shared.cs.userinterfaces.ChallengeNativeView;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.common.api.internal.c0_2;
import com.google.android.gms.internal.ads.ny0;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.samsung.sree.R;
import app.dispatch.TypedDispatcher;
import app.ui2.RateDialogFragment;
import app.volume.VolumeObserver;
import app.fileshare.AuthServiceConfig;
import app.fileshare.AuthServiceConfig_LibrariesKt;
import app.bridge.AppBridge;
import callbacks.PendingCallback;
import challenge.KeyboardRequest;
import client.QueueClient;
import commands.DispatchCommand;
import commands.QueuedCommand;
import config.BackoffInfo;
import config.ConfigFetcher;
import db.ArtSettings;
import account.sync.AppHelper;
import http.HttpRequest;
import identity.IdentitySource;
import app.threads.FinishableTask;
import app.zen.ui.LockscreenBaseActivity;
import media.ReleasableResource;
import app.permission.LockscreenNavigator;
import refs.TrackedReference;
import requests.QueuedRequest;
import requests.SourceRequest;
import sender.SendClient;
import sources.RequestSource;
import status.ConnectionStatus;
import sync.SyncManager;
import util.ImmutableMaps;
import wakelock.WakeLockHolder;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Objects;
import app.money.AppMetadata;
import app.money.AppModule;
import app.money.BackgroundEvent;
import app.money.ClientTask;
import app.money.ConnectionCallback;
import app.money.DeferredCall;
import app.money.DelayedTask;
import app.money.LifecycleTracker;
import app.money.MeasurementConfig;
import app.money.MeasurementConnection;
import app.money.MeasurementFlags;
import app.money.MeasurementHost;
import app.money.MeasurementLogger;
import app.money.MeasurementPrefs;
import app.money.MeasurementStore;
import app.money.MeasurementUtils;
import app.money.ServiceCall;
import app.money.ServiceClient;
import app.money.WorkerScheduler;

/**
 * Runs one job chosen by kind on the object held in target. Each case casts target to its own
 * type, so a target that does not match the kind makes run throw ClassCastException. The
 * constructors set kinds 6, 7, 8, 9, 21, 26 and 27; every other kind needs kind and target set
 * through the fields.
 */
final class DispatchTask_Libraries {
    static int rotation;
    static int rotationSeed = 1;
    int kind;
    Object target;

   /**
    * target stays null here, yet kind 21 reads a KeyboardRequest from it, so target must be
    * assigned before run.
    */
   DispatchTask_Libraries() {
      this.kind = 21;
   }

   /**
    * owner is only null-checked and not kept; target holds the callback.
    */
   DispatchTask_Libraries(com.google.android.gms.common.api.internal.n_2 owner, PendingCallback callback) {
      this.kind = 9;
      Objects.requireNonNull(owner);
      this.target = callback;
   }

   DispatchTask_Libraries(com.google.android.gms.common.api.internal.q call) {
      this.kind = 6;
      Objects.requireNonNull(call);
      this.target = call;
   }

   DispatchTask_Libraries(c0_2 connection) {
      this.kind = 8;
      Objects.requireNonNull(connection);
      this.target = connection;
   }

   DispatchTask_Libraries(SyncManager manager) {
      this.kind = 7;
      Objects.requireNonNull(manager);
      this.target = manager;
   }

   DispatchTask_Libraries(DeferredCall call, boolean flag) {
      this.kind = 26;
      Objects.requireNonNull(call);
      this.target = call;
   }

   DispatchTask_Libraries(MeasurementConnection connection) {
      this.kind = 27;
      Objects.requireNonNull(connection);
      this.target = connection;
   }

    /**
     * Kinds with no case of their own, such as 14, 22, a negative value or anything above 28, go
     * to the default branch and need a BackgroundEvent as target.
     */
    void run() {
        switch (this.kind) {
         case 0: {
            SessionTracker tracker = ((FlushEventsTask)this.target).owner;
            // Uploads the owning tracker's reducedBatch, reached through the FlushEventsTask held
            // in target.
            tracker.uploadEvents(tracker.reducedBatch);
            break;
         }
         case 1: {
            WakeLockHolder wakeLock = (WakeLockHolder)this.target;
            // The check, the forced release and the fallback all run under the wake lock's own
            // lock, so they do not interleave with other code holding that lock. If forceRelease
            // leaves the lock held, heldCount is set to 1 whatever it was, so the single release()
            // that follows acts on one remaining hold.
            synchronized (wakeLock.lock) {
               if (wakeLock.isHeld()) {
                  Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                  wakeLock.forceRelease();
                  if (wakeLock.isHeld()) {
                     wakeLock.heldCount = 1;
                     wakeLock.release();
                  }
               }
            }
            break;
         }
         case 2:
            try {
               // Called only for its side effects: the returned agent string is dropped, and any
               // Throwable is swallowed so this kind never fails.
               WebSettings.getDefaultUserAgent((Context)this.target);
            } catch (Throwable ignored) {
            }
            break;
         case 3: {
            FinishableTask task = (FinishableTask)this.target;
            task.run();
            // onFinish follows run only when run returns normally; an exception from run skips it.
            task.onFinish();
            break;
         }
         case 4: {
            com.bumptech.glide.q manager = (com.bumptech.glide.q)this.target;
            manager.d.d(manager);
            break;
         }
         case 5: {
            MediaView mediaView = (MediaView)this.target;
            // Rebuilds the view's media API. The old child views and component API are cleared,
            // and a new media API is made by the loader for the original constructor's context. It
            // is attached first and only then initialized with the same constructor params.
            mediaView.removeAllViews();
            mediaView.mAdComponentViewApi = null;
            mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
            mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
            mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
            break;
         }
         case 6:
            ((com.google.android.gms.common.api.internal.q)this.target).a();
            break;
         case 7: {
            com.google.android.gms.common.api.internal.q call = (com.google.android.gms.common.api.internal.q)((SyncManager)this.target).connection;
            // The reason names the client's runtime class, so a client of class Foo gives "Foo
            // disconnecting because it was signed out".
            String reason = call.c.getClass().getName().concat(" disconnecting because it was signed out.");
            ((com.google.android.gms.common.internal.f)call.c).disconnect(reason);
            break;
         }
         case 8: {
            ConnectionStatus status = new ConnectionStatus(null, null, 4);
            ((c0_2)this.target).i.l(status);
            break;
         }
         case 9:
            throw null;
         case 10: {
            // Throws on whatever thread runs this task, with the built-up text as the exception
            // message.
            String message = ((StringBuilder)this.target).toString();
            throw new NullPointerException(message);
         }
         case 11: {
            Exception cause = (Exception)this.target;
            // The caught exception becomes the cause, so it is rethrown unchecked on the running
            // thread.
            throw new RuntimeException(cause);
         }
         case 12: {
            AppStartTrace trace = (AppStartTrace)this.target;
            if (trace.j == null) {
               trace.k = new com.google.firebase.perf.util.k();
            }
            break;
         }
         case 16: {
            TypedDispatcher dispatcher = ((QueueClient)this.target).dispatcher;
            // getClass() serves as a null check here: a null dispatcher throws
            // NullPointerException before anything is queued.
            dispatcher.getClass();
            QueuedCommand command = new DispatchCommand(dispatcher);
            HttpRequest request = (HttpRequest)dispatcher.second;
            command.owner = request;
            ((ArrayDeque)request.payload).add(command);
            if ((QueuedCommand)request.current == null) {
               request.advance();
            }
            break;
         }
         case 17: {
            HttpRequest request = (HttpRequest)this.target;
            // -1 marks a missing timestamp, and then nothing is cleared. Otherwise the ID is kept
            // while the current time is at most the expiry. With a last use 400 days ago both
            // entries are removed; with one 10 days ago the task returns at once.
            long lastUsed = HttpRequest.preferences((Context)request.source).getLong("app_set_id_last_used_time", -1L);
            long expiry = -1L;
            if (lastUsed != -1L) {
               // the app set ID expires 390 days after its last use
               expiry = lastUsed + 33696000000L;
            }

            if (expiry != -1L) {
               if (System.currentTimeMillis() <= expiry) {
                  return;
               }

               Context context = (Context)request.source;
               // commit writes synchronously and returns false on failure. A failure is only
               // logged, and the second removal is still attempted.
               if (!HttpRequest.preferences(context).edit().remove("app_set_id").commit()) {
                  String message = String.valueOf(context.getPackageName());
                  // With an empty package name the message keeps no suffix; otherwise the name is
                  // appended.
                  if (message.length() != 0) {
                     message = "Failed to clear app set ID generated for App ".concat(message);
                  } else {
                     message = new String("Failed to clear app set ID generated for App ");
                  }

                  Log.e("AppSet", message);
               }

               if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                  String message = String.valueOf(context.getPackageName());
                  if (message.length() != 0) {
                     message = "Failed to clear app set ID last used time for App ".concat(message);
                  } else {
                     message = new String("Failed to clear app set ID last used time for App ");
                  }

                  Log.e("AppSet", message);
               }
            }
            break;
         }
         case 18: {
            ConfigFetcher fetcher = (ConfigFetcher)this.target;
            boolean started;
            // beginFetch and the fetching flag are set under the fetcher's lock, and the inner
            // synchronized re-enters that same lock. The backoff check and the task setup run
            // after the lock is released.
            synchronized(fetcher) {
               started = fetcher.beginFetch();
               if (started) {
                  synchronized(fetcher) {
                     fetcher.fetching = true;
                  }
               }
            }

            if (started) {
               BackoffInfo backoff = fetcher.backoffStore.load();
               fetcher.clock.getClass();
               long now = System.currentTimeMillis();
               // While the stored retry time is still in the future, the fetch is throttled and no
               // lookups start. The time comes from System.currentTimeMillis; the clock is only
               // null-checked.
               if (new Date(now).before(backoff.retryAt)) {
                  fetcher.onThrottled();
               } else {
                  Task[] pending = new Task[1];
                  Task[] lookups = new Task[2];
                  IdentitySource ids = (IdentitySource)fetcher.identitySource;
                  // The ID and token lookups start together. whenAllComplete finishes once both
                  // are done, whether or not they failed, and the continuation then runs on the
                  // fetcher's executor with both tasks.
                  Task idTask = lookups[0] = ids.loadId();
                  Task tokenTask = lookups[1] = ids.loadToken();
                  Task allLookups = Tasks.whenAllComplete(lookups);
                  androidx.media3.exoplayer.source.h continuation = new androidx.media3.exoplayer.source.h(14, fetcher, idTask, tokenTask);
                  Task fetchTask = pending[0] = allLookups.continueWithTask(fetcher.executor, continuation);
                  // This last step runs on the same executor after the fetch task completes,
                  // whether it succeeded or failed.
                  Tasks.whenAllComplete(pending).continueWith(fetcher.executor, new LockscreenNavigator(7, fetcher, fetchTask));
               }
            }
            break;
         }
         case 21: {
            // rotation and rotationSeed are control-flow counters
            int next = rotationSeed + 53;
            rotation = next % 128;
            // With rotationSeed at its initial 1, next is 54, so rotation becomes 54 and parity 0,
            // and the second branch is taken.
            int parity = next % 2;
            KeyboardRequest request = (KeyboardRequest)this.target;
            showKeyboard: {
               InputMethodManager inputMethodManager;
               if (parity != 0) {
                  inputMethodManager = (InputMethodManager)((Context)ChallengeNativeView.O(request.challengeView).get()).getSystemService("input_method");
                  // always throws ArithmeticException
                  int unreachable = 27 / 0;
                  if (inputMethodManager == null) {
                     break showKeyboard;
                  }
               } else {
                  inputMethodManager = (InputMethodManager)((Context)ChallengeNativeView.O(request.challengeView).get()).getSystemService("input_method");
                  // Without an input method service the keyboard step is skipped, but the counters
                  // below are still advanced.
                  if (inputMethodManager == null) {
                     break showKeyboard;
                  }
               }

               int current = rotation;
               int shared = current & 0x1d;
               rotationSeed = ImmutableMaps.mix((current ^ 0x1d | shared) << 1, ~-((current | 0x1d) & ~shared), 1, 128);
               // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
               inputMethodManager.showSoftInput(ChallengeNativeView.H(request.challengeView), 1);
               int seed = rotationSeed;
               rotation = ImmutableMaps.mix((seed ^ 0x5f | seed & 0x5f) << 1, ~-(~seed & 0x5f | seed & ~0x5f), 1, 128);
            }

            int current = rotation;
            int low = current & 1;
            int mixed = current ^ 1 | low;
            // For any value this yields (rotation + 1) % 128. An even 54 gives low 0 and mixed 55,
            // so 55. An odd 55 gives low 1 and mixed 55, so 54 plus 2, which is 56. 127 wraps to
            // 0.
            rotationSeed = ((low ^ mixed) + ((mixed & low) << 1)) % 128;
            break;
         }
         case 23: {
            RequestSource source = ((SendClient)this.target).source;
            source.getClass();
            // Queues the same way as kind 16, with a SourceRequest wrapped around the source;
            // getClass() again throws on a null source.
            QueuedRequest queued = new SourceRequest(source);
            HttpRequest request = (HttpRequest)source.requests;
            queued.owner = request;
            ((ArrayDeque)request.payload).add(queued);
            if ((QueuedRequest)request.current == null) {
               request.advance();
            }
            break;
         }
         case 24: {
            IOException timeout = new IOException("TIMEOUT");
            // trySetException fails when the task has already completed, so a response that
            // arrived first wins and nothing is logged.
            if (((TaskCompletionSource)this.target).trySetException(timeout)) {
               Log.w("Rpc", "No response");
            }
            break;
         }
         case 25: {
            MeasurementStore store = (MeasurementStore)this.target;

            try {
               SQLiteDatabase database = store.getDatabase();
               ContentValues values = new ContentValues();
               values.put("elapsed_time", 0L);
               // The null where clause updates every row of raw_events, setting elapsed_time to 0
               // in all of them.
               database.update("raw_events", values, null, null);
            } catch (SQLiteException e) {
               // An SQLite failure is logged through the host's logger rather than thrown, so the
               // task still ends normally.
               MeasurementLogger logger = ((MeasurementHost)store.host).logger;
               MeasurementHost.requireComponent(logger);
               logger.errors.logValue(e, "Failed to remove elapsed times from raw events table");
            }
            break;
         }
         case 26:
            ((DeferredCall)this.target).receiver.execute();
            break;
         case 27: {
            ServiceClient client = ((MeasurementConnection)this.target).client;
            Context context = ((MeasurementHost)client.host).context;
            // Reports the measurement service component, named in the host's context, to the
            // client as disconnected.
            client.onServiceDisconnected(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
            break;
         }
         case 28: {
            ServiceClient client = ((MeasurementConnection)((ConnectionCallback)this.target).connection).client;
            WorkerScheduler scheduler = ((MeasurementHost)client.host).scheduler;
            MeasurementHost.requireComponent(scheduler);
            scheduler.post(new ClientTask(client, 0));
            break;
         }
         default: {
            // Handles the app going to the background. It logs the change, sets inBackground in
            // the prefs and pauses the tracker, and stops the session timer unless that is
            // disabled. It then queues a ServiceCall for the measurement service, and schedules a
            // batch upload when that flag is on.
            BackgroundEvent event = (BackgroundEvent)this.target;
            LifecycleTracker tracker = (LifecycleTracker)event.listener.tracker;
            tracker.assertOnWorker();
            MeasurementHost host = (MeasurementHost)tracker.host;
            MeasurementLogger logger = host.logger;
            MeasurementHost.requireComponent(logger);
            logger.info.log("Application going to the background");
            MeasurementPrefs prefs = host.prefs;
            MeasurementHost.requireInstance(prefs);
            prefs.inBackground.set(true);
            tracker.assertOnWorker();
            tracker.paused = true;
            MeasurementConfig config = host.config;
            if (!config.isSessionTimerDisabled()) {
               long elapsed = event.elapsedTime;
               SessionTimer timer = tracker.sessionTimer;
               // The timer takes the event's elapsed time first; only then is its pending task
               // cancelled.
               timer.update(elapsed, false, false);
               ((DelayedTask)timer.pendingTask).cancel();
            }

            logger = host.logger;
            MeasurementHost.requireComponent(logger);
            Long backgroundedAt = event.timestampMillis;
            logger.verbose.logValue(backgroundedAt, "Application backgrounded at: timestamp_millis");
            AppModule module = host.appModule;
            MeasurementHost.requireModule(module);
            module.assertOnWorker();
            module.assertInitialized();
            MeasurementHost moduleHost = (MeasurementHost)module.host;
            ServiceClient client = moduleHost.serviceClient();
            client.assertOnWorker();
            client.assertInitialized();
            MeasurementUtils utils;
            // A bound service gets the call only when its client version is at least 242600. An
            // unbound one always gets it, queued through the same client.
            if (client.isServiceBound()) {
               utils = ((MeasurementHost)client.host).utils;
               MeasurementHost.requireInstance(utils);
               if (utils.clientVersion() >= 242600) {
                  client = moduleHost.serviceClient();
                  client.assertOnWorker();
                  client.assertInitialized();
                  AppMetadata metadata = client.buildMetadata(true);
                  client.enqueue(new ServiceCall(client, metadata, 2));
               }
            } else {
               client = moduleHost.serviceClient();
               client.assertOnWorker();
               client.assertInitialized();
               AppMetadata metadata = client.buildMetadata(true);
               client.enqueue(new ServiceCall(client, metadata, 2));
            }

            if (config.isEnabled(null, MeasurementFlags.BATCH_UPLOAD)) {
               utils = host.utils;
               MeasurementHost.requireInstance(utils);
               Context context = host.context;
               long latency;
               // Fast-upload packages use a fixed minimum latency of 1000 ms; any other package
               // takes UPLOAD_LATENCY from the config for its package name.
               if (utils.usesFastUpload(context.getPackageName(), config.settings)) {
                  latency = 1000L;
               } else {
                  latency = config.getLong(context.getPackageName(), MeasurementFlags.UPLOAD_LATENCY);
               }

               MeasurementHost.requireComponent(logger);
               Long latencyMillis = latency;
               logger.debug.logValue(latencyMillis, "[sgtm] Scheduling batch upload with minimum latency in millis");
               MeasurementHost.requireService(host.uploadScheduler);
               host.uploadScheduler.schedule(latency);
            }
            break;
         }
         // Cases placed after default are still matched by value, so kinds 15, 19, 13 and 20 reach
         // their own branches.
         case 15: {
            AuthServiceConfig config = (AuthServiceConfig)this.target;
            config.getClass();

            // The loop has no exit other than interruption, so this kind holds its thread until
            // then. Each reference taken from the queue is passed, with the config, to
            // cleanupReference.
            while(true) {
               try {
                  // remove() blocks until a tracked reference is enqueued. On interrupt the flag
                  // is restored and the cleanup ends.
                  AuthServiceConfig_LibrariesKt.cleanupReference(config, (TrackedReference)((ReferenceQueue)config.registrationEndpoint).remove());
               } catch (InterruptedException e) {
                  Thread.currentThread().interrupt();
                  return;
               }
            }
         }
         case 19: {
            // Every slot is reset. A slot with a bridge also has its listener detached and its
            // bridge and handle cleared, while a slot without one is only reset.
            for(PlayerSlot slot : ((PlayerPool)this.target).slots) {
               slot.reset(true);
               AppBridge bridge = slot.bridge;
               if (bridge != null) {
                  bridge.detach(slot.listener);
                  slot.bridge = null;
                  slot.handle = null;
               }
            }

            HttpRequest resources = ((PlayerPool)this.target).resources;
            ReleasableResource resource = (ReleasableResource)resources.payload;
            if (resource != null) {
               resource.release();
               // Clearing payload after release means a second run finds null and does not release
               // the resource again; current is cleared either way.
               resources.payload = null;
            }

            resources.current = null;
            break;
         }
         case 13: {
            VolumeObserver observer = (VolumeObserver)this.target;
            AudioManager audioManager = observer.audioManager;
            // Stream 3 is AudioManager.STREAM_MUSIC. The level is current over maximum, clamped to
            // 1, so 7 of 15 gives about 0.467, and it is 0 when either value is 0.
            int streamVolume = audioManager.getStreamVolume(3);
            int streamMaxVolume = audioManager.getStreamMaxVolume(3);
            ((AppHelper)observer.source).getClass();
            float volume;
            if (streamMaxVolume > 0 && streamVolume > 0) {
               volume = (float)streamVolume / streamMaxVolume;
               if (volume > 1.0F) {
                  volume = 1.0F;
               }
            } else {
               volume = 0.0F;
            }

            // pending is cleared before the comparison, so a later volume change can schedule
            // another check. A runnable is posted only when the level differs from the last one
            // stored, so two runs at 7 of 15 post once.
            observer.pending.set(false);
            if (((Float)observer.lastVolume.getAndSet(volume)).floatValue() != volume) {
               observer.handler.post(new ny0(this, volume, 1));
            }
            break;
         }
         case 20: {
            // Same as kind 13, except that the source must be an ArtSettings and the posted
            // runnable gets 2 instead of 1 as its last argument.
            VolumeObserver observer = (VolumeObserver)this.target;
            AudioManager audioManager = observer.audioManager;
            int streamVolume = audioManager.getStreamVolume(3);
            int streamMaxVolume = audioManager.getStreamMaxVolume(3);
            ((ArtSettings)observer.source).getClass();
            float volume;
            if (streamMaxVolume > 0 && streamVolume > 0) {
               volume = (float)streamVolume / streamMaxVolume;
               if (volume > 1.0F) {
                  volume = 1.0F;
               }
            } else {
               volume = 0.0F;
            }

            observer.pending.set(false);
            if (((Float)observer.lastVolume.getAndSet(volume)).floatValue() != volume) {
               observer.handler.post(new ny0(this, volume, 2));
            }
            break;
         }
        }
    }
}
