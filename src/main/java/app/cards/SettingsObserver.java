/*
 * Observer for a SubscriptionStatusLiveData source. Kind 0 expects a Boolean and any other kind
 * expects a String. Either way it calls refreshFlag, and the value is only cast.
 */
package app.cards;

import androidx.lifecycle.Observer;

public final class SettingsObserver implements Observer {
    public final int kind;
    public final SubscriptionStatusLiveData owner;

    public SettingsObserver(SubscriptionStatusLiveData subscriptionStatusLiveData, int i) {
        this.kind = i;
        this.owner = subscriptionStatusLiveData;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                this.owner.refreshFlag();
                return;
            default:
                String str = (String) obj;
                this.owner.refreshFlag();
                return;
        }
    }
}
