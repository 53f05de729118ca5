/*
 * Dialog button handler shared by several debug and settings dialogs. The kind given to the
 * constructor picks one branch of onClick, and the untyped slots target, data and extra are cast
 * to whatever that branch expects. The branches cancel a subscription, send a test message to the
 * FCM service, switch the server environment, set a request grace period, launch a donation deep
 * link, save content filters, or turn off the lockscreen. Each caller must pair a kind with
 * matching argument types, because a mismatch fails with ClassCastException only when the button
 * is clicked.
 */
package app.cards;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.safedk.android.utils.Logger;
import com.samsung.sree.notification.presentation.fcm.FcmService;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;
import com.samsung.sree.widget.ToggleButton;

import java.util.LinkedList;
import java.util.function.Function;

import app.ads.CommonHelpers;
import app.core4.AppUtils;
import app.core4.UriUtils;
import app.debug.ServerOptionsState;
import app.di.PrefKey;
import app.flags.FlagProvider;
import app.settings.RemoteConfig;
import app.support.DelegateHolder;
import app.wallpaper.ui.WallpaperManagerFragment;

public final class DebugDialogClickListener implements android.content.DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 5 takes the default lockscreen branch.
     */
    public final int kind;
    public final Object target;
    public final Object data;
    public final Object extra;

    /**
     * Logs before checking for null, then starts the activity only when the intent is non-null;
     * ActivityNotFoundException propagates to the caller.
     */
    public static void startActivityWithLogging(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            // Kind 0: target is the cancel-subscription dialog, data the subscription id and extra
            // its AlertDialog.Builder. The dialog is cancelled before the call that uses them.
            case 0:
                CancelSubscriptionDialogFragment cancelDialog = (CancelSubscriptionDialogFragment) this.target;
                dialogInterface.cancel();
                String subscriptionId = (String) this.data;
                AlertDialog.Builder builder = (AlertDialog.Builder) this.extra;
                DialogLoadCoroutineKt.launchDialogContent(subscriptionId, cancelDialog, builder);
                return;
            case 1:
                SettingsDebugActivity settingsDebugActivity = (SettingsDebugActivity) this.target;
                LinkedList list4 = (LinkedList) this.data;
                RadioGroup radioGroup = (RadioGroup) this.extra;
                // Builds an explicit intent with action DEBUG whose DATA bundle holds the first
                // eight EditText values under fixed keys, so the list needs at least eight fields
                // in that order.
                Intent intent = new Intent(settingsDebugActivity, FcmService.class);
                intent.setAction("DEBUG");
                Bundle bundle = new Bundle();
                bundle.putString("command", ((EditText) list4.get(0)).getText().toString());
                bundle.putString("channel_id", ((EditText) list4.get(1)).getText().toString());
                bundle.putString("title", ((EditText) list4.get(2)).getText().toString());
                bundle.putString("body", ((EditText) list4.get(3)).getText().toString());
                bundle.putString("goal", ((EditText) list4.get(4)).getText().toString());
                bundle.putString("show_welcome", ((EditText) list4.get(5)).getText().toString());
                bundle.putString("welcome_title", ((EditText) list4.get(6)).getText().toString());
                bundle.putString("welcome_body", ((EditText) list4.get(7)).getText().toString());
                // When no radio button is checked, getCheckedRadioButtonId returns -1,
                // findViewById returns null, and the link becomes an empty string.
                android.widget.RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                String c2 = radioButton == null ? "" : radioButton.getText().toString();
                // The link key is left out only for the literal choice "leave link empty"; an
                // empty string from no selection is still put into the bundle.
                if (!TextUtils.equals(c2, "leave link empty")) {
                    bundle.putString("link", c2);
                }
                intent.putExtra("DATA", bundle);
                // Starts the service through the app's active context, not the dialog's activity.
                AppUtils.activeContext.startService(intent);
                return;
            case 2:
                ServerOptionsState serverOptionsState = (ServerOptionsState) this.target;
                String str = (String) serverOptionsState.selectedServer;
                // A null selection, or one equal to the string in data, just dismisses the dialog
                // and stores nothing.
                if (str == null || TextUtils.equals(str, (String) this.data)) {
                    dialogInterface.dismiss();
                    return;
                }
                // When extra is true, the sync flag is also set and preferences are flushed before
                // System.exit ends the process, so the writes are persisted before the process
                // stops.
                PrefKey.SERVER_ENV.setString((String) serverOptionsState.selectedServer);
                if (((Boolean) this.extra).booleanValue()) {
                    PrefKey.DEBUG_SYNC_WITH_SERVER.setBoolean(true);
                    PrefKey.flush();
                    System.exit(0);
                    return;
                }
                // When extra is false, the new environment is stored and the handler returns
                // without exiting.
                return;
            case 3:
                ServerOptionsState serverOptionsState2 = (ServerOptionsState) this.target;
                EditText editText = (EditText) this.data;
                serverOptionsState2.getClass();
                long j;
                try {
                    // Non-numeric or out-of-range input throws NumberFormatException, shows a
                    // toast, and falls back to the REQUEST_GRACE_PERIOD remote-config value; for
                    // example, 1500 is stored as 1500 while abc stores the default.
                    j = Long.parseLong(editText.getText().toString());
                } catch (NumberFormatException unused) {
                    Toast.makeText((SettingsDebugActivity) this.extra, "Value not valid millisec! Set to default", 0).show();
                    j = RemoteConfig.REQUEST_GRACE_PERIOD.getLong();
                }
                PrefKey prefKey = PrefKey.REQUEST_GRACE_PERIOD;
                prefKey.setLong(j);
                ((DelegateHolder) serverOptionsState2.delegateHolder).logPreviewState();
                prefKey.getLong();
                return;
            case 4:
                SettingsDebugActivity settingsDebugActivity2 = (SettingsDebugActivity) this.extra;
                FlagProvider queryHandler = (FlagProvider) this.target;
                queryHandler.getClass();
                LinkedList list5 = (LinkedList) this.data;
                // The && chain stops at the first empty field among the seven, from payee name to
                // goal, so later validators do not run and nothing is launched.
                if (FlagProvider.validateNotEmpty((EditText) list5.get(0), "Payee name") &&
                        FlagProvider.validateNotEmpty((EditText) list5.get(1), "Payee address") &&
                        FlagProvider.validateNotEmpty((EditText) list5.get(2), "Merchant code") &&
                        FlagProvider.validateNotEmpty((EditText) list5.get(3), "Transaction ref") &&
                        FlagProvider.validateNotEmpty((EditText) list5.get(4), "Transaction note") &&
                        FlagProvider.validateNotEmpty((EditText) list5.get(5), "Amount") &&
                        FlagProvider.validateNotEmpty((EditText) list5.get(6), "Goal")) {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    String obj = ((EditText) list5.get(0)).getText().toString();
                    String obj2 = ((EditText) list5.get(1)).getText().toString();
                    String obj3 = ((EditText) list5.get(2)).getText().toString();
                    String obj4 = ((EditText) list5.get(3)).getText().toString();
                    String obj5 = ((EditText) list5.get(4)).getText().toString();
                    String obj6 = ((EditText) list5.get(5)).getText().toString();
                    String obj7 = ((EditText) list5.get(6)).getText().toString();
                    // Builds a donate URI with fixed method UPI, currency INR and mam 1, plus the
                    // seven entered values; for example, amount 10 and goal 3 add amount=10 and
                    // goal=3.
                    Uri.Builder buildUpon = UriUtils.buildGlobalGoalsUri("donate").buildUpon();
                    buildUpon.appendQueryParameter("method", "UPI").appendQueryParameter("currency", "INR").appendQueryParameter("goal", obj7).appendQueryParameter("amount", obj6).appendQueryParameter("pn", obj).appendQueryParameter("pa", obj2).appendQueryParameter("mc", obj3).appendQueryParameter("tr", obj4).appendQueryParameter("tn", obj5).appendQueryParameter("mam", "1");
                    intent2.setData(buildUpon.build());
                    // When no activity handles the VIEW intent, the ActivityNotFoundException from
                    // startActivityWithLogging is caught and shown as a toast.
                    try {
                        startActivityWithLogging(settingsDebugActivity2, intent2);
                        return;
                    } catch (ActivityNotFoundException unused2) {
                        Toast.makeText(settingsDebugActivity2, "No supporting activity found!", 0).show();
                        return;
                    }
                }
                return;
            case 5:
                // target and data are the lists passed to CommonHelpers.getCheckedTexts; the
                // results become the goal and art-type filter lists and are stored through
                // Function.identity.
                PrefKey.DEBUG_ART_GOAL_FILTERING.setList(CommonHelpers.getCheckedTexts((LinkedList) this.target), Function.identity());
                PrefKey.DEBUG_ART_TYPE_FILTERING.setList(CommonHelpers.getCheckedTexts((LinkedList) this.data), Function.identity());
                // Filtering is switched on only after both lists are saved; the activity behind
                // the holder then refreshes its filter summary.
                PrefKey.DEBUG_CONTENT_FILTERING.setBoolean(true);
                DelegateHolder holder = (DelegateHolder) this.extra;
                holder.getClass();
                int baseValue = SettingsDebugActivity.BASE_VALUE;
                ((SettingsDebugActivity) holder.delegate).updateContentFilterText();
                return;
            default:
                // Disables the lockscreen for the fragment's activity, then unchecks the toggle in
                // extra and updates the status text in data to match; requireActivity throws
                // IllegalStateException when the fragment is not attached.
                WallpaperManagerFragment wallpaperManagerFragment = (WallpaperManagerFragment) this.target;
                AppUtils.setLockscreenEnabled(wallpaperManagerFragment.requireActivity(), false);
                LinearLayout linearLayout = (LinearLayout) this.data;
                ((ToggleButton) this.extra).setChecked(false);
                wallpaperManagerFragment.setStatusText(linearLayout, false);
                return;
        }
    }

    public DebugDialogClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.data = obj2;
        this.extra = obj3;
    }

}
