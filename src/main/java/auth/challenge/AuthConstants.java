/*
 * Shares one AuthInfo built with a null argument for reuse.
 */
package auth.challenge;

import com.paypal.android.platform.authsdk.authinterface.AuthInfo;

public abstract class AuthConstants {

    public static final AuthInfo EMPTY_AUTH_INFO = new AuthInfo(null);
}
