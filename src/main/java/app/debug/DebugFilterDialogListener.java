/*
 * Handles the positive button of three debug dialogs, and id fixes what the four untyped arguments
 * mean. Id 0 stores a test ad group taken from a text field or a preset list, then syncs ad
 * configuration. Id 1 builds a scheduled test notification from text fields and two radio groups
 * and hands it to the app executor. Any other id saves three checked-text lists as content filters
 * and refreshes the activity's filter summary. Callers must pass exactly the types each branch
 * casts to, or the click throws a ClassCastException.
 */
package app.debug;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.ads.CommonHelpers;
import app.core4.AppContainer;
import app.core4.AppUtils;
import app.core4.BundleUtils;
import app.di.PrefKey;
import app.support.DelegateHolder;
import app.sync4.SyncManager;

import com.samsung.sree.db.Notification2;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;
import com.samsung.sree.sync.SyncEndpoint;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;

public final class DebugFilterDialogListener implements DialogInterface.OnClickListener {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final int id;

    public DebugFilterDialogListener(int id, Object arg1, Object arg2, Object arg3, Object arg4) {
        this.id = id;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object arg4Value = arg4;
        Object arg3Value = this.arg3;
        Object arg2Value = this.arg2;
        Object arg1Value = this.arg1;
        switch (id) {
            case 0:
                // arg1 is a one-element array holding the chosen list position. A negative value
                // combined with empty text skips the whole branch, so nothing is stored and no
                // sync runs.
                int selected = ((int[]) arg1Value)[0];
                String text = ((EditText) arg2Value).getText().toString();
                // Typed text takes priority over the list, and list position 0 stores null.
                // Example: empty text and position 2 store the third entry of arg3.
                if (!text.isEmpty() || selected >= 0) {
                    String testAdGroup = null;
                    if (!text.isEmpty()) {
                        testAdGroup = text;
                    } else if (selected != 0) {
                        testAdGroup = ((String[]) arg3Value)[selected];
                    }
                    PrefKey.DEBUG_TEST_AD_GROUP.setString(testAdGroup);
                    SyncManager syncManager = SyncManager.instance;
                    SyncManager.syncNow(SyncEndpoint.AD_CONFIG);
                    Toast.makeText((SettingsDebugActivity) arg4Value, "Syncing...", Toast.LENGTH_LONG).show();
                    break;
                }
                break;
            case 1:
                int seconds = CommonHelpers.getCheckedValue((RadioGroup) arg1Value, 0);
                int minutes = CommonHelpers.getCheckedValue((RadioGroup) arg2Value, 5);
                long now = System.currentTimeMillis();
                long startTime = now + seconds * 1000L;
                // The start is shifted by the difference between now and its local-time
                // conversion. Example: a 30-second offset and 5 minutes put the end 300000 ms
                // after the shifted start.
                long localOffset = now - AppUtils.toLocalTimeMillis(now);
                startTime = startTime + localOffset;
                long endTime = startTime + minutes * 60000L;
                // A random int, turned into text, becomes the notification id, so two sends share
                // an id only by chance.
                String idId = Integer.toString(BundleUtils.getThreadRandom().nextInt());
                // arg3 must hold at least seven EditText fields, in the order title, headline,
                // message, color, icon, image and action URL.
                LinkedList fields = (LinkedList) arg3Value;
                String title = ((EditText) fields.get(0)).getText().toString();
                String headline = ((EditText) fields.get(1)).getText().toString();
                String msg = ((EditText) fields.get(2)).getText().toString();
                // An empty or non-numeric fourth field, or an unknown resource id, leaves the color
                // unset. The number is passed to getColor as a color resource id.
                Integer color = null;
                try {
                    int colorIndex = Integer.parseInt(((EditText) fields.get(3)).getText().toString());
                    color = ((SettingsDebugActivity) arg4Value).getColor(colorIndex);
                } catch (NumberFormatException | Resources.NotFoundException e) {
                    color = null;
                }
                String icon = ((EditText) fields.get(4)).getText().toString();
                String image1 = ((EditText) fields.get(5)).getText().toString();
                String actionUrl = ((EditText) fields.get(6)).getText().toString();
                Notification2 notification = new Notification2(
                        idId, title, headline, msg,
                        color, icon, null, image1, null, actionUrl,
                        startTime, endTime, false, false, false
                );
                ((ExecutorService) AppContainer.getInstance().executor).execute(
                    new com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(notification, 25)
                );
                break;
            default:
                // Each list of checked texts replaces the stored filter. The content filter switch
                // is set on even if all three lists are empty.
                PrefKey.DEBUG_POST_GOAL_FILTERING.setList(CommonHelpers.getCheckedTexts((LinkedList) arg1Value), Function.identity());
                PrefKey.DEBUG_POST_BATCH_FILTERING.setList(CommonHelpers.getCheckedTexts((LinkedList) arg2Value), Function.identity());
                PrefKey.DEBUG_POST_TYPE_FILTERING.setList(CommonHelpers.getCheckedTexts((LinkedList) arg3Value), Function.identity());
                PrefKey.DEBUG_CONTENT_FILTERING.setBoolean(true);
                // arg4 is a holder whose delegate must be the SettingsDebugActivity. Its filter
                // summary is refreshed only after all the preferences above are written.
                DelegateHolder holder = (DelegateHolder) arg4Value;
                holder.getClass();
                int i6 = SettingsDebugActivity.BASE_VALUE;
                ((SettingsDebugActivity) holder.delegate).updateContentFilterText();
                break;
        }
    }
}
