/*
 * Fetches the account profile from the server in the background and passes it to saveProfile.
 * doWork moves fetchProfile onto the IO dispatcher, while request parameters are loaded and the
 * result saved on the main dispatcher, with the blocking HTTP call in between. An unsuccessful
 * response or empty body returns failure without saving.
 */
package com.samsung.sree.account

import android.content.Context
import account.sync.ProfileInfo
import account.sync.ProfileInfoApi
import account.sync.loadProfileRequestParams
import account.sync.saveProfile
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@StabilityInferred(parameters = 1)
class FetchProfileWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) { fetchProfile() }

    suspend fun fetchProfile(): Result {
        // Parameters are read on Main first because both the base URL and the bearer header are
        // built from them.
        val params = withContext(Dispatchers.Main) {
            loadProfileRequestParams()
        }
        val retroFit = Retrofit.Builder()
            .baseUrl("https://${params.server}")
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .serializeNulls()
                        .setLenient()
                        .create()
                )
            )
            .build()

        val api = retroFit.create(ProfileInfoApi::class.java)
        val authorizationHeader = "Bearer ${params.token}"
        val call = api.fetchProfile("o9ke831xtr", params.said, authorizationHeader)
        // This call blocks, which works here because doWork already runs on IO; an IOException is
        // not caught and escapes doWork.
        val response = call.execute()
        val body = if (response.isSuccessful) response.body() else null
        if (body == null) {
            return Result.failure()
        }
        // Only these four fields are kept, and any of them may be null.
        val profile = ProfileInfo(
            body.given_name,
            body.family_name,
            body.nickname,
            body.picture
        )
        withContext(Dispatchers.Main) {
            saveProfile(params, profile)
        }
        return Result.success()
    }
}
