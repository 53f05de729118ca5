/*
 * Declares the Room database with its four DAO accessors and a chain of schema migrations from
 * version 1 to 8. Each migration moves exactly one version forward, so Room applies them in
 * sequence; a version 3 database, for example, runs 3-to-4 through 7-to-8 in that order. The
 * migrations are held in private static fields and exposed through both static getters and the
 * Companion's methods, which return the same instances.
 */
package com.samsung.sree.app.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import r5.GartaDexDao;
import r5.OwnedWatchFaceDao;
import r5.PostDao;
import r5.QuoteDao;

public abstract class SggDatabase extends RoomDatabase {
    /**
     * Adds the fact_figure table with a text id primary key. Column types and nullability must
     * match what Room expects for that table after migrating, or Room's schema check rejects the
     * database.
     */
    private static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `fact_figure` (`id` TEXT NOT NULL,`goal_number` INTEGER NOT NULL,`header` TEXT NOT NULL,`body` TEXT NOT NULL,PRIMARY KEY(`id`))");
        }
    };
    /**
     * Adds the post table in its first form; later migrations widen it column by column.
     */
    private static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `post` (`id` TEXT NOT NULL,`goal_number` INTEGER NOT NULL,`title` TEXT NOT NULL,`asset_url` TEXT NOT NULL,`action` TEXT NOT NULL,`action_url` TEXT NOT NULL,PRIMARY KEY(`id`))");
        }
    };
    private static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The column must exist before the UPDATE below can fill it, and NOT NULL needs the
            // default so SQLite can add it to rows already present.
            database.execSQL("ALTER TABLE `post` ADD COLUMN `goal_tags` TEXT NOT NULL DEFAULT ''");
            // Backfills tags from the old single goal: goal_number 7 becomes the text [7], while
            // rows with goal_number 0 keep the empty default.
            database.execSQL("UPDATE `post` SET goal_tags = '[' || goal_number || ']' WHERE goal_number != 0");
            // Backticks are needed because order is an SQL keyword.
            database.execSQL("ALTER TABLE `post` ADD COLUMN `order` INTEGER NOT NULL DEFAULT 0");
            // order2 follows the same rule: NOT NULL with default 0 so existing rows get a value.
            database.execSQL("ALTER TABLE `post` ADD COLUMN `order2` INTEGER NOT NULL DEFAULT 0");
        }
    };
    private static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Every column added here is NOT NULL with a default of empty text or 0, so existing
            // post rows get a value without a separate UPDATE.
            database.execSQL("ALTER TABLE `post` ADD COLUMN `action2` TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE `post` ADD COLUMN `action_url2` TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE `post` ADD COLUMN `deep_link_url` TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE `post` ADD COLUMN `batch` TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE `post` ADD COLUMN `screens` TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE `post` ADD COLUMN `header` TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE `post` ADD COLUMN `header_color` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `post` ADD COLUMN `show_goal_tags` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `post` ADD COLUMN `message` TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE `post` ADD COLUMN `type` TEXT NOT NULL DEFAULT ''");
        }
    };
    private static final Migration migration5To6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // IF NOT EXISTS makes this a no-op when the table is already there; preview_url is the
            // only nullable column.
            database.execSQL("CREATE TABLE IF NOT EXISTS `owned_watch_face` (`id` TEXT NOT NULL,`name` TEXT NOT NULL,`asset_type` TEXT NOT NULL,`icon_url` TEXT NOT NULL,`asset_url_default` TEXT NOT NULL,`asset_url_clock_top` TEXT NOT NULL,`asset_url_clock_bottom` TEXT NOT NULL,`uri_path_default` TEXT NOT NULL,`uri_path_clock_top` TEXT NOT NULL,`uri_path_clock_bottom` TEXT NOT NULL,`preview_url` TEXT,PRIMARY KEY(`id`))");
        }
    };
    private static final Migration migration6To7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Twelve of the fourteen columns added here are nullable and need no default.
            // goal_tags and preview_images are NOT NULL and default to empty text so existing rows
            // stay valid.
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `full_name` TEXT");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `description` TEXT");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `description_owned` TEXT");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `description_long_1` TEXT");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `description_long_2` TEXT");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `header_url` TEXT");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `reward_number` INTEGER");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `goal_tags` TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `preview_images` TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `manage_action` TEXT");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `manage_action_url` TEXT");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `creator` TEXT");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `collection` TEXT");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `max_total_supply` INTEGER");
        }
    };
    private static final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Both sound columns are nullable, so existing watch faces hold null in them after the
            // upgrade.
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `sound_url` TEXT");
            database.execSQL("ALTER TABLE `owned_watch_face` ADD COLUMN `uri_path_sound` TEXT");
        }
    };
    public static final SggDatabase.Companion companion = new SggDatabase.Companion((DefaultConstructorMarker) null);

    /**
     * Static getters return the shared migration instances, each created once when the class
     * loads.
     */
    public static final Migration getMigration1To2() {
        return migration1To2;
    }

    public static final Migration getMigration2To3() {
        return migration2To3;
    }

    public static final Migration getMigration3To4() {
        return migration3To4;
    }

    public static final Migration getMigration4To5() {
        return migration4To5;
    }

    public static final Migration getMigration5To6() {
        return migration5To6;
    }

    public static final Migration getMigration6To7() {
        return migration6To7;
    }

    public static final Migration getMigration7To8() {
        return migration7To8;
    }

    /**
     * Room generates the implementations of these abstract DAO accessors when it builds the
     * concrete database class.
     */
    @NonNull
    public abstract QuoteDao getSettingsDao();

    @NonNull
    public abstract GartaDexDao getGartaDexDao();

    @NonNull
    public abstract PostDao getPostDao();

    @NonNull
    public abstract OwnedWatchFaceDao getOwnedWatchFaceDao();

    /**
     * Companion methods forward to the static getters, so either path yields the same Migration
     * objects.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final Migration migrationFrom1To2() {
            return SggDatabase.getMigration1To2();
        }

        @NonNull
        public final Migration migrationFrom2To3() {
            return SggDatabase.getMigration2To3();
        }

        @NonNull
        public final Migration migrationFrom3To4() {
            return SggDatabase.getMigration3To4();
        }

        @NonNull
        public final Migration migrationFrom4To5() {
            return SggDatabase.getMigration4To5();
        }

        @NonNull
        public final Migration migrationFrom5To6() {
            return SggDatabase.getMigration5To6();
        }

        @NonNull
        public final Migration migrationFrom6To7() {
            return SggDatabase.getMigration6To7();
        }

        @NonNull
        public final Migration migrationFrom7To8() {
            return SggDatabase.getMigration7To8();
        }

    }
}
