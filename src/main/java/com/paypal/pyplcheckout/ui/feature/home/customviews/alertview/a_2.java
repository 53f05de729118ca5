package com.paypal.pyplcheckout.ui.feature.home.customviews.alertview;

import android.os.Handler;
import android.os.Looper;

import account.sync.SamsungAccountManager;

import com.samsung.sree.server.TaskResult;

/**
 * App runnables merged into one class; kind picks the body. Each part adds the kinds that its callers use.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15: {
                // SamsungAccountManager.bindAccountService with no Samsung account on the device: the stored account is
                // cleared (on the main thread, where its LiveData is set) and the bind reports the error
                SamsungAccountManager account = (SamsungAccountManager) target;
                if (!account.said.isEmpty()) new Handler(Looper.getMainLooper()).post(account::clearAccount);
                account.getAccountLiveData().postValue(new TaskResult(new Exception("no Samsung account")));
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
