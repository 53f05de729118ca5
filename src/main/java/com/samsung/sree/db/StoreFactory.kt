package com.samsung.sree.db

import com.samsung.sree.server.ServerClient
import functions.ActionCallback2
import app.store2.StoreRepository

class StoreFactory : ActionCallback2 {
    /**
     * Every call builds a new StoreRepository. Nothing is cached between calls.
     */
    override fun invoke(): Any {
            return StoreRepository(
                ServerClient.api,
                SreeDatabase.getInstance().storeDao()
            )
    }
}
