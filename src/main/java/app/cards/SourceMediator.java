/*
 * Stores a SwitchMapLiveData and an index, and at construction registers that source with an
 * observer built from itself.
 */
package app.cards;

import androidx.lifecycle.MediatorLiveData;

public final class SourceMediator extends MediatorLiveData {
    public final SwitchMapLiveData source;
    public final int index;

    public SourceMediator(SwitchMapLiveData logFacade, int i) {
        this.source = logFacade;
        this.index = i;
        addSource(logFacade, new com.paypal.android.platform.authsdk.captcha.analytics.AppObservers(this, 27));
    }
}
