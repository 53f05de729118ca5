/*
 * Lets the charge screen activity serve as an ArtConfig by passing each URI string straight to its
 * openUrl.
 */
package app.art.binding2;

import com.samsung.sree.lockscreen.presentation.ChargescreenActivity;

import app.art2.ArtConfig;

public final class ChargescreenUriOpener implements ArtConfig {
    public final ChargescreenActivity activity;

    public ChargescreenUriOpener(ChargescreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openUri(String str) {
        activity.openUrl(str);
    }
}
