/*
 * ContentObserver that answers each change by queuing work on its own single-thread executor
 * instead of doing it on the handler's thread. The two constructors differ only in the source
 * object's type and the mode they record, and the mode decides which DispatchTask variant is
 * queued. The queued task receives the observer itself, which holds the pending flag, the last
 * volume reading and the audio manager.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import account.sync.AppHelper;

import app.device.DispatchTask;

import db.ArtSettings;

import preferences.ArtPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import callback.ArtCardCallback;

public final class VolumeObserver extends ContentObserver {
    public final ArtCardCallback callback;
    public final AtomicReference<Float> lastVolume;
    public final AudioManager audioManager;
    public final Context context;
    public final Object source;
    public final int mode;
    public final Handler handler;
    public final ExecutorService executor;
    public final AtomicBoolean pending;

    public VolumeObserver(Handler handler, Context context, AppHelper source, ArtPreferences callback) {
        super(handler);
        this.mode = 0;
        this.lastVolume = new AtomicReference<>(-1.0f);
        this.pending = new AtomicBoolean(false);
        // Each observer owns a single-thread executor, so its tasks run one at a time in the order
        // they were submitted.
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = handler;
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.source = source;
        this.callback = callback;
    }

    public VolumeObserver(Handler handler, Context context, ArtSettings source, ArtPreferences callback) {
        super(handler);
        this.mode = 1;
        this.lastVolume = new AtomicReference<>(-1.0f);
        this.pending = new AtomicBoolean(false);
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = handler;
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Only queue a task when none is pending yet.
        switch (this.mode) {
            case 0:
                // getAndSet tests and claims the flag in one atomic step, so bursts of
                // notifications queue at most one task. A new task can be queued only after the
                // flag is set back to false.
                if (this.pending.getAndSet(true)) {
                    return;
                }
                this.executor.submit(new DispatchTask(this, 13));
                return;
            // Mode 1, like any value other than 0, submits task variant 20 instead of 13.
            default:
                if (this.pending.getAndSet(true)) {
                    return;
                }
                this.executor.submit(new DispatchTask(this, 20));
                return;
        }
    }
}
