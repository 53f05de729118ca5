/*
 * Rate-the-app dialog driven by showRateStep. createDialog shows step -1, a "later" prompt, and
 * hands rate-bar changes to RateBarListener. Ratings 0 to 2 thank the user and offer Close. Rating
 * 3 offers a button to the store listing, and rating 4 opens it by itself after a delay.
 * openStoreListing tries the store app URI first, then the web page, and always dismisses the
 * dialog.
 */
package app.ui2;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import analytics.AnalyticsManager;
import app.di.PrefKey;
import app.rating.RateBarListener;
import helpers.StringOutlines;
import com.safedk.android.utils.Logger;
import com.samsung.sree.R;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.ui.RateBar;
import app.leaderboard2.SemButtonShapeKt;

public class RateDialogFragment extends BaseDialogFragment {
    /**
     * Indexed directly by rating, so a rating must be -1 or between 0 and 4. Other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] rateLabels = new int[]{
            R.string.rate_hate_it,
            R.string.rate_dont_like_it,
            R.string.rate_just_ok,
            R.string.rate_like_it,
            R.string.rate_love_it
    };
    public RateBar rateBar;
    public TextView title;
    public TextView rateDesc;
    public Button button;

    @Override
    public final AlertDialog createDialog(AlertDialog.Builder builder) {
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View v = inflater.inflate(R.layout.dialog_rate_us, null, false);
        title = v.findViewById(R.id.title);
        rateDesc = v.findViewById(R.id.rate_desc);
        button = (Button) v.findViewById(R.id.button);
        SemButtonShapeKt.semSetButtonShapeEnabled(button, true);
        rateBar = v.findViewById(R.id.rate_bar);
        // The initial prompt runs before the listener is set, so the rate bar cannot trigger a
        // step while the views are being wired.
        showRateStep(-1);
        rateBar.setOnRateChangedListener(new RateBarListener(this));
        builder.setView(v);
        builder.setCancelable(true)
                .setOnDismissListener(dialog -> rateBar.setOnRateChangedListener(null));

        AlertDialog ret = builder.create();
        return ret;
    }

    public final void showRateStep(int rating) {
        if (rating == -1) {
            title.setText(R.string.rate_how_do_you_like_sgg);
            rateDesc.setText(null);
            rateDesc.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            button.setText(R.string.rate_later);
            button.setOnClickListener(v -> dismissAllowingStateLoss());
        } else if (rating <= 2) {
            AnalyticsManager.logEvent(Event.USER_RATE_DIALOG_DISLIKE_CLICKED, null);
            title.setText(R.string.rate_thanks_for_using_app);
            rateDesc.setText(rateLabels[rating]);
            rateDesc.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            button.setText(R.string.close);
            button.setOnClickListener(v -> dismissAllowingStateLoss());
        } else if (rating < 4) {
            AnalyticsManager.logEvent(Event.USER_RATE_DIALOG_LIKE_CLICKED, null);
            title.setText(R.string.rate_thanks_for_feedback);
            rateDesc.setText(rateLabels[rating]);
            rateDesc.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            button.setText(R.string.rate_rate);
            button.setOnClickListener(v -> openStoreListing(this));
        } else {
            AnalyticsManager.logEvent(Event.USER_RATE_DIALOG_LIKE_CLICKED, null);
            title.setText(R.string.simple_popup_thank_you_title);
            rateDesc.setText(rateLabels[rating]);
            rateDesc.setVisibility(View.VISIBLE);
            button.setVisibility(View.INVISIBLE);
            // The store opens after the button's animation duration plus one second; for example,
            // a 300 ms duration gives a 1300 ms delay. A dialog cancelled or dismissed by then is
            // detached (no activity), and the store is not opened.
            button.postDelayed(() -> {
                if (getActivity() != null) openStoreListing(this);
            }, button.animate().getDuration() + 1000L);
        }
    }

    /** Records that the user rated the app, so that the rate dialog is not offered again. */
    public static void markRated(RateDialogFragment dialog) {
        PrefKey.PREF_RATED.setBoolean(true);
    }

    public static void openStoreListing(RateDialogFragment dialog) {
        // getActivity is null once detached, and getPackageName would then throw. The delayed path
        // checks for this before calling in.
        Context ctx = dialog.getActivity();
        String packageId = ctx.getPackageName();
        String storeUri = StringOutlines.concat("market://details?id=", packageId);
        Intent ratingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri));
        // NEW_TASK is needed because the context may not be an activity. CLEAR_TASK starts the
        // store in a fresh task.
        ratingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        boolean done = false;
        // The store URI is tried only when some activity resolves it. An ActivityNotFoundException
        // is swallowed so the web fallback still runs.
        if (ratingIntent.resolveActivity(ctx.getPackageManager()) != null) {
            try {
                safedkStartActivity(ctx, ratingIntent);
                done = true;
            } catch (ActivityNotFoundException e) {
            }
        }
        // Reached when the store app is missing or failed to start. If the web page fails too,
        // only a toast is shown.
        if (!done) {
            // use Android web based Play Store
            storeUri = StringOutlines.concat("https://play.google.com/store/apps/details?id=", packageId);
            ratingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri));
            ratingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            try {
                safedkStartActivity(ctx, ratingIntent);
            } catch (ActivityNotFoundException anf) {
                // no Activity found to run the given Intent
                Toast.makeText(ctx, ctx.getString(R.string.action_error), Toast.LENGTH_SHORT).show();
            }
        }
        // Dismissed on every path, whether or not anything opened.
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // rateDesc is invisible only at step -1, so a cancel is logged only when no rating was
        // picked yet.
        if (rateDesc.getVisibility() == View.INVISIBLE) {
            AnalyticsManager.logEvent(Event.USER_RATE_DIALOG_CANCEL_CLICKED, null);
        }
        rateBar.setOnRateChangedListener(null);
        // Any running rate-bar animation is stopped so it does not outlive the dialog.
        AnimatorSet animatorSet = rateBar.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        super.onCancel(dialog);
    }

    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped after the log line, so nothing is started for it.
        if (intent == null) return;
        context.startActivity(intent);
    }
}
