package com.samsung.sree.db

import android.content.ContextWrapper
import android.database.sqlite.SQLiteDatabase
import com.samsung.sree.launch.HostRunner
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * An installation from before version 19 upgrades at start: the app's builder runs its migrations 18 to 21, Room
 * checks the result against today's tables, and the posts stay but those of the retired screen or of several goals.
 */
@RunWith(HostRunner::class)
class MigrationTest {
    @Test
    fun anOldInstallationsDatabaseOpensThroughTheMigrationsWithItsRowsKept() = Executors.newSingleThreadExecutor().submit {
        // its own file, beside the app's database
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getDatabasePath(name: String) = super.getDatabasePath("old-$name")
        }
        SreeDatabase.buildDatabase(context).apply { openHelper.writableDatabase; close() }
        // today's schema taken back to version 18: the tables that 19 to 21 add go, those they drop come back
        SQLiteDatabase.openDatabase(context.getDatabasePath("sree.db").path, null, 0).use { db ->
            listOf("downloadStats", "prices", "subscriptions", "assetToFetch").forEach { db.execSQL("DROP TABLE `$it`") }
            listOf("challenge", "seenVideoData", "user_subscription", "subscription_product", "StoreDepartment")
                .forEach { db.execSQL("CREATE TABLE `$it` (`id` TEXT PRIMARY KEY NOT NULL)") }
            listOf("kept" to "[HOME]" to "3", "zen" to "[UPDATES_ZEN]" to "3", "twoGoals" to "[HOME]" to "3,4").forEach { (row, tags) ->
                db.execSQL("INSERT INTO post (id, `order`, order2, screens, type, headerColor, goalNo, goalTags, showGoalTags, cached, deleted, shown)" +
                        " VALUES (?, 0, 0, ?, 'TEXT', 0, 3, ?, 0, 0, 0, 0)", arrayOf(row.first, row.second, tags))
            }
            db.version = 18
        }
        val upgraded = SreeDatabase.buildDatabase(context)
        val ids = upgraded.query("SELECT id FROM post", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        assertEquals(listOf("kept"), ids)
        assertEquals(21, upgraded.openHelper.readableDatabase.version)
        upgraded.close()
    }.get().let { }
}
