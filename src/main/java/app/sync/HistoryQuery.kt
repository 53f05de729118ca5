/*
 * Runs on a Room connection and returns every history row mapped into a HistoryItem. Column
 * positions are looked up by name once, before the first row, so the order that SELECT * returns
 * does not matter. The statement is closed in finally on both the normal and the exception path.
 */
package app.sync

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.samsung.sree.history.domain.model.DonationType

import domain.history.HistoryItem

// Every variant reads all history rows, newest first.
class HistoryQuery(val converter: HistoryDao, val variant: Int) : (SQLiteConnection) -> List<HistoryItem> {
    override fun invoke(_connection: SQLiteConnection): List<HistoryItem> {
        val _sql: String = "SELECT * FROM history ORDER BY timestamp DESC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Each lookup throws when the column is missing, before any row is read.
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
            val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
            val _columnIndexOfGoalNo: Int = getColumnIndexOrThrow(_stmt, "goalNo")
            val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
            val _columnIndexOfIssuer: Int = getColumnIndexOrThrow(_stmt, "issuer")
            val _columnIndexOfLast4: Int = getColumnIndexOrThrow(_stmt, "last4")
            val _columnIndexOfMmvAmount: Int = getColumnIndexOrThrow(_stmt, "mmvAmount")
            val _result: MutableList<HistoryItem> = mutableListOf()
            // step returns true once per row, so an empty table gives an empty list.
            while (_stmt.step()) {
                val _item: HistoryItem
                val _tmpType: DonationType
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfType)
                // Reverses the conversion that the insert and update adapters apply with
                // donationTypeToString.
                _tmpType = converter.donationTypeFromString(_tmp)
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpCurrency: String
                _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
                val _tmpAmount: Long
                _tmpAmount = _stmt.getLong(_columnIndexOfAmount)
                val _tmpGoalNo: Int
                // goalNo is read as a Long and narrowed with toInt, matching how it was widened on
                // insert.
                _tmpGoalNo = _stmt.getLong(_columnIndexOfGoalNo).toInt()
                // Nullable columns are checked with isNull first, so a stored NULL comes back as
                // null, mirroring how the adapters bound it.
                val _tmpMethod: String?
                if (_stmt.isNull(_columnIndexOfMethod)) {
                    _tmpMethod = null
                } else {
                    _tmpMethod = _stmt.getText(_columnIndexOfMethod)
                }
                val _tmpIssuer: String?
                if (_stmt.isNull(_columnIndexOfIssuer)) {
                    _tmpIssuer = null
                } else {
                    _tmpIssuer = _stmt.getText(_columnIndexOfIssuer)
                }
                val _tmpLast4: String?
                if (_stmt.isNull(_columnIndexOfLast4)) {
                    _tmpLast4 = null
                } else {
                    _tmpLast4 = _stmt.getText(_columnIndexOfLast4)
                }
                val _tmpMmvAmount: Long
                _tmpMmvAmount = _stmt.getLong(_columnIndexOfMmvAmount)
                // The arguments go in the constructor's positional order, so reordering
                // HistoryItem's parameters would silently swap same-typed values.
                _item = HistoryItem(_tmpType,_tmpTimestamp,_tmpCurrency,_tmpAmount,_tmpGoalNo,_tmpMethod,_tmpIssuer,_tmpLast4,_tmpMmvAmount)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
