/*
 * Loader callbacks that build a NotificationLoader over the owner's dataSource, ignoring id and
 * args. Each finished result is cast to List and handed to owner.updateNotifications. A reset
 * leaves the owner untouched.
 */
package app.zen.ui;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.List;

public final class ListLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final LockscreenBaseActivity owner;

    public ListLoaderCallbacks(LockscreenBaseActivity owner) {
        this.owner = owner;
    }


    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new NotificationLoader(owner, owner.dataSource);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        owner.updateNotifications((List) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }


}
