/*
 * Response type that adds nothing to GetChallengeResponseBody, so it has exactly that shape.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

@Keep
public final class EndChallengeResponseBody extends GetChallengeResponseBody {
}
