/*
 * Runnable that runs one of two charge-screen actions on the activity, picked by kind: 0 asks the
 * activity's ad loader to load ads with true, and any other value shows the banner ad.
 */
package app.art.binding2;

import com.samsung.sree.lockscreen.presentation.ChargescreenActivity;

public final class ChargescreenTask implements Runnable {
    public final int kind;

    public final ChargescreenActivity activity;

    public ChargescreenTask(ChargescreenActivity chargeScreenActivity, int kind) {
        this.kind = kind;
        this.activity = chargeScreenActivity;
    }

    @Override
    public final void run() {
        ChargescreenActivity chargeScreenActivity = this.activity;
        switch (kind) {
            case 0:
                ChargescreenAdLoader adLoader2 = chargeScreenActivity.adLoader;
                // If the activity has no ad loader yet, kind 0 does nothing at all.
                if (adLoader2 != null) {
                    adLoader2.loadAds(true);
                    break;
                }
                break;
            default:
                int i = ChargescreenActivity.K;
                chargeScreenActivity.showBannerAd();
                break;
        }
    }
}
