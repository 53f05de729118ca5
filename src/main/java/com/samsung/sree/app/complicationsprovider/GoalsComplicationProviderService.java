package com.samsung.sree.app.complicationsprovider;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.sree.R;
import com.samsung.sree.app.ui.screens.goals.GoalsActivity;

import a6.Goal;

import q1.d_2;
import q1.e_2;

import r1.MonochromaticImageData;
import r1.h_2;

public final class GoalsComplicationProviderService extends d_2 {
    @Override
    @Nullable
    public r1.a_2 b(@NonNull r1.c_2 type) {
        r1.a_2 data;
        switch(type) {
            case MONOCHROMATIC_IMAGE:
                data = new MonochromaticImageData.Builder(
                        new h_2.a_2(Icon.createWithResource(this, R.drawable.ic_gg_color)).a(),
                        r1.b_2.b)
                        .build();
                break;
            default:
                data = null;
        }

        return data;
    }

    @Override
    public void e(@NonNull e_2 request, @NonNull d_2.b_2 listener) {
        // Request code 1000 with no update flag, so a matching existing PendingIntent is reused as
        // is; FLAG_IMMUTABLE stops the sender from altering the intent.
        PendingIntent tapIntent = PendingIntent.getActivity(this, 1000,
                GoalsActivity.FACTORY.createIntent(this, Goal.GOAL_RANDOM, true), PendingIntent.FLAG_IMMUTABLE);
        r1.a_2 data;
        switch(request.a()) {
            case MONOCHROMATIC_IMAGE: {
                Icon icon = Icon.createWithResource(this, R.drawable.ic_gg_color);

                data = new MonochromaticImageData.Builder(
                        new h_2.a_2(icon).a(),
                        r1.b_2.b)
                        .setTapAction(tapIntent)
                        .build();
            }
            break;
            default:
                data = null;
        }
        // Always called exactly once, with null for unsupported types.
        listener.a(data);
    }
}
