/*
 * LiveData that emits a random refresh token while the how-this-app-works flag is explicitly
 * false, and null otherwise. It publishes again whenever the flag changes or refresh is called.
 */
package app.cards;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.core4.BundleUtils;
import app.di.PrefKey;

public final class RefreshingLiveData extends MediatorLiveData implements Refreshable {

    public final LiveData acknowledged = PrefKey.HOW_THIS_APP_WORKS_ACKNOWLEDGED.getLiveData();

    /**
     * A new random long on each refresh gives observers a different value even when the flag is
     * unchanged.
     */
    public long refreshToken = BundleUtils.getThreadRandom().nextLong();

    public RefreshingLiveData() {
        addSource(acknowledged, (isAcknowledged) -> publishState());
    }

    @Override
    public final void refresh() {
        refreshToken = BundleUtils.getThreadRandom().nextLong();
        publishState();
    }

    public final void publishState() {
        // A null preference value counts as not false, so it posts null; postValue delivers the
        // value to observers asynchronously on the main thread.
        if (acknowledged.getValue() != null && (boolean) acknowledged.getValue() == false) {
            // Publish the token only while the acknowledgement is explicitly false
            postValue(refreshToken);
        } else {
            // Otherwise clear the value
            postValue(null);
        }
    }
}
