/*
 * Wraps one session id string in a value type with equality.
 */
package app.session

data class SessionDetails(val sessionId: String)
