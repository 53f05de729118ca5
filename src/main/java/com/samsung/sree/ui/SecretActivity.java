/*
 * Debug information screen: onCreate sets up a toolbar with an up arrow and fills a SettingsList
 * with labelled rows for ids, account, device, version and build details. Two status rows start as
 * "Disabled" and are rewritten by observers bound to this activity's lifecycle. Two other rows
 * open dialogs. The debug-items dialog is shown empty first, filled from a disk IO thread, and
 * handed back to the main thread before the adapter is touched.
 */
package com.samsung.sree.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.samsung.sree.AccountManager;
import app.core4.AppExecutors;
import com.samsung.sree.AppSettings;
import com.samsung.sree.DebugInfo;
import com.samsung.sree.LayoutIds;
import com.samsung.sree.StringIds;
import com.samsung.sree.ViewIds;
import com.samsung.sree.payments.Billing;
import com.samsung.sree.payments.PaymentStatus;
import com.samsung.sree.util.DensityUtils;
import com.samsung.sree.util.DialogUtils;
import com.samsung.sree.util.FeatureUtils;

import setup.SetupStatus;

import java.util.List;

import debug.DebugItems;

import buildinfo.BuildInfo;

public class SecretActivity extends BaseActivity {

    public SettingsList settingsList;

    public static void start(Context context) {
        Intent intent = new Intent(context, SecretActivity.class);
        DensityUtils.startIntent(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySecret);
        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(StringIds.secretTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = getLayoutInflater();
        LinearLayout                container    = findViewById(ViewIds.settingsContainer);

        settingsList = new SettingsList(inflater, container);

        populateSettings();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow arrives as android.R.id.home and simply closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void populateSettings() {
        settingsList.addRow(getString(StringIds.userIdLabel), DebugInfo.getUserId(), null, "overlay_cat_info");
        settingsList.addTextRow(getString(StringIds.sessionIdLabel), DebugInfo.getSessionId(), null, "overlay_cat_info");
        settingsList.addTextRow(getString(StringIds.emailLabel), AccountManager.get().getEmail(), null, "overlay_cat_info");
        settingsList.addTextRow("FCM token", AppSettings.FIREBASE_TOKEN.getString(), null, "overlay_cat_info");
        settingsList.addRow(getString(StringIds.deviceInfoLabel), DebugInfo.getDeviceInfo().toString(), null, "overlay_cat_info");
        // Only the first account id appears in the label, so the list must hold at least one
        // entry; the full list is in the dialog this row opens.
        String idText = getString(StringIds.accountIdsLabel) + " " + DebugInfo.getAccountIds().get(0);
        settingsList.addRow(idText, getString(StringIds.accountIdsAction), this::showItemsDialog, "overlay_cat_info");
        settingsList.addRow(getString(StringIds.appVersionLabel), DebugInfo.getAppVersion(), null, "overlay_cat_info");
        settingsList.addRow(getString(StringIds.buildNumberLabel), DebugInfo.getBuildNumber(), null, "overlay_cat_info");
        settingsList.addRow(getString(StringIds.featureLabel), FeatureUtils.isEnabled() ? "On" : "Off", null, "overlay_cat_info");
        settingsList.addRow(getString(StringIds.debugItemsTitle), getString(StringIds.debugItemsAction), this::showCopyDialog, "overlay_cat_info");
        // Both status rows show "Disabled" until their LiveData delivers a value; the returned row
        // objects are captured by the lambdas, so later updates rewrite them in place.
        SettingsList.SettingsRow setupStatusRow = settingsList.addRow(getString(StringIds.setupStatusLabel),
                "Disabled", null, "overlay_cat_info");
        // Observing with this activity as owner means updates arrive only while it is started, and
        // they stop when it is destroyed.
        PaymentStatus.getState().observe(this, status -> setStatusText(setupStatusRow, status));
        SettingsList.SettingsRow paymentStatusRow = settingsList.addRow(getString(StringIds.purchaseStatusLabel),
                "Disabled", null, "overlay_cat_info");
        Billing.getPurchased().observe(this, isPurchased -> setBooleanStatusText(paymentStatusRow,
                isPurchased));
        settingsList.addRow(getString(StringIds.buildInfoLabel),
                BuildInfo.instance.getInfo().getName() + "   " + BuildInfo.instance.getInfo().getVersion(), null, "overlay_cat_info");
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path, including the up arrow, goes through here and notifies DensityUtils
        // after the finish is requested.
        DensityUtils.onActivityFinished(this);
    }

    public static void setStatusText(SettingsList.SettingsRow setupStatusRow,
                                      SetupStatus status) {
        // READY reads as "Enabled"; any other state shows its enum constant name as is.
        setupStatusRow.setValue(status == SetupStatus.READY ? "Enabled" : status.name());
    }

    public static void setBooleanStatusText(SettingsList.SettingsRow paymentStatusRow,
                                             Boolean status) {
        // The Boolean is unboxed here, so the delivered value must be non-null.
        paymentStatusRow.setValue(status ? "Enabled" : "Disabled");
    }

    private void showItemsDialog(View view) {
        AlertDialog.Builder builder = DialogUtils.newBuilder(this);
        builder.setTitle(StringIds.accountIdsTitle);
        // The account id list is converted to an array for the dialog items; with a null listener,
        // tapping an item runs no extra code.
        builder.setItems((CharSequence[]) DebugInfo.getAccountIds().toArray(new String[0]), null);
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    private void showCopyDialog(View view) {
        AlertDialog.Builder builder = DialogUtils.newBuilder(this);
        // The adapter starts empty; the dialog is shown first and fills in once the background
        // load finishes.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);

        builder.setTitle(StringIds.debugItemsTitle);
        builder.setAdapter(adapter, null);
        builder.setPositiveButton("OK", null);
        // Copy reads whatever the adapter holds at the moment of the tap, so pressing it before
        // loading ends copies a partial or empty list.
        builder.setNegativeButton("Copy", new CopyClickListener(this, adapter));
        builder.create().show();

        // Gathering the debug items runs on the disk IO executor, off the main thread.
        AppExecutors.getInstance().diskIO().execute(() -> loadAdapterItems(adapter));
    }

    /**
     * Runs on the disk IO thread and posts only the adapter update to the main thread, because the
     * adapter backs the visible list.
     */
    public static void loadAdapterItems(ArrayAdapter adapter) {
        // Load items
        List<String> values = DebugItems.instance.getItems();

        // Add items back into adapter on main thread
        AppExecutors.getInstance().mainThread().execute(() -> addAllToAdapter(adapter, values));
    }

    public static void addAllToAdapter(ArrayAdapter adapter, List values) {
        adapter.addAll(values);
    }
}
