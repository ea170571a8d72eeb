/*
 * Result of createRoom: credentials for the new room and its CDN push targets.
 */
package com.obtavo.liteav.kernel.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * publishCdnList is nullable, so callers must handle a response without CDN entries.
 */
data class CreateRoomBean(
    val userId: String,
    val sign: String,
    val roomId: String,
    @SerializedName("publishCdnList")
    val publishCdnList: ArrayList<PublishCdnList>?,

    ) : Serializable
