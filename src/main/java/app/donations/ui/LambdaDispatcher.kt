/*
 * Wraps one of several behaviours in a single function object, choosing it by the integer kind
 * fixed at construction and using target as that behaviour's only captured state. Calling invoke
 * runs the behaviour for the kind. It can write a goal number into an entry map, turn a payment
 * app's activity result into a state on a donor-info view model, forward the argument to a stored
 * function, or run a query on a SQLite connection that returns a list of Art or ScreenHeaderEntity
 * rows. The type that target and the argument must have depends entirely on kind, and a mismatch
 * throws ClassCastException at the first cast. openUri ignores kind and always treats target as
 * the lock screen activity.
 */
package app.donations.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.art2.ArtConfig
import app.contract.DescribedParcelable
import app.donations.navigation.OrderedEntryMap
import app.donations.ui2.Goal
import app.payment5.TransactionFailed
import app.payment5.TransactionSuccess
import app.payment5.UpiDonorInfoViewModel
import app.payment5.UpiPaymentCancelled
import app.payment5.UpiPaymentPending
import analytics.AnalyticsManager
import com.samsung.sree.analytics.Event
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtType
import com.samsung.sree.db.Screen
import com.samsung.sree.db.ScreenDao
import com.samsung.sree.db.ScreenHeaderEntity
import com.samsung.sree.lockscreen.presentation.LockscreenActivity
import app.work.DispatchRunnable
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable

/** @noinspection ALL */
class LambdaDispatcher(val target: Any?, val kind: Int) : Function1<Any?, Any?>, ArtConfig {

    /** Kind 6, the lock screen's art card: a link of the art opens once the device is unlocked. */
    override fun openUri(str: String) {
        // The cast does not look at kind, so calling openUri on a dispatcher whose target is not a
        // LockscreenActivity throws ClassCastException.
        val activity = target as LockscreenActivity
        activity.requestUnlock(DispatchRunnable(11, activity, str))
    }

    // Screen headers query for the given screen; the dao itself is not kept.
    constructor(screen: Screen?, screenDao: ScreenDao) : this(screen, 28)

