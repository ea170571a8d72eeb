package com.brivatix.common.util

/** Reads an Int or a Long from text, giving the default where the text is not a whole number. */
object IntParser {
    @JvmStatic
    @JvmOverloads
    fun parseInt(value: String?, default: Int = 0): Int = value?.trim()?.toIntOrNull() ?: default

    @JvmStatic
    fun parseLong(value: String?, default: Long): Long = value?.trim()?.toLongOrNull() ?: default
}
