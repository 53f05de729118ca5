package app.donations.ui;

// Library lambdas that R8 merged into DelegatingAction as its kinds 12 and 13 (DataStore's preference
// file factory), 14 (Navigation's controller) and 28 (OkHttp's handshake): the served libraries run
// their own and no app file builds these kinds, so these lines stay out of the build (README);
// DelegatingAction keeps the app's kinds.

import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.navigation.internal.NavControllerImpl;

import okhttp3.Handshake;

final class DelegatingAction_Libraries {
    static Object libraryKinds(DelegatingAction action) {
        switch (action.kind) {
            case 12:
                // Here the callback is passed on, not invoked, and the helper's result is returned
                // as is.
                return PreferenceDataStoreFactory.a(action.callback);
            case 13:
                return PreferenceDataStoreFactory.b(action.callback);
            case 14:
                return NavControllerImpl.h(action.callback);
            case 28:
                return Handshake.a(action.callback);
            default:
                return null;
        }
    }
}
