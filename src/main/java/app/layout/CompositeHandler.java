/*
 * Groups several unrelated jobs behind one target object, and which job runs depends on the method
 * called. The jobs are: clearing restored messaging preferences, broadcasting a token result,
 * reading a cache snapshot, flushing queued analytics entries, routing log messages, reading
 * header annotation values as a metadata visitor, and chaining crash-report sending as a task
 * continuation. The session methods share state through the SessionController's MeasurementHub.
 * checkForeground and onUpdateSession decide whether a session is due, and both hand off to
 * startSession.
 */
package app.layout;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.paypal.authcore.authentication.TokenActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import app.art3.AdSlotInjector;
import app.core2.ComponentHolder;
import app.core4.ResourceHolder;
import app.money.EventLogger;
import app.money.EventRecorder;
import app.money.FeatureFlags;
import app.money.LogChannel;
import app.money.LoggingComponent;
import app.money.MeasurementHub;
import app.money.PersistedState;
import app.money.SessionController;
import app.support.DelegateHolder;
import cache.EntryRef;
import cache.EntryStore;
import cache.Snapshot;
import cache.SnapshotHandle;
import crash.CrashReporter;
import crash.ReportJob;
import media.file.TaskHolder;
import metadata.MemberVisitor;
import metadata.Visitor;
import naming.ClassId;
import naming.Name;
import reader.ArrayCollector;
import reader.HeaderInfo;
import settings.AppSettings;
import timing.Clock;
import tracking.TrackerConfig;
import values.LiteralValue;

public final class CompositeHandler implements MemberVisitor, SuccessContinuation {
    /**
     * Every method casts this to the one type it needs, so calling a method whose expected type
     * differs from the stored object throws ClassCastException.
     */
    public Object target;

    public CompositeHandler(Object target) {
        this.target = target;
    }

