package com.brivatix.common.util

object TimeFormatUtils {
    /** Seconds as hours with one decimal ("1.5"); none is "0.0". */
    fun formatHours(seconds: Long?): String = String.format("%.1f", (seconds ?: 0L) / 3600.0)
}
