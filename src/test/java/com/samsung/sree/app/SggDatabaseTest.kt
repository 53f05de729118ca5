/*
 * Builds a version-3 database file by hand under the name the app opens, holding one post. It then
 * reads the posts through the app's repository, so the repository's open path upgrades the old
 * schema. The test checks that the post survives with its goal number turned into a one-item goal
 * tag list and an empty deep link.
 */
package com.samsung.sree.app

import android.database.sqlite.SQLiteDatabase
import com.samsung.sree.SggWatchApplication
import com.samsung.sree.app.db.AppRepository
import com.samsung.sree.launch.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(HostRunner::class)
@Config(application = SggWatchApplication::class)
class SggDatabaseTest {
    @Test
    fun aVersion3DatabaseMigratesToVersion8AndKeepsItsPostsWithTheirGoalAsTag() = synchronized(AppRepository.getInstance()) {
        // The parent directory is created first because openOrCreateDatabase does not create
        // missing directories.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("sgg_database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `quote` (`id` TEXT NOT NULL,`goal_number` INTEGER NOT NULL,`text` TEXT NOT NULL,`author` TEXT NOT NULL,`author_url` TEXT NOT NULL,`locale` TEXT NOT NULL,PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `fact_figure` (`id` TEXT NOT NULL,`goal_number` INTEGER NOT NULL,`header` TEXT NOT NULL,`body` TEXT NOT NULL,PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `post` (`id` TEXT NOT NULL,`goal_number` INTEGER NOT NULL,`title` TEXT NOT NULL,`asset_url` TEXT NOT NULL,`action` TEXT NOT NULL,`action_url` TEXT NOT NULL,PRIMARY KEY(`id`))")
            db.execSQL("INSERT INTO `post` VALUES ('p-7', 7, 'Goal seven', '', '', '')")
            // Setting the SQLite user_version to 3 is what marks the file as the old schema, so
            // the repository upgrades this file instead of making a new one.
            db.version = 3
        }
        val post = AppRepository.getInstance().database().getPostDao().run {
            val posts = mutableListOf<com.samsung.sree.app.db.entities.Post>()
            // the start's sync (AppServices) replaces the posts with the server's through AppRepository.database(), whose lock the test holds
            getPosts().observeForever { posts.clear(); posts.addAll(it) }
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            // The loop polls for up to five seconds in 20 ms steps and idles the main looper on
            // each turn, so results posted there reach the observer.
            val end = System.currentTimeMillis() + 5000
            while (posts.isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(20); org.robolectric.shadows.ShadowLooper.idleMainLooper() }
            // If the list is still empty at the deadline, or holds p-7 twice, single throws and
            // the test fails.
            posts.single { it.id == "p-7" }
        }
        // The old row's goal_number 7 must come back as the tag list [7].
        assertEquals(listOf(7), post.goalTags)
        assertEquals("", post.deepLinkUrl)
    }
}
