/*
 * Click handler for the data-privacy card. Kind 0 opens the data-preview web view for the card's
 * context. Any other kind asks the system DownloadManager to fetch the user's data export as a zip
 * file into the public Downloads folder, then shows a short toast saying whether queuing worked.
 */
package app.cards;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.samsung.sree.R;
import com.samsung.sree.cards.CardGdprData;
import com.samsung.sree.server.ServerUtils;
import com.samsung.sree.ui.WebviewActivity;
import com.samsung.sree.ui.WebviewLauncher;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.core4.LocaleCurrencySettings;
import kotlin.collections.CollectionsKt;

public final class GdprClickListener implements View.OnClickListener {
    public final int kind;
    public final CardGdprData data;

    public GdprClickListener(CardGdprData cardGdprData, int i) {
        this.kind = i;
        this.data = cardGdprData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Context context = this.data.getContext();
                WebviewLauncher.open(context, WebviewActivity.Content.DATA_PREVIEW);
                return;
            default:
                CardGdprData cardGdprData = this.data;
                // The download URI is built from the single path segment "userDetailsDownload" by
                // ServerUtils.buildUri.
                Uri buildUri = ServerUtils.buildUri(CollectionsKt.listOf("userDetailsDownload"));
                DownloadManager downloadManager = cardGdprData.getContext().getSystemService(DownloadManager.class);
                DownloadManager.Request request = new DownloadManager.Request(buildUri);
                // The language tags go into an Accept-Language header, so the export follows the
                // user's languages.
                String joinLanguageTags = LocaleCurrencySettings.joinLanguageTags();
                // The name uses the primary locale and the current time, giving "GlobalGoals_"
                // plus fourteen digits in yyyyMMddHHmmss order, then ".zip". This means downloads
                // made in different seconds do not clash.
                String fileName = "GlobalGoals_" + new SimpleDateFormat("yyyyMMddHHmmss", LocaleCurrencySettings.getPrimaryLocale()).format(new Date(System.currentTimeMillis())) + ".zip";
                request.addRequestHeader("Accept-Language", joinLanguageTags);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                request.setVisibleInDownloadsUi(true);
                // A value of 1 is DownloadManager's VISIBILITY_VISIBLE_NOTIFY_COMPLETED, which
                // keeps a notification during the download and after it ends.
                request.setNotificationVisibility(1);
                // Any exception from enqueue is caught and shown as the action_error toast instead
                // of reaching the click dispatcher. Toast duration 0 is LENGTH_SHORT.
                try {
                    downloadManager.enqueue(request);
                    Toast.makeText(cardGdprData.getContext(), R.string.download_queued, 0).show();
                    return;
                } catch (Exception e) {
                    Toast.makeText(cardGdprData.getContext(), R.string.action_error, 0).show();
                    return;
                }
        }
    }
}
