/*
 * Runs a four-page onboarding pager and, once the user finishes it, either closes itself or opens
 * GoalsActivity. The pager's FreAdapter receives this activity as its FreNavigation, so page
 * controls can call navigateNext. That advances one page or, on the last page, completes
 * onboarding. A page-change callback offers a second way to complete: swiping again while resting
 * on the last page. Both paths meet in completeOnboarding, which follows noNavigation as read from
 * the launch intent; the callback is registered in onCreate and removed in onDestroy.
 */
package com.samsung.sree.app.ui.screens.fre;

import a6.Goal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.sree.R;
import com.samsung.sree.app.ui.screens.goals.GoalsActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import l6.ActivityFreBinding;

import y5.FreAdapter;
import y5.FreItem;
import y5.FreNavigation;

public final class FirstRunTimeExperienceActivity extends AppCompatActivity implements FreNavigation {
    public static final Companion companion = new Companion(null);
    /**
     * The pages in order; their count also fixes the last index the swipe detector watches for
     * (four pages, so index 3).
     */
    private static final FreItem[] items = {new FreItem(R.drawable.fre_1_img, R.string.fre_1_text), new FreItem(R.drawable.fre_2_img, R.string.fre_2_text), new FreItem(R.drawable.fre_3_img, R.string.fre_3_text), new FreItem(R.drawable.fre_4_img, R.string.fre_4_text)};
    private ActivityFreBinding binding;
    /**
     * True when launched through createIntentWithoutNavigation; completing onboarding then only
     * finishes this activity.
     */
    private boolean noNavigation;
    // Completes the onboarding once the user swipes again while resting on the last page.
    private final ViewPager2.OnPageChangeCallback pageListener = new ViewPager2.OnPageChangeCallback() {
        private boolean reachedEnd;
        private int swipeCount;

        // Counts consecutive scroll events on the last page at zero offset. With four items, the
        // first event at position 3 and offset 0 only raises swipeCount to 1; the next such event
        // in a row completes onboarding. It also sets reachedEnd, so completion fires at most once
        // for this listener. Any event elsewhere or mid-scroll resets the count to 0.
        @Override
        public void onPageScrolled(int i, float f, int i2) {
            super.onPageScrolled(i, f, i2);
            if (i == items.length - 1 && f == 0.0f && !this.reachedEnd) {
                int i3 = this.swipeCount;
                if (i3 == 0) {
                    this.swipeCount = i3 + 1;
                    return;
                } else {
                    this.reachedEnd = true;
                    FirstRunTimeExperienceActivity.this.completeOnboarding();
                    return;
                }
            }
            this.swipeCount = 0;
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intent intent = new Intent(context, FirstRunTimeExperienceActivity.class);
            // FLAG_ACTIVITY_NEW_TASK, so this intent can be started from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        /**
         * Sets no task flag and marks the intent, so that completing onboarding finishes this
         * activity instead of opening GoalsActivity.
         */
        public final Intent createIntentWithoutNavigation(Context context) {
            Intent intent = new Intent(context, FirstRunTimeExperienceActivity.class);
            intent.putExtra("extra_no_navigation", true);
            return intent;
        }
    }

    private final void completeOnboarding() {
        if (this.noNavigation) {
            finish();
        } else {
            // GoalsActivity is started with GOAL_NONE, and this activity is not finished here.
            startActivity(GoalsActivity.FACTORY.createIntent(this, Goal.GOAL_NONE, false));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityFreBinding it = ActivityFreBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(it, "inflate(layoutInflater)");
        this.binding = it;
        ActivityFreBinding activityFreBinding = null;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            it = null;
        }
        setContentView(it.getRoot());
        ActivityFreBinding activityFreBinding2 = this.binding;
        if (activityFreBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFreBinding2 = null;
        }
        activityFreBinding2.pager.setAdapter(new FreAdapter(items, this));
        ActivityFreBinding activityFreBinding3 = this.binding;
        if (activityFreBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityFreBinding = activityFreBinding3;
        }
        activityFreBinding.pager.registerOnPageChangeCallback(this.pageListener);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle and a missing key both mean navigation is wanted.
        this.noNavigation = extras != null ? extras.getBoolean("extra_no_navigation", false) : false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityFreBinding activityFreBinding = this.binding;
        if (activityFreBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFreBinding = null;
        }
        // Removes the callback registered in onCreate, so the pager no longer calls into this
        // listener.
        activityFreBinding.pager.unregisterOnPageChangeCallback(this.pageListener);
    }

    @Override // y5.FreNavigation
    public void navigateNext() {
        ActivityFreBinding activityFreBinding = this.binding;
        ActivityFreBinding activityFreBinding2 = null;
        if (activityFreBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFreBinding = null;
        }
        int currentItem = activityFreBinding.pager.getCurrentItem();
        ActivityFreBinding activityFreBinding3 = this.binding;
        if (activityFreBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityFreBinding2 = activityFreBinding3;
        }
        ViewPager2 viewPager2 = activityFreBinding2.pager;
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        Integer valueOf = adapter != null ? Integer.valueOf(adapter.getItemCount()) : null;
        Intrinsics.checkNotNull(valueOf);
        if (currentItem == valueOf.intValue() - 1) {
            completeOnboarding();
        } else {
            activityFreBinding2.pager.setCurrentItem(activityFreBinding2.pager.getCurrentItem() + 1);
        }
    }
}
