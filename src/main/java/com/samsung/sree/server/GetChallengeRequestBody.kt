/*
 * Request body that asks for a single challenge by its id.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
class GetChallengeRequestBody(val challengeId: String) : BasicRequestBody()
