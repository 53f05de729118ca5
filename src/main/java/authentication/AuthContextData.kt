/*
 * Immutable holder of login state, optional public credential and flow, read by the authentication
 * context properties.
 */
package authentication

import flows.AuthFlow

data class AuthContextData(
    @JvmField val authState: LoginState,
    @JvmField val publicCredential: String?,
    @JvmField val flowName: AuthFlow
) {
    override fun toString(): String =
        "AuthenticationContext(authState=$authState, publicCredential=$publicCredential, flowName=$flowName)"
}
