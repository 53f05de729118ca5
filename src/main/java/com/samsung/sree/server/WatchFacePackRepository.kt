package com.samsung.sree.server

import account.sync.SamsungAccountManager
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.db.WatchFace
import com.samsung.sree.db.WatchFacePack
import app.di.PrefKey

class WatchFacePackRepository(val database: SreeDatabase) {
    val dao get() = database.watchFacePackDao()

    suspend fun fetchWatchFacePacks(): List<WatchFacePackResponse> = fetchWatchFacePacksOrNull().orEmpty()

    private suspend fun fetchWatchFacePacksOrNull(): List<WatchFacePackResponse>? {
        // An empty token is sent as null. The call throws if AppUtils.uid is unset.
        val response = ServerClient.api.getWatchFacePacks(
            AppUtils.uid!!,
            SamsungAccountManager.getInstance().token.ifEmpty { null },
            LocaleCurrencySettings.getPreferredLanguagesString(),
            LocaleCurrencySettings.getCountryCode(),
        )
        // Called for every response, whether or not it succeeded.
        ServerResponseHandler.parseResponse(response, "WATCH_FACES_PACKS")
        if (response.isSuccessful) {
            // The ETag is saved only from successful responses.
            ServerClient.saveEtag(response)
        }
        val body = response.body()
        // A failure or a null body gives null; null watchfacesPacks gives an empty list.
        return if (response.isSuccessful && body != null) {
            body.watchfacesPacks.orEmpty()
        } else {
            null
        }
    }

    suspend fun syncWatchFacePacks() {
        // Store unavailable: sync an empty list
        val responses = if (!PrefKey.IS_STORE_AVAILABLE.getBoolean()) {
            emptyList()
        } else {
            fetchWatchFacePacksOrNull() ?: return
        }
        val entities = responses.map { response ->
            WatchFacePack(
                packId = response.id,
                title = response.title,
                storeUrl = response.storeUrl,
                watchfaces = response.watchfaces.map { faceResponse ->
                    WatchFace(
                        id = faceResponse.id,
                        name = faceResponse.name,
                        iconUrl = faceResponse.iconUrl,
                        isLocked = faceResponse.isLocked,
                        unlockAction = faceResponse.unlockAction,
                    )
                },
            )
        }

        val dao = database.watchFacePackDao()
        val existingEntities = dao.getAll()
        // Existing and fetched packs are matched by packId. A failed fetch skips the sync;
        // an unavailable store syncs an empty list.
        AppUtils.diffByKey(
            existingEntities,
            entities,
        ) { it.packId }.let { dao.syncSuspending(it) }
    }
}
