package account.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

// The profile fetch of FetchProfileWorker: its bodies are ProfileSnapshotCoroutine (the request from the signed-in
// account) and ProfileSaveCoroutine (the profile stored in the account, unless the account changed meanwhile).

@Suppress("UNCHECKED_CAST")
suspend fun loadProfileRequestParams(): ProfileRequestParams =
    coroutineScope(ProfileSnapshotCoroutine(2, null) as suspend CoroutineScope.() -> ProfileRequestParams)

@Suppress("UNCHECKED_CAST")
suspend fun saveProfile(params: ProfileRequestParams, profile: ProfileInfo) {
    coroutineScope(ProfileSaveCoroutine(params, profile, null) as suspend CoroutineScope.() -> Any?)
}
