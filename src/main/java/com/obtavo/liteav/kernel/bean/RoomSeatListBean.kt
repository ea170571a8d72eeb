/*
 * Holds one room's seat layout, parsed by Gson, with each JSON key mapped to the property of the
 * same name and each entry of seatList read as a Seat.
 */
package com.obtavo.liteav.kernel.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an instance also writes every Seat and its UserInfo, which are
 * Serializable as well.
 */
data class RoomSeatListBean(
    @SerializedName("enableAudio")
    val enableAudio: Boolean,
    @SerializedName("enableVideo")
    val enableVideo: Boolean,
    @SerializedName("playUrl")
    val playUrl: String,
    @SerializedName("providerId")
    val providerId: Int,
    @SerializedName("roomId")
    val roomId: String,
    @SerializedName("seatCount")
    val seatCount: Int,
    @SerializedName("seatList")
    val seatList: List<Seat>,
    @SerializedName("templateId")
    val templateId: Int,
    @SerializedName("userId")
    val userId: String
) : Serializable
