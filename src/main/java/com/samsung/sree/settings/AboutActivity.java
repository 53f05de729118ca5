/*
 * Shows the about screen: app title, installed version name, links for terms, privacy notice and
 * open-source licenses, and an update status line with an optional update button. onCreate stores
 * the views in public fields. It then either starts a background update check, whose LiveData
 * result comes back through an observer, or reuses the outcome stored in preferences. Both paths
 * end in showUpdateStatus, which needs versionUpdateText, updateButton and rootView already set by
 * onCreate. A delayed task queued after the menu is inflated is cancelled in onDestroy.
 */
package com.samsung.sree.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.api.internal.LooperExecutor;
import com.safedk.android.utils.Logger;
import com.samsung.sree.R;
import com.samsung.sree.ui.AppBaseActivity;

import java.util.concurrent.ExecutorService;

import app.core4.AppContainer;
import app.core4.NetworkUtils;
import app.core4.AppUtils;
import app.permission.AboutActivityClickListener;
import app.permission.AboutActivityLongClickListener;
import app.permission.LayoutAdjustListener;
import app.ui2.DispatchingObserver;
import app.di.PrefKey;
import account.sync.AppHelper;

public class AboutActivity extends AppBaseActivity {
    /**
     * Passing 0 to showUpdateStatus reaches its default branch, which hides both the update text
     * and the update button.
     */
    public static final int NO_UPDATE_CODE = 0;
    public TextView versionUpdateText;
    public Button updateButton;
    public Toolbar toolbar;
    public View rootView;
    public View contentSectionTop;
    public View contentSectionBottom;
    public View emptySpaceTop;
    public View emptySpaceMiddle;
    public View emptySpaceBottom;
    public int updateResultCode = 0;

