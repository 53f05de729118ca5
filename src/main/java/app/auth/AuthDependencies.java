/*
 * Declares three getters through which callers obtain the auth providers, the core auth component
 * and the analytics tracker.
 */
package app.auth;

import com.paypal.android.platform.authsdk.authcommon.AuthCoreComponent;
import com.paypal.android.platform.authsdk.authcommon.analytics.ITracker;
import com.paypal.platform.authsdk.AuthProviders;

/**
 * Provides the dependencies needed for authentication.
 */
public interface AuthDependencies {
    AuthProviders getAuthProviders();

    AuthCoreComponent getAuthCoreComponent();

    ITracker getTracker();
}
