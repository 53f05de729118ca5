/*
 * Stores the state of a suspended handleChallenge call and, when resumed, feeds the result back
 * into that same method.
 */
package auth.challenge;

import com.paypal.android.platform.authsdk.authcommon.Challenge;

/** Continuation of the suspending challenge handling in ChallengeAuthenticator. */
public final class ChallengeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Challenge challenge;
    public Object result;
    public int suspendFlags;
    public final ChallengeAuthenticator authenticator;

    public ChallengeContinuation(ChallengeAuthenticator authenticator, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.authenticator = authenticator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the highest bit and keeps any lower bits, then re-enters handleChallenge with
        // null and this continuation.
        suspendFlags |= Integer.MIN_VALUE;
        return authenticator.handleChallenge(null, this);
    }
}
