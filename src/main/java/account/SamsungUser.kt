/*
 * Holds a user's id with an optional login, name and image URL.
 */
package account

data class SamsungUser(val id: String, val login: String?, val name: String?, val imageUrl: String?)
