/*
 * When its dialog is cancelled, opens the main activity on the "updates" tab and then finishes the
 * page activity this listener was built with.
 */
package app.topic;

import android.content.DialogInterface;
import android.net.Uri;

import com.samsung.sree.topic_landing.presentation.ui.EvneBexPageActivity;
import com.samsung.sree.ui.MainActivity;

public final class EvneBexCancelListener implements DialogInterface.OnCancelListener {
    public final EvneBexPageActivity activity;

    public EvneBexCancelListener(EvneBexPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Uri pageUri = EvneBexPageActivity.PAGE_URI;
        EvneBexPageActivity activity = this.activity;
        MainActivity.startMainTab(activity, "updates", true, false);
        // finish() closes the page, so cancelling does not leave the page activity open behind the
        // main tab.
        activity.finish();
    }
}