    /**
     * Returns without starting anything when the intent is null; the log line is written first in
     * either case. An ActivityNotFoundException from startActivity reaches the caller, so
     * onOptionsItemSelected catches it.
     */
    public static void logAndStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void setupAboutLongClick(final AboutActivity aboutActivity) {
        // The about menu item's view only exists once the options menu has been laid out; until
        // then this lookup returns null and a 200 ms delayed task is queued on the shared
        // scheduler instead.
        final View aboutLongClickView = aboutActivity.findViewById(R.id.about);
        if (aboutLongClickView == null) {
            // Retry later until the menu item view exists
            ((LooperExecutor) AppContainer.getInstance().scheduler).executeDelayed(200L,
                    new com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(aboutActivity, 20));
        } else {
            aboutLongClickView.setOnLongClickListener(new AboutActivityLongClickListener(aboutActivity));
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is not null here because setSupportActionBar was just given the
        // toolbar; the empty title leaves the toolbar text blank while the layout's own title view
        // shows the app name.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        // Init all views
        rootView = findViewById(R.id.root);
        contentSectionTop = findViewById(R.id.content_section_top);
        contentSectionBottom = findViewById(R.id.content_section_bottom);
        emptySpaceTop = findViewById(R.id.empty_space_top);
        emptySpaceMiddle = findViewById(R.id.empty_space_middle);
        emptySpaceBottom = findViewById(R.id.empty_space_bottom);
        versionUpdateText = findViewById(R.id.version_update);
        updateButton = findViewById(R.id.update_button);

        final TextView title = findViewById(R.id.title);
        title.setText(R.string.app_name);
        // If the package lookup throws, versionName stays null and the version label keeps its
        // layout text.
        String versionName = null;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            // do nothing
        }

        if (versionName != null) {
            final TextView version = findViewById(R.id.version);
            // Example: with a version string of "Version" and versionName "1.2.3", the label reads
            // "Version 1.2.3".
            String text = this.getString(R.string.version) + " " + versionName;
            version.setText(text);
        }

        final View termsText = findViewById(R.id.terms_and_conditions);
        // Each link gets the same listener class with a different integer: 0, 1 and 2 here, and 3
        // for the update button in showUpdateStatus.
        termsText.setOnClickListener(new AboutActivityClickListener(this, 0));
        final View privacyNotice = findViewById(R.id.privacy_notice);
        privacyNotice.setOnClickListener(new AboutActivityClickListener(this, 1));
        final View licensesText = findViewById(R.id.open_source_licenses);
        licensesText.setOnClickListener(new AboutActivityClickListener(this, 2));

        // The same layout listener is added again on every showUpdateStatus call, so each status
        // change adds another registration on rootView.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutAdjustListener(this, 0));

        AppHelper appHelper;
        // Creates the shared AppHelper lazily under a class lock, so concurrent callers get a
        // single instance; the background check receives it.
        synchronized (AppHelper.class) {
            if (AppHelper.instance == null) {
                AppHelper.instance = new AppHelper(0);
            }
            appHelper = AppHelper.instance;
        }
        // Example: an installed code of 120 against a stored 118 forces a check even if the last
        // one was minutes ago; with equal codes, a check 13 hours old (46 800 000 ms) also
        // triggers one.
        int appVersion = AppUtils.appVersionCode();
        int lastKnownVersion = PrefKey.LAST_KNOWN_APP_VERSION.getInt();
        long now = System.currentTimeMillis();
        long updateCheckTime = PrefKey.LAST_APP_UPDATE_CHECK_TIME.getLong();

        // Check again after an app update or when the last check is older than 12 hours
        if (appVersion > lastKnownVersion || now - updateCheckTime > 43200000) {
            NetworkUtils.isNetworkConnected(this);

            // The background task delivers its result code through this LiveData. Because the
            // activity is the lifecycle owner, the observer only receives values while the
            // activity is at least started and is removed when it is destroyed.
            LiveData<Integer> updateLiveData = new MutableLiveData<>();
            ((ExecutorService) AppContainer.getInstance().executor)
                    .execute(new com.applovin.impl.sdk.nativeAd.ResultRunnables(25, appHelper, updateLiveData));

            // Observe the LiveData
            updateLiveData.observe(this, new DispatchingObserver(this, 4));
        } else {
            // No check is due, so the installed code is not above the stored one. An equal code
            // shows "not needed" directly (code 1); a lower installed code falls back to the last
            // stored result code.
            if (appVersion == lastKnownVersion) {

                showUpdateStatus(1);
            } else {
                showUpdateStatus(PrefKey.LAST_APP_UPDATE_RESULT_CODE.getInt());
            }
        }
        applyWindowInsetsListener(findViewById(R.id.content_section_bottom));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The 200 ms delay gives the about item's view time to be created; onDestroy cancels a
        // task built with the same arguments.
        getMenuInflater().inflate(R.menu.about_menu, menu);
        ((LooperExecutor) AppContainer.getInstance().scheduler).executeDelayed(200L,
                new com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(this, 20));
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((LooperExecutor) AppContainer.getInstance().scheduler)
                .cancel(new com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(this, 20));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        final int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.about) {
            // Opens the system app-details page for this package, with data such as "package:"
            // followed by the package name. NEW_TASK starts it in its own task, and a missing
            // settings activity is ignored.
            final Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            settingsIntent.setData(Uri.parse("package:" + getPackageName()));
            try {
                logAndStartActivity(this, settingsIntent);
            } catch (ActivityNotFoundException ignore) {
            }
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Maps an update result code to the status line. -1, 8800 and 1 show "not needed" with the
     * button hidden. 2 shows "available" with a visible button bound to listener code 3. Any other
     * code hides both views. INVISIBLE rather than GONE keeps their space in the layout.
     */
    public final void showUpdateStatus(int code) {
        switch (code) {
            case -1:
            case 8800:
            case 1:
                versionUpdateText.setText(R.string.update_not_needed);
                updateButton.setVisibility(View.INVISIBLE);
                versionUpdateText.setVisibility(View.VISIBLE);
                break;

            case 2:
                versionUpdateText.setText(R.string.update_available);
                updateButton.setVisibility(View.VISIBLE);
                updateButton.setOnClickListener(new AboutActivityClickListener(this, 3));
                versionUpdateText.setVisibility(View.VISIBLE);
                break;

            default:
                versionUpdateText.setVisibility(View.INVISIBLE);
                updateButton.setVisibility(View.INVISIBLE);
                break;
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutAdjustListener(this, 0));
    }
}
