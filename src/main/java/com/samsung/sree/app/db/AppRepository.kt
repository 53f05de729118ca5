package com.samsung.sree.app.db

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Room
import com.samsung.sree.app.db.entities.GartaDex
import com.samsung.sree.app.db.entities.OwnedWatchFace
import com.samsung.sree.app.db.entities.Post
import com.samsung.sree.app.db.entities.Quote
import com.samsung.sree.app.server.StoreProductResponseBodyItem
import q5.AppContextHolder
import java.util.Locale

/**
 * What the watch screens show, as AppServices last synced it from the server, kept in the watch's database
 * (SggDatabase): posts, facts and figures, quotes and the watch faces the account owns; the store's products stay in
 * memory until the next sync.
 */
class AppRepository private constructor() {
    private var database: SggDatabase? = null
    private var databaseContext: Context? = null
    @Volatile var storeProducts: List<StoreProductResponseBodyItem> = emptyList()

    /** The database of the application's context (opened on first use; its small reads may run on the main thread). */
    @Synchronized
    fun database(): SggDatabase {
        val context = AppContextHolder.INSTANCE.context
        if (database == null || databaseContext !== context) {
            val companion = SggDatabase.companion
            database = Room.databaseBuilder(context, SggDatabase::class.java, "sgg_database")
                .addMigrations(companion.migrationFrom1To2(), companion.migrationFrom2To3(), companion.migrationFrom3To4(),
                    companion.migrationFrom4To5(), companion.migrationFrom5To6(), companion.migrationFrom6To7(), companion.migrationFrom7To8())
                .allowMainThreadQueries().build()
            databaseContext = context
        }
        return database!!
    }

    /** The posts that a screen shows (its name in the post's screens), in their order. */
    fun getPostsMulti(screen: String): LiveData<List<Post>> =
        getActivePostsMulti().map { all -> all.filter { screen in it.screens.split(',').map(String::trim) } }

    fun getActivePostsMulti(): LiveData<List<Post>> = database().getPostDao().getPosts()

    fun getPostsByIds(ids: List<String>): LiveData<List<Post>> = getActivePostsMulti().map { all -> all.filter { it.id in ids } }

    fun getFactFigures(goalNumber: Int): LiveData<List<GartaDex>> = database().getGartaDexDao().getFacts(goalNumber)

    fun getWatchFaces(): LiveData<List<OwnedWatchFace>> = database().getOwnedWatchFaceDao().getWatchFaces()

    fun getWatchFace(id: String): LiveData<OwnedWatchFace?> = getWatchFaces().map { all -> all.firstOrNull { it.id == id } }

    fun ownedWatchFaces(): List<OwnedWatchFace> = database().getOwnedWatchFaceDao().getWatchFacesNow()

    fun findById(id: String): OwnedWatchFace? = ownedWatchFaces().firstOrNull { it.id == id }

    /** The quote of a goal in the current language; null before the first sync in it. */
    fun quote(goalNumber: Int): Quote? = database().getSettingsDao().getQuote(goalNumber, Locale.getDefault().toLanguageTag())

    fun setPosts(value: List<Post>) = database().getPostDao().replaceAll(value)

    fun setFacts(value: List<GartaDex>) = database().getGartaDexDao().replaceAll(value)

    fun setQuotes(value: List<Quote>) = database().getSettingsDao().replaceAll(value)

    fun setWatchFaces(value: List<OwnedWatchFace>) = database().getOwnedWatchFaceDao().replaceAll(value)

    /** Stores one face (a new one is added, one with the same id replaced). */
    fun saveWatchFace(face: OwnedWatchFace) = database().getOwnedWatchFaceDao().save(face)

    companion object {
        private val instance = AppRepository()

        fun getInstance(): AppRepository = instance
    }
}
