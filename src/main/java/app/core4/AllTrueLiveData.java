/*
 * Merges a list of Boolean LiveData sources into one value that becomes TRUE once every source
 * holds true.
 */
package app.core4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.Iterator;

public final class AllTrueLiveData extends MediatorLiveData {
    public final ArrayList<LiveData<Boolean>> sources = new ArrayList<>();
    public final com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables timeoutTask = new com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(this, 19);
    public final long timeoutMillis = 15000;
    public boolean hasSources = false;

    /**
     * Posts TRUE only when hasSources is set and no source is null or false; otherwise it returns
     * and leaves the value unchanged, so it never posts FALSE. An empty list with hasSources set
     * posts TRUE.
     */
    public final void updateResult() {
        if (this.hasSources) {
            Iterator<LiveData<Boolean>> it = this.sources.iterator();
            while (it.hasNext()) {
                LiveData<Boolean> next = it.next();
                if (next.getValue() == null || !next.getValue().booleanValue()) {
                    return;
                }
            }
            postValue(Boolean.TRUE);
        }
    }
}
