/*
 * Runs one payment screen. onCreate reads the amount, currency, goal, payment method and reward
 * extras, copies them into a PaymentViewModel on a fresh start, and picks the first status from
 * store availability and reward data. The view model's status LiveData then drives the flow
 * through statusObserver, which is attached in onResume and removed in onPause; onResume also runs
 * any pendingActions first. onActivityResult passes results from external payment or
 * authentication screens back into the view model. finalizeTransaction queues a PaymentTask on the
 * I/O executor and keeps its LiveData in the view model, while handleError, showErrorDialog and
 * finishAfterDelay end failed or finished flows.
 */
package com.samsung.sree.payments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.sree.AdsConfig;
import com.samsung.sree.AppPrefs;
import com.samsung.sree.R;
import com.samsung.sree.db.AdManager;
import com.samsung.sree.db.PaymentTask;
import com.samsung.sree.server.ErrorResponse;
import com.samsung.sree.server.LoadState;
import com.samsung.sree.server.ServerResponseException;
import com.samsung.sree.ui.BaseActivity;
import com.samsung.sree.ui.DialogClickListener;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import task.ActionRunnable;

import app.core4.AppUtils;
import app.core4.CurrencyFormats;
import util.DialogUtils;

import payment.DismissListener;
import payment.FinishAction;
import payment.PaymentAuth;
import payment.PaymentException;
import payment.PaymentMethod;
import payment.PaymentObserver;
import payment.PaymentResultObserver;
import payment.PaymentSession;
import payment.PaymentStatus;
import payment.PaymentViewModel;
import payment.ViewModelObserver;

import callback.TaskCallback;

public class PaymentActivity extends BaseActivity {
    public static final int defaultIndex;
    public String currency;
    public double amount;
    public int goalNo;
    public PaymentViewModel viewModel;
    public PaymentMethod paymentMethod;
    public boolean oneCurrency;
    public String rewardId;
    public String rewardType;
    public boolean randomRewardFlow;
    public String ref;
    /**
     * Posts delayed actions with itself as the token, which lets onDestroy cancel all of them in
     * one call.
     */
    public final Handler handler = new Handler();
    /**
     * Reference point in System.currentTimeMillis terms that finishAfterDelay measures its 3000 ms
     * minimum from.
     */
    public long startTime;
    /**
     * Runnables held until the next onResume, which runs them in list order and then clears the
     * list.
     */
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();
    /**
     * True only between onResume and onPause.
     */
    public boolean resumed;
    /**
     * One shared instance, so onPause removes exactly the observer that onResume added.
     */
    public final PaymentResultObserver statusObserver = new PaymentResultObserver(this, 1);
    /**
     * Written in onSaveInstanceState and read back in onRestoreInstanceState under the same key,
     * so it survives recreation.
     */
    public boolean showingSummary = false;

    static {
        defaultIndex = 0;
    }

