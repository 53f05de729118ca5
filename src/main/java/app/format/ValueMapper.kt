/*
 * Packs many small conversions into one java.util.function.Function, with a selector fixed at
 * construction choosing which conversion apply runs. Each branch casts its input to the type it
 * expects, so a mismatched input throws ClassCastException. Any selector outside 0 to 22 treats
 * the input as a Double and returns its string form.
 */
package app.format

import android.util.Pair
import com.samsung.sree.db.AssetInfo
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.ItemKey
import com.samsung.sree.server.ResponseRemoteCard
import com.samsung.sree.topic_landing.domain.model.RemotePost
import app.core4.BundleUtils
import app.db.update.SyncInfo
import java.util.Locale
import java.util.function.Function

class ValueMapper(private val selector: Int) : Function<Any?, Any?> {

    /**
     * The function argument is ignored; only the selector is kept.
     */
    constructor(@Suppress("UNUSED_PARAMETER") function: Function1<*, *>, selector: Int) : this(selector)

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): Any? {
        return when (selector) {
            0 -> EntryKeyLookup.KEY.invoke(value as Map.Entry<String, String>)
            1 -> (value as ResponseRemoteCard).cardId
            2 -> EntryKeyGetter.KEY.invoke(value as Map.Entry<String, String>)
            3 -> (value as ResponseRemoteCard).cardId
            4 -> (value as Map.Entry<*, *>).key as String?
            5 -> AssetInfo((value as Map.Entry<*, *>).value as String?)
            6 -> AssetInfo((value as Map.Entry<*, *>).value as String?)
            7 -> (value as RemotePost).postId
            8 -> (value as RemotePost).order
            // A null Long yields the string "null" rather than throwing.
            9 -> (value as Long?).toString()
            // Parses a string: "12" gives 12, while null or "x" throws NumberFormatException.
            10 -> java.lang.Long.valueOf(value as String?)
            11 -> Locale("", value as String)
            12 -> value as String?
            13 -> (value as String).uppercase(Locale.getDefault())
            14 -> (value as String).uppercase(Locale.US)
            15 -> (value as String).toString()
            16 -> (value as Pair<*, *>).first as String?
            17 -> (value as String).uppercase(Locale.US)
            18 -> (value as Pair<*, *>).first as String?
            19 -> (value as SyncInfo).lastSuccessful
            20 -> DatabaseProvider.getInstance().findById(value as Int?)
            // Picks a random element using the thread's random source; a null or empty list gives
            // null.
            21 -> {
                val list = value as List<*>?
                if (list != null && !list.isEmpty()) list[BundleUtils.getThreadRandom().nextInt(list.size)] as ItemKey? else null
            }
            22 -> value as String
            else -> (value as Double).toString()
        }
    }
}
