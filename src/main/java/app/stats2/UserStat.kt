/*
 * Mirrors GlobalStat field for field but gives ClickTarget the fixed value 0 instead of 1.
 */
package app.stats2

data class UserStat(
    val id: String,
    override val title: String?,
    override val message: String?,
    override val action: String?,
    override val actionUrl: String?,
    override val assetUrl: String?,
    override val assetPath: String?,
    override val order: Int,
    val dataValue: Long,
    val isMoney: Boolean
) : ClickTarget(id, 0)
