package com.samsung.sree.db

import android.content.ContextWrapper
import android.database.sqlite.SQLiteDatabase
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.server.DownloadCache
import java.io.File
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    /**
     * The first version's database: the tables that no migration creates, as today, and those that the migrations
     * read or drop, with the columns that they read. Its lock-screen art and cached images go through all the
     * migrations: the art rows are kept (1 to 2 copies the wallpapers, 4 to 5 folds their paths into the assets),
     * the retired images' files are evicted.
     */
    @Test
    fun aFirstVersionDatabaseUpgradesWithItsArtKept() = Executors.newSingleThreadExecutor().submit {
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getDatabasePath(name: String) = super.getDatabasePath("v1-$name")
        }
        SreeDatabase.buildDatabase(context).apply { openHelper.writableDatabase; close() }
        val image = File(DownloadCache.dataPath("https://cdn/i1.png")).apply { parentFile!!.mkdirs(); writeText("png") }
        SQLiteDatabase.openDatabase(context.getDatabasePath("sree.db").path, null, 0).use { db ->
            val untouched = listOf("curr_earning", "everyone_donation", "exchange_rate", "impression", "user_donation")
            db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' AND name NOT IN ('android_metadata', 'room_master_table')", null)
                .use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }.minus(untouched).forEach { db.execSQL("DROP TABLE `$it`") }
            db.execSQL("CREATE TABLE wallpaper (id TEXT PRIMARY KEY NOT NULL, goalNo INTEGER NOT NULL, imageUrl TEXT, filePath TEXT, credits TEXT, creditsUrl TEXT, action TEXT, actionUrl TEXT, cached INTEGER NOT NULL, deleted INTEGER NOT NULL)")
            db.execSQL("INSERT INTO wallpaper (id, goalNo, imageUrl, filePath, cached, deleted) VALUES ('wall1', 3, 'https://cdn/w1.jpg', '/files/w1.jpg', 1, 0)")
            db.execSQL("CREATE TABLE i_support (id TEXT PRIMARY KEY NOT NULL, thumbnailUrl TEXT, imageUrl TEXT, cached INTEGER NOT NULL, deleted INTEGER NOT NULL)")
            db.execSQL("INSERT INTO i_support VALUES ('i1', NULL, 'https://cdn/i1.png', 3, 0)")
            listOf("samsung_goals", "donation").forEach { db.execSQL("CREATE TABLE `$it` (id INTEGER PRIMARY KEY)") }
            db.version = 1
        }
        val upgraded = SreeDatabase.buildDatabase(context)
        upgraded.query("SELECT type, goalNo, assets FROM art WHERE id = 'wall1'", null).use { c ->
            assertTrue(c.moveToFirst())
            assertEquals("QUOTE", c.getString(0))
            assertEquals(3, c.getInt(1))
            assertTrue(c.getString(2).contains("\"assetUrl\":\"https://cdn/w1.jpg\""))
        }
        assertFalse(image.exists())
        upgraded.close()
    }.get().let { }
}
