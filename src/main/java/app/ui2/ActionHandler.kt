package app.ui2

import androidx.sqlite.SQLiteConnection
import app.db.upi.UpiDonationDeleter

/**
 * One-argument actions in one class (HeaderClickHandler's kinds under another name); kind picks the
 * one that runs on the two stored values. Here: 20, a top donor clicked in the leaderboard's header, which
 * HeaderClickHandler's kind 20 runs (the donor's details); 25, the UPI donations that app/fileshare/UpiDonationSyncJob saves, inserted on the transaction's connection.
 */
class ActionHandler(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            20 -> HeaderClickHandler(kind, first, second)(arg)
            25 -> (first as UpiDonationDeleter).__transactionWrapper.insert(arg as SQLiteConnection, second as List<Any>)
        }
        return Unit
    }
}
