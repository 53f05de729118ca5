/*
 * Supplies a goals complication that shows a fixed monochrome icon and opens the goals screen for
 * a random goal when tapped. Only the monochromatic image type is served; for every other type,
 * both the preview and the live request yield null.
 */
package com.samsung.sree.app.complicationsprovider;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.sree.R;
import com.samsung.sree.app.ui.screens.goals.GoalsActivity;

import a6.Goal;

import androidx.wear.watchface.complications.datasource.ComplicationDataSourceService;
import androidx.wear.watchface.complications.datasource.ComplicationRequest;

import androidx.wear.watchface.complications.data.ComplicationData;
import androidx.wear.watchface.complications.data.ComplicationType;
import androidx.wear.watchface.complications.data.ContentDescription;
import androidx.wear.watchface.complications.data.MonochromaticImage;
import androidx.wear.watchface.complications.data.MonochromaticImageComplicationData;

public final class GoalsComplicationProviderService extends ComplicationDataSourceService {
    @Override
    @Nullable
    public ComplicationData getPreviewData(@NonNull ComplicationType type) {
        ComplicationData data;
        switch(type) {
            case MONOCHROMATIC_IMAGE:
                // The preview carries no tap action, unlike the live data built in
                // onComplicationRequest.
                data = new MonochromaticImageComplicationData.Builder(
                        new MonochromaticImage.Builder(Icon.createWithResource(this, R.drawable.ic_gg_color)).build(),
                        ContentDescription.EMPTY)
                        .build();
                break;
            default:
                data = null;
        }

        return data;
    }

    @Override
    public void onComplicationRequest(@NonNull ComplicationRequest request, @NonNull ComplicationDataSourceService.ComplicationRequestListener listener) {
        // Built before the type is checked, so it exists even when the type is unsupported.
        // Request code 1000 plus an equal intent lets the system hand back the same PendingIntent
        // on later requests, and FLAG_IMMUTABLE stops the receiving side from altering the intent.
        PendingIntent tapIntent = PendingIntent.getActivity(this, 1000,
                GoalsActivity.FACTORY.createIntent(this, Goal.GOAL_RANDOM, true), PendingIntent.FLAG_IMMUTABLE);
        ComplicationData data;
        switch(request.getComplicationType()) {
            case MONOCHROMATIC_IMAGE: {
                Icon icon = Icon.createWithResource(this, R.drawable.ic_gg_color);

                data = new MonochromaticImageComplicationData.Builder(
                        new MonochromaticImage.Builder(icon).build(),
                        ContentDescription.EMPTY)
                        .setTapAction(tapIntent)
                        .build();
            }
            break;
            default:
                data = null;
        }
        // A null result is still delivered to the listener, so the caller gets an answer for
        // unsupported types too.
        listener.onComplicationData(data);
    }
}
