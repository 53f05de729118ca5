/*
 * Observes the result of a debug request that buys or removes products and reports it in a toast.
 * On success it shows how many products were affected and syncs the art, wallpaper pack, watch
 * face pack and store product endpoints. On error it shows the message and removes itself from the
 * LiveData.
 */
package app.debug;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.sync4.SyncManager;
import helpers.StringOutlines;

import com.samsung.sree.server.BaseMarker;
import com.samsung.sree.server.ErrorResult;
import com.samsung.sree.server.SuccessResult;
import com.samsung.sree.settings.model.DebugProductResponseBody;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;
import com.samsung.sree.sync.SyncEndpoint;

public final class ProductSyncObserver implements Observer {
    public final Boolean isBought;
    public final SettingsDebugActivity activity;
    public final LiveData liveData;

    public ProductSyncObserver(Boolean isBought, SettingsDebugActivity activity, LiveData liveData) {
        this.isBought = isBought;
        this.activity = activity;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object response) {
        // Any value that is not a SuccessResult is cast to ErrorResult, so the LiveData must emit
        // only these two result types.
        BaseMarker result = (BaseMarker) response;
        boolean isSuccess = result instanceof SuccessResult;
        Context context = this.activity;
        if (isSuccess) {
            // isBought only chooses the label. In both cases the count is the size of the affected
            // product list.
            String message = isBought.booleanValue() ? StringOutlines.appendCount(((DebugProductResponseBody) ((SuccessResult) result).getData()).getAffectedProducts().size(), "Number of bought items: ") : StringOutlines.appendCount(((DebugProductResponseBody) ((SuccessResult) result).getData()).getAffectedProducts().size(), "Number of removed items: ");
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            SyncManager syncManager = SyncManager.instance;
            SyncManager.syncEndpoints(SyncEndpoint.ARTS, SyncEndpoint.WALLPAPER_PACKS, SyncEndpoint.WATCH_FACES_PACKS, SyncEndpoint.STORE_PRODUCTS);
        } else {
            String message = "Product response error... ".concat(((ErrorResult) result).getMessage());
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            // Removal happens only on error, so after a success the observer stays attached and
            // handles later values too.
            liveData.removeObserver(this);
        }
    }
}
