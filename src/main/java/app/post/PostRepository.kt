/*
 * Keeps the local post table in step with the server's post list and serves stored posts as
 * LiveData. fetchPosts requests posts for the current languages and country. On success, savePosts
 * validates the response and diffs it against the posts stored for the given screens. It then
 * deletes, updates and inserts them in one DAO call and starts the asset sync job. Read methods
 * return DAO queries, some routed through a MediatorLiveData that drops subscription posts while a
 * Boolean source is true. The DAO object also serves as the lock that serializes saves started by
 * fetchPosts.
 */
package app.post

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.room.util.performBlocking
import appwidget.ui.DbQueryFunction

import app.core4.AppUtils
import app.core4.LocaleCurrencySettings

import app.sync4.EndpointSync
import app.sync4.SyncManager
import app.sync4.SyncTasks

import com.samsung.sree.db.DbConverters
import com.samsung.sree.db.Screen
import com.samsung.sree.post.domain.model.PostType
import com.samsung.sree.post.domain.model.ResponsePost
import com.samsung.sree.server.NotModifiedResult
import com.samsung.sree.server.ServerApi
import com.samsung.sree.server.ServerClient
import com.samsung.sree.server.ServerResponseHandler
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.server.DownloadCache
import com.samsung.sree.server.PostAssetsSyncJob
import com.samsung.sree.server.WallpaperManager
import com.samsung.sree.sync.SyncEndpoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import post.entity.Post

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

