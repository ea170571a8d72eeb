package com.lorvedor.module.livestudio.api

import com.google.gson.JsonObject
import com.lorvedor.sdk.network.EVBaseNetworkClient
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The level checks before a fans or guardian gift: the backend refuses where the user's level to the target is too low. */
object GiftApi {
    interface Service {
        @FormUrlEncoded @POST("gift/fans/level")
        fun getFansLevel(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<JsonObject>

        @FormUrlEncoded @POST("gift/guardian/level")
        fun getGuardianLevel(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<JsonObject>
    }

    private val service get() = EVBaseNetworkClient.createService(Service::class.java)

    fun getFansLevel(target: String?): Observable<JsonObject> = service.getFansLevel(buildParams().apply { put("name", target.orEmpty()) })

    fun getGuardianLevel(target: String?): Observable<JsonObject> = service.getGuardianLevel(buildParams().apply { put("name", target.orEmpty()) })
}
