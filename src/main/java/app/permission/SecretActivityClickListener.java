/*
 * Buttons on SecretActivity share this listener, which picks a debug dialog by kind: 0 lists the
 * configured language tags, 1 shows a server list with a Copy button, and any other value shows
 * the stored FCM topic history.
 */
package app.permission;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import app.cards.support.AlertDialogUtils;
import app.core4.AppContainer;
import app.core4.LocaleCurrencySettings;
import app.di.PrefKey;

import com.samsung.sree.R;
import com.samsung.sree.settings.SecretActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;

public final class SecretActivityClickListener implements View.OnClickListener {
	public final int kind;
	public final SecretActivity activity;

	public SecretActivityClickListener(SecretActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SecretActivity activity = this.activity;
		switch (this.kind) {
			case 0: {
				AlertDialog.Builder builder = AlertDialogUtils.createBuilder(activity);
				builder.setTitle(R.string.settings_languages_title);
				// The item list gets no click handler, so its entries are for display only, and OK
				// just closes the dialog.
				builder.setItems((CharSequence[]) LocaleCurrencySettings.getInstance().languageTags.toArray(new String[0]), null);
				builder.setPositiveButton("OK", null);
				builder.create().show();
				return;
			}
			case 1: {
				AlertDialog.Builder builder = AlertDialogUtils.createBuilder(activity);
				// The adapter starts empty and is shared with ClipboardCopyListener, so Copy takes
				// whatever items are present when it is pressed.
				ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
				builder.setTitle(R.string.settings_server);
				builder.setAdapter(adapter, null);
				builder.setPositiveButton("OK", null);
				builder.setNegativeButton("Copy", new ClipboardCopyListener(activity, adapter));
				builder.create().show();
				// The adapter is filled in the background after the dialog is shown.
				((ExecutorService) AppContainer.getInstance().backgroundExecutor)
						.execute(new com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(adapter, 21));
				return;
			}
			default: {
				List list = PrefKey.DEBUG_FCM_TOPICS_HISTORY.getList(Function.identity());
				StringBuilder history = new StringBuilder();
				// Each topic is followed by a blank line, including the last one. An empty history
				// shows an empty message.
				for (String topic : (List<String>) list) {
					history.append(topic);
					history.append("\n\n");
				}
				AlertDialog.Builder builder = AlertDialogUtils.createBuilder(activity);
				builder.setTitle("FCM topic history");
				builder.setMessage(history.toString());
				builder.setNegativeButton(R.string.ok, null);
				builder.show();
				return;
			}
		}
	}
}
