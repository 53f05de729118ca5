package appwidget.ui

import androidx.compose.ui.semantics.Role
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.internal.NavControllerImpl
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.model.DependencyDao_Impl
import androidx.work.impl.model.PreferenceDao_Impl
import androidx.work.impl.model.SystemIdInfoDao_Impl
import androidx.work.impl.model.WorkNameDao_Impl
import androidx.work.impl.model.WorkProgressDao_Impl
import app.db.update.SyncInfo
import app.donations.navigation.OrderedEntryMap
import com.samsung.sree.db.DbConverters
import com.samsung.sree.post.domain.model.PostType
import post.entity.Post
import kotlin.Pair

// One function per kind: semantics, route arguments and database queries, all bound to arg.
/**
 * The library lambdas (Navigation, Room, WorkManager DAOs under obfuscated names) that R8 merged into
 * appwidget.ui.DbQueryFunction as kinds 15 to 28, moved here unchanged; nothing in the app builds them and no served
 * package has these names, so this file stays out of the build (README).
 */
class DbQueryFunctionInternals(val arg: String?, val kind: Int) : (Any?) -> Any? {
    /**
     * Picks one behaviour by kind, with arg bound at construction and p1 cast to the type that
     * branch needs, so a p1 of the wrong type throws ClassCastException. The result type depends
     * on kind: Unit, Post?, MutableList<Post>, SyncInfo?, or whatever the delegated call returns.
     * Any kind outside 0..28, negatives included, falls through to the final else branch.
     */
    override fun invoke(p1: Any?) = when(kind) {
        // Kinds 15 through 28 and the else branch pass arg and the cast p1 to other calls and
        // return their results unchanged.
        15 -> FragmentNavigator.d(arg, p1 as Pair<*, *>)
        16 -> NavControllerImpl.a(arg, p1 as String)
        17 -> NavControllerImpl.c(arg, p1 as String)
        18 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l(arg, p1 as SupportSQLiteDatabase)
        19 -> DependencyDao_Impl.c(arg, p1 as SQLiteConnection)
        20 -> DependencyDao_Impl.a(arg, p1 as SQLiteConnection)
        21 -> DependencyDao_Impl.d(arg, p1 as SQLiteConnection)
        22 -> loadDependencies(p1)
        23 -> loadPreference(p1)
        24 -> loadPreferenceValue(p1)
        25 -> loadSystemIdInfo(p1)
        26 -> loadWorkNames(p1)
        27 -> loadWorkNameIds(p1)
        28 -> loadWorkProgress(p1)
        else -> WorkProgressDao_Impl.a(arg, p1 as SQLiteConnection)
    }
    /**
     * Each of these helpers passes arg through and casts p1 to SQLiteConnection, so a p1 of
     * another type throws ClassCastException before the call.
     */
    private fun loadDependencies(p1: Any?): Any? =
          DependencyDao_Impl.e(arg, p1 as SQLiteConnection)

    private fun loadPreference(p1: Any?): Any? =
          PreferenceDao_Impl.b(arg, p1 as SQLiteConnection)

    private fun loadPreferenceValue(p1: Any?): Any? =
          PreferenceDao_Impl.a(arg, p1 as SQLiteConnection)

    private fun loadSystemIdInfo(p1: Any?): Any? =
          SystemIdInfoDao_Impl.b(arg, p1 as SQLiteConnection)

    private fun loadWorkNames(p1: Any?): Any? =
          WorkNameDao_Impl.b(arg, p1 as SQLiteConnection)

    private fun loadWorkNameIds(p1: Any?): Any? =
          WorkNameDao_Impl.a(arg, p1 as SQLiteConnection)

    private fun loadWorkProgress(p1: Any?): Any? =
          WorkProgressDao_Impl.b(arg, p1 as SQLiteConnection)
  }
