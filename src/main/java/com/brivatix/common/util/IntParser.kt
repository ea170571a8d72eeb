package com.brivatix.common.util

/** Reads an Int from text, giving the default where the text is not a whole number. */
object IntParser {
    /** The same for a Long. */
    @JvmStatic
    fun parseLong(value: String?, default: Long): Long = value?.trim()?.toLongOrNull() ?: default

    @JvmStatic
    @JvmOverloads
    fun parseInt(value: String?, default: Int = 0): Int = value?.trim()?.toIntOrNull() ?: default

    /** A number, or its text, as an Int; 0 for anything else (null included). */
    @JvmStatic
    fun toInt(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is String -> parseInt(value)
        else -> 0
    }
}

/** Reads a Long from text, giving the default where the text is not a whole number. */
fun String?.toLongOrZero(default: Long = 0): Long = this?.trim()?.toLongOrNull() ?: default
