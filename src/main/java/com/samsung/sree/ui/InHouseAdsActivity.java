/*
 * Full-screen ad built from the database's in-house ad art that holds the user for a countdown
 * before a close button appears. onCreate wires the content views and a countdown animator.
 * onPause and onResume pause and continue that animator, so time spent in the background does not
 * count. When the countdown ends, its text is hidden and the close button becomes the only way
 * out, since back presses do nothing. A tapped link with a non-empty URL opens through navigation
 * and ends the activity early.
 */
package com.samsung.sree.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.sree.LayoutIds;
import com.samsung.sree.ViewIds;
import com.samsung.sree.db.Art;
import com.samsung.sree.db.Database;
import com.samsung.sree.lockscreen.LockscreenContent;

import content.ContentFactory;

import java.text.NumberFormat;

public class InHouseAdsActivity extends BaseActivity {

    public TextView countdownText;
    public ImageView closeButton;
    public ValueAnimator countdownAnimator;

    /**
     * Static, so the countdown length is shared by every instance of this activity.
     */
    public static int durationSeconds = 5;

    @Override
    public void onBackPressed() {
        // Back presses are ignored; the close button ends the activity.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Art art = Database.getInstance().artDao().getInHouseAdArt();

        // With no ad art to show, the activity finishes before any layout is set.
        if(art == null) {
            finish();
            return;
        }

        setContentView(LayoutIds.activityInHouseAds);

        ViewGroup top = (FrameLayout) findViewById(ViewIds.topContainer);
        ViewGroup bottom = (FrameLayout) findViewById(ViewIds.bottomContainer);

        countdownText = findViewById(ViewIds.countdownText);
        closeButton = findViewById(ViewIds.closeButton);

        LockscreenContent lockscreenContent = ContentFactory.create(this, art);
        lockscreenContent.setLinkListener(this::openLink);
        top.addView(lockscreenContent.topView);
        bottom.addView(lockscreenContent.bottomView);

        // With the default of 5, the animator runs over 5000 ms and emits integers from 5 down to
        // 0, each shown as the remaining seconds.
        countdownAnimator = ValueAnimator.ofInt(durationSeconds, 0);
        countdownAnimator.addUpdateListener(this::updateCountdown);
        countdownAnimator.setDuration(durationSeconds * 1000L);
        countdownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                getCountdownText(InHouseAdsActivity.this).setVisibility(View.INVISIBLE);
                getCloseButton(InHouseAdsActivity.this).setVisibility(View.VISIBLE);
                getCloseButton(InHouseAdsActivity.this).setOnClickListener(this::closeActivity);
            }

            private void closeActivity(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        countdownAnimator.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume starts the countdown; later ones continue it from where onPause left
        // it.
        if(!countdownAnimator.isStarted()) {
            countdownAnimator.start();
        }
        else {
            countdownAnimator.resume();
        }
    }

    public void openLink(String url) {
        if(!TextUtils.isEmpty(url)) {
            getNavigation().open(this, url);
            finish();
        }
    }

    private void updateCountdown(ValueAnimator animation) {
        int sec = (int) animation.getAnimatedValue();
        // Uses the default locale's number format, so the digits follow the device language.
        String formatted = NumberFormat.getInstance().format(sec);
        countdownText.setText(formatted);
    }

    public static TextView getCountdownText(InHouseAdsActivity activity) {
        return activity.countdownText;
    }

    public static ImageView getCloseButton(InHouseAdsActivity activity) {
        return activity.closeButton;
    }
}
