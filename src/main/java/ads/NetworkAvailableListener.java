package ads;

import android.util.Log;

import app.core4.Listener;
import app.core4.NetworkUtils;

public final class NetworkAvailableListener implements Listener {
    public NetworkAvailableListener() {
    }

    @Override
    public final void onReady() {
    }

    // The network callbacks of NetworkUtils reach their listeners through onFailed.
    @Override
    public final void onFailed() {
        Log.d("Sgg:Ads", "onNetworkAvailable");
        // Unregistered before retrying, so one registration triggers at most one retry.
        NetworkUtils.getInstance().removeCallback(this);
        AdsLoader.retryPending();
    }
}
