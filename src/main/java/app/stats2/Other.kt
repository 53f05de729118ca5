/*
 * Holds display fields only, with no value, and gives ClickTarget its id and the fixed value 2.
 */
package app.stats2

data class Other(
    val id: String,
    override val title: String?,
    override val message: String?,
    override val action: String?,
    override val actionUrl: String?,
    override val assetUrl: String?,
    override val assetPath: String?,
    override val order: Int
) : ClickTarget(id, 2)
