package app.art.binding2;

import ads.AdsRepository;
import com.samsung.sree.lockscreen.presentation.ChargescreenActivity;
import injection.HomeWidgetUpdater;
import app.zen.ui.LockscreenBaseActivity;

public abstract class ChargescreenBase extends LockscreenBaseActivity {
    public boolean injected4;

    @Override
    public final void inject() {
        // Injects only once, even if inject is called again; the cast requires this to be a
        // ChargescreenActivity.
        if (!injected4) {
            injected4 = true;
            ((ChargescreenActivity) this).adsRepository = (AdsRepository) ((HomeWidgetUpdater) generatedComponent()).appComponent.adsRepositoryProvider.get();
        }
    }
}
