/*
 * Extends TokenRequestBody with one nullable googleId field.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
class RemoveChallengesRequestBody(val googleId: String?) : TokenRequestBody()
