package com.talteren.network.zeus

import com.brivatix.common.util.JsonUtils
import java.lang.reflect.Type

/** Reads JSON of a generic type; null for null or unreadable text. */
object GsonUtil {
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = JsonUtils.fromJson(json, type)
}
