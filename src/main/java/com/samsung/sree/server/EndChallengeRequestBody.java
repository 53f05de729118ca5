/*
 * Immutable request payload naming a challenge and an fbId. Both values are set once in the
 * constructor and read back through getters, so each instance keeps the values it was built with.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public final class EndChallengeRequestBody extends BasicRequestBody {
    private final String fbId;
    private final String challengeId;

    public EndChallengeRequestBody(String fbId, String challengeId) {
        this.fbId = fbId;
        this.challengeId = challengeId;
    }

    public final String getChallengeId() {
        return challengeId;
    }

    public final String getFbId() {
        return fbId;
    }

}
