/*
 * Join settings from getRoomToken; every field is a String, including providerId and providerType,
 * which ConfigInfoBean types as Int.
 */
package com.obtavo.liteav.kernel.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Plain class, not data, so equality is by reference and toString lists no fields.
 */
class KernelRoomConfig(
    @SerializedName("providerId")
    val providerId: String,
    @SerializedName("userId")
    val userId: String,
    @SerializedName("sdkAppId")
    val sdkAppId: String,
    @SerializedName("resolution")
    val resolution: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("providerType")
    val providerType: String


) : Serializable
