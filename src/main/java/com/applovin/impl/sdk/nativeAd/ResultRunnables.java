package com.applovin.impl.sdk.nativeAd;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import account.sync.SamsungAccountManager;
import ads.AdsLoader;
import ads.AdTask;
import ads.loader.AdLoaderTask;
import ads.model.AdSlot;

import com.samsung.sree.server.TaskResult;

/**
 * App runnables merged into one class; kind picks the body.
 */
public final class ResultRunnables implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ResultRunnables(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25: {
                // AboutActivity's update check: asks the store (off the main thread), keeps its answer and hands on the
                // result code; a check that fails hands on 0, as for no answer
                com.google.android.gms.internal.ads.UpdateInfo answer = null;
                try {
                    answer = account.sync.AppHelper.fetchUpdateInfo();
                } catch (Exception e) {
                    app.util.LogUtils.logError("AppUpdate", "update check failed: " + e);
                }
                ((androidx.lifecycle.MutableLiveData<Integer>) second).postValue(account.sync.AppHelper.handleUpdateResponse(answer));
                break;
            }
            case 26: {
                // SamsungAccountManager.refreshToken: binds the account service (from the main thread) and opens the
                // condition once the bind has ended, with a new token or an error
                SamsungAccountManager account = (SamsungAccountManager) first;
                ConditionVariable done = (ConditionVariable) second;
                new Handler(Looper.getMainLooper()).post(() -> {
                    LiveData<TaskResult> result = account.bindAccountService();
                    if (result == null) {
                        done.open();
                        return;
                    }
                    result.observeForever(new Observer<TaskResult>() {
                        @Override
                        public void onChanged(TaskResult value) {
                            if (value.state.isFinal()) {
                                result.removeObserver(this);
                                done.open();
                            }
                        }
                    });
                });
                break;
            }
            case 28: {
                // AdFetchCallback.onAdFetched: the ad goes to its task, whose callback hears it unless the task was
                // cancelled or already had an answer
                AdTask task = (AdTask) first;
                AdsLoader.INSTANCE.getWaitingTasks().remove(task);
                if (task.getCancelled() || task.getResult() != null || task.getError() != null) {
                    ((AdLoaderTask) second).destroy();
                    break;
                }
                task.setResult((AdSlot) second);
                if (task.getCallback() != null) task.getCallback().accept(task);
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
