/*
 * Supplies the charge screen activity's ads repository from the generated component's app
 * component, exactly once per instance.
 */
package app.art.binding2;

import ads.AdsRepository;
import com.samsung.sree.lockscreen.presentation.ChargescreenActivity;
import app.di.FeatureFlagsComponent;
import app.zen.ui.LockscreenBaseActivity;

public abstract class ChargescreenBase extends LockscreenBaseActivity {
    public boolean injected4;

    @Override
    public final void injectMembers() {
        // The flag makes repeat calls do nothing; the cast means only a ChargescreenActivity may
        // extend this class.
        if (!injected4) {
            injected4 = true;
            ((ChargescreenActivity) this).adsRepository = (AdsRepository) ((FeatureFlagsComponent) generatedComponent()).appComponent.adsRepositoryProvider.get();
        }
    }
}
