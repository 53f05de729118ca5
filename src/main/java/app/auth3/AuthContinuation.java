/*
 * Continuation for the suspending method t of the stored client: when resumed, it records the
 * value it was given and re-enters t, passing only itself as the continuation argument.
 */
package app.auth3;

import com.paypal.android.platform.authsdk.authinterface.ThirdPartyIdentityConnect;

public final class AuthContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public ThirdPartyIdentityConnect.Listener listener;
    public yh.c session;
    public int state;
    public final yh.c client;

    public AuthContinuation(yh.c client, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed before re-entering the suspend call
        this.state |= Integer.MIN_VALUE;
        return this.client.t(null, null, null, this);
    }
}
