package account.sync

/**
 * Every field may be null, so readers must handle each one being absent.
 */
data class ProfileInfo(
    val givenName: String?,
    val familyName: String?,
    val nickname: String?,
    val pictureUrl: String?
)
