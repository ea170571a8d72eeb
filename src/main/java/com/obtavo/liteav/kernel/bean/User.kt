/*
 * Holds a user's profile, parsed by Gson from JSON keys of the same names; every property is var,
 * so it can be changed after parsing.
 */
package com.obtavo.liteav.kernel.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * With level typed Any, Gson keeps whatever JSON arrives, for example a Double for 3 or a String
 * for "vip".
 */
data class User(
    @SerializedName("gender")
    var gender: String,
    @SerializedName("level")
    var level: Any,
    @SerializedName("logoUrl")
    var logoUrl: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("nickname")
    var nickname: String,
    @SerializedName("platformManager")
    var platformManager: Boolean,
    @SerializedName("roomManager")
    var roomManager: Boolean

):Serializable
