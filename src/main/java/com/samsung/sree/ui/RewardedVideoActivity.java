/*
 * Shows a rewarded video over an empty full-screen layout, behind a loading dialog that cannot be
 * cancelled. onCreate starts an AdManager load and a 15-second timeout. A ready ad, a failure or
 * the timeout removes the timeout task, and a failure or timeout shows a toast and finishes. A
 * loaded rewarded ad gets a listener that registers the reward in AppRepository, and closing the
 * ad finishes the activity.
 */
package com.samsung.sree.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.core4.AppContainer;
import com.samsung.sree.R;
import com.samsung.sree.ads.Ad;
import com.samsung.sree.ads.AdManager;
import com.samsung.sree.ads.AdType;
import com.samsung.sree.ads.RewardedAd;
import com.samsung.sree.db.AppRepository;
import com.samsung.sree.util.DialogUtils;
import com.samsung.sree.util.Logger;
import app.core4.NetworkUtils;

import java.lang.ref.WeakReference;

public class RewardedVideoActivity extends BaseActivity {

    private static final AdType[] adTypes = {
            AdType.REWARDED_VIDEO,
    };

    /**
     * Callbacks are held as fields so the same instances reach AdManager, and so removeCallbacks
     * can match timeoutTask.
     */
    private final RewardedAd.RewardedAdListener rewardedAdListener = this::saveRewardedAd;

    private final Runnable timeoutTask = this::onTimeout;

    private final AdManager.AdFailCallback failCallback = this::showLoadError;
    private final AdManager.AdLoadCallback loadCallback = this::onAdReady;

    /**
     * Shows one message when the network is connected and another when offline, then drops the
     * pending timeout and finishes.
     */
    private void showLoadError() {
        Toast.makeText(this,
                NetworkUtils.isNetworkConnected() ? R.string.rewarded_video_problem_msg1 : R.string.rewarded_video_problem_msg2,
                Toast.LENGTH_SHORT).show();
        AppContainer.getInstance().getMainHandler().removeCallbacks(timeoutTask);
        finish();
    }

    private void saveRewardedAd(RewardedAd ad) {
        AppRepository.getInstance().registerReward(ad);
    }

    /**
     * After finishing, the timeout path also asks AdManager to cancel the pending rewarded load.
     */
    private void onTimeout() {
        showLoadError();
        AdManager.getInstance().cancelLoading(adTypes);
    }

    private void onAdReady(Ad ad) {
        AppContainer.getInstance().getMainHandler().removeCallbacks(timeoutTask);
        // A non-rewarded ad is only logged, although the timeout is already removed.
        if (!(ad instanceof RewardedAd)) {
            Logger.warn(adTypes, "got wrong ad type " + ad);
        } else {
            RewardedAd rewardedAd = (RewardedAd) ad;
            // Reward and close listeners are attached before show, so a granted reward is
            // registered and closing ends the activity.
            rewardedAd.setRewardListener(rewardedAdListener);
            rewardedAd.markShown();
            rewardedAd.setOnClosedListener(ad1 -> finish());
            rewardedAd.show(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(layout);

        AlertDialog.Builder builder = DialogUtils.createBuilder(this);
        builder.setTitle(R.string.interstitial_loading_title);
        builder.setMessage(R.string.interstitial_loading_message);
        AlertDialog dialog = builder.show();
        // Making the dialog non-cancelable keeps back presses and outside taps from dismissing it
        // while loading.
        dialog.setCancelable(false);
        DialogUtils.applyStyle(this, dialog);
        DialogUtils.dismissWithActivity(dialog, this);
        AdManager.getInstance().load(adTypes, loadCallback, failCallback, new WeakReference<>(this));
        // Fires after 15 seconds unless onAdReady or showLoadError has removed it first.
        AppContainer.getInstance().getMainHandler().postDelayed(15_000, timeoutTask);
    }
}
