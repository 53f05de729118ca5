/*
 * Reads and writes CardData rows through Room's adapter classes and SQLite statements. A row is
 * keyed by its card id together with its CardType name. contentSubtype holds the PostType name or
 * NULL, and reactions holds the list as Gson JSON. upsert and applyDiff write inside a transaction
 * through performSuspending, and getAll reads every row through readAll. The third argument of
 * DaoBatchAction goes with the adapters as applyDiff pairs them: 2 for deletions, 1 for updates
 * and 0 for inserts.
 */
package reactions.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.core4.CollectionDiff
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.sree.post.domain.model.PostType
import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.reactions.domain.model.Reaction

/**
 * DAO of the `reactions` table (contentId, contentType, contentSubtype, reactions as JSON), keyed
 * by contentId and contentType. DaoBatchAction runs its three adapters.
 */
class ReactionsDao(val __db: RoomDatabase) {
    /**
     * INSERT OR REPLACE: a card whose id and type match an existing row replaces that row.
     */
    val __insertAdapterOfCardData = object : EntityInsertAdapter<CardData>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `reactions` (`contentId`,`contentType`,`contentSubtype`,`reactions`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CardData) = bindRow(statement, entity)
    }

    /**
     * Binds the new values to parameters 1 to 4 and the key to 5 and 6. Both come from the same
     * entity, so in practice only the subtype and the reactions change. A card with no row changes
     * nothing.
     */
    val __updateAdapterOfCardData = object : EntityDeleteOrUpdateAdapter<CardData>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `reactions` SET `contentId` = ?,`contentType` = ?,`contentSubtype` = ?,`reactions` = ? WHERE `contentId` = ? AND `contentType` = ?"

        override fun bind(statement: SQLiteStatement, entity: CardData) {
            bindRow(statement, entity)
            statement.bindText(5, entity.cardId)
            statement.bindText(6, entity.cardType.name)
        }
    }

    /**
     * Deletes by the same two-part key and ignores the other fields.
     */
    val __deleteAdapterOfCardData = object : EntityDeleteOrUpdateAdapter<CardData>() {
        override fun createQuery(): String = "DELETE FROM `reactions` WHERE `contentId` = ? AND `contentType` = ?"

        override fun bind(statement: SQLiteStatement, entity: CardData) {
            statement.bindText(1, entity.cardId)
            statement.bindText(2, entity.cardType.name)
        }
    }

    /** Stores the cards, replacing the rows that have the same id and type. */
    suspend fun upsert(cards: Collection<CardData>) {
        // Not read-only and inside a transaction.
        performSuspending(__db, false, true, DaoBatchAction(this, cards, 0))
    }

    /** Deletes, updates and inserts the cards of a diff in one transaction. */
    @Suppress("UNCHECKED_CAST")
    suspend fun applyDiff(diff: CollectionDiff) {
        // Deletes run before updates, and updates before inserts, all in one transaction. If any
        // step throws, the whole diff is rolled back. A card listed under both delete and insert
        // ends up inserted.
        performSuspending(__db, false, true) { connection ->
            DaoBatchAction(this, diff.delete as Collection<CardData>, 2)(connection)
            DaoBatchAction(this, diff.update as Collection<CardData>, 1)(connection)
            DaoBatchAction(this, diff.insert as Collection<CardData>, 0)(connection)
        }
    }

    /**
     * Read-only and outside a transaction; blocks the calling thread.
     */
    fun getAll(): List<CardData> = performBlocking(__db, true, false, ::readAll)

    /** Every row of the table, read on [connection]. */
    fun readAll(connection: SQLiteConnection): List<CardData> {
        // SELECT * is read by position below, so the table's columns must stay in the order
        // contentId, contentType, contentSubtype, reactions.
        val statement = connection.prepare("SELECT * FROM reactions")
        val result = ArrayList<CardData>()
        try {
            while (statement.step()) {
                // CardType.valueOf and PostType.valueOf throw on a stored name that is not one of
                // their constants.
                result.add(
                    CardData(
                        statement.getText(0),
                        CardType.valueOf(statement.getText(1)),
                        if (statement.isNull(2)) null else PostType.valueOf(statement.getText(2)),
                        Gson().fromJson(statement.getText(3), object : TypeToken<List<Reaction>>() {}.type)
                    )
                )
            }
        } finally {
            // Closes the statement even when reading a row throws.
            statement.close()
        }
        return result
    }

    private fun bindRow(statement: SQLiteStatement, entity: CardData) {
        statement.bindText(1, entity.cardId)
        statement.bindText(2, entity.cardType.name)
        val subtype = entity.postType?.name
        // A null post type is stored as NULL, and readAll turns it back into null.
        if (subtype == null) statement.bindNull(3) else statement.bindText(3, subtype)
        statement.bindText(4, Gson().toJson(entity.reactions))
    }
}
