/*
 * Shows the bundled open-source license notices in a WebView, loading a dark or light HTML asset
 * depending on the current night mode; the up button finishes the activity.
 */
package com.samsung.sree.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.samsung.sree.R;
import com.samsung.sree.ui.AppBaseActivity;

public class LicensesActivity extends AppBaseActivity {

    public WebView webView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.open_source_licenses);

        webView = findViewById(R.id.webview);
        // A fully transparent color (alpha 0) lets the window background show behind the page
        // instead of the WebView's default white.
        webView.setBackgroundColor(0x00000000);
        // Masking uiMode isolates the night bits, so only UI_MODE_NIGHT_YES picks the night asset;
        // "no" and "undefined" both load the light page.
        boolean nightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        webView.loadUrl(nightMode ? "file:///android_asset/licensesNight.html" : "file:///android_asset/licenses.html");

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Destroying the WebView releases its internal resources; the field must not be used
        // afterward.
        webView.destroy();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        final int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
