/*
 * Opens a single-choice dialog that lists the presenter's API options, with the stored SERVER_API
 * value preselected. Tapping an item records it in the shared state through ChoiceSelectListener
 * with id 1. The positive button passes the presenter and the autoRestart flag to
 * ServerApiDialogListener.
 */
package app.debug;

import android.app.AlertDialog;
import android.view.View;

import app.cards.support.AlertDialogUtils;
import app.di.PrefKey;

import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;

import java.util.Arrays;
import java.util.List;

public final class ApiSelectClickListener implements View.OnClickListener {
    public final ServerOptionsState presenter;
    public final SettingsDebugActivity activity;
    public final boolean autoRestart;

    public ApiSelectClickListener(ServerOptionsState presenter, SettingsDebugActivity activity, boolean autoRestart) {
        this.presenter = presenter;
        this.activity = activity;
        this.autoRestart = autoRestart;
    }

    @Override
    public final void onClick(View view) {
        presenter.getClass();
        AlertDialog.Builder builder = AlertDialogUtils.createBuilder(activity);
        builder.setTitle("Select API");
        String[] apiOptions = presenter.apiOptions;
        List list = Arrays.asList(apiOptions);
        // indexOf returns -1 when the stored value is not among the options, so the dialog opens
        // with no item checked.
        int index = list.indexOf(PrefKey.SERVER_API.getString());
        builder.setSingleChoiceItems(apiOptions, index, new ChoiceSelectListener(presenter, 1));
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton(autoRestart ? "Apply & Restart" : "Apply", new ServerApiDialogListener(presenter, autoRestart));
        builder.create().show();
    }
}
