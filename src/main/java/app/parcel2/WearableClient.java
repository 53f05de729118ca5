/*
 * Client built on GoogleApi for ClientApi.API with its default options and the caller's settings;
 * each instance also creates its own FlagProvider.
 */
package app.parcel2;

import android.content.Context;

import app.flags.FlagProvider;
import wearable.ApiOptions;
import wearable.ClientApi;
import api.GoogleApi;
import api.GoogleApiSettings;

public final class WearableClient extends GoogleApi {

  public final FlagProvider helper = new FlagProvider( 7 );

  public WearableClient( final Context context, final GoogleApiSettings googleApiSettings ) {
    super( context, ClientApi.API, ApiOptions.DEFAULT_OPTIONS, googleApiSettings );
  }

}
