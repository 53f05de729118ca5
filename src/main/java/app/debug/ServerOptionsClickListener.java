/*
 * Opens a single-choice dialog of the presenter's server options with currentServer preselected.
 * Tapping an item stores it in the shared state through ChoiceSelectListener with id 0. The
 * positive button passes the presenter, the server that was current when the dialog opened and the
 * boxed autoRestart flag to DebugDialogClickListener with id 2.
 */
package app.debug;

import android.app.AlertDialog;
import android.view.View;

import app.cards.DebugDialogClickListener;
import app.cards.support.AlertDialogUtils;

import com.samsung.sree.R;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;

import java.util.Arrays;
import java.util.List;

public final class ServerOptionsClickListener implements View.OnClickListener {
    public final String currentServer;
    public final boolean autoRestart;
    public final ServerOptionsState presenter;
    public final SettingsDebugActivity activity;

    public ServerOptionsClickListener(ServerOptionsState presenter, SettingsDebugActivity activity, String currentServer, boolean autoRestart) {
        this.presenter = presenter;
        this.activity = activity;
        this.currentServer = currentServer;
        this.autoRestart = autoRestart;
    }

    @Override
    public final void onClick(View v) {
        presenter.getClass();
        Boolean autoRestartBoxed = autoRestart ? Boolean.TRUE : Boolean.FALSE;
        AlertDialog.Builder builder = AlertDialogUtils.createBuilder(activity);
        builder.setTitle(R.string.settings_choose_server_options);
        String[] serverOptions = presenter.serverOptions;
        List list = Arrays.asList(serverOptions);
        // A currentServer that is not among the options gives -1, so the dialog opens with no item
        // checked. The button label shows whether applying will restart.
        int index = list.indexOf(currentServer);
        builder.setSingleChoiceItems(serverOptions, index, new ChoiceSelectListener(presenter, 0));
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton(autoRestart ? "Apply & Restart" : "Apply", new DebugDialogClickListener(2, presenter, currentServer, autoRestartBoxed));
        builder.create().show();
    }
}
