/*
 * Copy-button handler for a dialog list: it joins every string currently in the adapter, places
 * the result on the system clipboard as plain text, then confirms with a short toast.
 */
package com.samsung.sree.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.Toast;

public class CopyClickListener implements DialogInterface.OnClickListener {
	public final SecretActivity activity;
	public final ArrayAdapter   adapter;

	public CopyClickListener(SecretActivity activity, ArrayAdapter adapter) {
		this.activity = activity;
		this.adapter  = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringBuffer items = new StringBuffer();

		// Items are appended with no separator, so entries "ab" and "cd" become "abcd"; an empty
		// adapter copies an empty string.
		for (int i = 0, n=adapter.getCount(); i<n; i++) {
			items.append((String)adapter.getItem(i));
		}

		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData         clip      = ClipData.newPlainText("", items);

		clipboard.setPrimaryClip(clip);

		Toast.makeText(activity, "Copied to clipboard.", Toast.LENGTH_SHORT).show();
	}
}
