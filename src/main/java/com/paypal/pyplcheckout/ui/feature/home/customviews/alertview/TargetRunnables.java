package com.paypal.pyplcheckout.ui.feature.home.customviews.alertview;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import account.sync.SamsungAccountManager;
import ads.loader.NativeAdBase;
import app.core4.AppUtils;
import app.core4.NetworkUtils;
import app.sync4.SyncManager;

import com.samsung.sree.cards.CardPostWeb;
import com.samsung.sree.server.TaskResult;
import com.samsung.sree.sync.SyncEndpoint;

import java.util.List;

/**
 * App runnables merged into one class; kind picks the body.
 */
public final class TargetRunnables implements Runnable {
    public final Object target;
    public final int kind;

    public TargetRunnables(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // The web post card's page has loaded: the spinner goes and the page shows at its own height
                CardPostWeb card = (CardPostWeb) target;
                card.loadingView.clearAnimation();
                card.loadingView.setVisibility(View.GONE);
                card.rootView.setVisibility(View.VISIBLE);
                card.measuredOnce = true;
                card.requestLayout();
                break;
            }
            case 14: {
                // ThanksForWatchingDialog, half a second after it resumed: its earnings counter counts up from where it stood
                android.animation.ValueAnimator counter = ((app.ui2.ThanksForWatchingDialog) target).animator;
                if (counter != null) counter.start();
                break;
            }
            case 15: {
                // SamsungAccountManager.bindAccountService with no Samsung account on the device: the stored account is
                // cleared (on the main thread, where its LiveData is set) and the bind reports the error
                SamsungAccountManager account = (SamsungAccountManager) target;
                if (!account.said.isEmpty()) new Handler(Looper.getMainLooper()).post(account::clearAccount);
                account.accountLiveData.postValue(new TaskResult(new Exception("no Samsung account")));
                break;
            }
            case 18: {
                // NetworkUtils: two minutes after its last listener left, the network callback is unregistered
                NetworkUtils network = (NetworkUtils) target;
                if (network.getFlag() && ((List<?>) network.getPrimary()).isEmpty()) {
                    AppUtils.activeContext.getSystemService(ConnectivityManager.class)
                            .unregisterNetworkCallback((ConnectivityManager.NetworkCallback) network.getSecondary());
                    network.setFlag(false);
                }
                break;
            }
            case 20:
                // AboutActivity: the About menu item's long click is attached once its view exists (retried until then)
                com.samsung.sree.settings.AboutActivity.setupAboutLongClick((com.samsung.sree.settings.AboutActivity) target);
                break;
            case 22:
                // SettingsFragment: the banner's close button hides the banner (the settings' first card, as
                // updateNotificationBanner does when there is nothing to ask)
                ((com.samsung.sree.settings.SettingsList) target).getContainer().getChildAt(0).setVisibility(View.GONE);
                break;
            case 24:
                // AdContainer: the native ad has been on screen for five seconds in all; it counts as seen once, so no
                // further report is scheduled
                ((NativeAdBase) target).reported = true;
                break;
            case 29:
                // WallpaperProvider, a random while after its first use: the arts are fetched from the server again
                SyncManager.INSTANCE.requestSync(SyncEndpoint.ARTS);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
