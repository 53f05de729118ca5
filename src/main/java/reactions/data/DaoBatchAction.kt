/*
 * Runs one batch write of CardData items through a ReactionsDao adapter on a given SQLite
 * connection, packaged as a function value.
 */
package reactions.data

import androidx.sqlite.SQLiteConnection

internal class DaoBatchAction(
    private val dao: ReactionsDao,
    private val items: Collection<CardData>,
    private val operation: Int,
) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        // Operation 0 inserts and 1 updates, while every other value deletes the items.
        when (operation) {
            Op.INSERT -> dao.__insertAdapterOfCardData.insert(connection, items)

            Op.UPDATE -> dao.__updateAdapterOfCardData.handleMultiple(connection, items)

            else -> dao.__deleteAdapterOfCardData.handleMultiple(connection, items)
        }
    }

    private object Op {
        const val INSERT = 0
        const val UPDATE = 1
    }
}
