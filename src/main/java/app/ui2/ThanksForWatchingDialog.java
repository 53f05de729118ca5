/*
 * Dialog thanking the user for a watched rewarded ad, showing the amount earned and the next step.
 * Callers go through showWithDetails, which parks a single static observer on the user-earnings
 * LiveData; that observer builds the fragment with arguments and shows it. onCreate reads those
 * arguments, and createDialog builds the counter animation, message and buttons from preference
 * counters. onResume, onSaveInstanceState and onDetach keep the animation and its scheduled task
 * in step with the lifecycle.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.samsung.sree.R;
import com.samsung.sree.db.DatabaseProvider;
import com.samsung.sree.db.DonationRecord;
import com.samsung.sree.db.UnlockType;

import app.cards.TargetExtraClickListener;
import app.cards.DialogClickListener;
import app.core4.AppContainer;
import app.core4.CurrencyFormats;
import app.core4.LocaleCurrencySettings;
import app.di.PrefKey;
import ads.AdsRepositoryImpl;
import ads.AdsRepository;

import javax.inject.Inject;

public class ThanksForWatchingDialog extends HiltBaseFragment {
    /**
     * At most one observer is pending at a time. It is set in showWithDetails and cleared by the
     * observer itself once it has run.
     */
    public static ThanksForWatchingObserver pendingObserver;
    public ValueAnimator animator;
    public String goal;
    public long earnedAmount = 0;
    /**
     * Fraction of the counter animation restored from saved state, so a recreated dialog resumes
     * the count instead of restarting at zero.
     */
    public float fraction = 0;
    public boolean dismissed = false;
    public final com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables refreshTask = new com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(this, 14);

    @Inject
    public AdsRepository presenter;
    public String rewardId;
    public String rewardType;

    /**
     * Shows with no reward details, which the observer stores as empty strings.
     */
    public static void showNow(FragmentManager fragmentManager, long j) {
        showWithDetails(fragmentManager, j, null, null, null);
    }

    public static void showWithDetails(FragmentManager fragmentManager, long j, String str, String str2, String str3) {
        // A request arriving while one is still pending is dropped, not queued.
        if (pendingObserver != null) {
            return;
        }
        pendingObserver = new ThanksForWatchingObserver(fragmentManager, j, str, str2, str3);
        DatabaseProvider.getInstance().getUserEarnings().observeForever(pendingObserver);
    }

    @NonNull
    @Override
    public final AlertDialog createDialog(@NonNull AlertDialog.Builder builder) {
        ((AdsRepositoryImpl) this.presenter).reload();
        // Back presses and outside touches do not close it.
        builder.setCancelable(false);
        Context context = builder.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.card_thanks_for_watching, null);
        TextView textView = (TextView) inflate.findViewById(R.id.header);
        TextView textView2 = (TextView) inflate.findViewById(R.id.message);
        int i = PrefKey.AD_MAX_TO_REWARD.getInt();
        int i2 = PrefKey.WATCHED_REWARDED_VIDEO_COUNT.getInt();
        // When the watched count has reached the maximum, the custom button row is hidden and
        // standard buttons are used. They are close and continue when reward id, type and goal are
        // all present, otherwise ok and donate.
        if (i == i2) {
            inflate.findViewById(R.id.custom_buttons_layout).setVisibility(View.GONE);
            if (!TextUtils.isEmpty(this.rewardId) && !TextUtils.isEmpty(this.rewardType) && !TextUtils.isEmpty(this.goal)) {
                builder.setPositiveButton(R.string.close, new DialogClickListener(8));
                builder.setNeutralButton(R.string.continue_button, new androidx.media3.ui.DialogClickDispatcher(1, this, context));
            } else {
                builder.setPositiveButton(R.string.ok, new DialogClickListener(7));
                builder.setNeutralButton(R.string.donate, new DonationNavigationListener(context, 4));
            }
        }
        if (this.rewardType.equals(UnlockType.WATCH_ADS.toString())) {
            PrefKey.WATCH_AD_LAST_REWARD_ID.setString("");
        }
        DonationRecord value = (DonationRecord) DatabaseProvider.getInstance().getDonationRecord().getValue();
        if (value != null) {
            double amount = CurrencyFormats.toAmount(this.earnedAmount, value.amount);
            String str = value.name;
            // Below the currency's minimum, only the currency symbol is shown instead of a counted
            // amount.
            if (CurrencyFormats.isMinimumAmount(amount, str)) {
                boolean contains = CurrencyFormats.zeroDecimalCurrencies.contains(str.toUpperCase());
                this.animator = ValueAnimator.ofFloat(0.0f, (float) amount);
                // Duration is 150 ms per smallest unit, capped at 2000 ms, counting cents for most
                // currencies and whole units for zero-decimal ones. For example, 0.5 in a
                // two-decimal currency gives 50 units and 7500 ms, capped to 2000, while 3 in a
                // zero-decimal currency gives 450 ms.
                this.animator.setDuration(Math.min(2000L, (long) (!contains ? amount * 100.0 : amount) * 150L));
                this.animator.setInterpolator(new DecelerateInterpolator(0.8f));
                this.animator.addUpdateListener(new CounterUpdateListener(value, textView));
                // Moves the animation to the restored fraction and writes that value at once, so
                // the text shows the resumed amount before the animation runs.
                this.animator.setCurrentFraction(this.fraction);
                float floatValue = ((Float) this.animator.getAnimatedValue()).floatValue();
                textView.setText(CurrencyFormats.formatCurrency(CurrencyFormats.roundToCents(floatValue), str, false));
            } else {
                textView.setText(CurrencyFormats.getCurrency(str).getSymbol(LocaleCurrencySettings.getPrimaryLocale()));
            }
        } else {
            textView.setText(CurrencyFormats.getCurrency(LocaleCurrencySettings.getInstance().currencyCode).getSymbol(LocaleCurrencySettings.getPrimaryLocale()));
        }
        // Message priority runs as follows: full reward details give the donate-to-unlock text, a
        // reached maximum gives the redeem text, and otherwise the plural counts the videos left.
        // For example, a maximum of 5 with 3 watched uses the form for 2.
        if (!TextUtils.isEmpty(this.rewardId) && !TextUtils.isEmpty(this.rewardType) && !TextUtils.isEmpty(this.goal)) {
            textView2.setText(R.string.donate_to_unlock_message);
        } else if (PrefKey.AD_MAX_TO_REWARD.getInt() == PrefKey.WATCHED_REWARDED_VIDEO_COUNT.getInt()) {
            textView2.setText(context.getString(R.string.card_watch_redeem_message));
        } else {
            textView2.setText(context.getResources().getQuantityString(R.plurals.thanks_for_watching_watch_more_msg,
                    PrefKey.AD_MAX_TO_REWARD.getInt() - PrefKey.WATCHED_REWARDED_VIDEO_COUNT.getInt(),
                    Integer.valueOf(PrefKey.AD_MAX_TO_REWARD.getInt() - PrefKey.WATCHED_REWARDED_VIDEO_COUNT.getInt())));
        }
        builder.setView(inflate);
        AlertDialog create = builder.create();
        // Donate and watch-more listeners are wired only while videos remain, and both receive the
        // created dialog.
        if (PrefKey.AD_MAX_TO_REWARD.getInt() != PrefKey.WATCHED_REWARDED_VIDEO_COUNT.getInt()) {
            inflate.findViewById(R.id.card_action_donate).setOnClickListener(new TargetExtraClickListener(5, context, create));
            inflate.findViewById(R.id.card_action_watch_more).setOnClickListener(new TargetExtraClickListener(6, this, create));
        }
        return create;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments every field keeps its default.
        if (getArguments() == null) {
            return;
        }
        this.earnedAmount = getArguments().getLong("earned", 0L);
        this.rewardId = getArguments().getString("reward_id", (String) null);
        this.rewardType = getArguments().getString("reward_type", (String) null);
        this.goal = getArguments().getString("goal", (String) null);
        // The saved fraction is read only on recreation; a fresh dialog starts at 0.
        this.fraction = bundle == null ? 0.0f : bundle.getFloat("anim_fraction");
    }

    @Override
    public final void onDetach() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Also cancels the delayed refresh task, so it does not run after the fragment is
        // detached.
        this.animator = null;
        ((com.google.android.gms.common.api.internal.LooperExecutor) AppContainer.getInstance().scheduler).cancel(this.refreshTask);
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Schedules refreshTask 500 ms later on the app scheduler, only when an animator exists
        // and the dialog is not marked dismissed.
        if (this.animator != null && !this.dismissed) {
            ((com.google.android.gms.common.api.internal.LooperExecutor) AppContainer.getInstance().scheduler).executeDelayed(500L, this.refreshTask);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            // Stores the current progress for onCreate to restore.
            bundle.putFloat("anim_fraction", valueAnimator.getAnimatedFraction());
        }
    }
}
