/*
 * Describes one seat's media flags, status and occupant, read by Gson as an element of
 * RoomSeatListBean.seatList.
 */
package com.obtavo.liteav.kernel.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Seat(
    @SerializedName("enableAudio")
    val enableAudio: Boolean,
    @SerializedName("enableVideo")
    val enableVideo: Boolean,
    @SerializedName("hasAudio")
    val hasAudio: Boolean,
    @SerializedName("hasVideo")
    val hasVideo: Boolean,
    @SerializedName("seatIndex")
    val seatIndex: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("userInfo")
    val userInfo: UserInfo?,
    val reason: Int=0,
    val reasonMsg: String?,
    @SerializedName("seatRecordId")
    val seatRecordId: String
) : Serializable
