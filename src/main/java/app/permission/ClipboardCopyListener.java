/*
 * Dialog button handler that copies every item in the adapter to the clipboard as one plain-text
 * clip and confirms with a short toast.
 */
package app.permission;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.samsung.sree.settings.SecretActivity;

public final class ClipboardCopyListener implements DialogInterface.OnClickListener {
	public final SecretActivity activity;
	public final ArrayAdapter adapter;

	public ClipboardCopyListener(SecretActivity activity, ArrayAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		StringBuffer sb = new StringBuffer();

		// Items are joined in adapter order with no separator, so entries run together. Each item
		// must be a String, and an empty adapter copies an empty clip.
		for (int index = 0; index < this.adapter.getCount(); ++index) {
			sb.append((String) this.adapter.getItem(index));
		}

		((ClipboardManager) this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", sb));
		Toast.makeText(this.activity, "Copied to clipboard.", Toast.LENGTH_SHORT).show();
	}
}
