/*
 * Builds, styles and tracks the app's alert dialogs. createBuilder picks a theme from a system
 * property and the night-mode bits. The create methods build an OK-button dialog, register it with
 * trackDialog and attach an on-show listener through applyOnShowStyle. The static dialogs list is
 * shared state: trackDialog adds to it, and dismissDialogsFor closes and removes every entry owned
 * by one activity in a single pass. showMoneyStatsDialog inflates a custom layout and shows it at
 * once without tracking it.
 */
package app.cards.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SemSystemProperties;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBindings;

import com.samsung.sree.R;
import com.samsung.sree.ui.AppBaseActivity;
import com.samsung.sree.ui.MainActivity;

import app.cards.DialogClickListener;
import app.util.LogUtils;
import dialog.DismissAction;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AlertDialogUtils {
    /**
     * Raw list of every dialog passed to trackDialog. In this file entries leave it only in
     * dismissDialogsFor, which removes them through its iterator.
     */
    public static final ArrayList dialogs = new ArrayList<>();

    /**
     * Returns a themed builder. When the integer system property is at least 100000, one of two
     * themes is chosen by night mode; otherwise the fallback alert theme is used.
     */
    public static AlertDialog.Builder createBuilder(Context context) {
        int themeId;
        boolean newPlatform;
        try {
            // Any exception from the property read counts as the older platform, so the fallback
            // theme is used.
            newPlatform = SemSystemProperties.getInt("ro.build.version.sep", 0) >= 100000;
        } catch (Exception e) {
            newPlatform = false;
        }
        if (newPlatform) {
            // Night mode picks the dark dialog theme.
            int currentNightMode = context.getResources().getConfiguration().uiMode & 48;
            // uiMode & 48 keeps the night bits (0x30): 16 means night mode is off and 32 means it
            // is on. Any other value, such as 0 for undefined, falls back to the light theme.
            if (currentNightMode == 16) {
                themeId = R.style.SggLightDialogAlert;
            } else if (currentNightMode == 32) {
                themeId = R.style.SggDefaultDialogAlert;
            } else {
                themeId = R.style.SggLightDialogAlert;
            }
        } else {
            themeId = R.style.Theme_OneUi_Dialog_Alert;
        }
        return new AlertDialog.Builder(context, themeId);
    }

    /**
     * Closes every tracked dialog owned by this activity and drops it from the list; dialogs owned
     * by others stay. The dismiss listener is cleared first, so the DismissAction set by
     * trackDialog does not fire for this forced close. A failing dismiss is logged, and the entry
     * is still removed. Null entries are skipped and kept.
     */
    public static void dismissDialogsFor(AppBaseActivity activity) {
        Iterator it = dialogs.iterator();
        while (it.hasNext()) {
            AlertDialog dialog = (AlertDialog) it.next();
            if (dialog != null && dialog.getOwnerActivity() == activity) {
                dialog.setOnDismissListener(null);
                try {
                    dialog.dismiss();
                } catch (Throwable e) {
                    LogUtils.logError("AlertDialogUtils", "Failed to dismiss dialog");
                }
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removing from the list during the loop would cause.
                it.remove();
            }
        }
    }

    /**
     * Builds but does not show a dialog with a fixed thank-you title, the given message resource
     * and an OK button. It is tracked against the activity and gets the on-show listener.
     */
    public static AlertDialog createMessageDialog(MainActivity activity, int message) {
        AlertDialog.Builder builder = createBuilder(activity).setMessage(message).setPositiveButton(R.string.ok, new DialogClickListener(15));
        builder.setTitle(R.string.simple_popup_thank_you_title);
        AlertDialog dialog = builder.create();
        trackDialog(dialog, activity);
        applyOnShowStyle(activity, dialog, -1);
        return dialog;
    }

    /**
     * Like createMessageDialog, but the message is styled text. The title is set only for an id
     * above 0, so passing 0 gives an untitled dialog.
     */
    public static AlertDialog createSpannedDialog(AppBaseActivity activity, int titleRes, Spanned spanned) {
        AlertDialog.Builder builder = createBuilder(activity).setMessage(spanned).setPositiveButton(R.string.ok, new DialogClickListener(16));
        if (titleRes > 0) {
            builder.setTitle(titleRes);
        }
        AlertDialog dialog = builder.create();
        trackDialog(dialog, activity);
        applyOnShowStyle(activity, dialog, -1);
        return dialog;
    }

    /**
     * Must run before show is called, because a show listener set afterwards misses that show.
     * Every caller in this file passes -1 for the colour.
     */
    public static void applyOnShowStyle(Context context, AlertDialog dialog, int positiveButtonsColorRes) {
        dialog.setOnShowListener(new DialogShowListener(context, positiveButtonsColorRes));
    }

    /**
     * Restyles the title, the message and all three buttons, looking up the platform's title and
     * message ids by name. Any part whose id or view is not found is skipped. The dialog is cast
     * to AlertDialog without a check, and getButton returns the buttons only once the dialog has
     * been shown.
     */
    public static void styleDialogButtons(Context context, DialogInterface dialog) {
        TextView titleTv;
        TextView messageTv;
        int alertTitleId = context.getResources().getIdentifier("alertTitle", "id", "android");
        if (alertTitleId > 0 && (titleTv = (TextView) ((AlertDialog) dialog).findViewById(alertTitleId)) != null) {
            titleTv.setTypeface(ResourcesCompat.getFont(context, R.font.samsung_sharp_sans_bold));
            // Sizes are in dp, so they ignore the user's font scale.
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
            titleTv.setTextColor(context.getColor(R.color.card_title_text));
        }
        int messageId = context.getResources().getIdentifier("message", "id", "android");
        if (messageId > 0 && (messageTv = (TextView) ((AlertDialog) dialog).findViewById(messageId)) != null) {
            messageTv.setTypeface(ResourcesCompat.getFont(context, R.font.samsung_one_400));
            messageTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            messageTv.setTextColor(context.getColor(R.color.card_message_text));
            // LinkMovementMethod makes link spans in the message, such as those passed to
            // createSpannedDialog, respond to taps.
            messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        TextView okButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        if (okButton != null) {
            okButton.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            okButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
            okButton.setTextColor(context.getColor(R.color.blue_master));
        }
        TextView cancelButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancelButton != null) {
            cancelButton.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
            cancelButton.setTextColor(context.getColor(R.color.blue_master));
        }
        TextView neutralButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            neutralButton.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            neutralButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
            neutralButton.setTextColor(context.getColor(R.color.blue_master));
        }
    }

    /**
     * Sets the owner that dismissDialogsFor matches on, adds the dialog to the shared list and
     * installs a DismissAction. Calling it twice adds the same dialog twice.
     */
    public static void trackDialog(AlertDialog dialog, Activity activity) {
        dialog.setOwnerActivity(activity);
        dialogs.add(dialog);
        dialog.setOnDismissListener(new DismissAction(dialog, 4));
    }

    /**
     * Shows the dialog immediately and never tracks it. The OK button has no listener, so tapping
     * it only closes the dialog.
     */
    public static void showMoneyStatsDialog(Context context, String title, String message, String message2) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_money_stats_info, null, false);
        // Each required child is checked in turn; the first missing one is reported.
        int missingId = R.id.message_1;
        if (ViewBindings.findChildViewById(root, R.id.message_1) != null) {
            missingId = R.id.message_2;
            if (ViewBindings.findChildViewById(root, R.id.message_2) != null) {
                missingId = R.id.message_3;
                if (ViewBindings.findChildViewById(root, R.id.message_3) != null) {
                    missingId = R.id.subtitle;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(root, R.id.subtitle);
                    if (subtitleView != null) {
                        missingId = R.id.subtitle2;
                        TextView extraSubtitleView = (TextView) ViewBindings.findChildViewById(root, R.id.subtitle2);
                        if (extraSubtitleView != null) {
                            missingId = R.id.title;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(root, R.id.title);
                            if (titleView != null) {
                                LinearLayout linearLayout = (LinearLayout) root;
                                AlertDialog.Builder dialogBuilder = createBuilder(context);
                                titleView.setText(title);
                                subtitleView.setText(message);
                                // Null and empty message2 both hide the second subtitle.
                                if (TextUtils.isEmpty(message2)) {
                                    // The hidden subtitle takes no space.
                                    extraSubtitleView.setVisibility(View.GONE);
                                } else {
                                    extraSubtitleView.setVisibility(View.VISIBLE);
                                    extraSubtitleView.setText(message2);
                                }
                                // Only the root is set as the view; message_1 to message_3 must
                                // exist but are not written here.
                                dialogBuilder.setView(linearLayout);
                                dialogBuilder.setPositiveButton(R.string.ok, null);
                                AlertDialog dialog = dialogBuilder.create();
                                applyOnShowStyle(context, dialog, -1);
                                dialog.show();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child was null. missingId names the first absent child: for example,
        // subtitle when all three message views exist but subtitle does not.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
