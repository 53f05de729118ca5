package app.donations.ui

import android.content.ContentValues
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.sqlite.db.SupportSQLiteDatabase
import app.donations.navigation.OrderedEntryMap
import app.payment5.DonationViewModel
import app.payment5.PaymentSuccess
import app.core4.AppUtils

/**
 * Single-argument callback whose behaviour is selected by [kind]:
 * [KIND_ADDITIONAL_KEYS] fills the route arguments of an ads-earnings donation,
 * [KIND_AUTOCLOSE_INSERT] inserts [payload] as a row into table [source] at the given conflict
 * algorithm, [KIND_CONTENT_DESC] sets button semantics with a content description, and any other
 * kind stores text input into the list [source] at [index].
 */
class DispatchingLambda(
  private val index: Int,
  private val source: Any?,
  private val payload: Any?,
  private val kind: Int
) : Function1<Any?, Any?> {

  /**
   * The first two parameters are swapped, so both argument orders build the same callback.
   */
  constructor(source: Any?, index: Int, payload: Any?, kind: Int) : this(index, source, payload, kind)

  override fun invoke(p1: Any?): Any? {
    when (kind) {
      KIND_ADDITIONAL_KEYS -> {
        // Every branch casts its inputs blindly. If the kind does not match the argument types,
        // the call throws ClassCastException.
        val map = (p1 as OrderedEntryMap).entries
        map["goal"] = index
        map["amount"] = (source as PaymentSuccess).amount
        (payload as DonationViewModel).currency?.let { currency ->
          map["currency"] = currency
        }
        map["donation_type"] = "ads_earnings_donation"
        return Unit
      }
      KIND_AUTOCLOSE_INSERT -> {
        val database = p1 as SupportSQLiteDatabase
        val table = source as String
        val values = payload as ContentValues
        // index is reused as the conflict algorithm. The result is the new row id, or -1 on error.
        return database.insert(table, index, values)
      }
      KIND_CONTENT_DESC -> {
        val clause = p1 as SemanticsPropertyReceiver
        clause.role = Role.Button
        val stateDesc = payload as String
        // A positive index puts the label in front, for example "Monthly, selected".
        clause.contentDescription = if (index > 0) {
          "${(source as String)}, $stateDesc"
        } else {
          stateDesc
        }
        return Unit
      }
      else -> { // Text input: (value: String) -> Unit
        val value = p1 as String
        val savedCache = this.index
        val currentCache = this.source as SnapshotStateList<String>
        // index must be within the list bounds.
        currentCache[savedCache] = value
        // Only the first field drives the auto-close flag, which is true when it equals
        // AppUtils.cachedText.
        if (savedCache == 0) {
          val isAutoClose = value == AppUtils.cachedText
          (payload as MutableState<Boolean>).value = isAutoClose
        }
        return Unit
      }
    }
  }

  private companion object {
    const val KIND_ADDITIONAL_KEYS = 0
    const val KIND_AUTOCLOSE_INSERT = 1
    const val KIND_CONTENT_DESC = 2
  }
}
