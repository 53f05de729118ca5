/*
 * Handles an "enable" deep link that names a feature, either chargescreen or lockscreen, and turns
 * that feature on if it can. A feature can be turned on when the app may draw overlays, or, for
 * lockscreen only, when the plugin-installed preference is set. When it is turned on, a thank-you
 * dialog is shown. Otherwise a permission dialog is shown. resolveFeature reads the link and calls
 * showFeature, which records the wanted dialog in fragmentTag before showFragment adds it. The
 * permission dialog re-checks the permission as it starts and returns, and calls showFeature again
 * so the flow moves on to the thank-you dialog. Cancelling either dialog ends the activity.
 */
package com.samsung.sree.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.sree.R;

import app.cards.ActionClickListener;

import app.di.PrefKey;

import app.ui2.BaseDialogFragment;
import uikit.DialogButtonListener;

import app.core4.AppUtils;
import app.core4.UriUtils;

import app.settings.DeviceHelper;
import app.leaderboard2.SemButtonShapeKt;

public final class EnableOverlayActivity extends AppBaseActivity {
    /**
     * resolveFeature compares the incoming intent's URI with this one. Only a matching link can
     * set feature.
     */
    public final static Uri enableUri = UriUtils.buildGlobalGoalsUri("enable");
    /**
     * Set by resolveFeature and read by both dialog fragments through getActivity(), so it must be
     * set before either dialog is created.
     */
    public String feature;
    /**
     * Tag of the dialog that showFeature last asked for, or null. It is only ever null or one of
     * the two TAG constants, so the != checks in showFeature tell whether that dialog is already
     * the current one.
     */
    public String fragmentTag;

