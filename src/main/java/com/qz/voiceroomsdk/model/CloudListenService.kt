package com.qz.voiceroomsdk.model

import kotlin.jvm.JvmSuppressWildcards
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The backend's cloud-listen room calls (form POSTs). */
interface CloudListenService {
    @FormUrlEncoded
    @POST("cloud/room/sdk/config")
    suspend fun sdkConfigInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/enter")
    suspend fun enterCloudRoom(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/info")
    suspend fun cloudRoomInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/business/info")
    suspend fun businessCloudRoomInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/invite/list")
    suspend fun cloudRoomInviteList(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/join/accept")
    suspend fun acceptJoinCloudRoom(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/join/reject")
    suspend fun rejectJoinCloudRoom(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/wheat/leave")
    suspend fun leaveWheat(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/wheat/host/control")
    suspend fun hostControlWheat(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/sound/mute")
    suspend fun muteSound(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/sound/mute/all")
    suspend fun updateAllUserMuteState(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/sign")
    suspend fun generateSign(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/enter/success")
    suspend fun enterRoomSuccess(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/enter/fail")
    suspend fun enterRoomFail(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/manager/list")
    suspend fun cloudRoomManagerList(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): ArrayList<Any>

    @FormUrlEncoded
    @POST("cloud/room/dissolve")
    suspend fun dissolutionLiveboardCastRoom(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/mic/mode")
    suspend fun changeMicMode(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/seat/change")
    suspend fun changeSeat(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/star")
    suspend fun starCloud(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): CloudStarBean

    @FormUrlEncoded
    @POST("cloud/room/wheat/up")
    suspend fun startUpWheat(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): StartUpWheatBean

    @FormUrlEncoded
    @POST("cloud/room/join/cancel")
    suspend fun cancelJoinCloudRoom(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/sound/light/list")
    suspend fun soundLightCircle(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/sound/light/choose")
    suspend fun chooseSoundLightCircle(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/sound/light/buy")
    suspend fun buySoundLightCircle(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/user/info")
    suspend fun userInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/user/follow")
    suspend fun followUser(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/user/unfollow")
    suspend fun unfollowUser(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/manager/add")
    suspend fun addVoiceRoomManager(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/manager/remove")
    suspend fun removeVoiceRoomManager(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/sts")
    suspend fun stsUpBizCore(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/stream/pull")
    suspend fun pullStream(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): PullStreamBean

    @FormUrlEncoded
    @POST("cloud/room/wheat/invite")
    suspend fun inviteUpHostWheat(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/invite/status")
    suspend fun updateInviteStatus(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/seat/control")
    suspend fun seatControl(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/join/apply")
    suspend fun joinApply(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/join/invite")
    suspend fun joinInvite(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded
    @POST("cloud/room/message/send")
    suspend fun sendMessage(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any
}
