/*
 * Click handler for the debug screen's buttons, where the action index given at construction picks
 * one task. The tasks include setting the rewarded-ad counter in preferences, opening another
 * activity, notifying content observers of wallpaper and art changes, and resetting the debug
 * content filters. Each case runs on the click thread, and several confirm their result with a
 * short Toast.
 */
package app.debug;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.safedk.android.utils.Logger;
import com.samsung.sree.R;
import com.samsung.sree.fre.FreActivity;
import com.samsung.sree.settings.settings_debug.DebugArtUiActivity;
import com.samsung.sree.settings.settings_debug.DebugNotificationActivity;
import com.samsung.sree.settings.settings_debug.DebugShowPostsActivity;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;
import com.samsung.sree.wallpaper.presentation.provider.WallpaperProvider;

import app.core4.AppUtils;
import app.di.PrefKey;
import app.wallpaper.WallpaperContract;

import java.util.Collections;
import java.util.function.Function;

public final class DebugButtonListener implements View.OnClickListener {
    public final SettingsDebugActivity activity;
    public final int action;

    public DebugButtonListener(SettingsDebugActivity a, int button) {
        action = button;
        activity = a;
    }

    /**
     * Logs the call, then starts the intent from the given context. A null intent produces only
     * the log line and starts nothing.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View v) {
        SettingsDebugActivity act = activity;
        // The View argument is unused, so only the stored action decides the behaviour. Any index
        // outside 0 to 7 takes the default filter-reset branch.
        switch (this.action) {
            case 0:
                PrefKey.WATCHED_REWARDED_VIDEO_COUNT.setInt(0);
                Toast.makeText(act, "Ad counter set to 0", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // Fills the counter: the count becomes AD_MAX_TO_REWARD, and today's date string
                // is stored next to it in WATCHED_MAX_ADS_DATE.
                PrefKey.WATCHED_REWARDED_VIDEO_COUNT.setInt(PrefKey.AD_MAX_TO_REWARD.getInt());
                PrefKey.WATCHED_MAX_ADS_DATE.setString(AppUtils.todayDateString());
                Toast.makeText(act, "Ad counter set to " + PrefKey.AD_MAX_TO_REWARD.getInt(), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                int value;
                // Sets the counter one below the maximum, floored at zero. A maximum of 5 stores
                // 4, while a maximum of 0 or a negative one stores 0 rather than -1.
                if (PrefKey.AD_MAX_TO_REWARD.getInt() <= 0) {
                    value = 0;
                } else {
                    value = PrefKey.AD_MAX_TO_REWARD.getInt() - 1;
                }
                PrefKey.WATCHED_REWARDED_VIDEO_COUNT.setInt(value);
                Toast.makeText(act, "Ad counter set to " + value, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                startActivitySafely(act, new Intent(act, DebugNotificationActivity.class));
                break;
            case 4:
                // Both URIs are notified through the provider's static resolver, so observers
                // registered on either one are told to reload. The Toast only confirms that the
                // calls were made.
                WallpaperProvider.contentResolver.notifyChange(WallpaperContract.WALLPAPER_URI, null);
                WallpaperProvider.contentResolver.notifyChange(WallpaperContract.ART_URI, null);
                Toast.makeText(act, "Notified!", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                AppUtils.startActivityWithBackAnim(act, R.anim.slide_in_end_to_start,
                        new Intent(act, DebugArtUiActivity.class), R.anim.slide_out_end_to_start);
                break;
            case 6:
                AppUtils.startActivityWithBackAnim(act, R.anim.slide_in_end_to_start,
                        new Intent(act, FreActivity.class), R.anim.slide_out_end_to_start);
                break;

            case 7:
                Intent intent = new Intent(act, DebugShowPostsActivity.class);
                // The target class is set explicitly, so ACTION_SEND does not choose the activity;
                // the action is only carried along to the started activity.
                intent.setAction(Intent.ACTION_SEND);
                startActivitySafely(act, intent);
                break;

            default:
                // Sets every debug filter list to the single entry "#" and turns content filtering
                // off. updateContentFilterText runs last so the screen shows the value just stored.
                PrefKey.DEBUG_ART_GOAL_FILTERING.setList(Collections.singletonList("#"), Function.identity());
                PrefKey.DEBUG_ART_TYPE_FILTERING.setList(Collections.singletonList("#"), Function.identity());
                PrefKey.DEBUG_POST_GOAL_FILTERING.setList(Collections.singletonList("#"), Function.identity());
                PrefKey.DEBUG_POST_BATCH_FILTERING.setList(Collections.singletonList("#"), Function.identity());
                PrefKey.DEBUG_POST_TYPE_FILTERING.setList(Collections.singletonList("#"), Function.identity());
                PrefKey.DEBUG_CONTENT_FILTERING.setBoolean(false);
                act.updateContentFilterText();
        }
    }
}
