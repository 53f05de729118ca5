/*
 * Runs member injection for an activity once androidx reports that its context is available. The
 * integer kind given at construction chooses the activity class to cast to. InjectingActivity
 * registers one of these with kind 0, and that case resolves the generated component guarded by
 * the injected flag. Kinds 1 to 25 call injectMembers on a specific activity class. Any other
 * value falls through to ReceiptActivity. A kind that does not match the real activity class fails
 * with ClassCastException.
 */
package app.fre;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;

import app.topic.EvneBexBaseActivity;
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity;
import com.samsung.sree.ads.presentation.ui.AdWallActivity;
import com.samsung.sree.donations.presentation.ui.DonationActivity;
import com.samsung.sree.donations.presentation.ui.ReceiptActivity;
import com.samsung.sree.fre.FreActivity;
import com.samsung.sree.history.presentation.ui.HistoryActivity;
import com.samsung.sree.impact.presentation.ImpactVideosActivity;
import com.samsung.sree.leaderboard.presentation.ui.LeaderboardActivity;
import com.samsung.sree.lockscreen.presentation.ChargescreenActivity;
import com.samsung.sree.lockscreen.presentation.LockscreenActivity;
import com.samsung.sree.rewards.presentation.ui.ShowRewardActivity;
import com.samsung.sree.rewards.presentation.ui.UnlockFreebieActivity;
import com.samsung.sree.settings.SecretActivity;
import com.samsung.sree.settings.SettingsActivity;
import com.samsung.sree.settings.settings_debug.DebugNotificationActivity;
import com.samsung.sree.settings.settings_debug.DebugShowPostsActivity;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity;
import com.samsung.sree.topic_landing.presentation.ui.EvneBexPageActivity;
import com.samsung.sree.ui.AppBaseActivity;
import com.samsung.sree.ui.DonationFeedActivity;
import com.samsung.sree.ui.GoalDetailsActivity;
import com.samsung.sree.ui.HowToUseActivity;
import com.samsung.sree.ui.MainActivity;
import com.samsung.sree.ui.UserDetailsActivity;
import com.samsung.sree.ui.WatchTutorialActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    /**
     * Selects the cast target in onContextAvailable. The values 0 to 25 name specific classes, and
     * every other value, including negatives, means ReceiptActivity.
     */
    public final int activityKind;
    public final AppCompatActivity activity;

    /**
     * The activity comes first and the kind second, the reverse of the field order.
     */
    public ActivityContextListener(AppCompatActivity appCompatActivity, int i) {
        this.activityKind = i;
        this.activity = appCompatActivity;
    }

    /**
     * Called through addOnContextAvailableListener once the activity's context exists.
     */
    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        // Every case returns immediately, so exactly one activity type is handled per call.
        switch (this.activityKind) {
            case 0:
                // The cast requires a FreActivity. The result is then held as InjectingActivity to
                // reach the injected flag.
                InjectingActivity freActivity = (FreActivity) this.activity;
                // The injected flag limits this work to one run even if the callback fires again.
                // The getClass call only fails fast: it throws NullPointerException on a null
                // component, and the cast throws if the component is not a FreActivityInjector.
                if (!freActivity.injected) {
                    freActivity.injected = true;
                    ((FreActivityInjector) freActivity.generatedComponent()).getClass();
                    // This returns after the first run, and a repeat call returns from the line
                    // below.
                    return;
                }
                return;
            case 1:
                ((HistoryActivity) this.activity).injectMembers();
                return;
            case 2:
                ((EvneBexPageActivity) this.activity).injectMembers();
                return;
            case 3:
                ((ImpactVideosActivity) this.activity).injectMembers();
                return;
            case 4:
                ((DonationFeedActivity) this.activity).injectMembers();
                return;
            case 5:
                ((GoalDetailsActivity) this.activity).injectMembers();
                return;
            case 6:
                ((HowToUseActivity) this.activity).injectMembers();
                return;
            case 7:
                ((MainActivity) this.activity).injectMembers();
                return;
            // AppBaseActivity is a base type, so any subclass of it passes this cast.
            case 8:
                ((AppBaseActivity) this.activity).injectMembers();
                return;
            case 9:
                ((UserDetailsActivity) this.activity).injectMembers();
                return;
            case 10:
                ((WatchTutorialActivity) this.activity).injectMembers();
                return;
            case 11:
                ((ShowRewardActivity) this.activity).injectMembers();
                return;
            case 12:
                ((UnlockFreebieActivity) this.activity).injectMembers();
                return;
            case 13:
                ((SecretActivity) this.activity).injectMembers();
                return;
            case 14:
                ((SettingsActivity) this.activity).injectMembers();
                return;
            case 15:
                ((DebugNotificationActivity) this.activity).injectMembers();
                return;
            case 16:
                ((DebugShowPostsActivity) this.activity).injectMembers();
                return;
            case 17:
                ((SettingsDebugActivity) this.activity).injectMembers();
                return;
            case 18:
                ((LeaderboardActivity) this.activity).injectMembers();
                return;
            case 19:
                ((ChargescreenActivity) this.activity).injectMembers();
                return;
            // Kinds 19 and 20 are separate lock-screen activities, charge screen and lock screen,
            // and are not interchangeable.
            case 20:
                ((LockscreenActivity) this.activity).injectMembers();
                return;
            case 21:
                ((AdLoadingActivity) this.activity).injectMembers();
                return;
            case 22:
                ((AdWallActivity) this.activity).injectMembers();
                return;
            // This is the EvneBexBaseActivity from app.topic, a different class from the
            // EvneBexPageActivity used for kind 2.
            case 23:
                ((EvneBexBaseActivity) this.activity).injectMembers();
                return;
            case 24:
                ((StoreProductDetailsActivity) this.activity).injectMembers();
                return;
            case 25:
                ((DonationActivity) this.activity).injectMembers();
                return;
            // Reached for 26 and above as well as for negative kinds, so a wrong kind shows up
            // here as a ClassCastException.
            default:
                ((ReceiptActivity) this.activity).injectMembers();
                return;
        }
    }
}
