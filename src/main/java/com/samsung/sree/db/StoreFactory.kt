/*
 * Each invoke builds a new StoreRepository from the shared server API and the database's store
 * DAO.
 */
package com.samsung.sree.db

import com.samsung.sree.server.ServerClient
import kotlin.Function0
import app.store2.StoreRepository

class StoreFactory : Function0<Any> {
    override fun invoke(): Any {
            return StoreRepository(
                ServerClient.api,
                SreeDatabase.getInstance().storeDao()
            )
    }
}
