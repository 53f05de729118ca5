package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The app's looper executor (its class was merged under this package name): runs tasks in order
 * on one Looper. cancel(task) cancels a task that is still waiting, executeDelayed(delay, task)
 * runs it after delay ms.
 */
public class LooperExecutor extends AbstractExecutorService {
    public final Handler handler;
    private volatile boolean shutdown;

    public LooperExecutor(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable runnable) {
        if (shutdown) {
            throw new java.util.concurrent.RejectedExecutionException("executor is shut down");
        }
        handler.post(runnable);
    }

    public final void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public final void executeDelayed(long delayMs, Runnable runnable) {
        handler.postDelayed(runnable, delayMs);
    }

    @Override
    public void shutdown() {
        shutdown = true;
    }

    @Override
    public List<Runnable> shutdownNow() {
        shutdown = true;
        handler.removeCallbacksAndMessages(null);
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return shutdown;
    }

    @Override
    public boolean isTerminated() {
        return shutdown && !handler.hasMessagesOrCallbacks();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return isTerminated();
    }
}
