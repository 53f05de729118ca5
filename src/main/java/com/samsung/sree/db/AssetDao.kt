package com.samsung.sree.db

import androidx.room.RoomDatabase
import inserts.InsertBinder
import updates.DeleteOrUpdateBinder

 class AssetDao(val database: RoomDatabase) {
     /**
      * Callers run these adapters directly on an open connection rather than through the dao.
      */
     val insertAdapter: InsertBinder = InsertBinder(17)
     val deleteOrUpdateAdapter: DeleteOrUpdateBinder = DeleteOrUpdateBinder(7)
}
