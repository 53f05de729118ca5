/*
 * Runs in the background to fetch the signed-in user's profile from the session's domain and store
 * it. doWork moves to the IO dispatcher, then loadSession and saveProfile run on the main
 * dispatcher, while the Retrofit call in between runs blocking on IO. The Bearer token, user id
 * and a fixed API id go into getProfileInfo. Only a successful response with a body is saved and
 * reported as success; any other response gives failure.
 */
package com.samsung.sree

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FetchProfileWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) { fetchProfile() }

    private suspend fun fetchProfile(): Result {
        // The session supplies the base URL host, the user id and the access token, so it must be
        // loaded before Retrofit is built.
        val session = withContext(Dispatchers.Main) { loadSession() }
        // Lenient parsing accepts slightly malformed JSON; serializeNulls only matters when
        // writing JSON.
        val gson = GsonBuilder().setLenient().serializeNulls().create()

        val retrofit = Retrofit.Builder()
            .baseUrl("https://${session.domain}")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        val profileService = retrofit.create(ProfileService::class.java)
        val auth0Header = "Bearer ${session.accessToken}"
        val profileResponse = profileService.getProfileInfo(
            "API_ID_PLACEHOLDER",
            session.userId,
            auth0Header
        ).execute()

        val profileInfo = profileResponse.body()
        // A non-2xx status or an empty body both end in failure, and nothing is saved.
        if (profileResponse.isSuccessful && profileInfo != null) {
            val profile = Profile(
                profileInfo.given_name, profileInfo.family_name,
                profileInfo.nickname, profileInfo.picture
            )
            // The four nullable fields are passed on as they are, so a missing JSON key becomes
            // null in Profile.
            withContext(Dispatchers.Main) { saveProfile(session, profile) }
        } else {
            return Result.failure()
        }

        return Result.success()
    }
}
