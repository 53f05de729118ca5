/*
 * Shows the about screen: it displays a fixed version label and opens the privacy and terms pages
 * from two buttons. Both URLs come from AppConfig and open through ActionUrlOpener. Other screens
 * get the launch Intent from the shared launcher.
 */
package com.samsung.sree.app.ui.screens.settings.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import util.ActionUrlOpener;
import util.AppConfig;

import databinding.ActivityAboutBinding;

public final class AboutActivity extends AppCompatActivity {
    /**
     * The Launcher constructor is private, so this field is the only instance and the usual way
     * callers build the Intent.
     */
    public static final Launcher launcher = new Launcher();

    private ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content first, so the buttons used below are attached
        // to the window.
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.versionText.setText("3.0.00.8");
        binding.firstButton.setOnClickListener(v -> {
            ActionUrlOpener.Companion.open(this, AppConfig.Companion.privacyUrl());
        });
        binding.secondButton.setOnClickListener(v -> {
            ActionUrlOpener.Companion.open(this, AppConfig.Companion.termsUrl());
        });
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Intent createIntent(Context context) {
            return new Intent(context, AboutActivity.class);
        }
    }
}
