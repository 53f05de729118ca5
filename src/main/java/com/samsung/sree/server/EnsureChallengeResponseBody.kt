/*
 * Adds nothing to GetChallengeResponseBody, so a challenge is required and validated.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
class EnsureChallengeResponseBody : GetChallengeResponseBody()
