package androidx.media3.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;

import account.sync.AccountPreset;
import account.sync.SamsungAccountManager;
import app.cards.TargetExtraClickListener;
import app.core4.UriUtils;
import app.debug.CodecInfo;
import app.di.PrefKey;
import app.features.KeyedLong;
import app.ui2.ThanksForWatchingDialog;

/**
 * App dialog button listeners merged into one class; kind picks the body.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogClickDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                // Thanks for watching, with a reward to unlock: Continue opens the donation to the reward's goal
                ThanksForWatchingDialog fragment = (ThanksForWatchingDialog) target;
                TargetExtraClickListener.safedkContextStartActivity((Context) extra, UriUtils.buildViewIntent(UriUtils.buildGlobalGoalsUri("donate").buildUpon()
                        .appendQueryParameter("goal", fragment.goal).appendQueryParameter("reward_id", fragment.rewardId).build()));
                dialog.dismiss();
                break;
            }
            case 2:
                // Debug country: an empty code drops the override before the restart
                PrefKey.DEBUG_COUNTRY_CODE.setString("");
                KeyedLong.Companion.resetDebugSettings((SettingsDebugActivity) extra);
                break;
            case 3:
                // Debug Samsung account: the chosen preset
                ((CodecInfo) target).codecString = ((AccountPreset[]) extra)[which].getName();
                break;
            case 4: {
                // Choosing the override already in use just closes the dialog; else it is stored, the account bound
                // again and the screen closed
                String chosen = ((CodecInfo) target).codecString;
                if (TextUtils.equals(chosen, PrefKey.DEBUG_OVERRIDE_SAMSUNG_ACCOUNT_ID.getString())) {
                    dialog.dismiss();
                } else {
                    PrefKey.DEBUG_OVERRIDE_SAMSUNG_ACCOUNT_ID.setString(chosen);
                    SamsungAccountManager.getInstance().bindAccountService();
                    ((SettingsDebugActivity) extra).finish();
                }
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
