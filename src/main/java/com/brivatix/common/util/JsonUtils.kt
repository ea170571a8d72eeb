/*
 * Every fromJson form goes through parse, which returns null for null or empty text and for text
 * Gson throws JsonParseException on, after logging the message.
 */
package com.brivatix.common.util

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/** Gson in one place: null or unreadable JSON gives null instead of an exception. */
object JsonUtils {
    /**
     * One Gson instance serves every call; Gson instances can be shared across threads.
     */
    private val gson = Gson()

    @JvmStatic
    fun toJson(data: Any?): String = gson.toJson(data)

    @JvmStatic
    fun <T> fromJson(data: String?, clazz: Class<T>): T? = parse(data) { gson.fromJson(data, clazz) }

    @JvmStatic
    fun <T> fromJson(data: String?, type: Type): T? = parse(data) { gson.fromJson<T>(data, type) }

    /**
     * fromJsonByType and parseObject are other names for the two fromJson forms.
     */
    @JvmStatic
    fun <T> fromJsonByType(data: String?, type: Type): T? = fromJson(data, type)

    @JvmStatic
    fun <T> parseObject(data: String?, clazz: Class<T>): T? = fromJson(data, clazz)

    private inline fun <T> parse(data: String?, block: () -> T?): T? {
        if (data.isNullOrEmpty()) return null
        return try {
            block()
        } catch (e: JsonParseException) {
            LogUtils2.log("JsonUtils", "unreadable json: ${e.message}")
            null
        }
    }
}
