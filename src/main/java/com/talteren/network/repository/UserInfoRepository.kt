/*
 * Reaches the user endpoints through one lazily created UserService. The profile call returns an
 * RxJava Observable, while follow, report and logout are suspend calls whose bodies are typed as
 * Any, so callers learn only that they came back. Every form starts from buildParams, so it
 * carries sessionid when a session token exists.
 */
package com.talteren.network.repository

import com.talteren.network.response.UserInfoEntity
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserService {
    @FormUrlEncoded
    @POST("user/info")
    fun getUserInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<UserInfoEntity>

    @FormUrlEncoded
    @POST("user/follow")
    suspend fun followUser(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("user/report")
    suspend fun reportUser(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("user/logout")
    suspend fun logout(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any
}

/** Users on the backend: a user's profile, following, reporting, the logout of the session. */
object UserInfoRepository : BaseRepository<UserService>() {
    override fun getServiceClass() = UserService::class.java

    /**
     * A null name is sent as empty text rather than leaving the field out.
     */
    fun getUserInfo(name: String?): Observable<UserInfoEntity> =
        getService()!!.getUserInfo(buildParams().apply { put("name", name.orEmpty()) })

    suspend fun followUser(name: String, source: String): Any =
        getService()!!.followUser(buildParams().apply { put("name", name); put("source", source) })

    suspend fun reportUser(name: String?): Any = getService()!!.reportUser(buildParams().apply { put("name", name.orEmpty()) })

    /**
     * Sends only what buildParams gives, so without a session token the form has no fields.
     */
    suspend fun logout(): Any = getService()!!.logout(buildParams())
}
