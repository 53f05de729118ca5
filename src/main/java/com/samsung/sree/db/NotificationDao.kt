/*
 * Keeps the database and one entity inserter, with no query methods.
 */
package com.samsung.sree.db

import androidx.room.RoomDatabase
import app.post.RoomEntityInserter

class NotificationDao(val database: RoomDatabase) {

    val inserter = RoomEntityInserter(11)
}
