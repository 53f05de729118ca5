/*
 * Concrete LiveData that can be created either empty or with an initial value.
 */
package app.cards;

import androidx.lifecycle.LiveData;

public final class DefaultLiveData extends LiveData {
    public DefaultLiveData() {
    }

    public DefaultLiveData(Object obj) {
        super(obj);
    }
}
