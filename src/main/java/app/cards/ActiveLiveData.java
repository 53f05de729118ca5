package app.cards;

import androidx.lifecycle.MediatorLiveData;

import com.paypal.android.platform.authsdk.captcha.analytics.AppObservers;

import app.core4.AppUtils;

public final class ActiveLiveData extends MediatorLiveData {
    public ActiveLiveData() {
        // Mirrors the lock-screen plugin observation through the AppObservers observer.
        addSource(AppUtils.observeLockscreenPlugin(), new AppObservers(this, 21));
    }

    /**
     * Adds no source.
     */
    public ActiveLiveData(int i) {
    }
}
