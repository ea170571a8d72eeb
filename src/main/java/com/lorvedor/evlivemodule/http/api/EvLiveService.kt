/*
 * Declares the live module's calls as form-encoded POSTs. Each @FieldMap entry becomes a form
 * field, filled by the companion's params helper. Most calls use fixed paths on the client's base
 * URL. pk and linkMic take a relative path per call, while comments and message take a full URL
 * built from the message server's ip and port. The RxJava calls run on subscribe, the Call ones on
 * execute or enqueue, and linkMic inside a coroutine.
 */
package com.lorvedor.evlivemodule.http.api

import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageEntity
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorListEntity
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.net.response.StartLiveEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The live module's backend calls (form POSTs on the app gateway) and the message server's calls
 * (form POSTs to the ip and port the start of a live answered).
 */
interface EvLiveService {
    @FormUrlEncoded
    @POST("live/start")
    fun startLive(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<StartLiveEntity>

    @FormUrlEncoded
    @POST("live/stop")
    fun stopLive(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<AnchorLiveStopEntity>

    @FormUrlEncoded
    @POST("live/prepare")
    fun prepareLive(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<PrepareLiveEntity>

    @FormUrlEncoded
    @POST("live/switch")
    fun switchLive(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("live/heartbeat")
    fun liveHeartbeat(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("pk/heartbeat")
    fun pkHeartbeat(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("pk/lost/close")
    fun closePkLost(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST
    fun pk(@Url path: String, @FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * This returns a Call rather than an Observable, so the caller must execute or enqueue it for
     * the request to be sent.
     */
    @FormUrlEncoded
    @POST("pk/assign/anchors")
    fun pkDesignateAnchors(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Call<BaseResponse<PkDesignateAnchorListEntity>>

    @FormUrlEncoded
    @POST
    suspend fun linkMic(@Url path: String, @FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST
    fun comments(@Url url: String, @FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<BaseResponse<LiveStudioMessageEntity>>

    /**
     * The body comes back as a raw ResponseBody with no converter; EvLiveBaseApi reads it as a
     * string and checks isSuccessful itself.
     */
    @FormUrlEncoded
    @POST
    fun message(@Url url: String, @FieldMap params: @JvmSuppressWildcards Map<String, Any>): Call<ResponseBody>

    companion object {
        // The service is created on first access and reused by every call after that.
        val service: EvLiveService by lazy { EVBaseNetworkClient.createService(EvLiveService::class.java) }

        // Pairs with a null value are skipped, so a null vid leaves the field out instead of
        // sending "null". Pairs are put after buildParams' entries, so a repeated key keeps the
        // last value given.
        fun params(vararg pairs: Pair<String, Any?>): HashMap<String, Any> = buildParams().apply {
            pairs.forEach { (key, value) -> value?.let { put(key, it) } }
        }
    }
}
