/*
 * Debug screen for trying out the styled-text markup. It fills an editable field with sample
 * markup, renders it once into a preview TextView, and gives the update button a listener that
 * receives both the preview and the edit field.
 */
package com.samsung.sree.settings.settings_debug;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.ads.ArtTextFormat;
import com.samsung.sree.R;
import com.samsung.sree.ui.AppBaseActivity;

import app.cards.TargetExtraClickListener;

import java.util.Objects;

public class DebugArtUiActivity extends AppBaseActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_debug_art_ui);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // requireNonNull fails at once with a NullPointerException if no action bar is available,
        // instead of failing at a later call.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        final EditText html = findViewById(R.id.html);
        // Sample markup: at most two lines, with a named font wrapping a white line and a
        // semi-transparent white line (alpha 0x77) separated by a line break.
        String text = "<text maxLines=\"2\"><font name=\"giorgio_sans_bold\">" +
                "<font color=\"#FFFFFF\">DONATE THIS SCREEN</font><br/>" +
                "<font color=\"#77FFFFFF\">FEED THE HUNGRY</font></font></text>";

        html.setText(text);
        TextView preview = findViewById(R.id.lockscreen_preview);
        // Rendering from the field's text rather than the literal keeps the first preview in step
        // with what the edit box holds.
        ArtTextFormat.show(preview, html.getText().toString());

        final Button update = findViewById(R.id.action_update);
        update.setOnClickListener(new TargetExtraClickListener(11, preview, html));
    }
}
