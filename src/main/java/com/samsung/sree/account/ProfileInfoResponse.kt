/*
 * Gson-parsed profile response; property names match the JSON keys, and each may be null when
 * absent.
 */
package com.samsung.sree.account

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class ProfileInfoResponse(
  val family_name: String?,
  val given_name: String?,
  val nickname: String?,
  val picture: String?
)
