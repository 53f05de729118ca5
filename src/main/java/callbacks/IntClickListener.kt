package callbacks

import androidx.lifecycle.MediatorLiveData
import androidx.sqlite.SQLiteConnection
import app.cards.CardStatsLiveData
import app.format.ValueMapper
import com.samsung.sree.db.EarningsLiveData
import reactions.data.ReactionsDao

/**
 * One callback whose [kind] picks what it does with [owner]: 2 reads every reactions row on the
 * given connection, 12 recomputes the earnings, 17 posts the card stats, 19 shows one of a goal's
 * fact figures, picked at random.
 */
class IntClickListener(private val owner: Any, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        2 -> (owner as ReactionsDao).readAll(value as SQLiteConnection)
        12 -> (owner as EarningsLiveData).updateEarnings()
        17 -> (owner as CardStatsLiveData).combineAndPost()
        19 -> (owner as MediatorLiveData<Any?>).setValue(ValueMapper(21).apply(value))
        else -> throw IllegalArgumentException("kind $kind")
    }
}
