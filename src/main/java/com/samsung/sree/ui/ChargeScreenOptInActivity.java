/*
 * Prompts the user to opt in to the charge screen, rate-limited through stored preferences.
 * showIfDue decides whether the prompt is due, records the time and an outside-app counter, and
 * starts this activity in a new task. onCreate then shows ChargeScreenOptInDialog and observes the
 * CHARGESCREEN_ENABLED preference.
 */
package com.samsung.sree.ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentManager;

import com.safedk.android.utils.Logger;

import app.format.ValueMapper;
import app.di.PrefKey;
import app.ui2.ChargeScreenOptInDialog;
import app.ui2.DispatchingObserver;
import app.core4.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargeScreenOptInActivity extends AppBaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Writes a log line, then starts the intent; a null intent is ignored.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            // Showing a dialog after state save throws IllegalStateException, so it is skipped
            // then. With saved state the FragmentManager restores the existing dialog, so none is
            // added.
            if (!fm.isStateSaved()) {
                new ChargeScreenOptInDialog().show(fm, "ChargeScreenOptInDialog");
            }
        }

        PrefKey.CHARGESCREEN_ENABLED.getLiveData().observe(this, new DispatchingObserver(this, 0));
    }

    public static void showIfDue(Context context, boolean outsideApp) {
        List<Long> shown = PrefKey.CHARGESCREEN_OPT_IN_SHOWN.getList((java.util.function.Function) new ValueMapper(10));
        long now = System.currentTimeMillis();
        // Each remove pops the newest stored time. The prompt is skipped if the latest was under 7
        // days ago, or if the one before it was under 30 days ago; with a single entry only the
        // 7-day test applies.
        if (!shown.isEmpty() && now - shown.remove(shown.size() - 1) < DateUtils.WEEK_IN_MILLIS) {
            return;
        } else if (!shown.isEmpty() && now - shown.remove(shown.size() - 1) < DateUtils.DAY_IN_MILLIS * 30) {
            return;
        }

        // Outside the app the prompt is shown at most 4 times.
        if (outsideApp && PrefKey.CHARGESCREEN_OPT_IN_OUTSIDE_APP_COUNTER.getInt() >= 4) {
            return;
        }

        AudioManager am = AppUtils.appContext.getSystemService(AudioManager.class);
        // Skipped while audio is not in normal mode, such as during a call or while ringing.
        if (am.getMode() != AudioManager.MODE_NORMAL) {
            return;
        }

        // The list is read again because the checks above removed entries from it; only the two
        // newest times are kept.
        shown = new ArrayList<>(PrefKey.CHARGESCREEN_OPT_IN_SHOWN.getList((java.util.function.Function) new ValueMapper(10)));
        shown.add(System.currentTimeMillis());
        if (shown.size() > 2) {
            shown.remove(0);
        }
        PrefKey.CHARGESCREEN_OPT_IN_SHOWN.setList(shown, (java.util.function.Function) new ValueMapper(9));

        if (outsideApp) {
            PrefKey.CHARGESCREEN_OPT_IN_OUTSIDE_APP_COUNTER.setInt(PrefKey.CHARGESCREEN_OPT_IN_OUTSIDE_APP_COUNTER.getInt() + 1);
        }

        Intent intent = new Intent(context, ChargeScreenOptInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityLogged(context, intent);
    }
}
