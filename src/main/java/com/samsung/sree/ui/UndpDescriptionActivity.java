package com.samsung.sree.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.samsung.sree.R;

import app.ui2.DismissListener;

import app.settings.RemoteConfig;

import app.cards.support.AlertDialogUtils;

/**
 * Shows a dialog that describes the programme, with a coloured, clickable link taken from remote
 * configuration. The activity's own content is an empty view, so only the dialog is seen.
 */
public class UndpDescriptionActivity extends AppBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new View(this));
        // Masking keeps only the RGB bits. Example: 0xFF2196F3 becomes "#2196f3".
        String color = "#" + Integer.toHexString(getColor(R.color.accent_blue) & 0x00FFFFFF);
        String url = RemoteConfig.UNDP_URL.getString();
        String link = "<br><span style=\"color: " + color + ";\"><a href=\"" + url + "\">" + url + "</a></span>";
        Dialog dlg = AlertDialogUtils.createSpannedDialog(this, R.string.united_nations_development_programme,
                Html.fromHtml(getString(R.string.undp_description, link)
                        .replace("\n", "<br/>") + "<br/>", Html.FROM_HTML_OPTION_USE_CSS_COLORS));
        dlg.setOnDismissListener(new DismissListener(this, 1));
        dlg.show();
        // The message view is looked up only after show(), and it gets LinkMovementMethod so the
        // link responds to taps.
        TextView tv = dlg.findViewById(android.R.id.message);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