    /**
     * Loads the preferences and, while the marker file in the no-backup directory is absent,
     * treats any preferences already present as restored data and clears them. This works because
     * the platform excludes the no-backup directory from backups, so a restored install has
     * preferences but no marker.
     */
    public CompositeHandler(Context context) {
        super();
        Context context2 = context;
        SharedPreferences sharedPreferences = context2.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = sharedPreferences;
        File noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context2);
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file already appeared, and then nothing is
                // cleared; once the marker exists, later constructions keep the preferences.
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // Level 3 is Log.DEBUG. A failed marker creation is only logged, and the
                // preferences are left as they are.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    String s = "Error creating file in no backup dir: ";
                    Log.d("FirebaseMessaging", s + e.getMessage());
                }
            }
        }
    }

    public CompositeHandler() {}

    /**
     * Sends flag z under the TokenRequestSuccess extra as an in-process broadcast, so only
     * receivers registered with LocalBroadcastManager for this action get it; the activity serves
     * as the Context.
     */
    public static void sendTokenBroadcast(TokenActivity tokenActivity, boolean z) {
        Intent intent = new Intent();
        intent.putExtra("TokenRequestSuccess", z);
        intent.setAction("com.paypal.authcore.authentication");
        LocalBroadcastManager.getInstance(((Context)tokenActivity)).sendBroadcast(intent);
    }

    @Override
    public final MemberVisitor visitNested(ClassId classId, Name name) {
        return null;
    }

    /**
     * Inside the store's lock, commits the holder with true and then looks up the entry keyed by
     * the primary EntryRef, so no other holder of that lock runs between the two steps. Returns
     * null when the store has no snapshot for the key.
     */
    public SnapshotHandle getSettings() throws IOException {
        ResourceHolder cVar = (ResourceHolder) this.target;
        EntryStore store = (EntryStore) cVar.owner;
        Snapshot snapshot;
        synchronized (store) {
            cVar.commit(true);
            snapshot = store.get(((EntryRef) cVar.primary).key);
        }
        return snapshot != null ? new SnapshotHandle(snapshot, 0) : null;
    }

    /**
     * Does nothing unless the boxed flag is true; a null argument throws on unboxing. Otherwise it
     * points the shared ComponentHolder at a new TaskHolder (24) with useDatabase set. It then
     * sends every entry waiting in the secondary holder's queue through that TaskHolder and
     * empties the queue.
     */
    public void flushIfEnabled(Object object) {
        boolean enabled = (Boolean) object;
        if (!enabled) {
            return;
        }
        AdSlotInjector adSlotInjector = (AdSlotInjector)this.target;
        ((TrackerConfig) adSlotInjector.config).getClass();
        Context context = (Context) adSlotInjector.context;
        TrackerConfig config = (TrackerConfig) adSlotInjector.config;
        ComponentHolder holder = ComponentHolder.getInstance(context, config);
        holder.getClass();
        TaskHolder storage = new TaskHolder(context, 24);
        holder.useDatabase = true;
        holder.primary = storage;
        DelegateHolder dao = (DelegateHolder) holder.secondary;
        if (!((LinkedBlockingQueue)dao.delegate).isEmpty()) {
            LinkedBlockingQueue queue = (LinkedBlockingQueue) dao.delegate;
            for (com.samsung.context.sdk.samsunganalytics.internal.sender.d logEntry : (LinkedBlockingQueue<com.samsung.context.sdk.samsunganalytics.internal.sender.d>) queue) {
                ((TaskHolder) holder.primary).send(logEntry);
            }
            // Cleared after the loop, so entries stay queued until all have been sent.
            queue.clear();
        }
        return;
    }

    /**
     * Starts a session only when the stored session has timed out at the current wall-clock time
     * and the process importance is 100 (RunningAppProcessInfo.IMPORTANCE_FOREGROUND). In the
     * background, a timed-out session is only marked pending, which lets a later onUpdateSession
     * start it.
     */
    public void checkForeground() {

        SessionController controller = (SessionController) this.target;
        controller.checkOnWorkerThread();
        MeasurementHub hub = (MeasurementHub) controller.c_3;
        PersistedState state = hub.store;
        MeasurementHub.checkStore(state);
        Clock clock = hub.clock;
        clock.getClass();

        if (state.isSessionTimedOut(System.currentTimeMillis())) {
            state = hub.store;
            MeasurementHub.checkStore(state);
            state.newSessionPending.set(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            if (processInfo.importance == 100) {
                EventLogger logger = hub.logger;
                MeasurementHub.checkLogger(logger);
                logger.info.log("Detected application was in foreground");
                clock.getClass();
                long now = System.currentTimeMillis();
                // With the flag off, 0 is passed as the elapsed value instead of
                // SystemClock.elapsedRealtime().
                boolean useElapsedRealtime = hub.config.getBoolean(null, FeatureFlags.USE_ELAPSED_REALTIME);
                long elapsed;
                if (useElapsedRealtime) {
                    clock.getClass();
                    elapsed = SystemClock.elapsedRealtime();
                } else {
                    elapsed = 0L;
                }
                startSession(now, elapsed);
                return;
            }
        }

        return;
    }

    /**
     * Picks a channel from the 1-based level i and then logs str. Level 1 gives verbose, 2 errors,
     * 4 info, 5 warnings, and 3 or any other value debug. For levels 2 and 5, z selects the
     * service channel, otherwise z2 selects the internal one, otherwise the plain one is used.
     * Example: i = 5, z = false, z2 = true gives internalWarnings.
     */
    public void logEvent(int i, String str, List list, boolean z, boolean z2) {
        LoggingComponent component = (LoggingComponent)this.target;
        EventLogger logger;
        LogChannel channel;
        switch (i - 1) {
            case 0:
                logger = ((MeasurementHub) component.c_3).logger;
                MeasurementHub.checkLogger(logger);
                channel = logger.verbose;
                break;
            case 1:
                if (z) {
                    logger = ((MeasurementHub) component.c_3).logger;
                    MeasurementHub.checkLogger(logger);
                    channel = logger.serviceErrors;
                } else if (z2){
                    logger = ((MeasurementHub) component.c_3).logger;
                    MeasurementHub.checkLogger(logger);
                    channel = logger.internalErrors;
                } else {
                    logger = ((MeasurementHub) component.c_3).logger;
                    MeasurementHub.checkLogger(logger);
                    channel = logger.errors;
                }
                break;
            case 2:
            default:
                logger = ((MeasurementHub) component.c_3).logger;
                MeasurementHub.checkLogger(logger);
                channel = logger.debug;
                break;
            case 3:
                logger = ((MeasurementHub) component.c_3).logger;
                MeasurementHub.checkLogger(logger);
                channel = logger.info;
                break;
            case 4:
                if (z) {
                    logger = ((MeasurementHub) component.c_3).logger;
                    MeasurementHub.checkLogger(logger);
                    channel = logger.serviceWarnings;
                } else if (z2){
                    logger = ((MeasurementHub) component.c_3).logger;
                    MeasurementHub.checkLogger(logger);
                    channel = logger.internalWarnings;
                } else {
                    logger = ((MeasurementHub) component.c_3).logger;
                    MeasurementHub.checkLogger(logger);
                    channel = logger.warnings;
                }
                break;
        }
        // Lists of size 1 to 3 pass their items to the matching overload. An empty list or one
        // with more than three items logs str alone and drops the arguments. The overloads place
        // str at different positions, so the call order here must be kept.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(str);
                } else {
                    channel.logThreeArgs(str, list.get(0), list.get(1), list.get(2));
                }
            } else {
                channel.logTwoArgs(list.get(0), str, list.get(1));
            }
        } else {
            channel.logOneArg(list.get(0), str);
        }
        return;
    }

    /**
     * If the stored session has timed out at timeMillis, marks a new session pending and resets
     * the session timer. It then always records timeMillis as the last activity. A session starts
     * whenever one is pending, whether this call set the flag or an earlier checkForeground did.
     */
    public void onUpdateSession(long timeMillis, long sessionNs, boolean updateSession) {
        SessionController controller = (SessionController)this.target;
        controller.checkOnWorkerThread();
        controller.checkInitialized();
        MeasurementHub hub = (MeasurementHub)controller.c_3;
        PersistedState state = hub.store;
        MeasurementHub.checkStore(state);
        boolean timedOut = state.isSessionTimedOut(timeMillis);
        state = hub.store;
        if (timedOut) {
            MeasurementHub.checkStore(state);
            state.newSessionPending.set(true);
            hub.sessionTimer().reset();
        }
        MeasurementHub.checkStore(state);
        state.lastActiveTime.set(timeMillis);
        if (state.newSessionPending.get()) {
            startSession(timeMillis, sessionNs);
        }
    }

    /**
     * Does nothing while the hub is disabled, leaving the pending flag unchanged. Otherwise the
     * session id is timestamp in whole seconds (5999 ms gives 5). That id is set as the _sid
     * property and persisted, and the pending flag is cleared. An _s event carrying _sid is then
     * recorded, followed by an _ssr event when a referrer is stored.
     */
    public void startSession(long timestamp, long sessionNs) {
        SessionController controller = (SessionController)this.target;
        controller.checkOnWorkerThread();
        MeasurementHub hub = (MeasurementHub)controller.c_3;
        if (hub.isEnabled()) {
            PersistedState state = hub.store;
            MeasurementHub.checkStore(state);
            state.lastActiveTime.set(timestamp);
            hub.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            EventLogger logger = hub.logger;
            MeasurementHub.checkLogger(logger);
            Long boxedElapsed = elapsedRealtime;
            logger.info.logOneArg(boxedElapsed, "Session started, time");
            long sessionId = timestamp / 1000L;
            Long boxedSessionId = sessionId;
            EventRecorder recorder = hub.events;
            MeasurementHub.checkComponent(recorder);
            recorder.setProperty(timestamp, boxedSessionId, "auto", "_sid");
            MeasurementHub.checkStore(state);
            state.sessionIdValue.set(sessionId);
            // Clearing the flag stops onUpdateSession from starting another session until a new
            // timeout sets it again.
            state.newSessionPending.set(false);
            Bundle paramBundle = new Bundle();
            paramBundle.putLong("_sid", sessionId);
            MeasurementHub.checkComponent(recorder);
            recorder.recordEvent(timestamp, sessionNs, paramBundle, "auto", "_s");
            String string = state.referrer.get();
            // isEmpty is true for both null and an empty string, so neither records an _ssr event.
            if (!TextUtils.isEmpty(string)) {
                Bundle referrerBundle = new Bundle();
                referrerBundle.putString("_ffr", string);
                MeasurementHub.checkComponent(recorder);
                recorder.recordEvent(timestamp, sessionNs, referrerBundle, "auto", "_ssr");
            }
        }
    }

    @Override
    public void visitEnd() {
    }

    @Override
    public Visitor visitArray(Name elementName) {
        String name = elementName.asString();
        if (!"data".equals(name) && !"filePartClassNames".equals(name)) {
            if ("strings".equals(name)) {
                return new ArrayCollector(this, 1);
            }
            return null;
        }
        return new ArrayCollector(this, 0);
    }

    @Override
    public void visitEnumValue(Name str, LiteralValue value) {
    }

    @Override
    public void visitValue(Name descriptor, Object value) {
        String name = descriptor.asString();
        boolean isVersion = "version".equals(name);
        HeaderInfo header = (HeaderInfo)this.target;
        if (isVersion) {
            if (value instanceof int[]) {
                header.version = ((int[]) value);
            }
        } else if ("multifileClassName".equals(name)) {
            header.multifileClassName = (value instanceof String) ? ((String) value) : null;
        }
    }

    @Override
    public void visitEnumEntry(Name descriptor, ClassId classId, Name entryName) {
    }

    @Override
    public Task then(Object object) {
        Task forResult;
        String s = "FirebaseCrashlytics";
        if ((AppSettings) object == null) {
            Log.w(s, "Received null app settings, cannot send reports at crash time.", null);
            forResult = Tasks.forResult(null);
        } else {
            ReportJob job = (ReportJob)this.target;
            Task[] arr = new Task[2];
            arr[0] = CrashReporter.flushReports(job.reporter);
            CrashReporter reporter = job.reporter;
            arr[1] = reporter.reportSender.sendReports(null, reporter.workers.executor);
            forResult = Tasks.whenAll(arr);
        }
        return forResult;
    }
}
