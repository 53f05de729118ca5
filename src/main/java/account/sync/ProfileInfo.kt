/*
 * Holds a profile's given and family names, nickname and picture URL.
 */
package account.sync

data class ProfileInfo(
    @JvmField val givenName: String?,
    @JvmField val familyName: String?,
    val nickname: String?,
    @JvmField val pictureUrl: String?
)
