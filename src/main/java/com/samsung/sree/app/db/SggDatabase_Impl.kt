/*
 * Defines the concrete Room database for the watch. When the file is new, the open delegate runs
 * the four CREATE TABLE statements in SCHEMA and stamps room_master_table with IDENTITY_HASH. On
 * every open it starts the invalidation tracker over the four names in TABLES, which is what lets
 * the DAOs' LiveData queries refresh; clearAllTables and dropAllTables walk the same list. TABLES
 * and SCHEMA must name the same tables, because creation uses one list while tracking, clearing
 * and dropping use the other.
 */
package com.samsung.sree.app.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import r5.GartaDexDao
import r5.OwnedWatchFaceDao
import r5.PostDao
import r5.QuoteDao
import kotlin.reflect.KClass

/**
 * The watch database at schema version 8 (the last of SggDatabase's migrations), as Room's compiler would write it:
 * its tables on a new file, the tables it tracks for LiveData, and its DAOs.
 */
class SggDatabase_Impl : SggDatabase() {
    /**
     * Each DAO is built on the first call to its getter and then reused for the life of this
     * database instance; lazy's default synchronized mode means concurrent first callers still
     * share one instance.
     */
    private val quoteDao = lazy { QuoteDao(this) }
    private val gartaDexDao = lazy { GartaDexDao(this) }
    private val postDao = lazy { PostDao(this) }
    private val ownedWatchFaceDao = lazy { OwnedWatchFaceDao(this) }

    /**
     * Room compares version 8 with the file's stored version to decide whether migrations must
     * run; the same hash is passed as both the identity hash and the legacy hash.
     */
    override fun createOpenDelegate(): RoomOpenDelegateMarker = object : RoomOpenDelegate(8, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            // The statements run in SCHEMA order, and IF NOT EXISTS turns a repeat run on an
            // existing table into a no-op.
            SCHEMA.forEach { connection.execSQL(it) }
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // INSERT OR REPLACE on the fixed row id keeps a single row, so a repeated create
            // overwrites the stored hash instead of adding a second row.
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
        }

        // Only the four tables in TABLES are dropped; room_master_table stays in place.
        override fun dropAllTables(connection: SQLiteConnection) = TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }

        override fun onCreate(connection: SQLiteConnection) {}

        // Starts invalidation tracking on each open, so writes to the tracked tables notify
        // observing LiveData queries.
        override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

        override fun onPreMigrate(connection: SQLiteConnection) {}

        override fun onPostMigrate(connection: SQLiteConnection) {}

        // Reports the schema as valid with no message, without comparing the file's columns
        // against SCHEMA.
        override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
    }

    /**
     * The two empty maps mean there are no shadow tables and no views, so each table is tracked
     * under its own name.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, emptyMap(), emptyMap(), *TABLES)

    /**
     * Passing false declares that the schema has no foreign keys, so the four tables are emptied
     * without deferring any foreign-key checks.
     */
    override fun clearAllTables() = performClear(false, *TABLES)

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = emptyMap()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    /**
     * There are no auto-migrations, so upgrades rely only on the migrations added to the builder
     * in AppRepository.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = emptyList()

    /**
     * The settings DAO is the quote DAO; AppRepository.quote and setQuotes both go through it.
     */
    override fun getSettingsDao(): QuoteDao = quoteDao.value

    override fun getGartaDexDao(): GartaDexDao = gartaDexDao.value

    override fun getPostDao(): PostDao = postDao.value

    override fun getOwnedWatchFaceDao(): OwnedWatchFaceDao = ownedWatchFaceDao.value

    private companion object {
        /**
         * Written to room_master_table when the tables are created, and compared with the stored
         * value on later opens.
         */
        const val IDENTITY_HASH = "7d3c1f0e9a4b42c58e6f1a2b3c4d5e6f"
        val TABLES = arrayOf("quote", "fact_figure", "post", "owned_watch_face")
        /**
         * The `order` column is backtick-quoted because ORDER is an SQL keyword, and so is every
         * other name.
         */
        val SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `quote` (`id` TEXT NOT NULL,`goal_number` INTEGER NOT NULL,`text` TEXT NOT NULL,`author` TEXT NOT NULL,`author_url` TEXT NOT NULL,`locale` TEXT NOT NULL,PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `fact_figure` (`id` TEXT NOT NULL,`goal_number` INTEGER NOT NULL,`header` TEXT NOT NULL,`body` TEXT NOT NULL,PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `post` (`id` TEXT NOT NULL,`goal_number` INTEGER NOT NULL,`title` TEXT NOT NULL,`asset_url` TEXT NOT NULL,`action` TEXT NOT NULL,`action_url` TEXT NOT NULL,`goal_tags` TEXT NOT NULL DEFAULT '',`order` INTEGER NOT NULL DEFAULT 0,`order2` INTEGER NOT NULL DEFAULT 0,`action2` TEXT NOT NULL DEFAULT '',`action_url2` TEXT NOT NULL DEFAULT '',`deep_link_url` TEXT NOT NULL DEFAULT '',`batch` TEXT NOT NULL DEFAULT '',`screens` TEXT NOT NULL DEFAULT '',`header` TEXT NOT NULL DEFAULT '',`header_color` INTEGER NOT NULL DEFAULT 0,`show_goal_tags` INTEGER NOT NULL DEFAULT 0,`message` TEXT NOT NULL DEFAULT '',`type` TEXT NOT NULL DEFAULT '',PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `owned_watch_face` (`id` TEXT NOT NULL,`name` TEXT NOT NULL,`asset_type` TEXT NOT NULL,`icon_url` TEXT NOT NULL,`asset_url_default` TEXT NOT NULL,`asset_url_clock_top` TEXT NOT NULL,`asset_url_clock_bottom` TEXT NOT NULL,`uri_path_default` TEXT NOT NULL,`uri_path_clock_top` TEXT NOT NULL,`uri_path_clock_bottom` TEXT NOT NULL,`preview_url` TEXT,`full_name` TEXT,`description` TEXT,`description_owned` TEXT,`description_long_1` TEXT,`description_long_2` TEXT,`header_url` TEXT,`reward_number` INTEGER,`goal_tags` TEXT NOT NULL DEFAULT '',`preview_images` TEXT NOT NULL DEFAULT '',`manage_action` TEXT,`manage_action_url` TEXT,`creator` TEXT,`collection` TEXT,`max_total_supply` INTEGER,`sound_url` TEXT,`uri_path_sound` TEXT,PRIMARY KEY(`id`))")
    }
}
