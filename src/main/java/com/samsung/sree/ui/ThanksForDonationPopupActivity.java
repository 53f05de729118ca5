/*
 * Shows a thank-you popup after a donation, as a dialog fragment hosted by an activity. onCreate
 * reads the intent extras and picks one of four paths: direct or challenge donation with a receipt
 * bundle, ad-reward donation, UPI donation, or plain donation. It rejects a bad goal or amount
 * where it checks them, and copies the rest into fragment arguments under the tag Donate.
 * DonationPopupFragment reads those arguments in its own onCreate, validates them again per path,
 * and on bad input dismisses itself and finishes the activity. buildDialog then formats the amount
 * for that path and fills a header layout with an image, texts and up to three buttons.
 */
package com.samsung.sree.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.samsung.sree.R;

import app.core4.AppUtils;
import app.core4.CurrencyFormats;
import common.SafeClickListener;
import app.leaderboard2.SemButtonShapeKt;

public class ThanksForDonationPopupActivity extends BaseActivity {
    public String fragmentTag;
    /**
     * Its fields are filled from arguments in onCreate and read by buildDialog, so onCreate must
     * run first; cancelling the dialog also ends the host activity.
     */
    public static class DonationPopupFragment extends BasePopupFragment {
        /**
         * Path flags: direct takes precedence over UPI in formatting, and when both are false the
         * amount is converted with exchangeRate.
         */
        public boolean directDonation = false;
        public boolean upiDonation = false;
        public View headerView;
        public Bundle receiptBundle;

        public int goalNumber;
        /**
         * Holds whole units on the UPI and plain paths, which read it from a long argument; the
         * receipt path reads a double.
         */
        public double donatedAmount;
        public String currency;

        // exchange rate only used when neither direct nor UPI donation
        public double exchangeRate;

        public String rewardTitle, rewardMessage, rewardAssetUrl;
        public String rewardActionName, rewardActionUrl;

