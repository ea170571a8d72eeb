/*
 * Carries the profile that a Seat holds in userInfo, mapped by Gson from keys of the same names
 * and Serializable so that the Seat containing it can be serialized.
 */
package com.obtavo.liteav.kernel.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserInfo(
    @SerializedName("logoUrl")
    val logoUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("liveStealth")
    val liveStealth: Boolean,
    @SerializedName("soundWaveUiLevel")
    val soundWaveUiLevel: Int
) : Serializable
