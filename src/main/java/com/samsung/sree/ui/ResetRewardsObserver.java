/*
 * Listens to the progress of a rewards reset on the debug settings screen, reports the outcome
 * with a long toast, then detaches itself from the LiveData it was given.
 */
package com.samsung.sree.ui;

import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.samsung.sree.server.ResetResult;

public class ResetRewardsObserver implements Observer {

    public final SettingsDebugActivity activity;
    public final LiveData              liveData;

    public ResetRewardsObserver(SettingsDebugActivity activity, LiveData liveData) {
        this.activity = activity;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object value) {
        ResetResult resetResult = (ResetResult) value;
        handleResetResult(resetResult);
    }

    public void handleResetResult(ResetResult resetResult) {
        // Intermediate states are ignored, and the observer stays registered until a final one
        // arrives.
        if (!resetResult.state.isFinal())
            return;

        if (resetResult.error == null) {
            // Reset succeeded
            Toast.makeText(activity.getApplicationContext(), "All your rewards are gone now...",
                    Toast.LENGTH_LONG).show();
            // Removing itself here means a later re-emission of the same final value does not show
            // the toast again.
            liveData.removeObserver(this);

        } else {
            String e = "Cannot reset rewards... " + resetResult.error.getMessage();

            Toast.makeText(activity.getApplicationContext(), e, Toast.LENGTH_LONG).show();

            // The observer detaches once a final state has been handled.
            liveData.removeObserver(this);
        }
    }
}
