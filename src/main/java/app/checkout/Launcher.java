/*
 * Contract for a confirmation launcher identified by a string key. canHandle, launch and resume
 * all take a ParcelableKey state paired with a RecollectionScope, and onResult takes the same
 * pair. cleanup and onResult share an untyped outstanding-request object, and createLauncher
 * builds the launcher from an ActivityResultCaller.
 */
package app.checkout;

import android.os.Parcelable;

import androidx.activity.result.ActivityResultCaller;

import app.ui2.ActionHandler;

import confirmation.ConfirmationType;

import fields.FieldValue;

public interface Launcher {
    String getKey();

    Object createLauncher(ActivityResultCaller activityResultCaller, ActionHandler actionHandler);

    boolean canHandle(ParcelableKey passedState, RecollectionScope key);

    LaunchResult launch(ParcelableKey passedState, RecollectionScope key, ConfirmationType confirmationType, Parcelable classLoader);

    ParcelableKey withDefaults(ParcelableKey passedState);

    Object resume(ParcelableKey state, RecollectionScope key, StepContinuation result);

    void cleanup(Object outstandingRequest);

    void onResult(Object outstandingRequest, Object fieldValue, ParcelableKey state, RecollectionScope key);

    void bind(FieldValue fieldValue);
}
