/*
 * Client for wearable calls, built on WearableApiBase with the wearable API and default options.
 * fetchNodeId packs a dispatcher that holds this client and the key, the required feature and
 * method key 24023 into a call, and submits it, returning a Task.
 */
package app.parcel2;

import android.content.Context;

import api.ApiSettings;
import app.dispatch.TypedDispatcher;
import calls.CallBuilder;
import db.ArtSettings;
import feature.ApiFeature;
import wearapi.WearableApiBase;
import wearapi.WearableApis;
import wearapi.WearableOptions;

import com.google.android.gms.tasks.Task;

public final class WearableClient2 extends WearableApiBase {
    public final ArtSettings callbackKey;

    public WearableClient2(Context context, ApiSettings settings) {
        super(context, WearableApis.API, WearableOptions.DEFAULT, settings);
        this.callbackKey = new ArtSettings(8);
    }

    @Override
    public final Task fetchNodeId(String key) {
        CallBuilder builder = CallBuilder.create();
        // The dispatcher carries 10, this client and the key, so the key reaches the call when it
        // runs.
        builder.executor = new TypedDispatcher(10, this, key);
        builder.features = new ApiFeature[]{WearableApis.FEATURE};
        builder.methodKey = 24023;
        // The call is submitted with 0 as the first argument.
        return submit(0, builder.build());
    }
}