    /**
     * Clears any open dialog, then reads and checks the feature from the current intent. With no
     * usable feature, it finishes the activity.
     */
    public final void resolveFeature() {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment)
                ((DialogFragment) f).dismissAllowingStateLoss();
        }
        // Clearing the tag stops showFeature from skipping a dialog that was just dismissed.
        fragmentTag = null;
        // Runs the dismissals now. Without this, showFragment could still find the old dialog by
        // tag and return without showing the new one.
        getSupportFragmentManager().executePendingTransactions();
        Uri uri = getIntent().getData();
        // If the URI does not match, feature keeps its earlier value, which is null on a first
        // launch.
        if (UriUtils.isSameUri(enableUri, uri))
            feature = uri.getQueryParameter("feature");
        // Keeps only the two known values and turns anything else into null. For example,
        // "feature=foo" ends with feature null, so the activity finishes.
        if (!"chargescreen".equals(feature))
            if ("lockscreen".equals(feature))
                feature = "lockscreen";
            else
                feature = null;
        else
            feature = "chargescreen";
        if (feature == null)
            finish();
        else
            showFeature(feature);
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // When redirectToFreIfNeeded reports true, no feature is resolved.
        if (redirectToFreIfNeeded())
            return;
        resolveFeature();
    }

    @Override
    public final void onNewIntent(Intent i) {
        super.onNewIntent(i);
        // Replacing the intent lets resolveFeature's getIntent() see the new link's data.
        setIntent(i);
        resolveFeature();
    }

    /**
     * Adds the dialog named by fragmentTag. It does nothing if a fragment with that tag already
     * exists or the tag matches neither dialog.
     */
    public final void showFragment() {
        if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null)
            return;
        if (PermissionDialogFragment.TAG.equals(fragmentTag)) {
            FragmentManager fm = getSupportFragmentManager();
            // show() commits a fragment transaction, which is not allowed after the manager has
            // saved state, so the dialog is skipped then.
            if (!fm.isStateSaved())
                new PermissionDialogFragment().show(fm, PermissionDialogFragment.TAG);
        } else if (ThankYouDialogFragment.TAG.equals(fragmentTag)) {
            FragmentManager fm = getSupportFragmentManager();
            if (!fm.isStateSaved())
                new ThankYouDialogFragment().show(fm, ThankYouDialogFragment.TAG);
        }
    }

    /**
     * Turns the feature on and moves to the thank-you dialog when allowed; otherwise it asks for
     * permission. A value other than the two known ones does nothing. The tag checks stop repeated
     * calls, such as those from the permission dialog's callbacks, from adding a second copy.
     */
    public final void showFeature(String feature) {
        switch (feature) {
            case "chargescreen":
                if (Settings.canDrawOverlays(AppUtils.appContext)) {
                    AppUtils.setChargescreenEnabled(this, true);
                    if (fragmentTag != ThankYouDialogFragment.TAG) {
                        fragmentTag = ThankYouDialogFragment.TAG;
                        showFragment();
                    }
                } else if (fragmentTag != PermissionDialogFragment.TAG) {
                    fragmentTag = PermissionDialogFragment.TAG;
                    showFragment();
                }
                break;
            case "lockscreen":
                // When the plugin-installed preference is set, the lockscreen is turned on without
                // checking overlay permission. Chargescreen has no such shortcut.
                if (PrefKey.LOCKSCREEN_PLUGIN_INSTALLED.getBoolean()) {
                    AppUtils.setLockscreenEnabled(this, true);
                    if (fragmentTag != ThankYouDialogFragment.TAG) {
                        fragmentTag = ThankYouDialogFragment.TAG;
                        showFragment();
                    }
                } else if (Settings.canDrawOverlays(AppUtils.appContext)) {
                    AppUtils.setLockscreenEnabled(this, true);
                    if (fragmentTag != ThankYouDialogFragment.TAG) {
                        fragmentTag = ThankYouDialogFragment.TAG;
                        showFragment();
                    }
                } else if (fragmentTag != PermissionDialogFragment.TAG) {
                    fragmentTag = PermissionDialogFragment.TAG;
                    showFragment();
                }
                break;
        }
    }

    /**
     * Confirmation dialog with a single close button. Its message is chosen from the activity's
     * feature and whether the device is a tablet.
     */
    public static class ThankYouDialogFragment extends BaseDialogFragment {
        public static final String TAG = "com.samsung.sree.ThankYouFragment";

        @Override
        public final AlertDialog createDialog(AlertDialog.Builder b) {
            LayoutInflater inflater = LayoutInflater.from(b.getContext());
            View v = inflater.inflate(R.layout.enable_overlay_dialog, null);
            TextView title = v.findViewById(R.id.title);
            title.setText(R.string.simple_popup_thank_you_title);
            String feature = ((EnableOverlayActivity) getActivity()).feature;
            int resId;
            // Any feature other than chargescreen gets the lockscreen text.
            if ("chargescreen".equals(feature)) {
                if (DeviceHelper.isTablet())
                    resId = R.string.popup_chargescreen_enabled_msg_tablet;
                else
                    resId = R.string.popup_chargescreen_enabled_msg;
            } else {
                if (DeviceHelper.isTablet())
                    resId = R.string.popup_lockscreen_enabled_msg_tablet;
                else
                    resId = R.string.popup_lockscreen_enabled_msg;
            }
            TextView messageView = v.findViewById(R.id.message);
            messageView.setText(resId);
            ((ImageView) v.findViewById(R.id.image)).setImageResource(R.drawable.thank_you_img);
            TextView p = v.findViewById(R.id.card_action_a);
            p.setText(R.string.close);
            SemButtonShapeKt.semSetButtonShapeEnabled(p, true);
            p.setOnClickListener(new ActionClickListener(this, 4));
            // The shared layout has two buttons. The second button and its separator are hidden
            // here so only the close button remains.
            View v2 = v.findViewById(R.id.card_action_b);
            v2.setVisibility(View.GONE);
            View separator = v.findViewById(R.id.buttons_separator_a_b);
            separator.setVisibility(View.GONE);
            b.setView(v);
            return b.create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            // If overlay permission is gone when the dialog starts for chargescreen, the dialog is
            // closed and the activity finished rather than confirming a feature that cannot draw.
            if ("chargescreen".equals(((EnableOverlayActivity) getActivity()).feature)) {
                if (!Settings.canDrawOverlays(AppUtils.appContext)) {
                    dismiss();
                    ((EnableOverlayActivity) getActivity()).finish();
                }
            }
        }

        @Override
        public final void onCancel(DialogInterface dialog) {
            // Cancelling the confirmation only finishes the activity. The permission dialog's
            // cancel also removes the task.
            super.onCancel(dialog);
            dismiss();
            ((EnableOverlayActivity) getActivity()).finish();
        }
    }

    /**
     * Asks for overlay permission with cancel and OK buttons. Each place that sees the permission
     * granted closes this dialog and re-runs showFeature so the feature is turned on.
     */
    public static class PermissionDialogFragment extends BaseDialogFragment {
        public static final String TAG = "com.samsung.sree.PermissionFragment";

        @Override
        public final AlertDialog createDialog(AlertDialog.Builder b) {
            LayoutInflater inflater = LayoutInflater.from(b.getContext());
            View v = inflater.inflate(R.layout.enable_overlay_dialog, null);
            String feature = ((EnableOverlayActivity) getActivity()).feature;
            // Lockscreen gets its own title. Every other feature uses the generic overlay
            // permission title.
            int title = "lockscreen".equals(feature) ? R.string.fre_optin_lockscreen : R.string.overlay_permission_dialog_title;
            TextView t = v.findViewById(R.id.title);
            t.setText(title);
            String msg = getString(R.string.overlay_permission_dialog_msg);
            t = v.findViewById(R.id.message);
            t.setText(msg);
            ((ImageView) v.findViewById(R.id.image)).setImageResource(R.drawable.overlay_permission_samsung);

            TextView p = v.findViewById(R.id.card_action_a);
            p.setText(R.string.cancel);
            SemButtonShapeKt.semSetButtonShapeEnabled(p, true);
            p.setOnClickListener(new DialogButtonListener(this, 0));
            p = v.findViewById(R.id.card_action_b);
            p.setText(R.string.ok);
            SemButtonShapeKt.semSetButtonShapeEnabled(p, true);
            p.setOnClickListener(new DialogButtonListener(this, 1));

            b.setView(v);
            AlertDialog dlg = b.create();
            return dlg;
        }

        @Override
        public final void onStart() {
            super.onStart();
            // Covers the case where permission was granted elsewhere, such as in system settings,
            // while this dialog was in the background.
            if (Settings.canDrawOverlays(AppUtils.appContext)) {
                dismiss();
                EnableOverlayActivity a = (EnableOverlayActivity) getActivity();
                a.showFeature(a.feature);
            }
        }


        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Reacts only to a result with request code 1, and only when the permission is now
            // granted.
            if (requestCode == 1 && Settings.canDrawOverlays(AppUtils.appContext)) {
                dismiss();
                EnableOverlayActivity a = (EnableOverlayActivity) getActivity();
                a.showFeature(a.feature);
            }
        }

        @Override
        public final void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Handles a dialog re-created after the permission was already granted, so the user is
            // not asked again.
            if (Settings.canDrawOverlays(AppUtils.appContext)) {
                dismiss();

                EnableOverlayActivity a = (EnableOverlayActivity) getActivity();
                a.showFeature(a.feature);
            }
        }

        @Override
        public final void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            // finishAndRemoveTask also takes the activity's task out of recents, unlike the
            // thank-you dialog's plain finish.
            dismiss();
            ((EnableOverlayActivity) getActivity()).finishAndRemoveTask();


        }
    }
}
