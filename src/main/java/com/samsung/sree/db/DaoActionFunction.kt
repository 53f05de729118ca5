package com.samsung.sree.db

import androidx.sqlite.SQLiteConnection

// Runs the dao's insert adapter for operation 0 and its delete-or-update adapter otherwise.
class DaoActionFunction(
    val dao: AssetDao,
    val argument: ContentMetadata,
    val operation: Int,
) : Function1<SQLiteConnection, kotlin.Unit> {
    override fun invoke(connection: SQLiteConnection): kotlin.Unit {
        // Any non-zero value, negative ones included, takes the delete-or-update path.
        if (operation == 0) {
            dao.insertAdapter.insert(connection, argument)
        } else {
            dao.deleteOrUpdateAdapter.handle(connection, argument)
        }
        return kotlin.Unit
    }
}