    /**
     * Returns Unit for kinds 0, 1, 25 and 26 and a list for the query kinds. Kind 28, set by the
     * secondary constructor, has no branch of its own and falls through to the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 expects target to be a Goal and the argument an OrderedEntryMap, and it
                // writes the goal's number under the key "goal".
                val p1m = p1 as OrderedEntryMap
                val goalNo = (target as Goal).goalNo

                p1m.entries.put("goal", goalNo)
                return Unit
            }

            1 -> {
                val p1r = p1 as ActivityResult
                // Only RESULT_OK counts as a completed payment flow. Any other code, including
                // RESULT_CANCELED, goes to the cancelled branch at the end.
                val resultCode = Activity.RESULT_OK == p1r.resultCode
                val c = target as UpiDonorInfoViewModel
                if (resultCode) {
                    // When the result has no intent or no "response" extra, response is null and
                    // is passed to parseQuery as null.
                    val data = p1r.data
                    val response = data?.getStringExtra("response")
                    val params = UpiDonorInfoViewModel.parseQuery(response)
                    // The status is upper-cased so that "Success" or "pending" still match. A
                    // missing status key yields null, which fails the check below.
                    val status = params["status"]?.uppercase()
                    // For example, params {status="Pending", txnRef="A1"} gives "PENDING", which
                    // is valid. A status of "SUBMITTED" is invalid and ends in TransactionFailed.
                    val valid = status == "SUCCESS" || status == "FAILURE" || status == "PENDING"
                    // Any one of the three reference keys is enough, and the check only tests
                    // whether the key is present.
                    val validTxnId =
                        params.containsKey("txnId") || params.containsKey("ApprovalRefNo") || params.containsKey(
                            "txnRef"
                        )
                    // Both checks must pass. A status of "SUCCESS" with no txnId, ApprovalRefNo or
                    // txnRef key still posts TransactionFailed with the invalid-response message.
                    if (!valid || !validTxnId) {
                        c.formErrors.value = TransactionFailed("Invalid transaction response")
                    } else {
                        // Parses the same response again. The check above guarantees the status is
                        // one of the three accepted values, so this when handles exactly those.
                        val params = UpiDonorInfoViewModel.parseQuery(response)
                        val status = params["status"]?.uppercase()
                        when (status) {
                            "SUCCESS" -> {
                                // References are tried in order txnId, ApprovalRefNo, txnRef. With
                                // only ApprovalRefNo and txnRef present, ApprovalRefNo is used.
                                // The non-null assertion relies on the key check above.
                                val txnId =
                                    params["txnId"] ?: params["ApprovalRefNo"] ?: params["txnRef"]!!
                                c.formErrors.value = TransactionSuccess(txnId)
                                AnalyticsManager.logEvent(Event.UPI_PAYMENT_SUCCESS, null)
                            }

                            "FAILURE" -> {
                                // A reported failure carries an empty message, unlike the "Invalid
                                // transaction response" message used for malformed results.
                                c.formErrors.value = TransactionFailed("")
                                AnalyticsManager.logEvent(Event.UPI_PAYMENT_FAILED, null)
                            }

                            else -> {
                                // Only PENDING reaches this branch, and unlike success, failure
                                // and cancel, it logs no analytics event.
                                c.formErrors.value = UpiPaymentPending
                            }
                        }
                    }
                } else {
                    // A cancel is logged even when the payment app returned no data at all.
                    c.formErrors.value = UpiPaymentCancelled
                    AnalyticsManager.logEvent(Event.UPI_PAYMENT_CANCELLED, null)
                }
                return Unit
            }





            25 -> {
                (target as (Any?) -> Any?).invoke(p1 as Boolean)
                return Unit
            }

            26 -> {
                (target as (Any?) -> Any?).invoke(p1 as DescribedParcelable)
                return Unit
            }

            27 -> {
                // Cached, not deleted art of the given type without a show time window
                val _sql = "SELECT * FROM art WHERE cached = 1 and deleted = 0 and showTimeEnd = 0 and showTimeStart = 0 and type = ?"
                // Kind 27 expects target to be an ArtType and the argument an open connection. The
                // statement is closed in the finally block even if binding or reading throws.
                val _stmt = (p1 as androidx.sqlite.SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    // The type's name is bound to the single placeholder, and SQLite placeholders
                    // are numbered from 1.
                    val _tmpType = (target as ArtType).name
                    if (_tmpType == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _tmpType)
                    }
                    // Each column index is looked up by name once, before any row is read.
                    // getColumnIndexOrThrow throws if the art table lacks a column, so renaming a
                    // column fails here rather than while reading rows.
                    val _cursorIndexOfId = androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfFamily = androidx.room.util.getColumnIndexOrThrow(_stmt, "family")
                    val _cursorIndexOfType = androidx.room.util.getColumnIndexOrThrow(_stmt, "type")
                    val _cursorIndexOfGoalNo = androidx.room.util.getColumnIndexOrThrow(_stmt, "goalNo")
                    // The "assets" column is stored in the extras field after fromJsonMap converts
                    // its text. A SQL NULL is passed on as null.
                    val _cursorIndexOfExtras = androidx.room.util.getColumnIndexOrThrow(_stmt, "assets")
                    val _cursorIndexOfTitle = androidx.room.util.getColumnIndexOrThrow(_stmt, "title")
                    val _cursorIndexOfTitleUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "titleUrl")
                    val _cursorIndexOfSubtitle = androidx.room.util.getColumnIndexOrThrow(_stmt, "subtitle")
                    val _cursorIndexOfHashtag = androidx.room.util.getColumnIndexOrThrow(_stmt, "hashtag")
                    val _cursorIndexOfCredits = androidx.room.util.getColumnIndexOrThrow(_stmt, "credits")
                    val _cursorIndexOfCreditsUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "creditsUrl")
                    val _cursorIndexOfCopyright = androidx.room.util.getColumnIndexOrThrow(_stmt, "copyright")
                    val _cursorIndexOfCopyrightUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "copyrightUrl")
                    val _cursorIndexOfActionName = androidx.room.util.getColumnIndexOrThrow(_stmt, "action")
                    val _cursorIndexOfActionUrl = androidx.room.util.getColumnIndexOrThrow(_stmt, "actionUrl")
                    val _cursorIndexOfData = androidx.room.util.getColumnIndexOrThrow(_stmt, "data")
                    val _cursorIndexOfFrequency = androidx.room.util.getColumnIndexOrThrow(_stmt, "frequency")
                    val _cursorIndexOfAdShowChance = androidx.room.util.getColumnIndexOrThrow(_stmt, "adShowChance")
                    val _cursorIndexOfShowTimeStart = androidx.room.util.getColumnIndexOrThrow(_stmt, "showTimeStart")
                    val _cursorIndexOfShowTimeEnd = androidx.room.util.getColumnIndexOrThrow(_stmt, "showTimeEnd")
                    val _cursorIndexOfAnimation = androidx.room.util.getColumnIndexOrThrow(_stmt, "animation")
                    val _cursorIndexOfFallback = androidx.room.util.getColumnIndexOrThrow(_stmt, "fallback")
                    val _cursorIndexOfCachedResult = androidx.room.util.getColumnIndexOrThrow(_stmt, "cached")
                    val _cursorIndexOfDeleted = androidx.room.util.getColumnIndexOrThrow(_stmt, "deleted")
                    val _cursorIndexOfHidden = androidx.room.util.getColumnIndexOrThrow(_stmt, "hidden")
                    val _result = ArrayList<Art>()
                    // step advances one row per loop and returns false after the last one, so a
                    // query with no matches returns an empty list.
                    while (_stmt.step()) {
                        val _item = Art()
                        // id is read as text with no null check, unlike the optional text columns
                        // that follow.
                        _item.id = _stmt.getText(_cursorIndexOfId)
                        if (_stmt.isNull(_cursorIndexOfFamily)) {
                            _item.name = null
                        } else {
                            // The "family" column is stored in the name field.
                            _item.name = _stmt.getText(_cursorIndexOfFamily)
                        }
                        _item.type = com.samsung.sree.db.DbConverters.parseArtType(if (_stmt.isNull(_cursorIndexOfType)) null else _stmt.getText(_cursorIndexOfType))
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // the low 32 bits. For example, 4294967297 becomes 1.
                        _item.goalNo = _stmt.getLong(_cursorIndexOfGoalNo).toInt()
                        _item.extras = com.samsung.sree.db.DbConverters.fromJsonMap(if (_stmt.isNull(_cursorIndexOfExtras)) null else _stmt.getText(_cursorIndexOfExtras))
                        if (_stmt.isNull(_cursorIndexOfTitle)) {
                            _item.title = null
                        } else {
                            _item.title = _stmt.getText(_cursorIndexOfTitle)
                        }
                        if (_stmt.isNull(_cursorIndexOfTitleUrl)) {
                            _item.titleUrl = null
                        } else {
                            _item.titleUrl = _stmt.getText(_cursorIndexOfTitleUrl)
                        }
                        if (_stmt.isNull(_cursorIndexOfSubtitle)) {
                            _item.subtitle = null
                        } else {
                            _item.subtitle = _stmt.getText(_cursorIndexOfSubtitle)
                        }
                        if (_stmt.isNull(_cursorIndexOfHashtag)) {
                            _item.hashtag = null
                        } else {
                            _item.hashtag = _stmt.getText(_cursorIndexOfHashtag)
                        }
                        if (_stmt.isNull(_cursorIndexOfCredits)) {
                            _item.credits = null
                        } else {
                            _item.credits = _stmt.getText(_cursorIndexOfCredits)
                        }
                        if (_stmt.isNull(_cursorIndexOfCreditsUrl)) {
                            _item.creditsUrl = null
                        } else {
                            _item.creditsUrl = _stmt.getText(_cursorIndexOfCreditsUrl)
                        }
                        if (_stmt.isNull(_cursorIndexOfCopyright)) {
                            _item.copyright = null
                        } else {
                            _item.copyright = _stmt.getText(_cursorIndexOfCopyright)
                        }
                        if (_stmt.isNull(_cursorIndexOfCopyrightUrl)) {
                            _item.copyrightUrl = null
                        } else {
                            _item.copyrightUrl = _stmt.getText(_cursorIndexOfCopyrightUrl)
                        }
                        if (_stmt.isNull(_cursorIndexOfActionName)) {
                            _item.action = null
                        } else {
                            _item.action = _stmt.getText(_cursorIndexOfActionName)
                        }
                        if (_stmt.isNull(_cursorIndexOfActionUrl)) {
                            _item.actionUrl = null
                        } else {
                            _item.actionUrl = _stmt.getText(_cursorIndexOfActionUrl)
                        }
                        if (_stmt.isNull(_cursorIndexOfData)) {
                            _item.data = null
                        } else {
                            _item.data = _stmt.getText(_cursorIndexOfData)
                        }
                        _item.frequency = _stmt.getLong(_cursorIndexOfFrequency).toInt()
                        _item.adShowChance = _stmt.getLong(_cursorIndexOfAdShowChance).toInt()
                        // The show-time columns stay Long. The WHERE clause already limits them to
                        // 0, so every returned item has both set to 0.
                        _item.showTimeStart = _stmt.getLong(_cursorIndexOfShowTimeStart)
                        _item.showTimeEnd = _stmt.getLong(_cursorIndexOfShowTimeEnd)
                        _item.animation = _stmt.getLong(_cursorIndexOfAnimation).toInt()
                        if (_stmt.isNull(_cursorIndexOfFallback)) {
                            _item.fallback = null
                        } else {
                            _item.fallback = _stmt.getText(_cursorIndexOfFallback)
                        }
                        // The WHERE clause requires cached = 1, so every returned item has cached
                        // equal to 1.
                        _item.cached = _stmt.getLong(_cursorIndexOfCachedResult).toInt()
                        val _tmp: Boolean
                        // Flags are stored as integers, and any nonzero value reads as true.
                        // Because the query requires deleted = 0, deleted is always false here.
                        _tmp = _stmt.getLong(_cursorIndexOfDeleted).toInt() != 0
                        _item.deleted = _tmp
                        val _tmp_1: Boolean
                        _tmp_1 = _stmt.getLong(_cursorIndexOfHidden).toInt() != 0
                        _item.hidden = _tmp_1
                        _result.add(_item)
                    }
                    // The return happens inside the try block, and the finally block still closes
                    // the statement afterwards.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                // Headers whose screens list contains the given screen as "[name]"
                val _sql = "SELECT * FROM screens_headers WHERE instr(screens, '[' || ? || ']') > 0 "
                // This branch handles every kind not matched above, including 28. It expects
                // target to be a Screen or null and the argument an open connection.
                val _stmt = (p1 as androidx.sqlite.SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    // A null screen binds NULL, which makes the bracketed pattern NULL. instr then
                    // returns NULL and the comparison is never true, so no rows come back.
                    val _tmpScreen = target as Screen?
                    if (_tmpScreen == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        // If screenName returns "home", the pattern "[home]" matches screens
                        // "[goals][home]". The brackets stop it from matching "[homepage]".
                        _stmt.bindText(_argIndex, ScreenDao.screenName(_tmpScreen))
                    }
                    // As in the art query, each column index is looked up once by name, and a
                    // missing column throws before any row is read.
                    val _cursorIndexOfId =
                        androidx.room.util.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfArtId =
                        androidx.room.util.getColumnIndexOrThrow(_stmt, "artId")
                    val _cursorIndexOfGoalNo =
                        androidx.room.util.getColumnIndexOrThrow(
                            _stmt,
                            "goalNo"
                        )
                    val _cursorIndexOfAssets =
                        androidx.room.util.getColumnIndexOrThrow(
                            _stmt,
                            "assets"
                        )
                    val _cursorIndexOfScreens =
                        androidx.room.util.getColumnIndexOrThrow(
                            _stmt,
                            "screens"
                        )
                    val _cursorIndexOfHeader =
                        androidx.room.util.getColumnIndexOrThrow(
                            _stmt,
                            "header"
                        )
                    val _cursorIndexOfLine1 =
                        androidx.room.util.getColumnIndexOrThrow(
                            _stmt,
                            "line1"
                        )
                    val _cursorIndexOfLine2 =
                        androidx.room.util.getColumnIndexOrThrow(
                            _stmt,
                            "line2"
                        )
                    val _cursorIndexOfLine3 =
                        androidx.room.util.getColumnIndexOrThrow(
                            _stmt,
                            "line3"
                        )
                    val _cursorIndexOfHeaderMaker =
                        androidx.room.util.getColumnIndexOrThrow(
                            _stmt,
                            "headerMaker"
                        )
                    val _cursorIndexOfHeaderMakerUrl =
                        androidx.room.util.getColumnIndexOrThrow(
                            _stmt,
                            "headerMakerUrl"
                        )
                    val _result =
                        ArrayList<ScreenHeaderEntity>()
                    while (_stmt.step()) {
                        val _item = ScreenHeaderEntity()
                        _item.id = _stmt.getText(_cursorIndexOfId)
                        if (_stmt.isNull(_cursorIndexOfArtId)) {
                            _item.artId = null
                        } else {
                            _item.artId = _stmt.getText(_cursorIndexOfArtId)
                        }
                        // goalNo is narrowed from Long to Int in the same way as in the art query.
                        _item.goalNo = _stmt.getLong(_cursorIndexOfGoalNo).toInt()
                        // The "assets" column is converted by fromJsonMap, with a SQL NULL passed
                        // on as null.
                        _item.assets = com.samsung.sree.db.DbConverters.fromJsonMap(
                            if (_stmt.isNull(_cursorIndexOfAssets)) null else _stmt.getText(
                                _cursorIndexOfAssets
                            )
                        )
                        // screens is read as text without a null check, even though the WHERE
                        // clause has already matched on its contents.
                        _item.screens = _stmt.getText(_cursorIndexOfScreens)
                        if (_stmt.isNull(_cursorIndexOfHeader)) {
                            _item.header = null
                        } else {
                            _item.header = _stmt.getText(_cursorIndexOfHeader)
                        }
                        if (_stmt.isNull(_cursorIndexOfLine1)) {
                            _item.line1 = null
                        } else {
                            _item.line1 = _stmt.getText(_cursorIndexOfLine1)
                        }
                        if (_stmt.isNull(_cursorIndexOfLine2)) {
                            _item.line2 = null
                        } else {
                            _item.line2 = _stmt.getText(_cursorIndexOfLine2)
                        }
                        if (_stmt.isNull(_cursorIndexOfLine3)) {
                            _item.line3 = null
                        } else {
                            _item.line3 = _stmt.getText(_cursorIndexOfLine3)
                        }
                        if (_stmt.isNull(_cursorIndexOfHeaderMaker)) {
                            _item.headerMaker = null
                        } else {
                            _item.headerMaker = _stmt.getText(_cursorIndexOfHeaderMaker)
                        }
                        if (_stmt.isNull(_cursorIndexOfHeaderMakerUrl)) {
                            _item.headerMakerUrl = null
                        } else {
                            _item.headerMakerUrl = _stmt.getText(_cursorIndexOfHeaderMakerUrl)
                        }
                        _result.add(_item)
                    }
                    // Returns all matching headers in the order SQLite produced them, because the
                    // query has no ORDER BY. The statement is closed in the finally block.
                    return _result
                } finally {
                    _stmt.close()
                }
            }


        }
    }
}
