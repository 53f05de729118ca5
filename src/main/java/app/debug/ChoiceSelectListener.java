/*
 * Copies the tapped dialog item into the shared ServerOptionsState. Id 0 writes selectedServer
 * from serverOptions, and any other id writes selectedApi from apiOptions.
 */
package app.debug;

import android.content.DialogInterface;


public final class ChoiceSelectListener implements DialogInterface.OnClickListener {
    public final ServerOptionsState presenter;
    public final int id;

    public ChoiceSelectListener(ServerOptionsState presenter, int id) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (id) {
            case 0:
                // which is the tapped item's position, so it indexes the same array that filled
                // the dialog.
                presenter.selectedServer = presenter.serverOptions[which];
                break;
            default:
                ServerOptionsState presenter2 = this.presenter;
                presenter2.selectedApi = presenter2.apiOptions[which];
                break;
        }
    }
}
