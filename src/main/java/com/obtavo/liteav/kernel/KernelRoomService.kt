/*
 * Declares the room backend's form-encoded POST endpoints for Retrofit. Each suspend method sends
 * its map as form fields and returns the response body converted to the named bean. Paths are
 * relative to the Retrofit base URL.
 */
package com.obtavo.liteav.kernel

import com.obtavo.liteav.kernel.bean.ConfigInfoBean
import com.obtavo.liteav.kernel.bean.CreateRoomBean
import com.obtavo.liteav.kernel.bean.KernelRoomConfig
import com.obtavo.liteav.kernel.bean.RoomSeatListBean
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@Suppress("unused")
interface KernelRoomService {
    /**
     * 进入房间成功 获取房间信息
     */
    @FormUrlEncoded
    @POST("video/live/kernel/room/enter/success")
    suspend fun reportEnterSuccess(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): RoomSeatListBean


    /**
     * 进入房间失败上报
     */
    @FormUrlEncoded
    @POST("video/live/kernel/room/enter/fail")
    suspend fun reportEnterFail(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("video/live/kernel/room/token")
    suspend fun fetchRoomToken(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): KernelRoomConfig

    /**
     * Answers with userId, sign, roomId and an optional CDN push list for the new room.
     */
    @FormUrlEncoded
    @POST("video/live/kernel/room/create")
    suspend fun createRoom(
        @FieldMap params: HashMap<String, Any>
    ): CreateRoomBean

    /**
     * 连麦成功上报
     */
    @FormUrlEncoded
    @POST("video/live/kernel/room/connect/success")
    suspend fun reportConnectSuccess(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    /**
     * Typed HashMap<String,String>, unlike the others; KernelRepository passes an empty one.
     */
    @FormUrlEncoded
    @POST("video/live/kernel/room/config/get")
    suspend fun fetchConfig(@FieldMap params: HashMap<String,String>): ConfigInfoBean
}
