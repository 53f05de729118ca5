package com.samsung.sree.app.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.samsung.sree.app.db.entities.GartaDex
import com.samsung.sree.app.db.entities.OwnedWatchFace
import com.samsung.sree.app.db.entities.Post
import com.samsung.sree.app.db.entities.Quote
import com.samsung.sree.app.server.StoreProductResponseBodyItem

/**
 * What the watch screens show, as AppServices last synced it from the server: posts, facts and figures, quotes, the
 * store's watch faces and the ones the account owns.
 */
class AppRepository private constructor() {
    private val posts = MutableLiveData<List<Post>>(emptyList())
    private val facts = MutableLiveData<List<GartaDex>>(emptyList())
    private val watchFaces = MutableLiveData<List<OwnedWatchFace>>(emptyList())
    @Volatile private var quotes: List<Quote> = emptyList()
    @Volatile var storeProducts: List<StoreProductResponseBodyItem> = emptyList()

    /** The posts that a screen shows (its name in the post's screens), in their order. */
    fun getPostsMulti(screen: String): LiveData<List<Post>> =
        posts.map { all -> all.filter { screen in it.screens.split(',').map(String::trim) }.sortedBy { it.order } }

    fun getActivePostsMulti(): LiveData<List<Post>> = posts

    fun getPostsByIds(ids: List<String>): LiveData<List<Post>> = posts.map { all -> all.filter { it.id in ids } }

    fun getFactFigures(goalNumber: Int): LiveData<List<GartaDex>> = facts.map { all -> all.filter { it.goalNum == goalNumber } }

    fun getWatchFaces(): LiveData<List<OwnedWatchFace>> = watchFaces

    fun getWatchFace(id: String): LiveData<OwnedWatchFace?> = watchFaces.map { all -> all.firstOrNull { it.id == id } }

    fun ownedWatchFaces(): List<OwnedWatchFace> = watchFaces.value.orEmpty()

    /** The quote of a goal in the current language, the first the server gave; null before the first sync. */
    fun quote(goalNumber: Int): Quote? = quotes.firstOrNull { it.goalNum == goalNumber }

    fun setPosts(value: List<Post>) = posts.postValue(value)

    fun setFacts(value: List<GartaDex>) = facts.postValue(value)

    fun setQuotes(value: List<Quote>) {
        quotes = value
    }

    fun setWatchFaces(value: List<OwnedWatchFace>) = watchFaces.postValue(value)

    /** Stores one face (a new one is added, one with the same id replaced). */
    fun saveWatchFace(face: OwnedWatchFace) = watchFaces.postValue(ownedWatchFaces().filter { it.id != face.id } + face)

    companion object {
        private val instance = AppRepository()

        fun getInstance(): AppRepository = instance
    }
}
