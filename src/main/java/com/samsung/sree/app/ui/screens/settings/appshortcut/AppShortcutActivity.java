/*
 * Lets the user switch an app-shortcut setting on or off and saves the choice when the screen
 * pauses. The starting state comes from the "initialStatus" extra that Launcher.createIntent
 * writes, and is true if that extra is absent. The toggle listener keeps the enabled field and the
 * status label in step through updateStatusViews. AppShortcutManager is updated only in onPause,
 * not on each flip.
 */
package com.samsung.sree.app.ui.screens.settings.appshortcut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.sree.R;

import databinding.ActivityAppShortcutBinding;

import core.AppShortcutManager;

public final class AppShortcutActivity extends AppCompatActivity {
    public static final Launcher launcher = new Launcher();

    /**
     * This default is replaced in onCreate from the intent before any view reads it.
     */
    private boolean enabled = true;
    private ActivityAppShortcutBinding binding;

    /**
     * Needs binding to be set. The label's colour and text both follow enabled: on uses switch_on
     * and the on string, off uses switch_off and the off string.
     */
    private void updateStatusViews() {
        binding.statusText.setTextColor(getColor(enabled ? R.color.switch_on : R.color.switch_off));
        binding.statusText.setText(enabled ? getText(R.string.on) : getText(R.string.off));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enabled = getIntent().getBooleanExtra("initialStatus", true);

        binding = ActivityAppShortcutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        updateStatusViews();
        // The toggle is checked before its listener is attached, so setting the starting state
        // does not call the listener.
        binding.toggle.setChecked(enabled);
        binding.toggle.setOnCheckedChangeListener((view, value) -> {
            enabled = value;
            updateStatusViews();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This runs on every pause, including when the activity finishes, so the last toggle value
        // is written even if it is unchanged.
        AppShortcutManager.Companion.setEnabled(enabled);
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Intent createIntent(Context context, boolean initialStatus) {
            Intent intent = new Intent(context, AppShortcutActivity.class);
            intent.putExtra("initialStatus", initialStatus);
            return intent;
        }
    }
}
