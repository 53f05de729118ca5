/*
 * Shows the facts and figures for one goal, chosen by the "goal_number" extra (default 1), in a
 * horizontal RecyclerView backed by FactsAdapter. onCreate inflates the binding and creates the
 * adapter before reloadForGoal runs, since loadFacts needs both, and onNewIntent reuses the same
 * path for a new goal. loadFacts reads the repository's current LiveData value. Facts that are
 * already there go straight to the adapter; otherwise a loading indicator shows and the LiveData
 * is observed until loadFacts$lambda$2 fills the list. observedFacts remembers the LiveData being
 * watched, so a reload can stop watching the previous goal first.
 */
package com.samsung.sree.app.ui.screens.factsfigures;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.sree.app.db.entities.GartaDex;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.List;

import l6.ActivityFactsFiguresBinding;

import com.samsung.sree.app.db.AppRepository;

import x5.FactsAdapter;

public final class FactsFiguresActivity extends AppCompatActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Assigned first in onCreate; the null check before each use throws if a method runs before
     * that.
     */
    private ActivityFactsFiguresBinding binding;
    private FactsAdapter factsAdapter;
    /**
     * The LiveData observed for a goal whose facts had to be waited for, or null if none has been;
     * reloadForGoal detaches its observers before loading another goal.
     */
    private LiveData<List<GartaDex>> observedFacts;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The goal is stored as an int extra; an intent without it makes the activity show goal 1.
         */
        public final Intent createIntent(Context context, int i) {
            Intent intent = new Intent(context, FactsFiguresActivity.class);
            intent.putExtra("goal_number", i);
            return intent;
        }
    }

    /**
     * A current value of null or an empty list counts as not loaded and leads to the spinner, a
     * hidden list and an observer. A non-empty list, say five facts, goes to the adapter at once
     * and the list is shown.
     */
    private final void loadFacts(int i) {
        Collection<GartaDex> collection = AppRepository.Companion.getInstance().getFactFigures(i).getValue();
        ActivityFactsFiguresBinding activityFactsFiguresBinding = null;
        if (collection == null || collection.isEmpty()) {
            ActivityFactsFiguresBinding activityFactsFiguresBinding2 = this.binding;
            if (activityFactsFiguresBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityFactsFiguresBinding2 = null;
            }
            activityFactsFiguresBinding2.loadingIndicator.setVisibility(View.VISIBLE);
            ActivityFactsFiguresBinding activityFactsFiguresBinding3 = this.binding;
            if (activityFactsFiguresBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                activityFactsFiguresBinding = activityFactsFiguresBinding3;
            }
            activityFactsFiguresBinding.factsList.setVisibility(View.GONE);
            // Facts are not loaded yet; show them once they arrive.
            observedFacts = AppRepository.Companion.getInstance().getFactFigures(i);
            observedFacts.observe(this, list -> loadFacts$lambda$2(this, list));
            return;
        }
        FactsAdapter factsAdapter = this.factsAdapter;
        if (factsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factsAdapter");
            factsAdapter = null;
        }
        // The value is fetched again from the repository rather than reused from the check above;
        // checkNotNull throws if it is null.
        List<GartaDex> d = AppRepository.Companion.getInstance().getFactFigures(i).getValue();
        Intrinsics.checkNotNull(d);
        factsAdapter.setFacts(d);
        ActivityFactsFiguresBinding activityFactsFiguresBinding4 = this.binding;
        if (activityFactsFiguresBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFactsFiguresBinding4 = null;
        }
        // On this path no observer is registered, so the list shows the value read now.
        activityFactsFiguresBinding4.loadingIndicator.setVisibility(View.GONE);
        ActivityFactsFiguresBinding activityFactsFiguresBinding5 = this.binding;
        if (activityFactsFiguresBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFactsFiguresBinding5 = null;
        }
        activityFactsFiguresBinding5.factsList.setVisibility(View.VISIBLE);
        ActivityFactsFiguresBinding activityFactsFiguresBinding6 = this.binding;
        if (activityFactsFiguresBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFactsFiguresBinding6 = null;
        }
        // invalidate forces a redraw of the list and requestFocus gives it input focus.
        activityFactsFiguresBinding6.factsList.invalidate();
        ActivityFactsFiguresBinding activityFactsFiguresBinding7 = this.binding;
        if (activityFactsFiguresBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityFactsFiguresBinding = activityFactsFiguresBinding7;
        }
        activityFactsFiguresBinding.factsList.requestFocus();
    }

    /**
     * Observer for the waiting path. Each emission, not only the first, replaces the adapter's
     * facts and swaps the spinner for the list. An empty list is shown as an empty list, while a
     * null emission fails the not-null check and throws. The observer stays registered until the
     * activity is destroyed or reloadForGoal removes it.
     */
    private static final void loadFacts$lambda$2(FactsFiguresActivity this$0, List list) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FactsAdapter factsAdapter = this$0.factsAdapter;
        ActivityFactsFiguresBinding activityFactsFiguresBinding = null;
        if (factsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factsAdapter");
            factsAdapter = null;
        }
        Intrinsics.checkNotNullExpressionValue(list, "list");
        factsAdapter.setFacts(list);
        ActivityFactsFiguresBinding activityFactsFiguresBinding2 = this$0.binding;
        if (activityFactsFiguresBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFactsFiguresBinding2 = null;
        }
        activityFactsFiguresBinding2.loadingIndicator.setVisibility(View.GONE);
        ActivityFactsFiguresBinding activityFactsFiguresBinding3 = this$0.binding;
        if (activityFactsFiguresBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFactsFiguresBinding3 = null;
        }
        activityFactsFiguresBinding3.factsList.setVisibility(View.VISIBLE);
        ActivityFactsFiguresBinding activityFactsFiguresBinding4 = this$0.binding;
        if (activityFactsFiguresBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityFactsFiguresBinding = activityFactsFiguresBinding4;
        }
        activityFactsFiguresBinding.factsList.requestFocus();
    }

    private final void reloadForGoal(int i) {
        // The goal shown before (a new intent's earlier goal) is no longer observed, so its facts,
        // delivered late or on a later change, can't overwrite this goal's.
        if (observedFacts != null) observedFacts.removeObservers(this);
        loadFacts(i);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityFactsFiguresBinding it = ActivityFactsFiguresBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(it, "inflate(layoutInflater)");
        this.binding = it;
        ActivityFactsFiguresBinding it2 = null;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            it = null;
        }
        setContentView(it.getRoot());
        int intExtra = getIntent().getIntExtra("goal_number", 1);
        this.factsAdapter = new FactsAdapter();
        ActivityFactsFiguresBinding activityFactsFiguresBinding = this.binding;
        if (activityFactsFiguresBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFactsFiguresBinding = null;
        }
        RecyclerView recyclerView = activityFactsFiguresBinding.factsList;
        FactsAdapter factsAdapter = this.factsAdapter;
        if (factsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factsAdapter");
            factsAdapter = null;
        }
        // The adapter is attached before any facts load, so loadFacts only has to swap its data.
        recyclerView.setAdapter(factsAdapter);
        ActivityFactsFiguresBinding activityFactsFiguresBinding2 = this.binding;
        if (activityFactsFiguresBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            it2 = activityFactsFiguresBinding2;
        }
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and the layout is not reversed, so the
        // facts scroll sideways in their given order.
        it2.factsList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        reloadForGoal(intExtra);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent falls back to goal 1, the same default that onCreate uses.
        reloadForGoal(intent != null ? intent.getIntExtra("goal_number", 1) : 1);
        // Kept, so that a recreation (a configuration change) reads this goal in onCreate.
        setIntent(intent);
    }
}
