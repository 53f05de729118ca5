/*
 * Click handler for a donation-stats row that opens the stats dialog through
 * DonateStatsHelper.showDonateStatsDialog. The goal id, list, name and amount are fixed when the
 * listener is built. listMode picks the StatsDialogType for the dialog.
 */
package app.cards;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.ui2.DonationStatsDialog;

public final class SubscriptionStatsClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 each map to one dialog type. Any other value, including a negative one, gives
     * MONTHS_SUBSCRIBED.
     */
    public final int listMode;
    public final Context context;
    public final long goalId;
    public final List listSubs;
    public final String name;
    public final double amount;

    public SubscriptionStatsClickListener(DonateStatsRowsBinder cardStatsHost, Context context, long j, List list, String str, double d, int i) {
        this.listMode = i;
        this.context = context;
        this.goalId = j;
        this.listSubs = list;
        this.name = str;
        this.amount = d;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fields are copied to locals once; every branch passes the same values and differs
        // only in dialog type.
        Context context = this.context;
        long j = this.goalId;
        List list = this.listSubs;
        String str = this.name;
        double d = this.amount;
        switch (this.listMode) {
            case 0:
                // Modes 0 and 1 show subscriptions, for supported goals and for all time.
                DonationStatsDialog.StatsDialogType statsDialogType = DonationStatsDialog.StatsDialogType.SUPPORTED_GOALS_SUBSCRIPTIONS;
                DonateStatsHelper.showDonateStatsDialog(context, j, list, str, d, statsDialogType, null);
                return;
            case 1:
                DonationStatsDialog.StatsDialogType statsDialogType2 = DonationStatsDialog.StatsDialogType.ALL_TIME_SUBSCRIPTIONS;
                DonateStatsHelper.showDonateStatsDialog(context, j, list, str, d, statsDialogType2, null);
                return;
            case 2:
                // Modes 2 and 3 show supported goals and all-time earnings.
                DonationStatsDialog.StatsDialogType statsDialogType3 = DonationStatsDialog.StatsDialogType.SUPPORTED_GOALS;
                DonateStatsHelper.showDonateStatsDialog(context, j, list, str, d, statsDialogType3, null);
                return;
            case 3:
                DonationStatsDialog.StatsDialogType statsDialogType4 = DonationStatsDialog.StatsDialogType.ALL_TIME_EARNINGS;
                DonateStatsHelper.showDonateStatsDialog(context, j, list, str, d, statsDialogType4, null);
                return;
            case 4:
                // For example, listMode 4 opens the AD_DONATIONS view and listMode 5 opens
                // DIRECT_DONATIONS.
                DonationStatsDialog.StatsDialogType statsDialogType5 = DonationStatsDialog.StatsDialogType.AD_DONATIONS;
                DonateStatsHelper.showDonateStatsDialog(context, j, list, str, d, statsDialogType5, null);
                return;
            case 5:
                DonationStatsDialog.StatsDialogType statsDialogType6 = DonationStatsDialog.StatsDialogType.DIRECT_DONATIONS;
                DonateStatsHelper.showDonateStatsDialog(context, j, list, str, d, statsDialogType6, null);
                return;
            case 6:
                DonationStatsDialog.StatsDialogType statsDialogType7 = DonationStatsDialog.StatsDialogType.SUBSCRIPTIONS;
                DonateStatsHelper.showDonateStatsDialog(context, j, list, str, d, statsDialogType7, null);
                return;
            default:
                // Reached for any mode above 6 or below 0, such as 7 or -1.
                DonationStatsDialog.StatsDialogType statsDialogType8 = DonationStatsDialog.StatsDialogType.MONTHS_SUBSCRIBED;
                DonateStatsHelper.showDonateStatsDialog(context, j, list, str, d, statsDialogType8, null);
                return;
        }
    }
}
