package com.brivatix.common.util

/** The time the SEI messages carry: epoch milliseconds. */
object ServerTimeUtils {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
