/*
 * Seat status record with reason code, message, seat index, status and user id, all kept as
 * strings.
 */
package com.obtavo.liteav.kernel.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills fields without calling the constructor, so a missing JSON key yields null despite the
 * non-null types.
 */
data class LayWheatReasonBean(
    @SerializedName("reason")
    val reason: String,
    @SerializedName("reasonMsg")
    val reasonMsg: String,
    @SerializedName("seatIndex")
    val seatIndex: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("userId")
    val userId: String
) : Serializable
