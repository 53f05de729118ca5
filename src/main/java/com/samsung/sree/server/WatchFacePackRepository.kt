package com.samsung.sree.server

import auth.AuthManager
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.db.WatchFace
import com.samsung.sree.db.WatchFacePack
import app.di.PrefKey
import util.LocaleUtils
import util.Utils

class WatchFacePackRepository(private val database: SreeDatabase) {
    suspend fun fetchWatchFacePacks(): List<WatchFacePackResponse> {
        // An empty token is sent as null. The call throws if Utils.applicationInfo is unset.
        val response = ServerClient.api.getWatchFacePacks(
            Utils.applicationInfo!!,
            AuthManager.getInstance().getToken()?.ifEmpty { null },
            LocaleUtils.getPreferredLanguagesString(),
            LocaleUtils.getCountryCode(),
        )
        // Called for every response, whether or not it succeeded.
        handleResponse(response, "WATCH_FACES_PACKS")
        if (response.isSuccessful) {
            // The ETag is saved only from successful responses.
            ServerClient.saveEtag(response)
        }
        val body = response.body()
        // A failure, a null body or null watchfacesPacks gives an empty list.
        return if (response.isSuccessful && body != null) {
            body.watchfacesPacks.orEmpty()
        } else {
            emptyList()
        }
    }

    suspend fun syncWatchFacePacks() {
        // Store unavailable: sync an empty list
        val responses = if (!PrefKey.IS_STORE_AVAILABLE.getBoolean()) {
            emptyList()
        } else {
            fetchWatchFacePacks()
        }
        val entities = responses.map { response ->
            WatchFacePack(
                packId = response.id,
                title = response.title,
                storeUrl = response.storeUrl,
                watchfaces = response.watchfaces.map { faceResponse ->
                    WatchFace(
                        watchfaceId = faceResponse.id,
                        name = faceResponse.name,
                        iconUrl = faceResponse.iconUrl,
                        isLocked = faceResponse.isLocked,
                        unlockAction = faceResponse.unlockAction,
                    )
                },
            )
        }

        val dao = database.getWatchFacePackDao()
        val existingEntities = dao.getAll()
        // Existing and fetched packs are matched by packId. A failed fetch gives an empty list
        // here, the same as an unavailable store.
        Utils.diffByKey(
            existingEntities,
            entities,
        ) { it.packId }.let { dao.apply(it) }
    }
}
