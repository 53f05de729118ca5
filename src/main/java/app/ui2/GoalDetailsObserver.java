/*
 * LiveData observer for GoalDetailsActivity with two modes. Mode 0 receives a ContentUpdate and
 * rebuilds the header: with no artwork bitmap for the current device type it shows a plain title
 * bar, otherwise a large header with title, subtitle, message, an optional underlined maker link
 * and the bitmap as header image. Every other mode receives a Long and, depending on the stored
 * redeem status, either shows the thanks dialog or opens the ad reward.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.cards.TargetExtraClickListener;
import app.cards.RedeemState;
import app.core4.AppUtils;
import app.di.PrefKey;

import com.samsung.sree.R;
import com.samsung.sree.db.DeviceType;
import com.samsung.sree.server.ContentUpdate;
import com.samsung.sree.ui.GoalDetailsActivity;

import java.util.Map;

public final class GoalDetailsObserver implements Observer {
    public final GoalDetailsActivity activity;
    public final int mode;

    public GoalDetailsObserver(GoalDetailsActivity goalDetailsActivity, int i) {
        this.mode = i;
        this.activity = goalDetailsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Bitmap bitmap;
        final GoalDetailsActivity goalDetailsActivity = this.activity;
        switch (this.mode) {
            case 0:
                ContentUpdate contentUpdate = (ContentUpdate) obj;
                // A null update, a null asset map or no entry for this device type all leave
                // bitmap null and lead to the plain header.
                if (contentUpdate != null) {
                    Uri uri = GoalDetailsActivity.goalDetailsUri;
                    // getClass only forces a NullPointerException if the activity is null.
                    goalDetailsActivity.getClass();
                    Map assets = contentUpdate.assets;
                    if (assets != null) {
                        bitmap = (Bitmap) assets.get(DeviceType.getForCurrentConfiguration(goalDetailsActivity));
                    } else {
                        bitmap = null;
                    }
                } else {
                    bitmap = null;
                }
                if (bitmap == null) {
                    View q = goalDetailsActivity.helper.setHeaderContent(R.layout.app_bar_title, true);
                    String title = AppUtils.goalTitleShort(goalDetailsActivity, goalDetailsActivity.viewModel.selectedGoalId);
                    ((TextView) q.findViewById(R.id.header_title)).setText(title);
                    goalDetailsActivity.helper.setHeaderImage(null, true);
                    return;
                }
                // Reaching here means bitmap is non-null, which needs contentUpdate to be
                // non-null, so reading its fields cannot hit a null update.
                int i2 = goalDetailsActivity.viewModel.selectedGoalId;
                View q2 = goalDetailsActivity.helper.setHeaderContent(R.layout.goal_details_header, true);
                String title2 = AppUtils.goalTitleShort(goalDetailsActivity, i2);
                ((TextView) q2.findViewById(R.id.big_header_title)).setText(title2);
                ((TextView) q2.findViewById(R.id.big_header_subtitle)).setText(AppUtils.goalTitleRes(i2));
                ((TextView) q2.findViewById(R.id.big_header_message)).setText(contentUpdate.artId);
                String str = contentUpdate.title;
                // The maker line is shown only when title is non-empty, and becomes clickable only
                // when subtitle is non-empty too; otherwise it keeps the layout's own visibility.
                if (!TextUtils.isEmpty(str)) {
                    final TextView textView = (TextView) q2.findViewById(R.id.big_header_maker);
                    SpannableString spannableString = new SpannableString(str);
                    // The underline covers the whole text, from 0 to its length.
                    spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                    textView.setText(spannableString);
                    textView.setVisibility(View.VISIBLE);
                    final String str2 = contentUpdate.subtitle;
                    if (!TextUtils.isEmpty(str2)) {
                        textView.setOnClickListener(new TargetExtraClickListener(4, goalDetailsActivity, str2));
                    }
                }
                goalDetailsActivity.helper.setHeaderImage(new BitmapDrawable(goalDetailsActivity.getResources(), bitmap), true);
                return;
            default:
                Long l = (Long) obj;
                Uri uri2 = GoalDetailsActivity.goalDetailsUri;
                goalDetailsActivity.getClass();
                // Only the GET_REDEEM status opens the reward flow; every other stored value shows
                // the thanks dialog with the received Long.
                if (PrefKey.CAN_REDEEM_PRIZE_STATUS.getInt() != RedeemState.GET_REDEEM.ordinal()) {
                    ThanksForWatchingDialog.showNow(goalDetailsActivity.getSupportFragmentManager(), l);
                    return;
                }
                goalDetailsActivity.openWatchAdReward();
                return;
        }
    }
}
