/*
 * Listener that brings UpdatesFragment's offline and empty indicators in line with the real
 * network state. Each callback checks connectivity itself rather than trusting which callback
 * fired. onFailed acts only when online, starting asset syncs and refreshing expired art, and
 * onReady acts only when offline.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import app.core4.Listener;
import app.core4.NetworkUtils;
import app.sync4.FetchRemoteConfigJob;
import com.samsung.sree.server.PostAssetsSyncJob;
import com.samsung.sree.server.StoryAssetsSyncJob;
import com.samsung.sree.server.WallpaperManager;

public final class HomeConnectionListener implements Listener {
    public final UpdatesFragment fragment;
    public final Context context;

    public HomeConnectionListener(UpdatesFragment updatesFragment, Context context) {
        this.fragment = updatesFragment;
        this.context = context;
    }

    @Override // app.core4.Listener
    public final void onFailed() {
        UpdatesFragment updatesFragment = this.fragment;
        // When offline, a failure changes nothing here.
        if (NetworkUtils.isNetworkConnected(this.context)) {
            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
            // The post and story asset syncs each run in a new scope on the IO dispatcher and are
            // not awaited, so the view updates below do not wait for them.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ioDispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PostAssetsSyncJob());
            WallpaperManager.INSTANCE.refreshExpiredArt();
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ioDispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StoryAssetsSyncJob());
            // 0 is View.VISIBLE. Only when the offline message was showing is it hidden and a
            // remote config fetch launched in GlobalScope, so a fetch does not start on every
            // failure.
            if (updatesFragment.headerBinding.offlineMessage.getVisibility() == 0) {
                updatesFragment.headerBinding.offlineMessage.setVisibility(View.INVISIBLE);
                updatesFragment.viewModel.getClass();
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchRemoteConfigJob(2, null));
            }
            // The empty image is shown exactly when the adapter holds no cards.
            if (updatesFragment.cardAdapter.getItems().size() == 0) {
                updatesFragment.headerBinding.emptyImage.setVisibility(View.VISIBLE);
            } else {
                updatesFragment.headerBinding.emptyImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override // app.core4.Listener
    public final void onReady() {
        UpdatesFragment updatesFragment = this.fragment;
        if (NetworkUtils.isNetworkConnected(this.context)) {
            return;
        }
        // Offline with no cards shows the offline message, and offline with cards hides it. The
        // empty image is hidden either way, so this method never leaves both showing.
        if (updatesFragment.cardAdapter.getItems().size() == 0) {
            updatesFragment.headerBinding.offlineMessage.setVisibility(View.VISIBLE);
        } else {
            updatesFragment.headerBinding.offlineMessage.setVisibility(View.INVISIBLE);
        }
        updatesFragment.headerBinding.emptyImage.setVisibility(View.INVISIBLE);
    }
}
