/*
 * Shows a watch screen for one goal: its title, subtitle, icon and quote, plus buttons that open
 * the app or that goal on the phone, or open a facts and figures screen here. The goal number
 * comes from the launching intent and falls back to 1. Both onCreate and onNewIntent call
 * refreshViews, which rebinds the header and quote and decides whether the facts button is shown.
 * Both phone requests pass the same ResultReceiver, whose result code picks the confirmation
 * overlay shown on the watch.
 */
package com.samsung.sree.app.ui.screens.quotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.wear.widget.ConfirmationOverlay;

import com.samsung.sree.R;
import com.samsung.sree.app.db.AppRepository;
import com.samsung.sree.app.db.entities.GartaDex;
import com.samsung.sree.app.ui.screens.factsfigures.FactsFiguresActivity;
import com.samsung.sree.databinding.ActivityGoalQuoteBinding;
import com.samsung.sree.shared.goals.GoalResources;
import com.samsung.sree.shared.goals.PhoneIntents;
import com.samsung.sree.shared.quotes.data.GoalQuotes;

import external.wear.remote.phone.intent.PhoneActivityStarter;

import java.util.Collection;
import java.util.List;

public final class GoalQuoteActivity extends AppCompatActivity {
    /**
     * Its constructor is private, so this field is the only launcher instance.
     */
    public static final GoalQuoteLauncher launcher = new GoalQuoteLauncher();
    private final ResultReceiver resultReceiver;
    private int goalNumber;
    private ActivityGoalQuoteBinding binding;
    private LiveData<List<GartaDex>> factFiguresLiveData;

    public GoalQuoteActivity() {
        Handler handler = new Handler();
        // Results are posted through this Handler, which is bound to the looper of the thread that
        // constructs the activity.
        resultReceiver = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle bundle) {
                ConfirmationOverlay confirmation;
                Activity activity;
                int messageId;
                switch (resultCode) {
                case 0:
                    // The activity was started on the phone
                    confirmation = new ConfirmationOverlay();
                    confirmation.setType(2);
                    activity = GoalQuoteActivity.this;
                    messageId = R.string.check_your_phone;
                    break;
                case 1:
                    // The phone could not be reached
                    confirmation = new ConfirmationOverlay();
                    confirmation.setType(1);
                    activity = GoalQuoteActivity.this;
                    messageId = R.string.connect_with_your_phone;
                    break;
                default:
                    // Only codes 0 and 1 are handled, and any other code throws from inside the
                    // callback.
                    throw new IllegalStateException("Unexpected result " + resultCode);
                }
                confirmation.setMessage(activity.getText(messageId));
                confirmation.showOn(GoalQuoteActivity.this);
            }
        };
        // This value holds only until onCreate reads the intent extra.
        goalNumber = 1;
    }

    /**
     * These static click helpers take the activity explicitly and ignore the clicked view.
     */
    private static final void onRequestClick(GoalQuoteActivity this$0, View e) {
        this$0.requestQuote();
    }

    private static final void onGoalRequestClick(GoalQuoteActivity this$0, View e) {
        this$0.requestForGoal(this$0.goalNumber);
    }

    private static final void onFactsClick(GoalQuoteActivity this$0, View e) {
        this$0.openFactsFigures();
    }

    private void requestQuote() {
        PhoneActivityStarter.startOnPhone(this, PhoneIntents.Companion.openApp(), resultReceiver);
    }

    private void requestForGoal(final int goal) {
        PhoneActivityStarter.startOnPhone(this, PhoneIntents.Companion.openGoal(goal), resultReceiver);
    }

    private void openFactsFigures() {
        // The facts screen opens for whatever goal is current when the button is tapped.
        startActivity(FactsFiguresActivity.companion.createIntent(this, goalNumber));
    }

    private void bindGoalHeader() {
        Pair header = GoalResources.Companion.getTitles(this, goalNumber);
        binding.goalTitle.setText((CharSequence) header.first);
        binding.goalSubtitle.setText((CharSequence) header.second);
        binding.goalIcon.setImageDrawable(GoalResources.Companion.getIcon(this, goalNumber));
    }

    private void bindQuoteText() {
        Pair quote = GoalQuotes.Companion.getQuote(this, goalNumber);
        binding.quoteText.setText((CharSequence) quote.first);
        binding.quoteAuthor.setText((CharSequence) quote.second);
    }

    private void observeFactFigures() {
        // Dropping the earlier observer stops a list that arrives late for the previous goal from
        // showing the button after onNewIntent switches goals.
        if (factFiguresLiveData != null) {
            factFiguresLiveData.removeObservers(this);
            factFiguresLiveData = null;
        }
        // This reads the value synchronously. It is null if the LiveData has not loaded yet, and
        // that case is handled the same as an empty list.
        Collection<GartaDex> value =
                (Collection<GartaDex>) AppRepository.Companion.getInstance().getFactFigures(goalNumber).getValue();
        if (value == null || value.isEmpty()) {
            // The button starts hidden, and only the observer below can reveal it later.
            binding.factsButton.setVisibility(View.GONE);

            // Observe changes
            GoalQuoteActivity activity = this;
            // The returned LiveData is kept in the field so the next refresh can remove its
            // observers.
            factFiguresLiveData = AppRepository.Companion.getInstance().getFactFigures(goalNumber);
            factFiguresLiveData.observe(activity, list -> onFactFiguresChanged(activity, list));
        } else {
            // Facts found
            binding.factsButton.setVisibility(View.VISIBLE);
        }

    }

    private static final void onFactFiguresChanged(
            GoalQuoteActivity this$0,
            List<GartaDex> factFigures) {
        // A later empty list leaves the visibility unchanged, so once the button is shown it is
        // never hidden again for this goal.
        if (!factFigures.isEmpty()) {
            // Facts found
            this$0.binding.factsButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGoalQuoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra gives goal 1.
        goalNumber = getIntent().getIntExtra(GoalQuoteLauncher.EXTRA_GOAL_NUMBER, 1);

        GoalQuoteActivity activity = this;
        binding.openAppButton.setOnClickListener(view -> onRequestClick(activity, view));
        binding.openGoalButton.setOnClickListener(view -> onGoalRequestClick(activity, view));
        binding.factsButton.setOnClickListener(view -> onFactsClick(activity, view));
        refreshViews();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A null intent or a missing extra both give goal 1. For example, an intent carrying
        // goal_number 7 rebinds every view for goal 7.
        goalNumber = intent != null ?
                intent.getIntExtra(GoalQuoteLauncher.EXTRA_GOAL_NUMBER, 1) :
                1;
        refreshViews();
    }

    /**
     * The header and quote are bound before the facts check, which may register a new observer.
     */
    private void refreshViews() {
        bindGoalHeader();
        bindQuoteText();
        observeFactFigures();
    }

    public static final class GoalQuoteLauncher {
        /**
         * The same key is used for writing in newIntent and for reading in onCreate and
         * onNewIntent.
         */
        private static final String EXTRA_GOAL_NUMBER = "goal_number";

        private GoalQuoteLauncher() {}

        public final Intent newIntent(Context context, int goal) {
            Intent intent = new Intent(context, GoalQuoteActivity.class);
            // For example, newIntent(context, 5) stores 5 under this key, and the activity then
            // shows goal 5.
            intent.putExtra(EXTRA_GOAL_NUMBER, goal);
            return intent;
        }
    }
}
