/*
 * Debug screen that renders editable text markup into a lock-screen preview. onCreate fills the
 * editor with a two-line sample and renders it once with ArtTextFormat.show, then hands both views
 * to the update button's listener.
 */
package com.samsung.sree.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ArtTextFormat;
import com.samsung.sree.R;

public class DebugArtUiActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_debug_art_ui);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        EditText html = findViewById(R.id.html);
        // The sample combines maxLines, a named font, two colours and a line break.
        html.setText("<text maxLines=\"2\">" +
                "<font name=\"giorgio_sans_bold\">" +
                "<font color=\"#FFFFFF\">DONATE THIS SCREEN</font><br/>" +
                "<font color=\"#77FFFFFF\">FEED THE HUNGRY</font>" +
                "</font></text>");
        TextView textView = findViewById(R.id.lockscreen_preview);
        ArtTextFormat.show(textView, html.getText().toString());
        findViewById(R.id.action_update).setOnClickListener(
                new com.paypal.pyplcheckout.ui.feature.billingagreements.view.customview.b_2(7, textView, html));
    }
}
