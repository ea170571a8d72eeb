package com.brivatix.common.util

/** The time the SEI messages carry: epoch milliseconds, on the server's clock once ServiceCurrentTimeVModel has asked it. */
object ServerTimeUtils {
    /** The server's clock less this device's, in milliseconds. */
    @Volatile
    @JvmStatic
    var offset = 0L

    @JvmStatic
    fun now(): Long = System.currentTimeMillis() + offset
}
