package com.samsung.sree.db

import androidx.room.RoomDatabase
import app.post.RoomEntityInserter
import app.db.update.MultiEntityUpdateAdapter

 class LandingDao(val database: RoomDatabase) {
     /**
      * Callers run these adapters directly on an open connection rather than through the dao.
      */
     val insertAdapter: RoomEntityInserter = RoomEntityInserter(12)
     val deleteOrUpdateAdapter: MultiEntityUpdateAdapter = MultiEntityUpdateAdapter(4)
}