    public PaymentActivity() {
        // Defaults to empty so ref is non-null even when the intent carries no extras.
        this.ref = "";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        PaymentViewModel viewModel;
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 101 and 6001 share one path that routes on the view model's payment
        // method; 50000 starts token authentication instead.
        if (requestCode == 101 || requestCode == 6001) {
            viewModel = this.viewModel;
            // Only ordinals 0 and 3 are routed; results for any other method are ignored here.
            int ordinal = viewModel.method.ordinal();
            PaymentObserver paymentObserver = viewModel.observer;
            if (ordinal == 0) {
                // The null check attaches the observer only once; without it every later result
                // would add another observeForever registration.
                if (viewModel.flowResult == null) {
                    viewModel.flowResult = viewModel.flow.result;
                    viewModel.flowResult.observeForever(paymentObserver);
                }
                viewModel.flow.handleResult(resultCode, data);
            } else if (ordinal == 3) {
                if (viewModel.flowResult == null) {
                    viewModel.flowResult = (MutableLiveData) viewModel.cardinalAuth.c;
                    viewModel.flowResult.observeForever(paymentObserver);
                }
                viewModel.cardinalAuth.r(resultCode, data);
            }
        } else if (requestCode == 50000) {
            viewModel = this.viewModel;
            try {
                // The TaskCallback receives the authentication outcome for the view model; a
                // synchronous exception takes the catch path instead.
                PaymentAuth.authenticate(viewModel.authToken, new TaskCallback(viewModel, 28));
            } catch (Exception e) {
                // Logs the method name with the exception message, then moves the flow to
                // TRANSACTION_AUTHENTICATION_FAILED.
                StringBuilder sb = new StringBuilder();
                sb.append(viewModel.method.name());
                sb.append(" Transaction authentication failed with: ");
                sb.append(e.getMessage());
                PaymentViewModel.log(sb.toString());
                viewModel.setStatus(PaymentStatus.TRANSACTION_AUTHENTICATION_FAILED);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Applied before setContentView so the layout inflates under the opaque theme.
        if (AppUtils.needsOpaqueBackground(this)) {
            setTheme(R.style.OpaqueBackgroundTheme);
        }
        this.setContentView(R.layout.activity_donate_options_popup);
        ((TextView) this.findViewById(R.id.please_wait)).setText(R.string.completing_payment);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.amount = bundle.getDouble("extra_amount", 0.0d);
            this.currency = bundle.getString("extra_currency");
            this.goalNo = bundle.getInt("extra_goal_no");
            this.paymentMethod = (PaymentMethod) bundle.getSerializable("extra_pay_method");
            this.oneCurrency = bundle.getBoolean("extra_one_currency");
            this.rewardId = bundle.getString("extra_reward_id");
            this.rewardType = bundle.getString("extra_reward_type");
            this.randomRewardFlow = bundle.getBoolean("extra_random_reward_flow", false);
            this.ref = bundle.getString("ref", "");
        }
        // Without a positive amount, a non-empty currency and a payment method the screen closes
        // before any view model is created.
        if (this.amount <= 0.0d || TextUtils.isEmpty(this.currency) || this.paymentMethod == null) {
            this.finish();
            return;
        }
        // A null bundle means a fresh start; after recreation the ViewModelProvider returns the
        // existing view model, which keeps its state.
        boolean first = savedInstanceState == null;
        this.viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // Registered on every creation, including recreation, because it is tied to this activity
        // instance's lifecycle.
        if (!oneCurrency) {
            AdManager.getInstance().getCurrency().observe(this, new PaymentResultObserver(this, 0));
        }
        // View model state is copied only on a fresh start, so recreation does not reset a flow
        // that is already running.
        if (first) {
            this.viewModel.method = this.paymentMethod;
            this.viewModel.status.setValue(PaymentStatus.INITIAL);
            this.viewModel.currency = this.currency;
            this.viewModel.amount = this.amount;
            if (AppUtils.isValidGoal(this.goalNo)) {
                // The goal is only taken while the flow is still in its initial state.
                if (this.viewModel.status.getValue() == PaymentStatus.INITIAL) {
                    this.viewModel.goalNo = this.goalNo;
                }
            } else if (!this.randomRewardFlow) {
                this.finish();
            }
            this.viewModel.rewardId = this.rewardId;
            this.viewModel.rewardType = this.rewardType;
            this.viewModel.ref = this.ref;
            this.viewModel.randomRewardFlow = this.randomRewardFlow;
            // Picks the first step: without a store the flow goes straight to GOAL_SELECTED; with
            // one, a missing reward id or type gives LOCK_RANDOM_REWARD and both present give
            // LOCK_REWARD. Example: store available, rewardId "r1", rewardType null leads to
            // LOCK_RANDOM_REWARD.
            if (!(AppPrefs.IS_STORE_AVAILABLE.getBoolean())) {
                this.viewModel.setStatus(PaymentStatus.GOAL_SELECTED);
            } else if (TextUtils.isEmpty(viewModel.rewardId) || TextUtils.isEmpty(viewModel.rewardType)) {
                this.viewModel.setStatus(PaymentStatus.LOCK_RANDOM_REWARD);
            } else {
                this.viewModel.setStatus(PaymentStatus.LOCK_REWARD);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacksAndMessages(this.handler);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
        // Paired with the observe call in onResume, so status changes are not handled while
        // paused.
        this.viewModel.status.removeObserver(this.statusObserver);
        hideProgress();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        showingSummary = savedInstanceState.getBoolean("com.samsung.sree.payments.OrderSummaryFragment.showing");
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        // Queued actions run before the status observer is attached, so they happen before the
        // current status is delivered to it.
        for (Runnable action : this.pendingActions) {
            action.run();
        }

        this.pendingActions.clear();
        this.viewModel.status.observe(this, statusObserver);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("com.samsung.sree.payments.OrderSummaryFragment.showing", this.showingSummary);
        super.onSaveInstanceState(outState);
    }

    public final void hideProgress() {
        this.findViewById(R.id.progress).setVisibility(View.INVISIBLE);
    }

    public final void finalizeTransaction() {
        // The switch uses the activity's paymentMethod field; only these three methods create a
        // transaction, and any other method leaves the status unchanged.
        switch (paymentMethod) {
            case GPAY:
            case SPAY:
            case CREDIT_CARD:
                PaymentViewModel vm = viewModel;
                // An existing transaction means one was already sent, so a repeated call does not
                // submit a second payment.
                if (vm.transaction != null) {
                    return;
                }
                PaymentSession session = vm.createSession();
                // With no session, no request is sent and the flow moves to TRANSACTION_FAILED.
                if (session != null) {
                    vm.setStatus(PaymentStatus.TRANSACTION_REQUESTED);
                    long minorUnits = CurrencyFormats.toMinorUnits(vm.amount, vm.currency);
                    String paymentMethod = vm.method.name();
                    PaymentViewModel.log(vm.method.name() + " finalizing transaction (" + AdsConfig.describe() + ")");
                    // The lock id is sent only when it is set and non-zero. Example: lockId 42
                    // sends 42, while lockId 0 or no donationInfo sends null.
                    Long rewardLockId = vm.donationInfo != null && vm.donationInfo.lockId != 0 ? vm.donationInfo.lockId : null;
                    AdManager adManager = vm.adManager;
                    MutableLiveData transaction = new MutableLiveData<>();
                    // Set to LOADING before the task is queued, so observers never see an empty
                    // value while the request runs.
                    transaction.setValue(LoadState.LOADING);
                    ((ExecutorService) adManager.executors.ioExecutor).execute(new PaymentTask(adManager, transaction, vm.goalNo, minorUnits, vm.currency, paymentMethod, session.paymentMethod.id, rewardLockId));
                    // Stored in the view model and observed forever, so the result is still
                    // received if the activity is recreated during the request.
                    vm.transaction = transaction;
                    transaction.observeForever(new ViewModelObserver(vm, 1));
                } else {
                    vm.setStatus(PaymentStatus.TRANSACTION_FAILED);
                }
                break;
            default:
        }
    }

    public final void requestThankYou() {
        PaymentViewModel vm = viewModel;
        // The reward is consumed before the thank-you status is set, so the next step sees it
        // already used.
        vm.adManager.consumeReward(vm.rewardType);
        vm.setStatus(PaymentStatus.THANKS_MESSAGE_REQUEST);
    }

    public final void showErrorResId(int id) {
        showErrorDialog(getString(id));
    }

    public final void handleError(Exception e) {
        // A ServerResponseException shows the server's own message only for status 424 with a
        // non-empty message; a PaymentException shows its message; anything else shows the generic
        // string.
        if (e instanceof ServerResponseException) {
            ErrorResponse error = (ServerResponseException) e;
            if (error.getStatusCode() == 424 && !TextUtils.isEmpty(error.getErrorMessage())) {
                this.showErrorDialog(error.getErrorMessage());
            } else {
                this.showErrorResId(R.string.something_went_wrong);
            }
        } else if (e instanceof PaymentException) {
            this.showErrorDialog(e.getMessage());
        } else {
            this.showErrorResId(R.string.something_went_wrong);
        }

    }

    public final void showErrorDialog(String text) {
        AlertDialog.Builder b = DialogUtils.createBuilder(this);
        b.setTitle(R.string.payment_failed);
        b.setMessage(text);
        // Not cancelable, so only the OK button closes the dialog, and closing it always reaches
        // the DismissListener.
        b.setCancelable(false);
        b.setNegativeButton(R.string.ok, new DialogClickListener(15));
        b.setOnDismissListener(new DismissListener(this, 1));
        AlertDialog d = b.create();
        DialogUtils.styleDialog(this, d, -1);
        d.show();
    }

    public final void showProgress() {
        this.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    public final void finishAfterDelay() {
        // Keeps the screen up for at least 3000 ms from startTime. Example: 1200 ms elapsed gives
        // a 1800 ms delay; beyond 3000 ms the delay is negative and the handler runs the action as
        // soon as it can.
        long elapsedTime = System.currentTimeMillis() - this.startTime;
        long timeLeft = 3000L - elapsedTime;
        Runnable action = new FinishAction(this, 1);
        // The handler itself is the token, so onDestroy can cancel this.
        this.handler.postDelayed(new ActionRunnable(19, this, action), this.handler, timeLeft);
    }
}
