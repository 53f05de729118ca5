/*
 * Continuation state for ChallengeHandler.handleChallenge. It holds fields for that method, the
 * resumed result and the state flags. On resume it calls handleChallenge again on its owner,
 * passing itself.
 */
package challenge;

import app.auth2.RefreshTokenPreferences;

import kotlin.coroutines.Continuation;

import com.paypal.android.platform.authsdk.authcommon.Challenge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleChallengeContinuation extends ContinuationImpl {
    /**
     * handler, challenge, partnerAuth and authData are never set in this class. They are public so
     * handleChallenge can use them.
     */
    public ChallengeHandler handler;
    public Challenge challenge;
    public Challenge.PartnerAuthLLS partnerAuth;
    public RefreshTokenPreferences authData;
    public Object result;
    public int stateFlags;
    public final ChallengeHandler owner;

    public HandleChallengeContinuation(ChallengeHandler challengeHandler, Continuation continuation) {
        super(continuation);
        this.owner = challengeHandler;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells handleChallenge that it is being resumed.
        this.stateFlags |= Integer.MIN_VALUE;
        ChallengeHandler challengeHandler = this.owner;
        // Each resume passes null as the first argument and this continuation as the second.
        return challengeHandler.handleChallenge(null, this);
    }
}
