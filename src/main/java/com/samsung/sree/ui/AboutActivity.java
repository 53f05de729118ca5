/*
 * Shows the about screen: the app title, the installed version name, links to three documents, and
 * an update status line with an optional update button. onCreate binds the views, then either
 * starts a background update check or shows a stored status at once through showUpdateState. A
 * started check delivers its result through a LiveData observed on this activity. showUpdateState
 * reads view fields that onCreate fills, so it must not run before onCreate. The options menu
 * opens this app's system settings page, and setupLongClick attaches a long-click listener to that
 * menu item once its view exists.
 */
package com.samsung.sree.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.safedk.android.utils.Logger;
import com.samsung.sree.AppComponent;
import app.di.PrefKey;
import com.samsung.sree.MainThreadScheduler;
import com.samsung.sree.R;

import java.util.concurrent.ExecutorService;

import tasks.DispatchRunnable;
import app.core4.AppUtils;
import app.core4.NetworkUtils;
import utils.UpdateChecker;

public class AboutActivity extends BaseActivity {
    public View rootView;
    public Toolbar toolbar;
    public View contentSectionTop;
    public View contentSectionBottom;
    public View emptySpaceTop;
    public View emptySpaceMiddle;
    public View emptySpaceBottom;
    public TextView versionUpdateText;
    public Button updateButton;
    public int updateCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        rootView = findViewById(R.id.root);
        contentSectionTop = findViewById(R.id.content_section_top);
        contentSectionBottom = findViewById(R.id.content_section_bottom);
        emptySpaceTop = findViewById(R.id.empty_space_top);
        emptySpaceMiddle = findViewById(R.id.empty_space_middle);
        emptySpaceBottom = findViewById(R.id.empty_space_bottom);
        versionUpdateText = findViewById(R.id.version_update);
        updateButton = findViewById(R.id.update_button);

        ((TextView) findViewById(R.id.title)).setText(R.string.app_name_not_translated);
        // The package lookup can fail; the version label then stays as the layout defines it.
        // Otherwise a label "Version" and a name "4.2.1" give "Version 4.2.1".
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        if (versionName != null) {
            final String label = getString(R.string.version);
            ((TextView) findViewById(R.id.version)).setText(label + " " + versionName);
        }

        // All three document entries share one listener class, told apart by the codes 0, 1 and 2;
        // the update button uses code 3.
        findViewById(R.id.terms_and_conditions).setOnClickListener(
                new AboutClickListener(this, 0));
        findViewById(R.id.privacy_notice).setOnClickListener(
                new AboutClickListener(this, 1));
        findViewById(R.id.open_source_licenses).setOnClickListener(
                new AboutClickListener(this, 2));

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ActivityLayoutListener(this, 0));

        UpdateChecker updateChecker;
        // Creates the shared checker lazily under the class lock, so two threads arriving together
        // still end up with a single instance.
        synchronized (UpdateChecker.class) {
            if (UpdateChecker.instance == null) {
                UpdateChecker.instance = new UpdateChecker(0);
            }
            updateChecker = UpdateChecker.instance;
        }
        int version = AppUtils.appVersion();
        // A new check runs after an app version change or when the last one is older than 12 hours
        if ((version > PrefKey.LAST_KNOWN_APP_VERSION.getInt()) ||
                (System.currentTimeMillis() - PrefKey.LAST_APP_UPDATE_CHECK_TIME.getLong() > 43200000L)) {
            AppUtils.log("AppUpdate", "Checking for updates. network=" + NetworkUtils.networkType());
            // The check runs on the background executor and hands its result back through this
            // LiveData. Observing with the activity as owner delivers the result only while the
            // activity is active and drops the observer when it is destroyed.
            LiveData data = new MutableLiveData<>();
            ((ExecutorService) AppComponent.get().background).execute(new DispatchRunnable(3, updateChecker, data));
            data.observe(this, new com.paypal.android.platform.authsdk.captcha.analytics.AppObservers(this, 19));
        } else if (AppUtils.appVersion() == PrefKey.LAST_KNOWN_APP_VERSION.getInt()) {
            showUpdateState(1);
        } else {
            // Only a version lower than the last known one reaches this branch, and then the
            // stored result code of the last check decides what is shown.
            showUpdateState(PrefKey.LAST_APP_UPDATE_RESULT_CODE.getInt());
        }
        setupInsets(findViewById(R.id.content_section_bottom), false);
    }

    /**
     * Maps a check result to the status line: 1, 8800 and -1 show the not-needed text, 2 shows the
     * available text plus the button, and any other code hides both. INVISIBLE rather than GONE
     * keeps their space in the layout.
     */
    public final void showUpdateState(int result) {
        switch (result) {
            case 1:
            case 8800:
            case -1:
                versionUpdateText.setText(R.string.update_not_needed);
                updateButton.setVisibility(View.INVISIBLE);
                versionUpdateText.setVisibility(View.VISIBLE);
                break;
            case 2:
                versionUpdateText.setText(R.string.update_available);
                updateButton.setVisibility(View.VISIBLE);
                updateButton.setOnClickListener(
                        new AboutClickListener(this, 3));
                versionUpdateText.setVisibility(View.VISIBLE);
                break;
            default:
                versionUpdateText.setVisibility(View.INVISIBLE);
                updateButton.setVisibility(View.INVISIBLE);
        }
        // The visibility changes above alter the layout, so a fresh global layout listener is
        // added for the next layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ActivityLayoutListener(this, 0));
    }

    /**
     * The menu item view may not be attached yet right after inflation; a null lookup schedules a
     * retry on the main thread 200 ms later instead of failing.
     */
    public static void setupLongClick(AboutActivity activity) {
        View about = activity.findViewById(R.id.about);
        if (about == null) {
            // The menu item view is not there yet, try again later
            ((MainThreadScheduler) AppComponent.get().mainThread).schedule(200L,
                    new com.google.android.material.timepicker.e(activity, 8));
        } else {
            about.setOnLongClickListener(
                    new ActivityLongClickListener(activity, 0));
        }
    }

    /**
     * Logs the call, then starts the activity; a null intent is skipped without starting anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // After inflating, queues a task on the main-thread scheduler 200 ms later, the same delay
        // setupLongClick uses when the item view is missing.
        getMenuInflater().inflate(R.menu.about_menu, menu);
        ((MainThreadScheduler) AppComponent.get().mainThread).schedule(200L,
                new com.google.android.material.timepicker.e(this, 8));
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((MainThreadScheduler) AppComponent.get().mainThread).cancel(
                new com.google.android.material.timepicker.e(this, 8));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.about) {
            // Opens the system app-details settings page for this package through a package: URI.
            // If no activity handles it, the exception is swallowed and the tap is still reported
            // as consumed.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + getPackageName()));
            try {
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