class PostRepository(
    private val service: ServerApi,
    val postDao: PostDao,
) {
    /**
     * The lazy wrapper only ever yields postDao, so the lock taken in fetchPosts and the DAO
     * written in savePosts are the same object.
     */
    private val postDaoProvider = lazy { postDao }

    fun mergeSources(post: LiveData<List<Post>>, condition: LiveData<Boolean>)
            : MediatorLiveData<List<Post>> {
        val result = MediatorLiveData<List<Post>>()
        // Each change re-filters with the latest value of the other source. Nothing is emitted
        // until both sources hold a value, because filterSubscriptionPosts returns on a null list
        // or flag.
        result.addSource(post) { p -> filterSubscriptionPosts(result, p, condition.value) }
        result.addSource(condition) { c -> filterSubscriptionPosts(result, post.value, c) }
        return result
    }

    fun getPostsWithCondition(screen: Screen, limit: Int, conditionSource1: LiveData<Boolean>) : MediatorLiveData<List<Post>> {
        // A limit of -1 selects the unlimited query. Any other value, for example 20, is passed on
        // as the row limit.
        val items = if (limit == -1) {
            postDao.queryPosts(screen.name)
        } else {
            postDao.queryPosts(screen.name, limit)
        }
        return mergeSources(items, conditionSource1)
    }
    fun getCachedPostsByIds(ids: List<String>) : LiveData<List<Post>> = postDao.queryPosts(ids)
    /** The stored post with this id, or null (the post query of DbQueryFunction, kind 7). */
    fun mget(id: String): Post? = performBlocking(postDao.database, true, false, DbQueryFunction(id, 7)) as Post?
    fun getScreenPosts(screen: Screen): LiveData<List<Post>> = postDao.queryPosts(screen.name)
    fun getScreenPostsFiltered(screen: Screen, limit: Int): LiveData<List<Post>> = postDao.queryPosts(screen.name, limit)

    // fixme: do not block on IO
    fun savePosts(newPosts: List<ResponsePost>, queryScreens: ArrayList<Screen>) {
        // Indexes the response by id, so stored posts the server no longer returns can be found
        // below.
        val postIdToPost = HashMap<String, ResponsePost>()
        // Check server response and throw error if they have any issues
        val errors = ArrayList<String>()
        // Problems are collected first so one exception reports them all. Ids and titles must both
        // be unique: three posts titled "News" add "Multiple title: News" twice, once for each
        // repeat after the first.
        val idCounter = HashMap<String, Int>()
        val titleCounter = HashMap<String, Int>()
        newPosts.forEach { postIdToPost[it.id] = it
            if (it.id.isEmpty()) {
                errors.add("\nEmpty post id. Title: ${it.title}")
            }
            if (it.screens.isEmpty()) {
                errors.add("\nEmpty screens. Post: ${it.id}")
            }
            if (it.type.isEmpty()) {
                errors.add("\nEmpty type. Post: ${it.id}")
            }
            if (idCounter.containsKey(it.id)) {
                errors.add("\nMultiple id: ${it.id}")
            } else {
                idCounter[it.id] = (idCounter[it.id] ?: 0) + 1
            }
            if (titleCounter.containsKey(it.title)) {
                errors.add("\nMultiple title: ${it.title}")
            } else {
                titleCounter[it.title] = (titleCounter[it.title] ?: 0) + 1
            }
        }
        if (errors.isNotEmpty()) {
            // The message is the list's toString, with each entry starting on a new line. When any
            // check fails, nothing is deleted or written.
            throw Exception("$errors")
        }

        val oldScreenPostSet = LinkedHashSet<Post>()
        queryScreens.forEach {
            oldScreenPostSet.addAll(postDaoProvider.value.getPosts(it.name))
        }
        // Keyed by id, so a post stored under several queried screens is compared only once.
        val oldScreenPostsMap = HashMap<String, Post>()
        oldScreenPostSet.forEach {
            oldScreenPostsMap[it.id] = it
        }

        // delete obsolete posts not returned from server
        val postsToDelete = ArrayList<Post>()
        // Only posts on the queried screens can be deleted. A post stored only on a screen left
        // out of queryScreens is kept.
        for (oldPost in oldScreenPostSet) {
            if (!postIdToPost.containsKey(oldPost.id)) {
                postsToDelete.add(oldPost)
            }
        }

        val idsToDelete = postsToDelete.map { it.id }

        val assetInfo = HashMap<String, Any?>()
        val base = DownloadCache.downloadDir()
        // mkdirs creates the folder when it is missing and does nothing when it already exists.
        File(base).mkdirs()

        val base2 = AppUtils.activeContext.cacheDir.toString() + "/download"
        File(base2).mkdirs()

        // remove the downloaded files of deleted posts
        for (id in idsToDelete) {
            // Empty ids are skipped, so no cache path is built from an empty name.
            if (TextUtils.isEmpty(id)) continue
            assetInfo.remove(id)

            val metaPath = DownloadCache.metaPath(id)
            // File.delete returns false instead of throwing when the file is missing, so posts
            // that never had a cached asset pass through.
            File(metaPath).delete()
            val dataPath = DownloadCache.dataPath(id)
            File(dataPath).delete()
        }

        val postsToInsert = ArrayList<Post>()
        val postsToUpdate = ArrayList<Post>()

        for (newPost in newPosts) {
            if (oldScreenPostsMap.containsKey(newPost.id)) {
                val oldPost = oldScreenPostsMap[newPost.id] ?: return
                val oldAssetUrl = oldPost.assetUrl
                // skip unchanged posts
                if ((newPost.id == oldPost.id)
                    && (newPost.order == oldPost.order)
                    && (newPost.order2 == oldPost.order2)
                    && (newPost.batch == oldPost.batch)
                    && (DbConverters.bracketWords(newPost.screens.joinToString(",")) == oldPost.screens)
                    && (DbConverters.parsePostType(newPost.type) == oldPost.type)
                    && (newPost.title == oldPost.title)
                    && (newPost.message == oldPost.message)
                    && (newPost.action == oldPost.action)
                    && (newPost.actionUrl == oldPost.actionUrl)
                    && (newPost.action2 == oldPost.action2)
                    && (newPost.actionUrl2 == oldPost.actionUrl2)
                    && (newPost.assetUrl == oldAssetUrl)
                    && (newPost.header == oldPost.header)
                    && (newPost.headerColor == oldPost.headerColor)
                    && (newPost.goalNo == oldPost.goalNo)
                    && (newPost.goalTags == oldPost.goalTags)
                    && (newPost.showGoalTags == oldPost.showGoalTags)
                    && !oldPost.isDirty) {
                    // A post is unchanged when every server field matches its stored form (screens
                    // bracketed and comma-joined, type parsed) and it is not dirty. A dirty post
                    // is always rewritten.
                    continue
                }

                // copy keeps the stored id. pendingCount and assetPath are then set explicitly by
                // the branches below.
                val updatedPost = oldPost.copy(
                    order = newPost.order,
                    order2 = newPost.order2,
                    batch = newPost.batch,
                    screens = DbConverters.bracketWords(newPost.screens.joinToString(",")),
                    type = DbConverters.parsePostType(newPost.type),
                    title = newPost.title,
                    message = newPost.message,
                    action = newPost.action,
                    actionUrl = newPost.actionUrl,
                    action2 = newPost.action2,
                    actionUrl2 = newPost.actionUrl2,
                    assetUrl = newPost.assetUrl,
                    header = newPost.header,
                    headerColor = newPost.headerColor,
                    goalNo = newPost.goalNo,
                    goalTags = newPost.goalTags,
                    showGoalTags = newPost.showGoalTags
                )

                // make sure that asset is re-downloaded if url has changed
                if (WallpaperManager.isAssetUrlChanged(oldAssetUrl, newPost.assetUrl)) {
                    // Example: the URL changes from a.jpg to b.jpg, so the post gets pendingCount
                    // 0 and an empty assetPath instead of the old file's state.
                    updatedPost.pendingCount = 0
                    updatedPost.assetPath = ""
                } else if (newPost.assetUrl.startsWith("res://")) {
                    updatedPost.pendingCount = 1
                } else {
                    // same url: keep the state of the already downloaded asset
                    updatedPost.pendingCount = oldPost.pendingCount
                    updatedPost.assetPath = oldPost.assetPath
                }

                // reset the dirty flag
                if (oldPost.isDirty) {
                    updatedPost.isDirty = false
                    updatedPost.pendingCount = 0
                }
                postsToUpdate.add(updatedPost)
            } else {
                // The stored asset path, the fourteenth argument, starts empty for every new post.
                val post = Post(
                    newPost.id,
                    newPost.order,
                    newPost.order2,
                    newPost.batch,
                    DbConverters.bracketWords(newPost.screens.joinToString(",")),
                    DbConverters.parsePostType(newPost.type),
                    newPost.title,
                    newPost.message,
                    newPost.action,
                    newPost.actionUrl,
                    newPost.action2,
                    newPost.actionUrl2,
                    newPost.assetUrl,
                    "",
                    newPost.header,
                    newPost.headerColor,
                    newPost.goalNo,
                    newPost.goalTags,
                    newPost.showGoalTags
                )
                // Posts with any other URL keep whatever pending count Post starts with.
                if (newPost.assetUrl.isEmpty() || newPost.assetUrl.startsWith("res://")) {
                    // no asset to download for this post
                    post.pendingCount = 1
                }
                postsToInsert.add(post)
            }
        }

        // Deletes, updates and inserts go to the DAO in one call, after the cached files of the
        // deleted posts are removed.
        postDaoProvider.value.updatePosts(idsToDelete, postsToUpdate, postsToInsert)

        // The asset job starts in a new IO scope that no lifecycle owns, and savePosts returns
        // without waiting for it.
        CoroutineScope(Dispatchers.IO).launch(block = PostAssetsSyncJob())
    }

    /**
     * Each read runs a new DAO query and returns a new LiveData.
     */
    val allPosts : LiveData<List<Post>>
        get() = postDao.queryPosts()

    suspend fun fetchPosts() {
        val accept = LocaleCurrencySettings.joinLanguageTags()
        val region = LocaleCurrencySettings.getCountryCode()
        // cachedHint!! throws NullPointerException when the hint is unset, before any request is
        // sent.
        val response = service.getPosts(accept, region, AppUtils.cachedHint!!)
        val result = ServerResponseHandler.toResult(response)
        when (result) {
            is SuccessResult -> {
                // Saves are serialized on the DAO object, so two fetches can't diff against the
                // same old rows at once. posts!! throws inside the lock when the body has no
                // posts.
                synchronized(postDaoProvider.value) {
                    val posts = response.body()?.posts!!
                    // Every screen except ALL and OTHER is diffed, so posts stored only under
                    // those two are never deleted here.
                    savePosts(posts, ArrayList(Screen.entries.filter { it != Screen.ALL && it != Screen.OTHER }))
                }
                // The ETag is saved only after savePosts returns. A failed validation throws
                // first, so that ETag is not recorded.
                ServerClient.saveEtag(response)

                val nextClientSyncS = response.headers().firstOrNull {
                    it.first.equals("nextClientSync", ignoreCase = true)
                }?.second
                if (nextClientSyncS != null) {
                    try {
                        // The header is in seconds: "3600" becomes 3,600,000 ms. A non-numeric
                        // value throws NumberFormatException, which is caught, and the interval
                        // stays unchanged.
                        val nextClientSync = nextClientSyncS.toLong() * 1_000
                        val postSync = SyncTasks.syncers.get(SyncEndpoint.POSTS) as EndpointSync?
                        postSync?.setIntervalMillis(nextClientSync)
                    } catch (e: Exception) {
                        val msg = e.message
                    }
                }
            }
            is NotModifiedResult -> {}
            else -> {
                // Any result other than success or not-modified is handed to SyncManager under the
                // "POSTS" id.
                SyncManager.syncById("POSTS")
            }
        }
    }

    companion object {
        /**
         * Posts the given posts to [result], without the subscription posts when
         * [hideSubscriptionPosts] is true.
         */
        @JvmStatic
        fun filterSubscriptionPosts(result: MediatorLiveData<List<Post>>, posts: List<Post>?, hideSubscriptionPosts: Boolean?) {
            // Posts nothing for a null list or an unknown condition. The observer keeps
            // its previous value.
            if (posts == null || hideSubscriptionPosts == null) return

            // Only the three subscription types are dropped. For example, five posts of which two
            // are SUBSCRIBE_WIDE post a list of three.
            if (hideSubscriptionPosts) {
                val result1 = ArrayList<Post> ()
                for (post in posts) {
                    val type = post.type
                    if (type != PostType.SUBSCRIBE_NORMAL
                        && type != PostType.SUBSCRIBE_WIDE
                        && type != PostType.SUBSCRIBE_GOAL) {
                        result1.add(post)
                    }
                }
                // postValue can be called from any thread. If it is called twice before the main
                // thread runs, only the last list is delivered.
                result.postValue(result1)
                return
            }

            result.postValue(posts)
        }
    }
}
