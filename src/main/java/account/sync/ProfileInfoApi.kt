/*
 * Retrofit interface that fetches the user profile, sending the app id, user id and authorization
 * as headers and returning an unexecuted Call.
 */
package account.sync

import com.samsung.sree.account.ProfileInfoResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface ProfileInfoApi {
    @GET("v2/profile/user/userinfo")
    fun fetchProfile(
        @Header("x-osp-appId") appId: String?,
        @Header("x-osp-userId") said: String?,
        @Header("Authorization") authorization: String?
    ): Call<ProfileInfoResponse>
}
