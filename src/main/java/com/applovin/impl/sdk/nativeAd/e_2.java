package com.applovin.impl.sdk.nativeAd;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import account.sync.SamsungAccountManager;

import com.samsung.sree.server.TaskResult;

/**
 * App runnables merged into one class; kind picks the body. Each part adds the kinds that its callers use.
 */
public final class e_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public e_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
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
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
