/*
 * One-shot observer on user earnings that opens ThanksForWatchingDialog for an earned amount. It
 * shows the dialog only when earnings are non-null with positive income, the amount is positive
 * and the fragment manager has not saved state. Afterwards it always unregisters and clears the
 * static pendingObserver, so the first emission ends the wait whether or not a dialog appeared.
 */
package app.ui2;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.cards.RedeemState;
import app.di.PrefKey;
import com.samsung.sree.db.DatabaseProvider;
import com.samsung.sree.db.UserEarnings;

public final class ThanksForWatchingObserver implements Observer<UserEarnings> {
    public final long earnedAmount;
    public final FragmentManager fragmentManager;
    public final String goal;
    public final String rewardId;
    public final String rewardType;

    public ThanksForWatchingObserver(FragmentManager fragmentManager, long j, String str, String str2, String str3) {
        this.fragmentManager = fragmentManager;
        this.earnedAmount = j;
        this.rewardId = str;
        this.rewardType = str2;
        this.goal = str3;
    }

    @Override
    public void onChanged(UserEarnings userEarnings) {
        if (userEarnings != null && userEarnings.getIncome() > 0 && !this.fragmentManager.isStateSaved() && this.earnedAmount > 0) {
            // Marks the prize as not redeemable before showing, so the feed's default branch later
            // picks this dialog rather than the ad reward.
            PrefKey.CAN_REDEEM_PRIZE_STATUS.setInt(RedeemState.NO_REDEEM.ordinal());
            ThanksForWatchingDialog thanksForWatchingDialog = new ThanksForWatchingDialog();
            Bundle bundle = new Bundle();
            bundle.putLong("earned", this.earnedAmount);
            String str = this.rewardId;
            // Null details become empty strings, so the dialog's TextUtils.isEmpty checks treat
            // both alike.
            if (str == null) {
                str = "";
            }
            bundle.putString("reward_id", str);
            String str2 = this.rewardType;
            if (str2 == null) {
                str2 = "";
            }
            bundle.putString("reward_type", str2);
            String str3 = this.goal;
            if (str3 == null) {
                str3 = "";
            }
            bundle.putString("goal", str3);
            thanksForWatchingDialog.setArguments(bundle);
            thanksForWatchingDialog.show(this.fragmentManager, "ThanksForWatchingDialog");
        }
        // Removes the observer held in the static field, which showWithDetails set to this
        // instance.
        DatabaseProvider.getInstance().getUserEarnings().removeObserver(ThanksForWatchingDialog.pendingObserver);
        ThanksForWatchingDialog.pendingObserver = null;
    }
}