        @Override
        public final AlertDialog buildDialog(AlertDialog.Builder builder) {
            builder.setCancelable(false);
            headerView = LayoutInflater.from(builder.getContext()).inflate(R.layout.popup_icon_header, null);
            if (headerView != null) {
                String amountStr;
                if (directDonation) {
                    amountStr = CurrencyFormats.formatDonation(donatedAmount, currency, true);
                } else if (upiDonation) {
                    amountStr = CurrencyFormats.formatAmount(donatedAmount, currency, true);
                } else {
                    // The plain path converts the amount with the exchange rate before formatting;
                    // the long cast loses nothing because that amount came from a long argument.
                    amountStr = CurrencyFormats.formatAmount(CurrencyFormats.convertToCurrency((long) donatedAmount, exchangeRate), currency, true);
                }

                ImageView cardImageView = headerView.findViewById(R.id.card_image);
                TextView cardTitle = headerView.findViewById(R.id.card_title);
                TextView cardMessage = headerView.findViewById(R.id.card_message);

                if (rewardAssetUrl != null) {
                    // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the
                    // request does not scale the asset. Any exception while starting the load is
                    // swallowed, and the image view keeps its inflated state.
                    try {
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).g()
                                .load(rewardAssetUrl).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).f()).j())
                                .into(cardImageView);
                    } catch (Exception ignored) {

                    }
                } else {
                    // Without a reward asset, the icon is chosen from the goal number.
                    cardImageView.setImageResource(AppUtils.getRewardIcon(goalNumber));
                }

                // Reward texts win only when non-empty. Otherwise the default title is used, with
                // a goal-specific thanks message formatted with the amount and followed by a share
                // hint.
                cardTitle.setText(!TextUtils.isEmpty(rewardTitle) ? rewardTitle :
                        getString(R.string.popup_thanks_for_donation_title));
                cardMessage.setText(!TextUtils.isEmpty(rewardMessage) ? rewardMessage :
                        getString(AppUtils.getThanksMessageRes(goalNumber), amountStr, true) + " " +
                                getString(R.string.popup_thanks_for_donation_share_msg));

                TextView actionA = headerView.findViewById(R.id.card_action_a);
                TextView actionB = headerView.findViewById(R.id.card_action_b);
                TextView actionC = headerView.findViewById(R.id.card_action_c);

                // All three buttons get the button-shape styling, whichever ones end up visible.
                SemButtonShapeKt.semSetButtonShapeEnabled(actionA, true);
                SemButtonShapeKt.semSetButtonShapeEnabled(actionB, true);
                SemButtonShapeKt.semSetButtonShapeEnabled(actionC, true);

                // Share and Close are always set up first; the branches below may hide them.
                actionB.setVisibility(View.VISIBLE);
                headerView.findViewById(R.id.buttons_separator_b_c).setVisibility(View.VISIBLE);
                actionB.setText(R.string.share);
                actionB.setOnClickListener(new SafeClickListener(new ThanksPopupClickListener(this, 0)));

                actionC.setVisibility(View.VISIBLE);
                actionC.setText(R.string.close);
                actionC.setOnClickListener(new SafeClickListener(new ThanksPopupClickListener(this, 1)));

                // A reward action needs both a name and a URL. It then becomes the only visible
                // button, while B, C and both separators turn INVISIBLE and still keep their
                // space.
                if (!TextUtils.isEmpty(rewardActionName) && !TextUtils.isEmpty(rewardActionUrl)) {
                    actionA.setVisibility(View.VISIBLE);
                    actionB.setVisibility(View.INVISIBLE);
                    actionC.setVisibility(View.INVISIBLE);

                    headerView.findViewById(R.id.buttons_separator_a_b).setVisibility(View.INVISIBLE);
                    headerView.findViewById(R.id.buttons_separator_b_c).setVisibility(View.INVISIBLE);

                    actionA.setText(rewardActionName);
                    actionA.setOnClickListener(new ThanksPopupClickListener(this, 2));
                } else if (receiptBundle != null) {
                    actionA.setVisibility(View.VISIBLE);
                    headerView.findViewById(R.id.buttons_separator_a_b).setVisibility(View.VISIBLE);
                    actionA.setText(R.string.receipt);
                    actionA.setOnClickListener(new SafeClickListener(new ThanksPopupClickListener(this, 3)));
                } else {
                    // GONE, unlike INVISIBLE above, removes A and its separator from the layout,
                    // so Share and Close take the space.
                    actionA.setVisibility(View.GONE);
                    headerView.findViewById(R.id.buttons_separator_a_b).setVisibility(View.GONE);
                }
            }
            builder.setView(headerView);
            return builder.create();
        }

        /**
         * Requires the fragment to be attached to a ThanksForDonationPopupActivity, since
         * getActivity is cast and used directly.
         */
        public final void dismissAndFinish() {
            this.dismiss();
            ((ThanksForDonationPopupActivity)getActivity()).finish();
        }

        @Override
        public final void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            dismissAndFinish();
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle arguments = getArguments();

            if (arguments != null) {
                directDonation = arguments.getBoolean("com.samsung.sree.PopupFragment.direct_donation", false);
                upiDonation = arguments.getBoolean("com.samsung.sree.PopupFragment.upi_donation", false);
                receiptBundle = arguments.getBundle("com.samsung.sree.PopupFragment.receipt_bundle");
                Bundle rewardBundle = arguments.getBundle("com.samsung.sree.PopupFragment.reward_bundle");

                // A direct donation takes all its values from the receipt, so a missing receipt is
                // rejected before anything else is read.
                if (directDonation && receiptBundle == null) {
                    AppUtils.logWarning("Donate", "Wrong parameters to display popup.");
                    dismissAndFinish();
                    return;
                }

                // The reward bundle is optional; missing keys leave the matching fields null, and
                // buildDialog falls back to its defaults.
                if (rewardBundle != null) {
                    rewardTitle = rewardBundle.getString("reward_title");
                    rewardMessage = rewardBundle.getString("reward_message");
                    rewardAssetUrl = rewardBundle.getString("reward_asset_url");
                    rewardActionName = rewardBundle.getString("reward_action_name");
                    rewardActionUrl = rewardBundle.getString("reward_action_url");
                }

                // Whenever a receipt is present it takes priority over the UPI and plain paths,
                // and goal, amount and currency come from it.
                if (receiptBundle != null) {
                    goalNumber = receiptBundle.getInt("extra_goal_number");
                    donatedAmount = receiptBundle.getDouble("extra_donation_amount");
                    currency = receiptBundle.getString("extra_donation_currency");
                    if (!AppUtils.isValidGoal(goalNumber) || TextUtils.isEmpty(currency)) {
                        AppUtils.logWarning("Donate", "Wrong parameters to display popup.");
                        dismissAndFinish();
                        return;
                    }
                } else if (upiDonation) {
                    // Missing extras default to -1, and a -1 amount fails the donatedAmount <= 0
                    // test.
                    goalNumber = arguments.getInt("com.samsung.sree.PopupFragment.goal_number", -1);
                    donatedAmount = arguments.getLong("com.samsung.sree.PopupFragment.donated_amount", -1);
                    currency = arguments.getString("com.samsung.sree.PopupFragment.currency");

                    if (donatedAmount <= 0 || !AppUtils.isValidGoal(goalNumber) ||
                            TextUtils.isEmpty(currency)) {
                        AppUtils.logWarning("Donate", "Wrong parameters to display popup.");
                        dismissAndFinish();
                    }
                } else {
                    goalNumber = arguments.getInt("com.samsung.sree.PopupFragment.goal_number", -1);
                    donatedAmount = arguments.getLong("com.samsung.sree.PopupFragment.donated_amount", -1);
                    exchangeRate = arguments.getDouble("com.samsung.sree.PopupFragment.exchange_rate", -1);
                    currency = arguments.getString("com.samsung.sree.PopupFragment.currency");

                    // && binds tighter than ||, so the rate test is exchangeRate <= 0 &&
                    // !upiDonation. upiDonation is false on this branch, so any rate of 0 or below
                    // fails.
                    if (donatedAmount <= 0 || !AppUtils.isValidGoal(goalNumber)
                            || exchangeRate <= 0 && !upiDonation ||
                            TextUtils.isEmpty(currency)) {
                        AppUtils.logWarning("Donate", "Wrong parameters to display popup.");
                        dismissAndFinish();
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setTheme comes before super.onCreate so the theme is in place when the window and views
        // are created.
        if (AppUtils.shouldUseOpaqueTheme(this)) {
            setTheme(R.style.OpaqueBackgroundTheme);
        }
        super.onCreate(savedInstanceState);

        // Direct and challenge share the receipt path. Otherwise the ad-reward flag is checked
        // before the UPI flag, and a donation with neither falls to the plain path.
        boolean challenge = getIntent().getBooleanExtra("extra_challenge", false);
        boolean direct = getIntent().getBooleanExtra("extra_direct_donation", false);
        boolean upi = getIntent().getBooleanExtra("extra_upi_donation", false);
        boolean donate = getIntent().getBooleanExtra("extra_ads_reward_donation", false);

        if (!direct && !challenge) {
            if (donate) {
                Bundle rewardBundle = getIntent().getBundleExtra("extra_reward_bundle");
                int goalNumber = getIntent().getIntExtra("extra_goal_number", -1);
                long donatedAmount = getIntent().getLongExtra("extra_donated_amount", -1);
                double exchangeRate = getIntent().getDoubleExtra("extra_exchange_rate", -1);
                String currency = getIntent().getStringExtra("extra_currency");

                // Only goal and amount are checked here; rate and currency are left to the
                // fragment's own validation.
                if (!AppUtils.isValidGoal(goalNumber) || donatedAmount <= 0) {
                    Log.e("Donate", String.format("Can't show popup, goalNo: %d, amount: %d", goalNumber, donatedAmount));
                    finish();
                    return;
                }
                // The dialog may already have been restored with the activity.
                fragmentTag = "Donate";
                if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null) {
                    return;
                }

                FragmentManager fm = getSupportFragmentManager();
                // Showing a fragment after state is saved would throw IllegalStateException, so
                // the popup is skipped and the activity is not finished.
                if (fm.isStateSaved()) {
                    return;
                }

                DonationPopupFragment fragment = new DonationPopupFragment();
                Bundle args = new Bundle();
                args.putInt("com.samsung.sree.PopupFragment.goal_number", goalNumber);
                args.putLong("com.samsung.sree.PopupFragment.donated_amount", donatedAmount);
                args.putDouble("com.samsung.sree.PopupFragment.exchange_rate", exchangeRate);
                args.putString("com.samsung.sree.PopupFragment.currency", currency);
                // The reward bundle travels with the arguments so reward texts and actions can
                // appear; the plain path below passes none.
                args.putBundle("com.samsung.sree.PopupFragment.reward_bundle", rewardBundle);
                fragment.setArguments(args);
                fragment.show(fm, "Donate");
            } else if (upi) {
                int goalNumber = getIntent().getIntExtra("extra_goal_number", -1);
                long donatedAmount = getIntent().getLongExtra("extra_donated_amount", -1);
                String currency = getIntent().getStringExtra("extra_currency");

                if (!AppUtils.isValidGoal(goalNumber) || donatedAmount <= 0) {
                    Log.e("Donate", String.format("Can't show popup, goalNo: %d, amount: %d", goalNumber, donatedAmount));
                    finish();
                    return;
                }
                fragmentTag = "Donate";
                if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null) {
                    return;
                }

                FragmentManager fm = getSupportFragmentManager();
                if (fm.isStateSaved()) {
                    return;
                }

                DonationPopupFragment fragment = new DonationPopupFragment();
                Bundle args = new Bundle();
                args.putInt("com.samsung.sree.PopupFragment.goal_number", goalNumber);
                args.putLong("com.samsung.sree.PopupFragment.donated_amount", donatedAmount);
                args.putString("com.samsung.sree.PopupFragment.currency", currency);
                // The UPI path passes no exchange rate, and the fragment formats the amount as
                // given.
                args.putBoolean("com.samsung.sree.PopupFragment.upi_donation", true);
                fragment.setArguments(args);
                fragment.show(fm, "Donate");
            } else {
                int goalNumber = getIntent().getIntExtra("extra_goal_number", -1);
                long donatedAmount = getIntent().getLongExtra("extra_donated_amount", -1);
                double exchangeRate = getIntent().getDoubleExtra("extra_exchange_rate", -1);
                String currency = getIntent().getStringExtra("extra_currency");

                if (!AppUtils.isValidGoal(goalNumber) || donatedAmount <= 0) {
                    Log.e("Donate", String.format("Can't show popup, goalNo: %d, amount: %d", goalNumber, donatedAmount));
                    finish();
                    return;
                }
                fragmentTag = "Donate";
                if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null) {
                    return;
                }

                FragmentManager fm = getSupportFragmentManager();
                if (fm.isStateSaved()) {
                    return;
                }

                DonationPopupFragment fragment = new DonationPopupFragment();
                Bundle args = new Bundle();
                args.putInt("com.samsung.sree.PopupFragment.goal_number", goalNumber);
                args.putLong("com.samsung.sree.PopupFragment.donated_amount", donatedAmount);
                args.putDouble("com.samsung.sree.PopupFragment.exchange_rate", exchangeRate);
                args.putString("com.samsung.sree.PopupFragment.currency", currency);
                fragment.setArguments(args);
                fragment.show(fm, "Donate");
            }

        } else {
            // This path makes no checks of its own; the fragment rejects a missing receipt, an
            // invalid goal or an empty currency.
            Bundle receiptBundle = getIntent().getBundleExtra("extra_receipt");
            Bundle rewardBundle = getIntent().getBundleExtra("extra_reward_bundle");

            fragmentTag = "Donate";
            if (getSupportFragmentManager().findFragmentByTag(fragmentTag) != null) {
                return;
            }

            FragmentManager fm = getSupportFragmentManager();
            if (fm.isStateSaved()) {
                return;
            }

            BasePopupFragment fragment = new DonationPopupFragment();
            Bundle args = new Bundle();
            // Challenge donations are flagged as direct too, so they get the receipt-based
            // formatting and checks.
            args.putBoolean("com.samsung.sree.PopupFragment.direct_donation", true);
            args.putBundle("com.samsung.sree.PopupFragment.receipt_bundle", receiptBundle);
            args.putBundle("com.samsung.sree.PopupFragment.reward_bundle", rewardBundle);
            fragment.setArguments(args);
            fragment.show(fm, "Donate");
        }
    }
}
