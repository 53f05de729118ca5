package app.cards;

import androidx.lifecycle.MediatorLiveData;

import com.paypal.android.platform.authsdk.captcha.analytics.a_2;

import app.core4.AppUtils;

public final class ActiveLiveData extends MediatorLiveData {
    public ActiveLiveData() {
        // Mirrors the lock-screen plugin observation through the a_2 observer.
        addSource(AppUtils.observeLockscreenPlugin(), new a_2(this, 21));
    }

    /**
     * Adds no source.
     */
    public ActiveLiveData(int i) {
    }
}
