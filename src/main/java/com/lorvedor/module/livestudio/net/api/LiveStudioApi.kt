/*
 * Each public method turns plain strings into form fields with fields, which adds them to the
 * common fields from buildParams. It then returns the matching Service call's Observable. The
 * caller subscribes and chooses the threads; a Retrofit Observable sends nothing until then.
 */
package com.lorvedor.module.livestudio.net.api

import androidx.collection.ArrayMap
import com.google.gson.JsonElement
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.bean.Manager
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The anchor bottom bar's requests: grab bench, seat list, red packs, private chat price, room managers. */
object LiveStudioApi {
    /** A grab-bench round: its times and the bench numbers taken. */
    class Bench(val startTime: Long, val endTime: Long, val benchNoList: List<Int>?)

    /** status 0: no round set yet; 1: a round is grabbing; else the last round's result. */
    class BenchPermission(val status: Int, val bench: Bench?)

    interface Service {
        @FormUrlEncoded @POST("bench/permission/check")
        fun checkBenchPermission(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<BenchPermission>

        @FormUrlEncoded @POST("bench/set")
        fun setBench(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<Bench>

        @FormUrlEncoded @POST("seat/show/update")
        fun updateSeatShow(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<JsonElement>

        @FormUrlEncoded @POST("redpack/publish")
        fun publishRedPack(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<JsonElement>

        @FormUrlEncoded @POST("private/chat/price")
        fun setPrivateChatPrice(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<JsonElement>

        @FormUrlEncoded @POST("live/manager/list")
        fun managerList(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<List<Manager>>
    }

    /**
     * A getter, not a stored value: every call asks EVBaseNetworkClient.createService again.
     */
    private val service get() = EVBaseNetworkClient.createService(Service::class.java)

    /**
     * Null values are sent as empty strings, not dropped: vid=null goes out as vid="". A key that
     * buildParams already set is replaced by the caller's value.
     */
    private fun fields(params: Map<String, String?>) = buildParams().apply { params.forEach { (key, value) -> put(key, value.orEmpty()) } }

    /**
     * The caller's map goes through as it is, so the caller picks the keys.
     */
    fun checkBenchPermission(params: ArrayMap<String, String?>) = service.checkBenchPermission(fields(params))

    fun setBench(vid: String, minutes: String) = service.setBench(fields(mapOf("vid" to vid, "minutes" to minutes)))

    fun updateSeatShow(params: ArrayMap<String, String?>) = service.updateSeatShow(fields(params))

    fun publishRedPack(vid: String, amount: String) = service.publishRedPack(fields(mapOf("vid" to vid, "amount" to amount)))

    /**
     * soloType is sent as its decimal text under "type": 2 goes out as type="2".
     */
    fun setPrivateChatPrice(price: String, soloType: Int) =
        service.setPrivateChatPrice(fields(mapOf("price" to price, "type" to soloType.toString())))

    fun managerList(vid: String) = service.managerList(fields(mapOf("vid" to vid)))
}
