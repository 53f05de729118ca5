package app.db.upi

import androidx.room.RoomDatabase
import app.post.RoomEntityInserter

class UpiTransactionDao {
    val __db: RoomDatabase

    val __transactionWrapper: RoomEntityInserter

    constructor(__db: RoomDatabase) : super() {
        this.__db = __db
        
        // Each DAO in this package passes its own value here.
        this.__transactionWrapper = RoomEntityInserter(22)
    }
}
