/*
 * One CDN push target in CreateRoomBean.publishCdnList, holding its push URL and provider type as
 * strings.
 */
package com.obtavo.liteav.kernel.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PublishCdnList(
    @SerializedName("pushUrl")
    val pushUrl: String,
    @SerializedName("providerType")
    val providerType: String
) : Serializable
