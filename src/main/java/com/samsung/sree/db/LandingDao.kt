package com.samsung.sree.db

import androidx.room.RoomDatabase
import inserts.InsertBinder
import updates.DeleteOrUpdateBinder

 class LandingDao(val database: RoomDatabase) {
     /**
      * Callers run these adapters directly on an open connection rather than through the dao.
      */
     val insertAdapter: InsertBinder = InsertBinder(12)
     val deleteOrUpdateAdapter: DeleteOrUpdateBinder = DeleteOrUpdateBinder(4)
}
